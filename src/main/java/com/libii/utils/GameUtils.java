package com.libii.utils;

public class GameUtils {
    /** A Unity game is one that has Unity's player class. */
    public static boolean isUnityGame() {
        try {
            Class.forName("com.unity3d.player.UnityPlayer");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
