/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): the base of the native ad
 * views, a frame whose asset setters the app calls; the stand-in records nothing.
 */
package com.google.android.gms.ads.b;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class e extends FrameLayout {
    public e(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setImageView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setStoreView(View view) {
    }

    public void setLogoView(View view) {
    }

    public void setAdvertiserView(View view) {
    }

    public void setNativeAd(c ad) {
    }
}
