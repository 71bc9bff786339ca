package com.pridarel.wifihotspot2018.core;

import com.google.android.gms.ads.AdListener;

/**
 * Reports a failed AdMob load to its loader. Loaded ads arrive through the two ad-type listeners.
 */
class AdMobListener extends AdListener {
    private final AdMobNativeLoader loader;

    AdMobListener(AdMobNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        loader.onAdFailed();
    }
}
