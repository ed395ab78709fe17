/*
 * Process-wide singleton that wraps MiPushClient topic subscribe and unsubscribe calls, all made
 * with the application context. The inner receiver listens for broadcasts with action
 * "com.calravo.chuchutui.MiPushManager" that carry a MiPushCommandMessage, and turns topic command
 * results into PushCallback onSuccess or onFailure. Nothing reaches a callback until
 * registerCallback has run, and later calls only swap the callback.
 */
package com.calravo.chuchutui.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.calravo.chuchutui.AppApplication;
import com.calravo.core.utils.log.Logger;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class PushManager {
    private PushManager() {

    }

    public static PushManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Created and registered the first time registerCallback runs, then reused.
     */
    private MiPushManagerBroadCastReceiver receiver;

    public void registerCallback(PushCallback callback) {
        if (receiver == null) {
            receiver = new MiPushManagerBroadCastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.calravo.chuchutui.MiPushManager");
            AppApplication.getAppContext().registerReceiver(receiver, filter);
        }
        // Only one callback is held, so each call replaces the previous listener.
        receiver.setCallback(callback);
    }

    /**
     * 解除绑定所有主题
     */
    public void unsubscribeAllTopics() {
        unsubscribeTopicsExcept(null);
    }

    /**
     * 解除主题绑定；toShopId不为空时，保留包含toShopId或micshop_的主题
     */
    public void unsubscribeTopicsExcept(String toShopId) {
        // Returns early when the SDK reports no topics. The null check comes before size() so a
        // null list is not dereferenced.
        if (MiPushClient.getAllTopic(AppApplication.getAppContext()) == null || MiPushClient.getAllTopic(AppApplication.getAppContext()).size() <= 0) {
            return;
        }
        // Topics are kept only when toShopId is non-empty. With toShopId "42", "shop_42" and
        // "micshop_x" stay while "news" is unsubscribed. With null, as from unsubscribeAllTopics,
        // every topic is dropped.
        for (String topic : MiPushClient.getAllTopic(AppApplication.getAppContext())) {
            //toShopId不为空时，包含toShopId或micshop_的主题不解除绑定
            if(!TextUtils.isEmpty(topic) && !TextUtils.isEmpty(toShopId) && (topic.contains(toShopId) || topic.contains("micshop_"))) {
                continue;
            }
            MiPushClient.unsubscribe(AppApplication.getAppContext(), topic, null);
            Logger.log("MiPush.", "解除原topic绑定：" + topic);
        }
    }

    public List<String> getTopics() {
        return MiPushClient.getAllTopic(AppApplication.getAppContext());
    }

    public void unsubscribeTopic(String topic) {
        // Returns early only when no topics exist at all. It does not check that this particular
        // topic is among them.
        if (MiPushClient.getAllTopic(AppApplication.getAppContext()) == null || MiPushClient.getAllTopic(AppApplication.getAppContext()).size() <= 0) {
            return;
        }
        MiPushClient.unsubscribe(AppApplication.getAppContext(), "" + topic, null);
    }

    public void subscribeTopic(String topic) {
        MiPushClient.subscribe(AppApplication.getAppContext(), "" + topic, null);
        Logger.log("MiPush.", "绑定新的topic: " + topic);
    }

    private static class SingletonHolder {
        public static final PushManager INSTANCE = new PushManager();
    }

    public static class MiPushManagerBroadCastReceiver extends BroadcastReceiver {
        private PushCallback callback;

        public void setCallback(PushCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            MiPushCommandMessage message = (MiPushCommandMessage) intent
                    .getSerializableExtra("MiPushCommandMessage");
            if (message == null) {
                return;
            }
            String command = message.getCommand();
            List<String> arguments = message.getCommandArguments();
            // First and second command arguments, or null when the list is too short. The first is
            // logged on success.
            String cmdArg1 = (arguments != null && arguments.size() > 0) ? arguments
                    .get(0) : null;
            String cmdArg2 = (arguments != null && arguments.size() > 1) ? arguments
                    .get(1) : null;

            // With no callback set, results are dropped before any branch, success logs included.
            if (callback == null)
                return;
            // Result code 0 counts as success. Any other code goes to onFailure with the SDK's
            // reason, and commands other than these two are ignored.
            if ("unsubscibe-topic".equals(command)) {
                if (message.getResultCode() == 0L) {

                    Logger.log("MiPush", "unsubscribe_topic_success:" + cmdArg1);
                    Logger.log("MiPush", "PushLog:" + message.getReason());

                    callback.onSuccess();
                } else {
                    callback.onFailure(message.getResultCode(), message.getReason());
                }
            } else if ("subscribe-topic".equals(command)) {
                if (message.getResultCode() == 0L) {

                    Logger.log("MiPush", "set_topic_success:" + cmdArg1);
                    Logger.log("MiPush", "PushLog:" + message.getReason());

                    callback.onSuccess();
                } else {
                    callback.onFailure(message.getResultCode(), message.getReason());
                }
            }
        }
    }

    /**
     * Receives topic command outcomes. On failure, resultCode is the nonzero code from the
     * message.
     */
    public interface PushCallback {

        public void onSuccess();

        public void onFailure(long resultCode, String reason);
    }

}
