/*
 * Logs the SDK's error message before turning it into the loader's failure callback, passes a load
 * straight to the success callback and ignores clicks, so each load reaches the loader's
 * AdCallback exactly once.
 */
package com.pridarel.wifihotspot2018.core;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Reports how a Facebook load ended to its loader.
 */
class FacebookAdListener implements AdListener {
    private final FacebookNativeLoader loader;

    FacebookAdListener(FacebookNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("FacebookAdListener", adError.getErrorMessage());
        loader.onAdFailed();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        loader.onAdLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
