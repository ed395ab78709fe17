/*
 * Mutable JSON-mapped bean of the parameters that launch a WeChat payment; fastjson fills it
 * through the setters.
 */
package com.calravo.chuchutui.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Description: 微信支付订单信息 (服务端下单返回的调起支付参数)
 */
public class WXPayReq {

    /**
     * JSONField names fix the JSON keys independently of the Java field names, so renaming a field
     * does not change the mapping.
     */
    @JSONField(name = "appid")
    private String appId;
    @JSONField(name = "partnerid")
    private String partnerId;
    @JSONField(name = "prepayid")
    private String prepayId;
    @JSONField(name = "noncestr")
    private String nonceStr;
    @JSONField(name = "timestamp")
    private String timeStamp;
    /**
     * package is a Java keyword, so the value lives in packageValue and the annotation maps it to
     * the JSON key package.
     */
    @JSONField(name = "package")
    private String packageValue;
    /**
     * sign has no annotation, so its JSON key is the field name itself.
     */
    private String sign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
