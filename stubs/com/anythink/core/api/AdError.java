package com.anythink.core.api;

/** Stand-in for the ad SDK's (the ad service is not to be had): why a load failed. */
public class AdError {
    private final String code;
    private final String platformMSG;

    public AdError(String code, String platformMSG) {
        this.code = code;
        this.platformMSG = platformMSG;
    }

    public String getCode() {
        return code;
    }

    public String getPlatformMSG() {
        return platformMSG;
    }

    public String printStackTrace() {
        return " code:" + code + " msg:" + platformMSG;
    }
}
