package com.pridarel.wifihotspot2018.core;

/**
 * Hears how an ad load ended. Both callbacks do nothing unless overridden.
 */
public class AdCallback {
    public void onAdLoaded() {
    }

    public void onAdFailed() {
    }
}
