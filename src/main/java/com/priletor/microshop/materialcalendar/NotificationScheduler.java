/*
 * Sets and cancels the wake-up alarm that starts AlarmService for a reminder. Both go through the
 * same PendingIntent, so cancel matches what was set.
 */
package com.priletor.microshop.materialcalendar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the alarm that starts {@link AlarmService} at a reminder's notification time (epoch seconds).
 */
public class NotificationScheduler {

    public static void scheduleNotification(Context context, NotificationDBInfo info) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        // Epoch seconds become milliseconds: a notification time of 100 becomes 100000. RTC_WAKEUP
        // wakes the device at that wall-clock time, and a time already past fires at once.
        alarmManager.set(AlarmManager.RTC_WAKEUP, info.getNotificationTime() * 1000L, buildPendingIntent(context, info));
    }

    public static void cancelNotification(Context context, NotificationDBInfo info) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        // Cancel matches an alarm by an equal intent and request code, which buildPendingIntent
        // rebuilds from the reminder's type and id.
        alarmManager.cancel(buildPendingIntent(context, info));
    }

    private static PendingIntent buildPendingIntent(Context context, NotificationDBInfo info) {
        Intent intent = new Intent(context, AlarmService.class);
        intent.putExtra("adType", info.getAdType());
        intent.putExtra("notificationId", info.getNotificationId());
        // one alarm per reminder: the request code comes from its identity
        int requestCode = (info.getAdType() + ":" + info.getNotificationId()).hashCode();
        // The adType and notificationId extras identify the reminder to AlarmService.
        // FLAG_UPDATE_CURRENT replaces those extras on an existing PendingIntent, so scheduling
        // the same reminder again moves its one alarm.
        return PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
