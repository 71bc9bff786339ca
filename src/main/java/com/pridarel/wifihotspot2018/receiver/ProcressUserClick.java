/*
 * Handles the notification's button broadcasts by starting or stopping the hotspot through
 * WifiApHelper. Activation first stores the in-progress flags and redraws the notification. It
 * then builds a WifiConfiguration from the saved protocol, name and password, each falling back to
 * the platform's current hotspot setting, and toggles the hotspot; APStateReceiver later records
 * the outcome.
 */
package com.pridarel.wifihotspot2018.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.pridarel.wifihotspot2018.util.WifiApHelper;
import com.pridarel.wifihotspot2018.view.NotificationHelper;

public class ProcressUserClick extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // "activating" stays true until APStateReceiver sees the hotspot enabled, disabled or
        // failed.
        if ("btn_activate_clicked".equals(action)) {
            Hawk.put("is_activate", false);
            Hawk.put("activating", true);
            NotificationHelper.showNotification(context);

            // Lower-casing lets getSecurityType match the stored or localized protocol label; any
            // text other than "wpa" or "wpa2" comes back as 0 and builds an open network.
            int securityType = WifiApHelper.getSecurityType(Hawk
                    .get("protocol_user_for_wifi_hot_spot",
                            WifiApHelper.getApConfigValue(context,3))
                    .toLowerCase());
            String name = Hawk.get("name_of_wifi_hotspot",
                    WifiApHelper.getApConfigValue(context,1));
            String password = Hawk.get("password_of_wifi_hotspot",
                    WifiApHelper.getApConfigValue(context,2));

            // A fresh configuration is built on each click because the configure methods only add
            // bits to its sets and never clear earlier ones, apart from the open variant's auth
            // algorithms.
            WifiConfiguration wifiConfiguration = new WifiConfiguration();
            if (securityType == 0) {
                Log.d("ProcressUserClick","SECURITYNONE");
                WifiApHelper.configureOpen(wifiConfiguration,name);
            } else if (securityType == 1) {
                Log.d("ProcressUserClick","WPA");
                WifiApHelper.configureWpa(wifiConfiguration,name,password);
            } else if (securityType == 2) {
                Log.d("ProcressUserClick","WPA2");
                WifiApHelper.configureWpa2(wifiConfiguration,name,password);
            }
            // setApEnabled toggles the current state rather than forcing the hotspot on. When the
            // call fails no AP state follows, so the activating look ends here.
            if (!WifiApHelper.setApEnabled(context,wifiConfiguration)) {
                Hawk.put("activating", false);
                NotificationHelper.showNotification(context);
            }

        } else if ("btn_deactivate_clicked".equals(action)) {
            // The empty configuration still triggers the toggle, and is_activate is cleared at
            // once, without waiting for the state broadcast.
            WifiApHelper.setApEnabled(context, new WifiConfiguration());
            Hawk.put("is_activate", false);
            NotificationHelper.showNotification(context);
        } else if ("btn_activating_click".equals(action)) {
            // Nothing to do.
        }
    }
}
