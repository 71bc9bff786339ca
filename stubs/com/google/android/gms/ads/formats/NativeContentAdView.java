/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): the native content ad view.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public class NativeContentAdView extends NativeAdView {
    public NativeContentAdView(Context context) {
        super(context);
    }

    public void setLogoView(View view) {
    }

    public void setAdvertiserView(View view) {
    }
}
