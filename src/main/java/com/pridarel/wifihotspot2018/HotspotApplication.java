package com.pridarel.wifihotspot2018;

import android.app.Application;

import com.keyvalue.store.KeyValueStore;
import com.pridarel.wifihotspot2018.core.AdManager;

public class HotspotApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        KeyValueStore.init(this);
        AdManager.initialize(this);
    }
}
