/*
 * Wraps implicit intents and package lookups for the menu actions. Each method starts its activity
 * directly, so an intent that no app can handle throws ActivityNotFoundException to the caller;
 * rateApp is the exception.
 */
package com.pridarel.wifihotspot2018.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

public class ShareUtils {
    public static void openLink(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void sendFeedbackEmail(Context context, String[] addresses, String subject) {
        // ACTION_SENDTO with a bare mailto: URI reaches only apps that handle mailto, and the
        // recipients and subject travel as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        context.startActivity(intent);
    }

    public static String getDeviceName() {
        // Joined with one space, e.g. manufacturer "Acme" and model "X1" give "Acme X1".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static void setAppVersion(Context context, TextView textView) {
        try {
            textView.setText(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    // Opens the app's page in the store app, or on the web where no store app takes the link.
    public static void rateApp(Context context) {
        try {
            // openLink throws ActivityNotFoundException when no app takes the store-app link,
            // which sends control to the web link; if that finds no app either, the exception
            // propagates.
            openLink(context, "market://details?id=" + context.getPackageName());
        } catch (ActivityNotFoundException e) {
            openLink(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        }
    }
}
