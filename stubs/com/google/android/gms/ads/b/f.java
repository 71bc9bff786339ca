/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): a native content ad: h() the
 * advertiser, j() the video controller; f.a hears a loaded content ad.
 */
package com.google.android.gms.ads.b;

import com.google.android.gms.ads.j;

public class f extends c {
    public f(String headline, int color) {
        super(headline, color);
    }

    public String h() {
        return "Advertiser";
    }

    public j j() {
        return new j();
    }

    public interface a {
        void a(f ad);
    }
}
