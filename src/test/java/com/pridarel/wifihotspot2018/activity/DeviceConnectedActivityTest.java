/*
 * Opens DeviceConnectedActivity the way a user does, from MainActivity's device row, and checks
 * each listed device's IP, MAC and vendor against a local VendorServer. setUp starts the server
 * and points the JDK proxy properties at it. tearDown stops the server and clears the properties,
 * so later tests use no proxy. One test calls MacVendorLookup directly for an unknown prefix, and
 * one stops the server first so every lookup fails.
 */
package com.pridarel.wifihotspot2018.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.macvendors.VendorServer;
import com.pridarel.wifihotspot2018.R;
import com.pridarel.wifihotspot2018.util.MacVendorLookup;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import device.HotspotWifiManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The test JVM runs in a network namespace whose ARP table holds 192.168.43.10 (00:00:0c:...,
 * Cisco) and 192.168.43.11 (f0:18:98:..., Apple); see src/test/netns/bin/java.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectedActivityTest {
    private HttpServer vendorServer;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setSystemService(Context.WIFI_SERVICE, new HotspotWifiManager(app));
        // Asked for port 0; the port actually bound is read back from the server's address below.
        vendorServer = VendorServer.start(0);
        // Plain HTTP requests that honour the JDK proxy properties go to VendorServer instead of
        // leaving the machine.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(vendorServer.getAddress().getPort()));
    }

    @After
    public void tearDown() {
        vendorServer.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    // Each row's IP, MAC and vendor, once every vendor lookup has answered, in IP order.
    private List<String> rowsFromTheDeviceRow() throws InterruptedException {
        // Built through MainActivity so the device screen receives exactly the intent the row
        // click records.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_container_device_connected).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        DeviceConnectedActivity screen = Robolectric.buildActivity(DeviceConnectedActivity.class, next).setup().get();
        ViewGroup list = (ViewGroup) screen.findViewById(R.id.ll_devices);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView vendor = (TextView) list.getChildAt(i).findViewById(R.id.txt_vendor);
            // Polls each row up to 200 times at 50 ms, about 10 seconds, idling the main looper
            // each time so the posted vendor text can land; a row still empty after that is read
            // as empty.
            for (int wait = 0; wait < 200 && vendor.getText().length() == 0; wait++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_ip)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.txt_mac)).getText() + " " + vendor.getText());
        }
        // Sorting makes the result independent of ARP-table order: the two IPs differ only in
        // their last digit, so the .10 row sorts before the .11 row.
        Collections.sort(rows);
        return rows;
    }

    @Test
    public void listsEachDeviceWithItsVendor() throws Exception {
        List<String> rows = rowsFromTheDeviceRow();
        assertEquals(2, rows.size());
        assertEquals("192.168.43.10 00:00:0c:12:34:56 Cisco Systems", rows.get(0));
        assertEquals("192.168.43.11 f0:18:98:ab:cd:ef Apple", rows.get(1));
    }

    @Test
    public void vendorIsUnknownForAPrefixTheServiceDoesNotKnow() {
        // Called synchronously on the test thread with a prefix the server does not list; the
        // expected answer is the text Unknown, not null or empty.
        assertEquals("Unknown", MacVendorLookup.lookupVendor(RuntimeEnvironment.getApplication(), "02:00:00:00:00:01"));
    }

    @Test
    public void vendorIsUnknownWhenTheServiceCannotBeReached() throws Exception {
        // With the server stopped, every lookup fails, yet each row still fills in with Unknown,
        // so the polling loop ends early instead of running its ten seconds.
        vendorServer.stop(0);
        List<String> rows = rowsFromTheDeviceRow();
        assertEquals("192.168.43.10 00:00:0c:12:34:56 Unknown", rows.get(0));
        assertEquals("192.168.43.11 f0:18:98:ab:cd:ef Unknown", rows.get(1));
    }
}
