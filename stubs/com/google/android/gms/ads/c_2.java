/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt): the ad request.
 */
package com.google.android.gms.ads;

public class c_2 {
}
