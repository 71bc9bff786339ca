/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): the native app-install ad
 * view.
 */
package com.google.android.gms.ads.b;

import android.content.Context;

public class i extends e {
    public i(Context context) {
        super(context);
    }
}
