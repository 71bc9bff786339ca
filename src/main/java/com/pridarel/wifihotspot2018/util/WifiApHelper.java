/*
 * Wraps the platform's hidden hotspot methods on WifiManager, reached by reflection: isApEnabled
 * reads the state, setApEnabled flips it and getApConfigValue reads fields of the saved hotspot
 * configuration. The three configure methods fill a caller-supplied WifiConfiguration for an open,
 * WPA or WPA2 hotspot, chosen through getSecurityType. readArpTable lists neighbours from the
 * kernel's ARP table. Reflection failures are caught throughout and turned into false, empty or
 * default results.
 */
package com.pridarel.wifihotspot2018.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.pridarel.wifihotspot2018.R;
import com.pridarel.wifihotspot2018.model.ArpEntry;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class WifiApHelper {
    public static boolean isApEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        boolean isEnabled = false;
        try {
            // getDeclaredMethod looks only at methods declared on the runtime class itself, not
            // inherited ones; if the method is not found there, the exception is swallowed and
            // false is returned.
            Method method = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            isEnabled = (Boolean) method.invoke(wifiManager);
        } catch (Throwable ignored) {
        }
        return isEnabled;
    }

    /**
     * This toggles the hotspot rather than setting it to a given state. It returns what the
     * platform answered, and false when the reflective call throws.
     */
    public static boolean setApEnabled(Context context, WifiConfiguration config){
        WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        boolean result;
        try{
            // Station Wi-Fi is switched off before the hotspot is started.
            if(!isApEnabled(context)){
                wm.setWifiEnabled(false);
            }
            Method wmMethod = wm.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            // isApEnabled is read again here, after station Wi-Fi was switched off, and its
            // opposite is passed: a hotspot that is off gets true and one that is on gets false.
            result = (Boolean) wmMethod.invoke(wm, config, !isApEnabled(context));
        }catch (Exception e){
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * The three configure methods set identical protocol and cipher bits; the open variant uses
     * key management NONE, sets no pre-shared key and clears auth algorithms. BitSet.set only adds
     * bits, so a reused configuration keeps whatever was set before.
     */
    public static void configureOpen(WifiConfiguration wifiConf, String ssid) {
        wifiConf.SSID = ssid;
        wifiConf.status = WifiConfiguration.Status.ENABLED;
        wifiConf.priority = 40;

        wifiConf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        wifiConf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        wifiConf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        wifiConf.allowedAuthAlgorithms.clear();
        wifiConf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wifiConf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wifiConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        wifiConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        wifiConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
    }

    public static void configureWpa(WifiConfiguration wifiConf, String ssid, String password) {
        wifiConf.SSID = ssid;
        wifiConf.status = WifiConfiguration.Status.ENABLED;
        wifiConf.priority = 40;

        // Set WPA-PSK specific formatting.
        wifiConf.preSharedKey = password;

        wifiConf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        wifiConf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        wifiConf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wifiConf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wifiConf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wifiConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        wifiConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        wifiConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
    }

    public static void configureWpa2(WifiConfiguration wifiConf, String ssid, String password) {
        wifiConf.SSID = ssid;
        wifiConf.status = WifiConfiguration.Status.ENABLED;
        wifiConf.priority = 40;

        // Set WPA2-PSK specific formatting.
        wifiConf.preSharedKey = password;

        wifiConf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        wifiConf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        // Key management WPA2_PSK (hidden constant)
        wifiConf.allowedKeyManagement.set(4);
        wifiConf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wifiConf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wifiConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        wifiConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        wifiConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
    }

    /**
     * parseValue 1 gives the SSID and 2 the pre-shared key. 3 gives the localized WPA2 label
     * whatever the actual security is. Any other number, or a failure such as a null
     * configuration, returns the empty string.
     */
    public static  String getApConfigValue(Context context, int parseValue) {
        String value = "";
        try {
            WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Method getWifiApConfiguration = wifimanager.getClass()
                    .getMethod("getWifiApConfiguration");
            WifiConfiguration wifiConfig = (WifiConfiguration) getWifiApConfiguration
                    .invoke(wifimanager);
            if (parseValue == 1) {
                value = wifiConfig.SSID;
            } else if (parseValue == 2){
                value = wifiConfig.preSharedKey;
            }else if (parseValue == 3){
                value = context.getString(R.string.wpa2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so callers lower-case first: "WPA2" becomes "wpa2" and
     * gives 2, while unknown text such as "wep" falls through to 0, the same as "open". A null
     * string throws.
     */
    public static int getSecurityType(String security) {
        int result = 0;
        if (security.equals("wpa")) {
            result = 1;
        } else if (security.equals("open")) {
            result = 0;
        } else if (security.equals("wpa2")) {
            result = 2;
        }
        return result;
    }

    public static List<ArpEntry> readArpTable() {
        List<ArpEntry> entries = new ArrayList<>();
        try {
            // /proc/net/arp has a header line, then one row per neighbour with IP address, HW
            // type, flags, HW address, mask and device columns separated by runs of spaces.
            BufferedReader br = new BufferedReader(new FileReader("/proc/net/arp"));
            String line;
            br.readLine();
            while ((line = br.readLine()) != null) {
                // Splitting on " +" turns a row into those six fields, so index 0 is the IP
                // address, 3 the hardware address and 5 the device passed to ArpEntry.
                String[] splitted = line.split(" +");
                // Each dot matches any character, so any 17-character value with colons in those
                // places passes, and rows whose hardware column holds something else are skipped.
                // A row with fewer than four fields throws, which ends the loop and returns the
                // entries gathered so far.
                if (splitted[3].matches("..:..:..:..:..:..")) {
                    ArpEntry entry = new ArpEntry(splitted[0], splitted[3], splitted[5]);
                    entries.add(entry);
                }
            }
            br.close();
        } catch (Exception e) {
        }
        return entries;
    }
}
