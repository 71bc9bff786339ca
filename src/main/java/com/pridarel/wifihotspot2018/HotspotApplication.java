/*
 * Sets up Hawk key-value storage, then AdManager, once per process before any activity is created.
 */
package com.pridarel.wifihotspot2018;

import android.app.Application;

import com.orhanobut.hawk.Hawk;
import com.pridarel.wifihotspot2018.core.AdManager;

public class HotspotApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        AdManager.initialize(this);
    }
}
