/*
 * Drives the IM connection from system broadcasts. A connectivity change is mapped to a
 * NetworkStatus for the client's listener. Screen-off or closing system dialogs schedules an
 * alarm, and its later broadcast disconnects the client if the app is in the background. A cancel
 * action removes that alarm. Setting and cancelling match the same PendingIntent because both use
 * this receiver, the set-alarm action and request code 1234.
 */
package com.calravo.imlib.core.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.calravo.core.utils.app.AppUtils;
import com.calravo.core.utils.event.EventTracker;
import com.calravo.core.utils.log.Logger;
import com.calravo.core.utils.net.NetworkUtil;
import com.calravo.imlib.core.IMClient;
import com.calravo.imlib.core.callback.ConnectionStatusListener;
import com.calravo.imlib.core.callback.NetworkStatus;

/**
 * 监听广播接收类
 */
public class MonitorBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with no action are ignored, which also keeps the equals calls below from
        // running on null.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            notifyNetworkStatus(context);
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)
                || intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            setAlarm(context);
        } else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            // 解锁时不做处理
        } else if (intent.getAction().equals("PRILETOR_SET_ALARM_ACTION")) {
            // The alarm scheduled by setAlarm arrives here through the custom action it puts on
            // its Intent.
            logoutByAlarm(context);
        } else if (intent.getAction().equals("PRILETOR_CANCEL_ALARM_ACTION")) {
            cancelAlarm(context);
        }
    }

    /**
     * 验证应用是否在前台，如果不在前台，则断开连接。
     *
     * @param context context
     */
    private void logoutByAlarm(Context context) {
        // Returns early when already disconnected, so a repeated alarm does not repeat the
        // disconnect and tracking.
        if (IMClient.getInstance().isDisconnected()) {
            return;
        }
        boolean result = AppUtils.isAppRunningForeground(context);
        Logger.info("IM_CHAT", "login out by alarm. isAppRunningForeground:" + result);
        if (!result) {
            IMClient.getInstance().disconnect();
            IMClient.getInstance().resetAlarm();
            EventTracker.trackEvent("leave_app_auto_disconnect", "离开APP后自动断开连接");
        }
    }

    private void cancelAlarm(Context context) {
        if (!IMClient.getInstance().isLogin()) {
            Logger.info("IM_CHAT", "cancel alarm break. im isn't login.");
            return;
        }
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, MonitorBroadcastReceiver.class);
        intent.setAction("PRILETOR_SET_ALARM_ACTION");
        // With FLAG_NO_CREATE the lookup returns the existing PendingIntent or null and never
        // creates one; it only matches if the component, action and request code equal those in
        // setAlarm.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1234, intent,
                PendingIntent.FLAG_NO_CREATE);
        // 只作判断不创建新的
        if (alarm != null && pendingIntent != null) {
            alarm.cancel(pendingIntent);
        }
        Logger.info("IM_CHAT", "cancel alarm to logout im.");
    }

    public void setAlarm(Context context) {
        if (!IMClient.getInstance().isLogin() || IMClient.getInstance().isDisconnected()) {
            Logger.info("IM_CHAT", "set alarm break. im isn't login.");
            return;
        }
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, MonitorBroadcastReceiver.class);
        intent.setAction("PRILETOR_SET_ALARM_ACTION");
        // FLAG_UPDATE_CURRENT reuses any pending alarm intent, so a second screen-off replaces the
        // earlier trigger time instead of adding another alarm.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1234, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        //锁屏多久后断开连接，单位：毫秒
        long triggerTime = System.currentTimeMillis() + IMClient.getInstance().getAlarmDelay();

        if (alarm == null) {
            return;
        }
        //按系统版本选择定时方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // RTC does not wake the device. On API 23 and up this variant can still fire during
            // Doze, on 19 to 22 setExact keeps the time exact, and older versions use set.
            alarm.setExactAndAllowWhileIdle(AlarmManager.RTC, triggerTime, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarm.setExact(AlarmManager.RTC, triggerTime, pendingIntent);
        } else {
            alarm.set(AlarmManager.RTC, triggerTime, pendingIntent);
        }

        IMClient.getInstance().markAlarmSet();
        Logger.info("IM_CHAT", "set alarm at " + triggerTime + " to logout im.");
    }

    /**
     * 通知连接状态监听
     * @param context  上下文
     */
    private void notifyNetworkStatus(Context context) {
        ConnectionStatusListener statusListener = IMClient.getInstance().getConnectionStatusListener();
        if (statusListener == null) {
            return;
        }
        // The checks run in order, so a connected state is reported before connecting. A mobile or
        // wifi network that is neither becomes DISCONNECTED, and anything else becomes
        // NETWORK_UNAVAILABLE.
        if (NetworkUtil.isConnected(context)) {
            statusListener.onStatusChanged(NetworkStatus.CONNECTED);
        } else if (NetworkUtil.isConnecting(context)) {
            statusListener.onStatusChanged(NetworkStatus.CONNECTING);
        } else if (NetworkUtil.isMobileNetwork(context) || NetworkUtil.isWifiNetwork(context)) {
            statusListener.onStatusChanged(NetworkStatus.DISCONNECTED);
        } else {
            statusListener.onStatusChanged(NetworkStatus.NETWORK_UNAVAILABLE);
        }
    }
}
