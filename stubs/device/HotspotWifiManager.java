/*
 * Stand-in for the phone's Wi-Fi hotspot (the device is not rebuilt). A WifiManager that holds an
 * access point state and configuration and declares the hidden AP calls the app reaches by
 * reflection; Android 8 and later, and Robolectric's SDK 35, have no setWifiApEnabled. The start
 * and the tests install it as the WIFI_SERVICE.
 */
package device;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.IWifiManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.UUID;

public class HotspotWifiManager extends WifiManager {
    public static final int WIFI_AP_STATE_DISABLED = 11;
    public static final int WIFI_AP_STATE_ENABLED = 13;

    private final Context context;
    private int apState = WIFI_AP_STATE_DISABLED;
    private WifiConfiguration apConfig = new WifiConfiguration();

    public HotspotWifiManager(Context context) {
        super(context, noService(), Looper.getMainLooper());
        this.context = context;
        // A device's factory configuration: a default name with a generated passphrase.
        apConfig.SSID = "AndroidAP";
        apConfig.preSharedKey = UUID.randomUUID().toString().substring(0, 8);
    }

    // The platform service is not there: every call answers its type's default.
    private static IWifiManager noService() {
        return (IWifiManager) Proxy.newProxyInstance(IWifiManager.class.getClassLoader(),
                new Class[]{IWifiManager.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        Class<?> type = method.getReturnType();
                        if (type == boolean.class) return false;
                        if (type == int.class) return 0;
                        if (type == long.class) return 0L;
                        return null;
                    }
                });
    }

    @Override
    public boolean isWifiApEnabled() {
        return apState == WIFI_AP_STATE_ENABLED;
    }

    @Override
    public int getWifiApState() {
        return apState;
    }

    @Override
    public WifiConfiguration getWifiApConfiguration() {
        return apConfig;
    }

    /** Starts the AP with the configuration given (the stored one when null) or stops it. */
    public boolean setWifiApEnabled(WifiConfiguration config, boolean enabled) {
        if (enabled && config != null) {
            apConfig = config;
        }
        apState = enabled ? WIFI_AP_STATE_ENABLED : WIFI_AP_STATE_DISABLED;
        Intent intent = new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED");
        intent.putExtra("wifi_state", apState);
        context.sendStickyBroadcast(intent);
        return true;
    }
}
