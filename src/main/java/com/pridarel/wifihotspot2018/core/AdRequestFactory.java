package com.pridarel.wifihotspot2018.core;

import com.google.android.gms.ads.c_2;

class AdRequestFactory {
    static c_2 build() {
        return new c_2();
    }
}
