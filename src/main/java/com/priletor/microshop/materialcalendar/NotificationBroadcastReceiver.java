/*
 * Handles the tap broadcast built by AlarmService. It opens, through ARouter, the page that
 * RouteUtils maps the template extra to, forwards template and query, and then records a
 * statistics event.
 */
package com.priletor.microshop.materialcalendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.route.RouteUtils;
import com.priletor.basebusiness.statistic.StatisticManager;

/**
 *点击预约提醒通知后，跳转到template对应的页面
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String template = intent.getStringExtra("template");
        // Without a template there is no page to route to, so nothing opens and no event is
        // logged.
        if(TextUtils.isEmpty(template)){
            return;
        }
        String query = intent.getStringExtra("query");
        Bundle bundle = new Bundle();
        bundle.putString("template",template);
        bundle.putString("query",query);
        ARouter.getInstance().build(RouteUtils.getPath(template)).with(bundle).navigation(context);
        StatisticManager.getInstance().onEvent("detail_goods", "remind_detail");
    }
}
