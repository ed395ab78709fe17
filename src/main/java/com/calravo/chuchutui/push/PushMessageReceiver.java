/*
 * Receives message broadcasts, hands the "receiver_info" extra text to a PushMessageHandler, and
 * calls onPushHandled when the handler returns true. An empty extra is only logged.
 */
package com.calravo.chuchutui.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.utils.TextUtils;
import com.calravo.core.utils.log.Logger;

/**
 * 接收消息广播(MIUI)
 */
public class PushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "MiPush.PushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        String info = intent.getStringExtra("receiver_info");

        if (TextUtils.isEmpty(info)) {
            Logger.log(TAG, "messageInfo is null");
            return;
        }

        // A fresh handler instance is created for each broadcast.
        boolean handled = new PushMessageHandler().handle(context, info);
        if (handled) {
            onPushHandled();
        }
    }

    /**
     * 消息被处理后调用
     */
    private void onPushHandled(){

    }
}
