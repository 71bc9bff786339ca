/*
 * Starts ad SDK setup by passing the context to AdsInitializer.
 */
package com.pridarel.wifihotspot2018.core;

import android.content.Context;

public class AdManager {
    public static void initialize(Context context) {
        AdsInitializer.initialize(context);
    }
}
