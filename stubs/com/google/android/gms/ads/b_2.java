/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): the native ad loader and its
 * builder b_2.a. A load answers on the main thread with one plain ad, a content ad and an
 * app-install ad in turn, or fails with error code 1 when the ad unit id is blank.
 */
package com.google.android.gms.ads;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.b.f;
import com.google.android.gms.ads.b.h;

public class b_2 {
    private static int loads;

    private final String adUnitId;
    private final f.a contentListener;
    private final h.a appInstallListener;
    private final com.google.android.gms.ads.a adListener;

    private b_2(a builder) {
        adUnitId = builder.adUnitId;
        contentListener = builder.contentListener;
        appInstallListener = builder.appInstallListener;
        adListener = builder.adListener;
    }

    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId.trim().isEmpty()) {
                    if (adListener != null) adListener.a(1);
                } else if (loads++ % 2 == 0) {
                    if (contentListener != null) contentListener.a(new f("Content ad", Color.rgb(0x43, 0xA0, 0x47)));
                } else if (appInstallListener != null) {
                    appInstallListener.a(new h("App-install ad", Color.rgb(0xFB, 0x8C, 0x00)));
                }
            }
        });
    }

    public static class a {
        private final String adUnitId;
        private f.a contentListener;
        private h.a appInstallListener;
        private com.google.android.gms.ads.a adListener;

        public a(android.content.Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public a a(f.a listener) {
            contentListener = listener;
            return this;
        }

        public a a(h.a listener) {
            appInstallListener = listener;
            return this;
        }

        public a a(com.google.android.gms.ads.a listener) {
            adListener = listener;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
