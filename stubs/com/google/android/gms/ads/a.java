/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): the ad listener; a(int) is
 * told the error code when a load fails.
 */
package com.google.android.gms.ads;

public abstract class a {
    public void a(int errorCode) {
    }
}
