/*
 * Receives WeChat Pay results and forwards them to the PayCallback that PayManager holds. onCreate
 * and onNewIntent both route the intent through handleIntent, which calls onResp. Only
 * COMMAND_PAY_BY_WX replies reach the callback, and every reply of any type ends with finish() and
 * an ActivityUtils transition.
 */
package com.calravo.chuchutui.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.pay.PayCallback;
import com.calravo.chuchutui.pay.PayManager;
import com.calravo.chuchutui.thirdpart.AppIds;
import com.calravo.chuchutui.utils.ActivityUtils;
import com.calravo.core.utils.log.DebugLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "zsj-WXPayEntryActivity";
    /**
     * Created in onCreate, used again by onNewIntent and detached in onDestroy.
     */
    private IWXAPI api;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxpay_entry);
        DebugLog.logInfoTagged(TAG,"onCreate ");
        api = WXAPIFactory.createWXAPI(getApplicationContext(), AppIds.getWxAppId());
        api.handleIntent(getIntent(), this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.logInfoTagged(TAG,"onDestroy ");
        if(api != null) {
            api.detach();
        }
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		DebugLog.logInfoTagged(TAG,"onNewIntent");
		// setIntent keeps getIntent() pointing at the latest pay reply rather than the one that
		// first launched the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        Log.e(TAG, "onPayFinish, errCode = " + resp.errCode + "------>" + resp.getType());
        // The callback is read before the type check; when it is null, results are dropped but the
        // activity still closes.
        PayCallback callback = PayManager.getInstance().getCallback();
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The listed failure codes and unknown codes share code -1 and differ only in their
            // message text.
            switch (resp.errCode) {
                case 0:
                    if(callback != null) {
                        callback.onPaySuccess("wechatpay","微信支付成功");
                    }
                    break;
                // All of these codes, and any unknown code, are reported to the callback as a
                // failure with code -1.
                case -1:
                case -3:
                case -4:
                case -5:
                    if(callback != null) {
                        callback.onPayFailed("wechatpay",-1,"微信支付失败");
                    }
                    break;
                case -2:
                    if(callback != null) {
                        // A cancel is reported with no channel name or code.
                        callback.onPayCancel("用户取消微信支付");
                    }
                    break;
                default:
                    if(callback != null) {
                        callback.onPayFailed("wechatpay",-1,"微信支付发生未知错误");
                    }
                    break;
            }
        }
		// Runs for every reply, including non-pay types, so this screen never outlives the result.
		finish();
        // Called right after finish() so the transition it sets applies to this activity's exit.
        ActivityUtils.overrideTransition(this, true);
	}
}
