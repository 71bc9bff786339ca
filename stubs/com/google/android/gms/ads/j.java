/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): an ad's video controller;
 * b() tells whether the ad has video. The stand-in's ads have none.
 */
package com.google.android.gms.ads;

public class j {
    public boolean b() {
        return false;
    }
}
