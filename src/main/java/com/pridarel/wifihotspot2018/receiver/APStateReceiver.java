/*
 * Keeps the stored hotspot flags in step with the platform's access point state broadcasts and
 * redraws the notification after each change. It clears the "activating" flag that
 * ProcressUserClick sets, so the notification leaves its in-progress look once the hotspot
 * settles.
 */
package com.pridarel.wifihotspot2018.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.pridarel.wifihotspot2018.view.NotificationHelper;

public class APStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("APStateReceiver", "BROADCAST_RECEIVER");
        String action = intent.getAction();

        if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {

            // A missing extra yields 0, which matches no branch, so the broadcast is ignored;
            // every other state also leaves the flags untouched.
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            // 13: access point enabled
            if (state == 13) {
                Hawk.put("is_activate", true);
                Hawk.put("activating", false);
                NotificationHelper.showNotification(context);
            // 11: access point disabled; 14: it failed to start, so it is not running
            } else if (state == 11 || state == 14) {
                Hawk.put("is_activate", false);
                Hawk.put("activating", false);
                NotificationHelper.showNotification(context);
            }
        }
    }
}
