package com.pridarel.wifihotspot2018.core;

import com.google.android.gms.ads.b.h;

/**
 * Keeps a loaded app-install ad in its loader and reports it loaded.
 */
class AppInstallAdLoadedListener implements h.a {
    private final AdMobNativeLoader loader;

    AppInstallAdLoadedListener(AdMobNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(h ad) {
        AdMobNativeLoader.assignNativeAd(loader, ad);
        loader.onAdLoaded();
    }
}
