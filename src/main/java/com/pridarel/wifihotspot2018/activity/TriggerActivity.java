/*
 * Fills two text views once, in onCreate: the time through DateTimeHelper.showTime, which follows
 * the system 12/24-hour setting, and the date through formatDateLong on the current clock; neither
 * refreshes afterwards.
 */
package com.pridarel.wifihotspot2018.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.pridarel.wifihotspot2018.R;
import com.pridarel.wifihotspot2018.util.DateTimeHelper;

/**
 * Shows the current time and date.
 */
public class TriggerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trigger);
        DateTimeHelper.showTime(this, (TextView) findViewById(R.id.txt_time));
        ((TextView) findViewById(R.id.txt_date)).setText(DateTimeHelper.formatDateLong(this, System.currentTimeMillis()));
    }
}
