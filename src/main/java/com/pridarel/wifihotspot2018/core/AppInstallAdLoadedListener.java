package com.pridarel.wifihotspot2018.core;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

/**
 * Keeps a loaded app-install ad in its loader and reports it loaded.
 */
class AppInstallAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    private final AdMobNativeLoader loader;

    AppInstallAdLoadedListener(AdMobNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        AdMobNativeLoader.assignNativeAd(loader, ad);
        loader.onAdLoaded();
    }
}
