/*
 * Posts a system notification for each incoming message from another user. The notification is
 * titled with the sender's nickname and shows the one-line summary of the message content. init
 * must run first, because notifyMessage does nothing while the context is null. setChatOption
 * swaps in the options that turn notices on and choose the small icon and the activity a tap
 * opens.
 */
package com.calravo.imlib.core.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.calravo.imlib.core.ImManager;
import com.calravo.imlib.core.bean.ChatOption;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.db.autogen.User;
import com.calravo.imlib.core.util.JsonUtils;

/**
 * Shows a notification for a received message, one per sender.
 */
public class Notifier {

    private static final String CHANNEL_ID = "im_chat";

    private Context context;
    /**
     * Defaults apply until setChatOption is given non-null options; a null argument keeps the
     * current ones.
     */
    private ChatOption chatOption = new ChatOption();

    public void init(Context context) {
        // Only the application context is kept, so the notifier holds no reference to the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    public void setChatOption(ChatOption chatOption) {
        if (chatOption != null) {
            this.chatOption = chatOption;
        }
    }

    public void notifyMessage(Message message, User user) {
        // own messages come back through the ack and are not notified
        if (context == null || message == null || !chatOption.isNotificationEnabled()
                || TextUtils.equals(message.getFrom_uid(), ImManager.getInstance().getLocalUserId())) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Notification channels exist only from API 26. Creating an existing channel again leaves
        // it unchanged, so doing it on every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "IM", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Falls back to the sender id when no user or no nickname is known.
        String title = user != null && !TextUtils.isEmpty(user.getNick_name()) ? user.getNick_name() : message.getFrom_uid();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(chatOption.getSmallIcon() != 0 ? chatOption.getSmallIcon() : android.R.drawable.sym_action_chat)
                .setContentTitle(title)
                .setContentText(JsonUtils.parse(message.getContent()))
                .setAutoCancel(true);
        if (!TextUtils.isEmpty(chatOption.getChatActivityClassName())) {
            Intent intent = new Intent().setClassName(context, chatOption.getChatActivityClassName());
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // The notification id is the hash of the sender id, so a newer message from the same
        // sender replaces that sender's notice rather than adding another. String.valueOf turns a
        // null id into "null" instead of throwing.
        manager.notify(String.valueOf(message.getFrom_uid()).hashCode(), builder.build());
    }
}
