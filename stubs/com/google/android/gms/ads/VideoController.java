/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): an ad's video controller;
 * hasVideoContent() tells whether the ad has video. The stand-in's ads have none.
 */
package com.google.android.gms.ads;

public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }
}
