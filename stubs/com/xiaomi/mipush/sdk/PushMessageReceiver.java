// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk, not served by any registry): the SDK's receiver base.
// The SDK delivers to the app's subclass (registered in the manifest) a broadcast carrying a MiPushMessage
// (extra "message") or a MiPushCommandMessage (extra "command_message"), and calls the matching callback.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra("message");
        Object command = intent.getSerializableExtra("command_message");
        if (message instanceof MiPushMessage) {
            MiPushMessage m = (MiPushMessage) message;
            if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
                onNotificationMessageArrived(context, m);
            } else if (m.isNotified()) {
                onNotificationMessageClicked(context, m);
            } else {
                onReceivePassThroughMessage(context, m);
            }
        } else if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage c = (MiPushCommandMessage) command;
            if ("register".equals(c.getCommand())) {
                onReceiveRegisterResult(context, c);
            }
            onCommandResult(context, c);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
