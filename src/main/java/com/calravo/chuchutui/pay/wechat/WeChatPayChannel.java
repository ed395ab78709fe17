/*
 * WeChat payment channel: prepare checks the order info, creates and registers the WeChat API, and
 * confirms that the app is installed and new enough. launch parses the order info JSON into a
 * PayReq and sends it. Failures are reported through the PayInfo callback saved in prepare.
 */
package com.calravo.chuchutui.pay.wechat;

import com.calravo.chuchutui.pay.PayCallback;
import com.calravo.chuchutui.pay.PayChannel;
import com.calravo.chuchutui.pay.bean.PayInfo;
import com.calravo.chuchutui.pay.bean.WXPayReq;
import com.calravo.chuchutui.thirdpart.AppIds;
import com.calravo.core.utils.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.priletor.core.BaseApplication;
import com.priletor.core.json.JsonUtils;

/**
 * @Description: 微信支付通道
 */
public class WeChatPayChannel implements PayChannel {

    private IWXAPI api;
    private PayCallback callback;
    private PayInfo payInfo;

    @Override
    public boolean prepare(PayInfo payInfo) {

        // Stored before the null check so launch can later read order_info.
        this.payInfo = payInfo;
        if (this.payInfo.getOrder_info() == null) {
            ToastUtils.show(BaseApplication.getInstance(), "微信支付调用失败,请稍后再试或更换其他支付方式");
            return false;
        }

        api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), AppIds.getWxAppId());
        if (api == null) return false;
        api.registerApp(AppIds.getWxAppId());
        // Saved only once the API exists, so a failure before this point cannot reach
        // notifyFailure.
        callback = payInfo.getCallBack();
        //检测是否安装了微信,微信版本是否支持支付
        if (!api.isWXAppInstalled() ||
                api.getWXAppSupportAPI() < 570425345) {
            ToastUtils.show(BaseApplication.getInstance(), "你还没有安装微信或你的微信版本不支持支付功能");
            return false;
        }
        return true;
    }

    @Override
    public void launch() {
        // Any exception while parsing order_info or sending, including a null parse result,
        // becomes onPayFailed with code -1.
        try {
            // 订单信息
            WXPayReq mWxPayReq = JsonUtils
                    .fromJson(payInfo.getOrder_info(), WXPayReq.class);
            // Copies each field of the parsed order into the SDK request; a missing field in the
            // JSON simply stays null here.
            PayReq additionalReq = new PayReq();
            additionalReq.appId = mWxPayReq.getAppId();
            additionalReq.partnerId = mWxPayReq.getPartnerId();
            additionalReq.prepayId = mWxPayReq.getPrepayId();
            additionalReq.nonceStr = mWxPayReq.getNonceStr();
            additionalReq.timeStamp = mWxPayReq.getTimeStamp();
            additionalReq.packageValue = mWxPayReq.getPackageValue();
            additionalReq.sign = mWxPayReq.getSign();

            // The return value is ignored; only exceptions lead to the failure callback.
            api.sendReq(additionalReq);
        } catch (Exception e) {
            e.printStackTrace();
            // "wechatpay" goes into notifyFailure's first parameter and so reaches onPayFailed as
            // the pay type.
            notifyFailure("wechatpay", "调用微信支付失败,请稍后再试或是更换支付方式");
        }
    }

    @Override
    public void release() {
        // Null until prepare gets past the order check, so release before that does nothing.
        if (api != null) api.unregisterApp();
    }

    /**
     * Silently does nothing when no callback was saved.
     */
    public void notifyFailure(String out_trade_no, String msg) {
        if (callback != null) callback.onPayFailed(out_trade_no,-1, msg);
    }
}
