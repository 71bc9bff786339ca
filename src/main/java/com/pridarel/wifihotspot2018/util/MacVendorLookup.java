/*
 * Turns a MAC address into a short vendor name. lookupVendor asks a public MAC vendor web service
 * over plain HTTP and passes the reply to simplifyVendorName, which strips company suffixes and
 * cuts at the first bracket, period or comma. safeSubstring does the cutting and keeps the whole
 * string when the marker is missing.
 */
package com.pridarel.wifihotspot2018.util;

import android.content.Context;
import android.text.TextUtils;

import com.pridarel.wifihotspot2018.R;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MacVendorLookup {
    /**
     * OkHttp's execute() blocks, so callers must stay off the main thread. An error status, as
     * for an unknown prefix, or an exception gives the unknown string.
     */
    public static String lookupVendor(Context context, String macAddress) {
        String nameVendor;
        try {
            OkHttpClient client = new OkHttpClient();
            String url = "http://api.macvendors.com/" + macAddress;
            Request request = new Request.Builder().url(url).build();
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response.code());
            }
            nameVendor = response.body().string();
            nameVendor = simplifyVendorName(nameVendor);
        } catch (Exception e) {
            e.printStackTrace();
            nameVendor = context.getString(R.string.unknown);
        }
        return nameVendor;
    }

    public static String simplifyVendorName(String vendorName) {
        try {
            // Suffixes become a period so the cuts below end there: "Apple, Inc." becomes "Apple,
            // .", is cut at the period to "Apple, ", then at the comma to "Apple". "Corporation"
            // is dropped outright.
            vendorName = vendorName.replace("Corporation", "").replace("CORPORATION", "")
                    .replace("Co.", ".").replace("CO.", ".")
                    .replace("Ltd.", ".").replace("LTD.", ".")
                    .replace("Ind.", ".").replace("Inc.", ".");
            // A name starting with "(" becomes empty, since the cut index is 0.
            vendorName = safeSubstring(vendorName, 0, vendorName.indexOf("("));
            vendorName = safeSubstring(vendorName, 0, vendorName.indexOf("."));
            vendorName = safeSubstring(vendorName, 0, vendorName.indexOf(","));
            vendorName = vendorName.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vendorName;
    }

    // Returns the whole string when the end index is negative (not found).
    public static String safeSubstring(String str, int start, int end) {
        return end >= 0 ? TextUtils.substring(str, start, end) : str;
    }
}
