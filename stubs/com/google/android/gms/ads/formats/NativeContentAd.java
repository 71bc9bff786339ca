/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): a native content ad with its
 * logo and advertiser; OnContentAdLoadedListener hears a loaded one.
 */
package com.google.android.gms.ads.formats;

public class NativeContentAd extends NativeAd {
    public NativeContentAd(String headline, int color) {
        super(headline, color);
    }

    public Image getLogo() {
        return squareImage();
    }

    public CharSequence getAdvertiser() {
        return "Advertiser";
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
