/*
 * Drives the hotspot notification from its buttons and from AP-state broadcasts, against a
 * HotspotWifiManager installed as the Wi-Fi service before each test. Each test expects
 * notification id 1 and inflates its remote views to find which of the three buttons is visible.
 * After every click or broadcast, each test idles the main looper so the posted work and the
 * re-posted notification are in place before the asserts. Settings and state pass between the
 * tests and the app through Hawk keys.
 */
package com.pridarel.wifihotspot2018.receiver;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.view.View;
import android.widget.FrameLayout;

import com.orhanobut.hawk.Hawk;
import com.pridarel.wifihotspot2018.R;
import com.pridarel.wifihotspot2018.activity.MainActivity;
import com.pridarel.wifihotspot2018.activity.MainActivityTest.FailingHotspot;
import com.pridarel.wifihotspot2018.activity.SplashActivity;
import com.pridarel.wifihotspot2018.view.NotificationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.HotspotWifiManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private Application app;
    private HotspotWifiManager wifi;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wifi = new HotspotWifiManager(app);
        shadowOf(app).setSystemService(Context.WIFI_SERVICE, wifi);
    }

    // The posted notification as the status bar inflates it.
    private View notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // contentView is the RemoteViews that the notification carries, and apply inflates it into
        // a real view tree that can be searched and clicked.
        return shadowOf(manager).getNotification(1).contentView.apply(app, new FrameLayout(app));
    }

    // The one button the notification shows: activate, activating or deactivate.
    private int shownButton(View notification) {
        for (int id : new int[]{R.id.btn_activate, R.id.btn_activating, R.id.btn_deactivate}) {
            if (notification.findViewById(id).getVisibility() == View.VISIBLE) return id;
        }
        // Returns 0 when none of the three buttons is visible, which no resource id equals.
        return 0;
    }

    @Test
    public void buttonsToggleTheApFromTheStoredSettings() {
        // These keys feed the activation. The asserts below check that each one reached the AP
        // configuration, with WPA selecting WPA_PSK key management.
        Hawk.put("name_of_wifi_hotspot", "Cafe");
        Hawk.put("password_of_wifi_hotspot", "secret123");
        Hawk.put("protocol_user_for_wifi_hot_spot", "WPA");
        NotificationHelper.showNotification(app);
        View inactive = notification();
        assertEquals(R.id.btn_activate, shownButton(inactive));
        assertEquals(View.VISIBLE, inactive.findViewById(R.id.txt_disable).getVisibility());

        inactive.findViewById(R.id.btn_activate).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(wifi.isWifiApEnabled());
        WifiConfiguration config = wifi.getWifiApConfiguration();
        assertEquals("Cafe", config.SSID);
        assertEquals("secret123", config.preSharedKey);
        assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
        View active = notification();
        assertEquals(R.id.btn_deactivate, shownButton(active));
        assertEquals(View.VISIBLE, active.findViewById(R.id.txt_enable).getVisibility());

        active.findViewById(R.id.btn_deactivate).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(wifi.isWifiApEnabled());
        assertEquals(R.id.btn_activate, shownButton(notification()));
    }

    @Test
    public void activatingLookHoldsUntilTheApStateArrives() {
        // Set before posting, so the notification shows the in-progress button without any click.
        Hawk.put("activating", true);
        NotificationHelper.showNotification(app);
        assertEquals(R.id.btn_activating, shownButton(notification()));

        // 13 is HotspotWifiManager.WIFI_AP_STATE_ENABLED. The Hawk defaults below are the opposite
        // of the expected values, so a key that the receiver never writes makes the assert fail.
        app.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
        shadowOf(getMainLooper()).idle();
        assertTrue(Hawk.get("is_activate", false));
        assertFalse(Hawk.get("activating", true));
        assertEquals(R.id.btn_deactivate, shownButton(notification()));

        // 11 is WIFI_AP_STATE_DISABLED, which must return the notification to its activate button.
        app.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 11));
        shadowOf(getMainLooper()).idle();
        assertFalse(Hawk.get("is_activate", true));
        assertEquals(R.id.btn_activate, shownButton(notification()));
    }

    @Test
    public void activatingLookEndsWhenTheApDoesNotStart() {
        FailingHotspot failing = new FailingHotspot(app);
        shadowOf(app).setSystemService(Context.WIFI_SERVICE, failing);
        // Repeats the same click for both settings of reportsFailedState, each round starting from
        // a fresh showNotification. Every round must clear "activating" and show activate again.
        for (boolean reportsFailedState : new boolean[]{false, true}) {
            failing.reportsFailedState = reportsFailedState;
            NotificationHelper.showNotification(app);
            notification().findViewById(R.id.btn_activate).performClick();
            shadowOf(getMainLooper()).idle();
            assertFalse(Hawk.get("activating", true));
            assertEquals(R.id.btn_activate, shownButton(notification()));
        }
    }

    @Test
    public void apStateWithoutAKnownStateIsIgnored() {
        app.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 12));
        shadowOf(getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void tappingTheNotificationReturnsToTheSplashScreen() {
        NotificationHelper.showNotification(app);
        notification().findViewById(R.id.rl_root_view).performClick();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        // Building MainActivity from the tapped intent must start SplashActivity and finish
        // MainActivity.
        assertEquals("return_splash_activity", tapped.getAction());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
