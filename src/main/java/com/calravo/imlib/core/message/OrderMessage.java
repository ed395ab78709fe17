/*
 * An ORDER text message whose order number, price, time and URL are filled from the extra JSON.
 * obtain wraps a ready extra string for sending. parseContent first runs TextMessage's own parse,
 * then decodes the extra into ImageTextContent and copies the native order info into the fields.
 */
package com.calravo.imlib.core.message;

import com.priletor.core.json.JsonUtils;
import com.calravo.imlib.ui.bean.ImageTextContent;
import com.calravo.imlib.ui.bean.NativeInfo;

public class OrderMessage extends TextMessage {

    public static final int ITEM = 0;//点击item跳转
    public static final int BUTTON = 1;//按钮自定义方式跳转

    private String orderNumber;//订单编号
    private String orderPrice;//订单价格
    private String orderTime;//订单时间
    private int displayType;//显示类型 1：展示跳转按钮
    private String orderUrl;//跳转地址
    private NativeInfo mNativeInfo;

    @Override
    public String createContent() {
        return super.createContent();
    }

    @Override
    public JSONContent parseContent() {
        JSONContent content = super.parseContent();
        parseImageTextData();
        return content;
    }

    @Override
    public Type type() {
        return Type.ORDER;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public NativeInfo getNativeInfo() {
        return mNativeInfo;
    }

    public void setNativeInfo(NativeInfo mNativeInfo) {
        this.mNativeInfo = mNativeInfo;
    }

    /**
     * 发送消息时包装extra
     */
    public static OrderMessage obtain(String extra){
        // Sets the time to the current moment, the user info to an empty UserInfo and the send
        // status to CREATE. No content string is built here.
        OrderMessage orderMessage = new OrderMessage();
        orderMessage.setExtra(extra);
        orderMessage.setDirection(Direction.SEND);
        orderMessage.setTime(System.currentTimeMillis());
        orderMessage.setUserInfo(new UserInfo());
        orderMessage.setSendStatus(Status.CREATE);
        return orderMessage;
    }

    private void parseImageTextData(){
        // The extra must parse to a non-null ImageTextContent here, because its type is read
        // without a check.
        ImageTextContent itm = JsonUtils.fromJson(getExtra(), ImageTextContent.class);

        // Only type 1 with native info present updates the fields. Any other case returns early
        // and leaves the previous values in place.
        if (itm.getType()!=1||itm.getNative_info()==null){
            return;
        }
        mNativeInfo = itm.getNative_info();
        setOrderNumber(mNativeInfo.getOrderSn());
        // The order price and URL are taken from the native info's product price and product URL.
        setOrderPrice(mNativeInfo.getProductPrice());
        setOrderTime(mNativeInfo.getOrderTime());
        setOrderUrl(mNativeInfo.getProductUrl());
    }
}
