/*
 * Handles a notification-click broadcast by parsing its "click_info" extra into a PushInfo and
 * using ARouter to go to the path RouteUtils gives for its template. A missing target or back
 * template falls back to "HOME". A parse failure goes to "/home/" instead, and an empty extra is
 * only logged. The query, the back target and an is_from_push flag travel as extras so the opened
 * page can tell it came from a push.
 */
package com.calravo.chuchutui.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.route.RouteUtils;
import com.priletor.core.json.JsonUtils;
import com.calravo.chuchutui.push.domain.PushInfo;
import com.calravo.core.utils.log.Logger;

/**
 * 点击通知栏广播接收(MIUI)
 */
public class PushClickReceiver extends BroadcastReceiver {
    private static final String TAG = "MiPush.PushClickReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        String info = intent.getStringExtra("click_info");

        if (TextUtils.isEmpty(info)) {
            Logger.log(TAG, "receiverInfo is null");
            return;
        }

        PushInfo pushInfo = JsonUtils.parseObject(info, PushInfo.class);
        if (pushInfo == null) {
            Logger.log(TAG, "pushInfo is null,json parse error");
            ARouter.getInstance().build("/home/").navigation();
            return;
        }
        //跳转到指定的页面，没有则跳转到首页
        String template = pushInfo.getTemplate();
        if (TextUtils.isEmpty(template)) {
            template = "HOME";
        }
        String query = pushInfo.getQuery();
        String backTemplate = pushInfo.getBackTemplate();
        if (TextUtils.isEmpty(backTemplate)) {
            backTemplate = "HOME";
        }
        String backQuery = pushInfo.getBackQuery();
        // For example, a PushInfo with no template is routed to RouteUtils.getPath("HOME"). query
        // and backQuery pass through unchanged, even when they are null.
        String route = RouteUtils.getPath(template);
        ARouter.getInstance().build(route)
                .withString("query", query)
                .withString("template", template)
                .withString("back_template", backTemplate)
                .withString("back_query", backQuery)
                .withBoolean("is_from_push", true)
                .navigation();
    }
}
