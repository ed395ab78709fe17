/*
 * Turns a JSON push payload into a system notification. handle parses the text, rejects it without
 * a title, ensures the channel exists on Android O and later, and posts a notification whose tap
 * broadcasts the original raw text under "click_info".
 */
package com.calravo.chuchutui.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.push.domain.PushInfo;
import com.calravo.core.utils.log.Logger;
import com.priletor.core.json.JsonUtils;

/**
 * Shows a pass-through message in the notification bar. Tapping it sends the same payload to
 * PushClickReceiver, as a notification click does.
 */
public class PushMessageHandler {
    private static final String TAG = "MiPush.PushMessageHandler";
    private static final String CHANNEL_ID = "push";

    /**
     * @return true when a notification was posted
     */
    public boolean handle(Context context, String info) {
        PushInfo pushInfo = JsonUtils.parseObject(info, PushInfo.class);
        // A payload that fails to parse or lacks a title posts nothing, and false tells the caller
        // so.
        if (pushInfo == null || TextUtils.isEmpty(pushInfo.getTitle())) {
            Logger.log(TAG, "pushInfo is null or has no title");
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating an already existing channel again does no harm, so it is done on every call
            // instead of being tracked.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // Uptime in ms, truncated to int, serves as both notification id and request code;
        // distinct codes keep each PendingIntent separate, so FLAG_UPDATE_CURRENT does not
        // overwrite an earlier notification's extras.
        int id = (int) SystemClock.uptimeMillis();
        Intent click = new Intent(context.getString(R.string.receiver_click));
        // Restricting the broadcast to this package keeps it within the app.
        click.setPackage(context.getPackageName());
        click.putExtra("click_info", info);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, click, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(pushInfo.getTitle())
                .setContentText(pushInfo.getDescription())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
        return true;
    }
}
