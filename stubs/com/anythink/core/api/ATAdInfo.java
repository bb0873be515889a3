package com.anythink.core.api;

/** Stand-in for the ad SDK's (the ad service is not to be had): which ad a callback is about. */
public class ATAdInfo {
    private final String unitId;

    public ATAdInfo(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{unitId=" + unitId + "}";
    }
}
