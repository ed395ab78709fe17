/*
 * Relays Xiaomi push SDK callbacks to the rest of the app as broadcasts limited to this app's
 * package. Pass-through messages and notification clicks are forwarded with their content as
 * extras, using action names read from string resources. Register results store the registration
 * id in the regId field. Command results also save that id through PushSettings, bind the
 * logged-in uid as alias and user account, log the outcome of alias and topic commands, and
 * rebroadcast the whole command message.
 */
package com.calravo.chuchutui;

import android.content.Context;
import android.content.Intent;

import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.push.PushSettings;
import com.calravo.core.utils.log.Logger;
import com.calravo.core.utils.string.StringUtils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * The overrides are the push SDK's callbacks.
 */
public class MiPushMessageReceiver extends PushMessageReceiver {
    /**
     * First command argument of a successful "register" result. It lives only in this receiver
     * instance; the saved copy goes through PushSettings in onCommandResult.
     */
    private String regId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context,message);
        // Only a null content stops forwarding here, so empty content is still broadcast. The
        // click handler below also drops empty content.
        if(context == null || message == null || message.getContent() == null){
            return;
        }
        Intent intent = new Intent(context.getResources().getString(R.string.receiver_message));
        // setPackage keeps the broadcast inside this app, so only this package's receivers for the
        // resource-defined action get it.
        intent.setPackage(context.getPackageName());
        intent.putExtra("receiver_info", message.getContent());
        context.sendBroadcast(intent);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        if(context == null || message == null || StringUtils.isEmpty(message.getContent())){
            return;
        }
        Intent intent = new Intent(context.getResources().getString(R.string.receiver_click));
        intent.setPackage(context.getPackageName());
        intent.putExtra("click_info",message.getContent());
        context.sendBroadcast(intent);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        Logger.log("MiPush.MiMessageReceiver", "onReceiveRegisterResult");
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first argument is null when the SDK gives no argument list or an empty one, so regId
        // can end up null even on success.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Result code 0 is treated as success; any other code leaves regId unchanged.
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
            }
        }
    }

    /**
     * 接收客户端向服务器发送命令后的响应结果。
     * @param context   程序上下文
     * @param message   消息封装类
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {

        // Unlike the callbacks above, context and message are used without null checks here.
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                this.regId = cmdArg1;
                Logger.log("MiPush.MiMessageReceiver", "Register push success,regId: " + cmdArg1);
                // The id is persisted before the uid check, so it is saved even when no user is
                // logged in.
                PushSettings.saveRegId(context,regId);

                // Returning here also skips the broadcast at the end of the method, so listeners
                // get no command message for a successful register while the uid is blank.
                if(StringUtils.isBlank(UserSession.getUid())){
                    Logger.log("MiPush.MiMessageReceiver", "uid为空，不进行绑定别名操作");
                    return;
                }else {
                    // 用uid进行绑定
                    MiPushClient.setAlias(context, UserSession.getUid(), null);
                    MiPushClient.setUserAccount(context, UserSession.getUid(), null);
                    Logger.log("MiPush.MiMessageReceiver", "Register push success,regId :" + this.regId + "；设置uid：" + UserSession.getUid());

                }
            } else {
                Logger.log("MiPush.MiMessageReceiver", "Register push fail");
            }
        } else if ("set-alias".equals(command)) {
            // Alias and topic results are only logged, and only on result code 0; failures fall
            // through silently to the broadcast.
            if (message.getResultCode() == 0L) {
                Logger.log("MiPush.MiMessageReceiver", "set_alias_success:" + cmdArg1);
                Logger.log("MiPush.MiMessageReceiver", "PushLog:" + message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                Logger.log("MiPush.MiMessageReceiver", "set_topic_success:" + cmdArg1);
                Logger.log("MiPush.MiMessageReceiver", "PushLog:" + message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                Logger.log("MiPush.MiMessageReceiver", "unsubscribe_topic_success:" + cmdArg1);
                Logger.log("MiPush.MiMessageReceiver", "PushLog:" + message.getReason());
            }
        }
        // Every path except the blank-uid return reaches this broadcast, carrying the whole
        // command message for listeners in this package.
        Intent intent = new Intent("com.calravo.chuchutui.MiPushManager");
        intent.setPackage(context.getPackageName());
        intent.putExtra("MiPushCommandMessage", message);
        context.sendBroadcast(intent);
    }


}
