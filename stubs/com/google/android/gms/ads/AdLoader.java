/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): the native ad loader and its
 * builder. A load answers on the main thread with one plain ad, an app-install ad and a content ad
 * in turn, or fails with error code 1 when the ad unit id is blank.
 */
package com.google.android.gms.ads;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {
    private static int loads;

    private final String adUnitId;
    private final NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
    private final NativeContentAd.OnContentAdLoadedListener contentListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        appInstallListener = builder.appInstallListener;
        contentListener = builder.contentListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId.trim().isEmpty()) {
                    if (adListener != null) adListener.onAdFailedToLoad(1);
                } else if (loads++ % 2 == 0) {
                    if (appInstallListener != null) appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd("App-install ad", Color.rgb(0x43, 0xA0, 0x47)));
                } else if (contentListener != null) {
                    contentListener.onContentAdLoaded(new NativeContentAd("Content ad", Color.rgb(0xFB, 0x8C, 0x00)));
                }
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener adListener;

        public Builder(android.content.Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
