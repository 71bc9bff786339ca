package com.pridarel.wifihotspot2018.core;

/**
 * Reports a failed AdMob load to its loader. Loaded ads arrive through the two ad-type listeners.
 */
class AdMobListener extends com.google.android.gms.ads.a {
    private final AdMobNativeLoader loader;

    AdMobListener(AdMobNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(int errorCode) {
        loader.onAdFailed();
    }
}
