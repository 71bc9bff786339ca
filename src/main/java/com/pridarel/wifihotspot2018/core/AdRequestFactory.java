/*
 * Builds a default AdMob ad request with nothing set on it.
 */
package com.pridarel.wifihotspot2018.core;

import com.google.android.gms.ads.AdRequest;

class AdRequestFactory {
    static AdRequest build() {
        return new AdRequest.Builder().build();
    }
}
