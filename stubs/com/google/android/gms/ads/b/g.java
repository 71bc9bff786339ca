/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): the native content ad view.
 */
package com.google.android.gms.ads.b;

import android.content.Context;

public class g extends e {
    public g(Context context) {
        super(context);
    }

    public void setMediaView(b mediaView) {
    }
}
