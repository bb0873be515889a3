package com.unity3d.player;

/** Stand-in for Unity's player class (the engine is not to be had), so that the game counts as a Unity game. */
public class UnityPlayer {
}
