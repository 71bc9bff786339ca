/*
 * Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt): hears how a native ad's
 * load ended.
 */
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(NativeAd ad);

    void onError(NativeAd ad, String errorMessage);
}
