/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): the ad listener;
 * onAdFailedToLoad is told the error code when a load fails.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
