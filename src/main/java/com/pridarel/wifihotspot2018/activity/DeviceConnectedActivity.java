/*
 * One row per ARP-table entry is built on the main thread with an empty vendor text, and then one
 * background thread resolves the vendors in table order. The thread posts each result back with
 * runOnUiThread. The vendorViews array, indexed like entries, is the only state the two threads
 * share. The thread reads it only after every slot is filled, because start() is called after the
 * loop.
 */
package com.pridarel.wifihotspot2018.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridarel.wifihotspot2018.R;
import com.pridarel.wifihotspot2018.model.ArpEntry;
import com.pridarel.wifihotspot2018.util.MacVendorLookup;
import com.pridarel.wifihotspot2018.util.WifiApHelper;

import java.util.List;

/**
 * Lists the devices in the ARP table. Vendors are looked up one after another off the main
 * thread, and each row's vendor is filled in when its lookup returns.
 */
public class DeviceConnectedActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_connected);
        ViewGroup list = (ViewGroup) findViewById(R.id.ll_devices);
        final List<ArpEntry> entries = WifiApHelper.readArpTable();
        // Index i matches entries.get(i), so the background loop finds each row's vendor view
        // without touching the view tree; an empty table gives an empty array, and the thread ends
        // at once.
        final TextView[] vendorViews = new TextView[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            View row = getLayoutInflater().inflate(R.layout.item_device, list, false);
            ((TextView) row.findViewById(R.id.txt_ip)).setText(entries.get(i).getIp());
            ((TextView) row.findViewById(R.id.txt_mac)).setText(entries.get(i).getMac());
            vendorViews[i] = (TextView) row.findViewById(R.id.txt_vendor);
            list.addView(row);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < entries.size(); i++) {
                    final String vendor = MacVendorLookup.lookupVendor(DeviceConnectedActivity.this, entries.get(i).getMac());
                    final TextView vendorView = vendorViews[i];
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            vendorView.setText(vendor);
                        }
                    });
                }
            }
        }).start();
    }
}
