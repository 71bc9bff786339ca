/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): the ad request and its
 * builder.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
