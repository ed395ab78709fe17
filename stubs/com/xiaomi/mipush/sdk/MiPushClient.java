// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk, not served by any registry): the client calls.
// No push service exists here: alias, account and topics are kept in memory, and each command's result
// (code 0) is delivered to the app's PushMessageReceiver the way the SDK reports it.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MiPushClient {
    private static final Set<String> topics = new LinkedHashSet<>();
    private static String alias;
    private static String userAccount;

    private MiPushClient() {
    }

    public static List<String> getAllTopic(Context context) {
        synchronized (topics) {
            return new ArrayList<>(topics);
        }
    }

    public static void subscribe(Context context, String topic, String category) {
        synchronized (topics) {
            topics.add(topic);
        }
        report(context, "subscribe-topic", topic);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        synchronized (topics) {
            topics.remove(topic);
        }
        report(context, "unsubscibe-topic", topic);
    }

    public static void setAlias(Context context, String alias, String category) {
        MiPushClient.alias = alias;
        report(context, "set-alias", alias);
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
        MiPushClient.userAccount = userAccount;
        report(context, "set-account", userAccount);
    }

    /**
     * Every result is code 0 with no reason, while the MiPush SDK reports a nonzero code when a
     * command fails.
     */
    private static void report(Context context, String command, String argument) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_ERROR).setPackage(context.getPackageName());
        intent.putExtra("command_message", new MiPushCommandMessage(command, Arrays.asList(argument), 0L, null));
        context.sendBroadcast(intent);
    }
}
