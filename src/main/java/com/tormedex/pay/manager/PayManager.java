/*
 * Process-wide singleton that wraps the recharge SDK. Callers first store the shared request
 * parameters with setRequestPubParams; syncUserInfo then sends them under the "pubParams" key and
 * relays the SDK observer's success and failure callbacks one-to-one to the caller's PayCallback.
 */
package com.tormedex.pay.manager;

import android.content.Context;

import com.dzpay.recharge.api.UtilRecharge;
import com.tormedex.pay.PayCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付：经充值 SDK 进行
 */
public class PayManager {

    private static final PayManager INSTANCE = new PayManager();
    private String requestPubParams;

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void setRequestPubParams(Context context, String params) {
        requestPubParams = params;
    }

    /**
     * 经充值 SDK 同步用户信息（账户余额）
     */
    public void syncUserInfo(Context context, final PayCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // A parameter string that was never set is sent as empty rather than null.
        params.put("pubParams", requestPubParams == null ? "" : requestPubParams);
        UtilRecharge.getDefault().execute(context, params, new UtilRecharge.RechargeObserver() {
            @Override
            public void onSuccess(int type, Map<String, String> result) {
                callback.onSuccess(type, result);
            }

            @Override
            public void onFail(Map<String, String> result) {
                callback.onFail(result);
            }
        });
    }
}
