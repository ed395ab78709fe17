/*
 * Keeps a floating chat bubble for one group conversation and, while the bubble is active, plays
 * incoming voice messages from that group. The service switches between an active state (bubble
 * shown, chatManager started) and a background state (chatManager stopped, bubble hidden) through
 * activate() and deactivate(). Resuming IMChatActivity or pressing Home deactivates, while
 * resuming any other activity or a new start command activates. A ringing call or a stop-command
 * custom message ends the service, and onDestroy then hides the bubble and releases the chat
 * manager. Messages arrive through ChatEventCenter, which calls update() on this observer.
 */
package com.priletor.imgroupchat.groupchat.minimize;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.priletor.core.json.JsonUtils;
import com.priletor.imgroupchat.event.ChatEventCenter;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.priletor.imgroupchat.groupchat.domain.BaseCustomData;
import com.priletor.imgroupchat.groupchat.domain.ChatMessage;
import com.priletor.imgroupchat.groupchat.manager.ChatManager;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

import java.io.UnsupportedEncodingException;
import java.util.Observable;
import java.util.Observer;

/**
 * 最小化聊天服务
 */
public class MinimizeChatService extends Service implements Observer {

    private static final int STATE_ACTIVITY = 1;
    private static final int STATE_BACKGROUND = 2;

