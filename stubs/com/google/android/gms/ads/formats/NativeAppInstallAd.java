/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): a native app-install ad
 * with its icon, store and video controller; OnAppInstallAdLoadedListener hears a loaded one.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public class NativeAppInstallAd extends NativeAd {
    public NativeAppInstallAd(String headline, int color) {
        super(headline, color);
    }

    public Image getIcon() {
        return squareImage();
    }

    public CharSequence getStore() {
        return "Store";
    }

    public VideoController getVideoController() {
        return new VideoController();
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
