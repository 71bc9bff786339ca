/*
 * Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt): hears how an ad's
 * load ended, and its clicks.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
