/*
 * Builds and posts one ongoing custom-layout notification whose look and buttons follow two
 * boolean flags stored in Hawk, "is_activate" and "activating". Three buttons send broadcasts with
 * distinct actions to ProcressUserClick, and tapping the notification body opens MainActivity.
 * Each call rebuilds the whole view from the stored flags and reposts it under the same id. As a
 * result, callers refresh the notification by changing the flags first and then calling
 * showNotification again.
 */
package com.pridarel.wifihotspot2018.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.orhanobut.hawk.Hawk;
import com.pridarel.wifihotspot2018.R;
import com.pridarel.wifihotspot2018.activity.MainActivity;
import com.pridarel.wifihotspot2018.receiver.ProcressUserClick;

public class NotificationHelper {
    public static void showNotification(Context context) {
        // Each PendingIntent below has its own request code (99 to 102) and action, so the system
        // keeps them as separate entries. FLAG_UPDATE_CURRENT updates an existing matching entry
        // on repeated calls instead of creating another one.
        Intent disableIntent = new Intent(context, ProcressUserClick.class);
        disableIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        disableIntent.setAction("btn_deactivate_clicked");
        PendingIntent pendingDeactivateIntent = PendingIntent.getBroadcast(context, 100, disableIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent enableIntent = new Intent(context, ProcressUserClick.class);
        enableIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enableIntent.setAction("btn_activate_clicked");
        PendingIntent pendingActivateIntent = PendingIntent.getBroadcast(context, 101, enableIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent activatingIntent = new Intent(context, ProcressUserClick.class);
        activatingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activatingIntent.setAction("btn_activating_click");
        PendingIntent pendingActivatingIntent = PendingIntent.getBroadcast(context, 99, activatingIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // This one is built with getActivity rather than getBroadcast, so tapping the notification
        // body launches MainActivity directly.
        Intent returnSplashActivity = new Intent(context, MainActivity.class);
        returnSplashActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        returnSplashActivity.setAction("return_splash_activity");
        PendingIntent pendingReturnSplashActivity = PendingIntent.getActivity(context, 102, returnSplashActivity, PendingIntent.FLAG_UPDATE_CURRENT);

        // The layout is rebuilt on every call, so all nine visibilities are set explicitly in each
        // branch and none carries over from an earlier notification.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification);

        // "is_activate" is checked first, so if both flags are true the activated state wins. A
        // missing key reads as false, so with nothing stored the final, inactive branch is shown.
        if (Hawk.get("is_activate", false)) {
            remoteViews.setViewVisibility(R.id.img_bg_enable, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.img_bg_disable, View.GONE);
            remoteViews.setViewVisibility(R.id.img_wifi_off, View.GONE);
            remoteViews.setViewVisibility(R.id.img_wifi_on, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.txt_disable, View.GONE);
            remoteViews.setViewVisibility(R.id.txt_enable, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.btn_activate, View.GONE);
            remoteViews.setViewVisibility(R.id.btn_activating, View.GONE);
            remoteViews.setViewVisibility(R.id.btn_deactivate, View.VISIBLE);
        }else if (Hawk.get("activating", false)) {
            remoteViews.setViewVisibility(R.id.img_bg_enable, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.img_bg_disable, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.img_wifi_off, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.img_wifi_on, View.GONE);
            remoteViews.setViewVisibility(R.id.txt_disable, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.txt_enable, View.GONE);
            remoteViews.setViewVisibility(R.id.btn_activate, View.GONE);
            remoteViews.setViewVisibility(R.id.btn_activating, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.btn_deactivate, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.img_bg_enable, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.img_bg_disable, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.img_wifi_off, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.img_wifi_on, View.GONE);
            remoteViews.setViewVisibility(R.id.txt_disable, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.txt_enable, View.GONE);
            remoteViews.setViewVisibility(R.id.btn_activate, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.btn_activating, View.GONE);
            remoteViews.setViewVisibility(R.id.btn_deactivate, View.GONE);
        }

        // The root view opens the app, and each button below gets its own intent, so a button tap
        // triggers that button's action.
        remoteViews.setOnClickPendingIntent(R.id.rl_root_view, pendingReturnSplashActivity);

        remoteViews.setOnClickPendingIntent(R.id.btn_activate, pendingActivateIntent);
        remoteViews.setOnClickPendingIntent(R.id.btn_deactivate, pendingDeactivateIntent);
        remoteViews.setOnClickPendingIntent(R.id.btn_activating, pendingActivatingIntent);

        // setOngoing(true) keeps the user from swiping the notification away, and setContent
        // replaces the standard layout with the RemoteViews built above.
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification_enable)
                .setContent(remoteViews)
                .setOngoing(true).build();
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 1 makes each call replace the notification already shown instead of adding
        // another one.
        mNotificationManager.notify(1, notification);
        Log.d("RemoteViews", "1");
    }
}
