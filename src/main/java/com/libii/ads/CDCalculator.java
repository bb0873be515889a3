package com.libii.ads;

/** The framework's ad cool-down, handed in by the framework and told when an ad has finished. */
public interface CDCalculator {
    void refreshOnPlayFinish();
}
