/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): a native app-install ad: g()
 * the store; h.a hears a loaded app-install ad.
 */
package com.google.android.gms.ads.b;

public class h extends c {
    public h(String headline, int color) {
        super(headline, color);
    }

    public String g() {
        return "Store";
    }

    public interface a {
        void a(h ad);
    }
}
