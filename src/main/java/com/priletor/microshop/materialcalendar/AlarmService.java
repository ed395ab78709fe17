/*
 * Started service that shows one reminder notification when its alarm fires. onStartCommand reads
 * the adType and notificationId extras and looks the row up through NotificationDBManager. It
 * posts the notification through NotificationHelper only if the current time in seconds lies
 * inside the row's start and end and the row's switch is 1. Tapping the notification sends a
 * broadcast in the app's own package that carries the row's routing fields.
 */
package com.priletor.microshop.materialcalendar;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

/**
 * 被启动后，弹出系统通知Notification
 */
public class AlarmService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // This service is only started, never bound, so no binder is returned.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every path returns this superclass result, so the restart behaviour is whatever Service
        // gives by default.
        int ret = super.onStartCommand(intent, flags, startId);

        if (intent == null) {
            return ret;
        }
        int adType = intent.getIntExtra("adType", -1);
        String notificationId = intent.getStringExtra("notificationId");
        // Both extras are required, and -1 is the default when adType is missing.
        if (adType == -1 || TextUtils.isEmpty(notificationId)) {
            return ret;
        }
        NotificationDBInfo notificationInfo = NotificationDBManager.getInstance(this).query(adType, notificationId);

        if (notificationInfo == null) {
            return ret;
        }

        // Both bounds are inclusive. With start 1000 and end 2000, a call at second 2000 shows the
        // notification and a call at 2001 does not.
        if (System.currentTimeMillis() / 1000 < notificationInfo.getStartTime()
                || System.currentTimeMillis() / 1000 > notificationInfo.getEndTime()) {
            return ret;
        }

        if (notificationInfo.getNotificationSwitch() != 1) {
            return ret;
        }
        showNotification(this, notificationInfo);
        return ret;
    }

    private void showNotification(Context context, NotificationDBInfo notificationInfo) {
        PendingIntent pendingIntent = buildPendingIntent(context, notificationInfo);
        NotificationHelper.showNotification(context, pendingIntent, notificationInfo.getTicker(), notificationInfo.getTitle(), notificationInfo.getText());
    }

    private PendingIntent buildPendingIntent(Context context, NotificationDBInfo notificationDBInfo) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("template",notificationDBInfo.getTemplate());
        bundle.putString("query",notificationDBInfo.getQuery());
        bundle.putString("back_template",notificationDBInfo.getBackTemplate());
        bundle.putString("back_query",notificationDBInfo.getBackQuery());
        intent = new Intent("com.calravo.purchase.action.click");
        // the receiver is declared in the manifest: an implicit broadcast would not reach it
        intent.setPackage(context.getPackageName());
        intent.putExtras(bundle);

        // The request code comes from uptime, truncated to int, so each notification normally gets
        // its own PendingIntent. With a shared code, FLAG_UPDATE_CURRENT would replace the extras
        // of an earlier notification's intent.
        return PendingIntent.getBroadcast(context, (int) SystemClock.uptimeMillis(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
