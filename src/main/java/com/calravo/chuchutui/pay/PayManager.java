/*
 * Singleton that runs one payment at a time. startPay checks the PayInfo, keeps its callback, and
 * picks a channel by pay type (only "wechatpay" is handled). It then calls prepare and, when
 * prepare succeeds, launch on that channel. callback and channel stay in the singleton until the
 * next startPay or cancelPay.
 */
package com.calravo.chuchutui.pay;

import android.text.TextUtils;

import com.priletor.core.BaseApplication;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.pay.bean.PayInfo;
import com.calravo.chuchutui.pay.wechat.WeChatPayChannel;
import com.calravo.core.utils.toast.ToastUtils;

/**
 * @Description: 支付管理器
 */
public class PayManager {


    private PayCallback callback;
    private PayChannel channel;

    private PayManager() {
    }

    /**
     * The holder class is loaded only on the first getInstance call, which creates the single
     * instance lazily.
     */
    private static class Holder {
        private static PayManager instance = new PayManager();
    }

    public static PayManager getInstance() {
        return Holder.instance;
    }

    public PayCallback getCallback() {
        return callback;
    }

    /**
     * 开始支付
     *
     * @param payInfo 支付信息
     */
    public void startPay(PayInfo payInfo) {
        // Missing info or a missing callback stops before any state changes, so the previous
        // callback and channel stay.
        if (payInfo == null || payInfo.getCallBack() == null) {
            ToastUtils.show(BaseApplication.getInstance(), R.string.launch_pay_toast_info_incomplete);
            return;
        }
        if (TextUtils.isEmpty(payInfo.getPay_type())) {
            ToastUtils.show(BaseApplication.getInstance(), "请选择支付方式");
            return;
        }
        // Set before the type switch, so even an unsupported type replaces the stored callback.
        callback = payInfo.getCallBack();
        switch (payInfo.getPay_type()) {
            case "wechatpay":
                channel = new WeChatPayChannel();
                break;
            default:
                ToastUtils.show(BaseApplication.getInstance(), "暂不支持该支付方式");
                // Cleared so an earlier channel is not launched for an unsupported type.
                channel = null;
                break;
        }
        if (channel != null) {
            if (channel.prepare(payInfo)) {
                channel.launch();
            } else {
                // Prepare failure is reported with an empty pay type, code -1 and an empty
                // message.
                if (callback != null) callback.onPayFailed("",-1, "");
            }
        }
    }

    /**
     * 取消支付
     */
    public void cancelPay() {
        // Only the stored callback is dropped; the channel field keeps its reference after
        // release.
        if (callback != null) {
            callback = null;
        }
        if (channel != null) {
            channel.release();
        }
    }

}
