/*
 * Registers two placements with AdHelper, p_active on AdMob and p_device on Facebook, each with
 * its string-resource id and the shared native layout.
 */
package com.pridarel.wifihotspot2018.core;

import android.content.Context;

import com.pridarel.wifihotspot2018.R;

class AdsInitializer {
    static void initialize(Context context) {
        AdHelper.register("p_active", new AdMobNativeLoader(), context.getString(R.string.admob_native_ad_unit_id), R.layout.layout_native_ad);
        AdHelper.register("p_device", new FacebookNativeLoader(), context.getString(R.string.facebook_native_placement_id), R.layout.layout_native_ad);
    }
}
