package com.calravo.chuchutui.pay;

import com.calravo.chuchutui.pay.bean.PayInfo;

/**
 * @Description: 支付渠道接口
 */
public interface PayChannel {

    /**
     * 信息设置
     */
    boolean prepare(PayInfo payInfo);

    /**
     * 拉起支付
     */
    void launch();

    /**
     * 释放资源
     */
    void release();
}
