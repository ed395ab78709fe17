/*
 * Routes a JSON string from a WeChat mini program callback by the type field of the parsed
 * WXMinipCallBackBean, then parses its query string a second time into the bean that branch
 * expects. Type 1 records a click statistic and may send the user to login. Type 2 records an ad
 * click, then opens the given URL in a web view, or sends the user to login first.
 */
package com.calravo.chuchutui.wxapi.business;

import android.content.Context;

import com.priletor.basebusiness.statistic.StatisticTracker;
import com.priletor.basebusiness.statistic.model.StatisticTrack;
import com.priletor.core.json.JsonUtils;
import com.calravo.chuchutui.account.LoginActivity;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.thirdpart.WXMinipCallBackBean;
import com.calravo.chuchutui.thirdpart.model.AFPMinpCallbackBean;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.wxapi.model.TrainShareMinpBean;
import com.calravo.core.utils.string.StringUtils;

public class OnReqHanlder {

    /**
     * Any type other than 1 or 2 is dropped with no effect, and a null outer bean returns before
     * the type is read.
     */
    public void handleReq(Context mContext, String reqStr) {
        WXMinipCallBackBean wxMinipCallBackBean = JsonUtils.fromJson(reqStr, WXMinipCallBackBean.class);
        if (wxMinipCallBackBean == null) {
            return;
        }

        if (1 == wxMinipCallBackBean.getType()) {
            trainMinpCallback(mContext, JsonUtils.fromJson(wxMinipCallBackBean.getQuery(), TrainShareMinpBean.class));
        } else if (2 == wxMinipCallBackBean.getType()) {
            afpMinpCallback(mContext, JsonUtils.fromJson(wxMinipCallBackBean.getQuery(), AFPMinpCallbackBean.class));
        }
    }

    private void trainMinpCallback(Context mContext, TrainShareMinpBean trainShareMinpBean) {
        // 统计
        StatisticTrack trackInfo = new StatisticTrack();
        if (trainShareMinpBean != null) {
            // Concatenating with "" turns a null train_id into the text "null" rather than
            // failing.
            trackInfo.setOtherId(trainShareMinpBean.getTrain_id() + "");
        }

        // The click is tracked even when the query could not be parsed; the track then carries no
        // other id.
        StatisticTracker.getInstance().trackClick("group_chat", "wechat_app_recall", trackInfo);

        // A logged-in user with a parsed bean gets no navigation here, only the statistic.
        if (trainShareMinpBean == null || !UserSession.isLoggedIn()) {
            //未登录先去登录
            LoginActivity.launch(mContext);
        }
    }

    private void afpMinpCallback(Context mContext, AFPMinpCallbackBean afpMinpCallbackBean) {
        // A missing or empty URL ends handling before any tracking, unlike the type 1 path.
        if (afpMinpCallbackBean == null || StringUtils.isEmpty(afpMinpCallbackBean.getAfpurl())) {
            return;
        }

        StatisticTracker.getInstance().trackAdClick("afp", "wechat_app_recall",
                null, afpMinpCallbackBean.getTrackId());
        if (!UserSession.isLoggedIn()) {
            LoginActivity.launch(mContext);
        }else {
            WebViewActivity.launch(mContext, afpMinpCallbackBean.getAfpurl());
        }

    }
}