    /**
     * Only onActivityResumed acts, and it matches by class name. Returning to the full chat screen
     * hides the bubble, and any other activity of this app coming to the front shows it again,
     * which also undoes a Home-key deactivation once the app reopens.
     */
    Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity != null) {
                if (activity.getClass().getName().equals(IMChatActivity.class.getName())) {
                    deactivate();
                } else {
                    activate();
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
    /**
     * A Home press arrives as ACTION_CLOSE_SYSTEM_DIALOGS with a "reason" extra. Only the homekey
     * reason leads to deactivate(), and a missing reason is ignored.
     */
    private final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        final String reasonKey = "reason";
        final String homeKeyReason = "homekey";
        final String recentAppsReason = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                if (reason != null) {
                    if (reason.equals(homeKeyReason)) {
                        deactivate();
                    } else if (reason.equals(recentAppsReason)) {
                    }
                }
            }
        }
    };
    /**
     * Only the ringing state acts: stopSelf() ends the service, and the onDestroy that follows
     * hides the bubble and releases the chat manager.
     */
    private final BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                switch (telephonyManager.getCallState()) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        stopSelf();
                        break;
                    default:
                        break;
                }
            }
        }
    };
    /**
     * Starts at 0, which matches neither constant, so the first activate() or deactivate() always
     * runs its body.
     */
    private int state;
    private MinimizeManager minimizeManager;
    private ChatManager chatManager;
    private String conversationId;
    private TIMConversationType conversationType;

    /**
     * The extra keys must match the ones onStartCommand reads. Calling this while the service runs
     * only delivers a new onStartCommand, which switches the conversation without recreating the
     * service.
     */
    public static void start(Context context, String identify, TIMConversationType conversationType) {
        Intent intent = new Intent(context, MinimizeChatService.class);
        intent.setPackage(context.getPackageName());
        intent.putExtra("identify", identify);
        intent.putExtra("conversation_type", conversationType);
        context.startService(intent);
    }

    /**
     * Leads to onDestroy, which hides the bubble, stops and releases the chat manager, and
     * unregisters both receivers and the lifecycle callbacks.
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, MinimizeChatService.class);
        intent.setPackage(context.getPackageName());
        context.stopService(intent);
    }

    /**
     * Each registration made here is undone in onDestroy, so the two methods must stay paired. The
     * bubble is shown only once activate() runs.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        chatManager = new ChatManager(getApplicationContext());
        chatManager.init();
        ChatEventCenter.getInstance().addObserver(this);
        minimizeManager = new MinimizeManager(getApplicationContext());
        // 初始化的时候就注册
        getApplication().registerActivityLifecycleCallbacks(activityCallbacks);
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        registerReceiver(phoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both fields are cleared first because START_STICKY lets the system restart the service
        // with a null intent. In that case no conversation is set, a tap on the bubble does
        // nothing, and update() drops every message.
        conversationId = null;
        conversationType = null;
        if (intent != null) {
            conversationId = intent.getStringExtra("identify");
            conversationType = (TIMConversationType) intent.getSerializableExtra("conversation_type");
        }
        // Runs on every start; activate() is a no-op while already active, so the id and type are
        // also passed to the view here.
        activate();
        if (minimizeManager != null) {
            minimizeManager.setIdentify(conversationId);
            minimizeManager.setTIMConversationType(conversationType);
        }
        return START_STICKY;
    }

    /**
     * Returns early when already active, so repeated resumes of non-chat screens neither show the
     * bubble nor start chatManager twice.
     */
    private void activate() {
        if (state == STATE_ACTIVITY) {
            return;
        }
        state = STATE_ACTIVITY;
        if (minimizeManager != null) {
            minimizeManager.show();
            minimizeManager.setIdentify(conversationId);
            minimizeManager.setTIMConversationType(conversationType);
        }
        if (chatManager != null) {
            chatManager.start();
        }
    }

    @Override
    public void onDestroy() {
        // The observer is removed first so that no message reaches update() during teardown.
        // deactivate() then stops chatManager before release() frees it.
        ChatEventCenter.getInstance().deleteObserver(this);
        deactivate();
        super.onDestroy();
        if (chatManager != null) {
            chatManager.release();
            chatManager = null;
        }
        // 停止的时候就解注册
        getApplication().unregisterActivityLifecycleCallbacks(activityCallbacks);
        unregisterReceiver(homeKeyReceiver);
        unregisterReceiver(phoneStateReceiver);
    }

    /**
     * Does nothing when already in the background. chatManager is stopped but stays allocated, so
     * a later activate() can start it again.
     */
    private void deactivate() {
        if (state == STATE_BACKGROUND) {
            return;
        }
        state = STATE_BACKGROUND;
        if (chatManager != null) {
            chatManager.stop();
        }
        if (minimizeManager != null) {
            minimizeManager.hide();
        }
    }

    /**
     * Filters in order: null arguments, inactive state, non-TIMMessage payloads, own messages,
     * non-group or other-group conversations, a missing first element, the stop command, then
     * anything that is not sound. Only a voice message from another member of the attached group
     * reaches chatManager.play().
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o == null || arg == null) {
            return;
        }
        if (state != STATE_ACTIVITY) {
            //未在Activity激活状态下，不处理消息
            return;
        }
        if (arg instanceof TIMMessage) {
            TIMMessage message = (TIMMessage) arg;
            if (message.isSelf()) {
                //来自本人的消息不处理
                return;
            }
            TIMConversation conversation = message.getConversation();
            if (conversation == null || conversation.getType() != TIMConversationType.Group) {
                // 非群聊消息不处理
                return;
            }
            if (!conversation.getPeer().equals(conversationId)) {
                // 非当前群聊（悬浮窗附着的群聊）消息不处理
                return;
            }
            // Only the first element is examined, and later elements of a multi-element message
            // are ignored.
            TIMElem element = message.getElement(0);
            if (element == null) {
                return;
            }
            // Checked before the sound filter, because that filter would otherwise drop a custom
            // element as a non-voice message.
            if (element instanceof TIMCustomElem && isStopCommand((TIMCustomElem) element)) {
                stopSelf();
                return;
            }
            if (TIMElemType.Sound != element.getType()) {
                // 非语音消息不处理
                return;
            }
            if (chatManager != null) {
                chatManager.play(ChatMessage.from(message));
            }
        }
    }

    /**
     * Decodes the custom payload as UTF-8 JSON and reads its type through BaseCustomData. Only the
     * one type code compared below counts as a stop command. Empty data, a decoding failure (json
     * left null), blank text or an unparsable object all give false.
     */
    private boolean isStopCommand(TIMCustomElem customElem) {
        byte[] data = customElem.getData();
        if (data != null && data.length > 0) {
            String json = null;
            try {
                json = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(json)) {
                BaseCustomData customData = JsonUtils.fromJson(json, BaseCustomData.class);
                if (customData != null) {
                    int type = customData.getType();
                    if (type == 519005) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
