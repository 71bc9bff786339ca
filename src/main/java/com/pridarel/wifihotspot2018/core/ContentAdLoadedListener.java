package com.pridarel.wifihotspot2018.core;

import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Keeps a loaded content ad in its loader and reports it loaded.
 */
class ContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {
    private final AdMobNativeLoader loader;

    ContentAdLoadedListener(AdMobNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd ad) {
        AdMobNativeLoader.assignNativeAd(loader, ad);
        loader.onAdLoaded();
    }
}
