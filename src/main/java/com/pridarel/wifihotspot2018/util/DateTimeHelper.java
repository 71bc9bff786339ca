/*
 * Formats the current time, or a given one, as text in the device's default locale and time zone.
 * showTime picks the 24-hour or 12-hour form from the user's system clock setting.
 */
package com.pridarel.wifihotspot2018.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeHelper {

    /**
     * Weekday, month and day all come from timeStamp.
     */
    public static String formatDateLong(Context context, long timeStamp) {
        Date date = new Date(timeStamp);
        String dayOfWeek = new SimpleDateFormat("EEEE, ").format(date);
        // dd pads the day to two digits, so the fifth day prints as "05" after the full weekday
        // and month names.
        return dayOfWeek + new SimpleDateFormat("MMMM dd").format(date);
    }

    public static String formatTime24h() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        return new SimpleDateFormat("HH:mm").format(date);

    }

    public static String formatTime12h() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // This pattern has no AM/PM marker and an unpadded hour, so 14:05 prints as "2:05".
        return new SimpleDateFormat("h:mm").format(date);
    }

    /**
     * Each call reads the clock anew, so separate calls for day and month can straddle midnight.
     */
    public static String getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("dd");
        return format.format(calendar.getTime());
    }

    public static String getMonthName() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("MMMM");
        return format.format(calendar.getTime());
    }

    public static void showTime(Context context, TextView textView) {
        if (DateFormat.is24HourFormat(context)) {
            textView.setText(formatTime24h());
        } else {
            textView.setText(formatTime12h());
        }
    }
}
