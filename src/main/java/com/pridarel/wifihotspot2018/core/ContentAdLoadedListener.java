package com.pridarel.wifihotspot2018.core;

import com.google.android.gms.ads.b.f;

/**
 * Keeps a loaded content ad in its loader and reports it loaded.
 */
class ContentAdLoadedListener implements f.a {
    private final AdMobNativeLoader loader;

    ContentAdLoadedListener(AdMobNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(f ad) {
        AdMobNativeLoader.assignNativeAd(loader, ad);
        loader.onAdLoaded();
    }
}
