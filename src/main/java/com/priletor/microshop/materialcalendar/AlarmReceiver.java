/*
 * Reschedules stored reminders after the device finishes booting. It loads every row from
 * NotificationDBManager, deletes rows whose end time has already passed, skips rows whose switch
 * is not 1, and passes each remaining row to NotificationScheduler.scheduleNotification.
 */
package com.priletor.microshop.materialcalendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //重启后做后续处理
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            //查询所有预约通知，开启通知
            List<NotificationDBInfo> notificationInfoList = NotificationDBManager.getInstance(context).queryAll();
            // A null or empty result means there is nothing to restore, so the boot broadcast is
            // ignored.
            if (notificationInfoList == null || notificationInfoList.size() == 0) {
                return;
            }
            for (NotificationDBInfo notificationDBInfo : notificationInfoList) {
                if (notificationDBInfo == null) {
                    continue;
                }
                // Expired rows are deleted here instead of scheduled. endTime is in seconds, as
                // AlarmService reads it.
                if (notificationDBInfo.getEndTime() < System.currentTimeMillis() / 1000) {
                    //活动已过期，删除
                    NotificationDBManager.getInstance(context).delete(notificationDBInfo);
                    continue;
                }
                // Rows that are still valid but switched off stay in the table; they are just not
                // scheduled.
                if (notificationDBInfo.getNotificationSwitch() != 1) {
                    continue;
                }
                NotificationScheduler.scheduleNotification(context, notificationDBInfo);
            }
        }
    }
}
