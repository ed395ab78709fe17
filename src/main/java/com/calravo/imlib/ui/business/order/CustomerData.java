/*
 * Holds the parameters for opening a customer-service chat: shop and chat target IDs, QQ numbers,
 * a Bundle of extras, a web URL, a description and an integer channel type. The four use* methods
 * test that channel type. SendOrderDialogFragment fills shopId, imTargetId, the channel type and
 * the Bundle from a selected order. The remaining fields are plain properties with no logic of
 * their own.
 */
package com.calravo.imlib.ui.business.order;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 客服相关的参数
 */
public class CustomerData implements Serializable {
    private static final long serialVersionUID = 8039748841194147168L;
    private String shopId;
    private ArrayList<String> qqNumbers;
    private Bundle bundle;
    private String description;
    private String wapCustomerUrl;
    private String targetId;
    /**
     * Channel selector read by the use* checks: 0, 1, 2 and 3 each match exactly one of them, and
     * any other value matches none. It defaults to 0, so on an instance where it was never set,
     * useHuanXin() returns true.
     */
    private int useCustomerType;
    private String imTargetId;  //这个是真正用来聊天的ID

    public ArrayList<String> getQqNumbers() {
        return qqNumbers;
    }

    public void setQqNumbers(ArrayList<String> qqNumbers) {
        this.qqNumbers = qqNumbers;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getWapCustomerUrl() {
        return wapCustomerUrl;
    }

    public void setWapCustomerUrl(String wapCustomerUrl) {
        this.wapCustomerUrl = wapCustomerUrl;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getUseCustomerType() {
        return useCustomerType;
    }

    public void setUseCustomerType(int useCustomerType) {
        this.useCustomerType = useCustomerType;
    }

    public String getImTargetId() {
        return imTargetId;
    }

    public void setImTargetId(String imTargetId) {
        this.imTargetId = imTargetId;
    }

    public boolean useHuanXin() {
        return useCustomerType == 0;
    }

    public boolean useQQ() {
        return useCustomerType == 1;
    }

    public boolean useImH5() {
        return useCustomerType == 2;
    }

    public boolean useImNative() {
        return useCustomerType == 3;
    }
}
