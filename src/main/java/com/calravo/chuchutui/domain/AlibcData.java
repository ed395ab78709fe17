/*
 * Holds the parameters for opening a trade page through the Alibaba Baichuan SDK: an item id, a
 * page kind, a link, order filters and the pid. Some getters work out their result from other
 * fields on each call and store it back. getAdzoneid uses pid, while getClientType and getOpenType
 * use platform. So set platform and pid before reading those getters, and expect a value set
 * directly to be overwritten on the next read.
 */
package com.calravo.chuchutui.domain;

import android.text.TextUtils;

import com.alibaba.baichuan.android.trade.model.OpenType;

import java.io.Serializable;

public class AlibcData implements Serializable {

    private static final long serialVersionUID = -5817239314972379594L;

    private String id;

    private String platform;

    private String taoke_url;

    private int order_status;

    private boolean show_all_order;

    private String page;

    private String pid;

    private String adzoneid;

    private String clientType;

    /**
     * Stays OpenType.Auto until it is set, or until getOpenType sees a platform it maps.
     */
    private OpenType openType = OpenType.Auto;

    public static final String PAGE_CART = "cart";//购物车

    public static final String PAGE_DETAIL = "detail";//商品详情

    public static final String PAGE_ORDER = "order";//我的订单

    public static final String PAGE_SHOP = "shop";//店铺

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTaoke_url() {
        return taoke_url;
    }

    public void setTaoke_url(String taoke_url) {
        this.taoke_url = taoke_url;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public boolean isShow_all_order() {
        return show_all_order;
    }

    public void setShow_all_order(boolean show_all_order) {
        this.show_all_order = show_all_order;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Takes the last "_"-separated part of pid and stores it, replacing any value set directly;
     * e.g. pid "a_b_123" gives "123". With a null or empty pid the stored value is returned
     * unchanged. A pid made only of underscores splits into no parts, and the length check skips
     * it.
     */
    public String getAdzoneid() {
        if (!TextUtils.isEmpty(getPid())) {
            String[] strPid = getPid().split("_");
            if (strPid.length > 0) {
                setAdzoneid(strPid[strPid.length - 1]);
            }
        }
        return adzoneid;
    }

    public void setAdzoneid(String adzoneid) {
        this.adzoneid = adzoneid;
    }

    /**
     * platform must be non-null, since a switch on a null String throws NullPointerException.
     * "native_taobao" and "native_tmall" set a scheme type, and any other platform returns
     * whatever was last set.
     */
    public String getClientType() {
        switch (getPlatform()) {
            case "native_taobao":
                setClientType("taobao_scheme");
                break;
            case "native_tmall":
                setClientType("tmall_scheme");
                break;
        }
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * The same non-null rule for platform applies. "auto" and "h5" map to Auto, the two native
     * platforms map to Native, and other values keep the current openType.
     */
    public OpenType getOpenType() {
        switch (getPlatform()) {
            case "auto":
            case "h5":
                setOpenType(OpenType.Auto);
                break;
            case "native_taobao":
            case "native_tmall":
                setOpenType(OpenType.Native);
                break;
        }
        return openType;
    }
}
