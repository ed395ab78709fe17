/*
 * Posts one auto-cancelling notification per call on a fixed high-importance reminder channel.
 * Tapping it fires the given PendingIntent.
 */
package com.priletor.microshop.materialcalendar;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

/**
 * Posts the sale-reminder notification.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "product_reminder";
    private static final String CHANNEL_NAME = "预约提醒";

    public static void showNotification(Context context, PendingIntent pendingIntent, String ticker, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O every notification needs a channel. Creating the channel again with
            // the same id leaves the existing one in place, so this runs on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
        }
        // DEFAULT_ALL turns on the default sound, vibration and lights. setAutoCancel removes the
        // notification once it is tapped.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        // The id is the uptime in milliseconds cast to int, so separate postings normally get
        // different ids and earlier reminders stay shown.
        manager.notify((int) SystemClock.uptimeMillis(), notification);
    }
}
