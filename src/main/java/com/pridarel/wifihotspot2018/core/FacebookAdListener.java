package com.pridarel.wifihotspot2018.core;

import android.util.Log;

import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

/**
 * Reports how a Facebook load ended to its loader.
 */
class FacebookAdListener implements AdListener {
    private final FacebookNativeLoader loader;

    FacebookAdListener(FacebookNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(NativeAd ad) {
        loader.onAdLoaded();
    }

    @Override
    public void onError(NativeAd ad, String errorMessage) {
        Log.d("FacebookAdListener", errorMessage);
        loader.onAdFailed();
    }
}
