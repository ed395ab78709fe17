/*
 * A PRODUCT text message whose name, price and URL are filled from the extra JSON. obtain wraps a
 * ready extra string for sending, with the current time, an empty UserInfo and send status CREATE.
 * parseContent runs TextMessage's parse and then copies native product info from the decoded
 * ImageTextContent.
 */
package com.calravo.imlib.core.message;

import com.priletor.core.json.JsonUtils;
import com.calravo.imlib.ui.bean.ImageTextContent;
import com.calravo.imlib.ui.bean.NativeInfo;

public class ProductMessage extends TextMessage {

    public static final int ITEM = 0;//点击item跳转
    public static final int BUTTON = 1;//按钮自定义方式跳转

    private String productUrl;
    private String productName;
    private String productPrice;
    /**
     * Not filled by parseContent; only setDisplayType changes it.
     */
    private int displayType;
    private NativeInfo mNativeInfo;

    @Override
    public String createContent() {
        return super.createContent();
    }

    @Override
    public JSONContent parseContent() {
        // parseImageTextData decodes getExtra() as it stands once TextMessage's parse has
        // returned.
        JSONContent content = super.parseContent();
        parseImageTextData();
        return content;
    }

    @Override
    public Type type() {
        return Type.PRODUCT;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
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
    public static ProductMessage obtain(String extra) {
        ProductMessage productMessage = new ProductMessage();
        productMessage.setExtra(extra);
        productMessage.setDirection(Direction.SEND);
        productMessage.setTime(System.currentTimeMillis());
        productMessage.setUserInfo(new UserInfo());
        productMessage.setSendStatus(Status.CREATE);
        return productMessage;
    }

    private void parseImageTextData() {
        // The extra must parse to a non-null ImageTextContent, because its type is read without a
        // null check.
        ImageTextContent itm = JsonUtils.fromJson(getExtra(), ImageTextContent.class);

        // Fields are copied only for type 1 with native info present. Otherwise the early return
        // leaves the name, price, URL and native info unchanged.
        if (itm.getType() != 1 || itm.getNative_info() == null) {
            return;
        }
        mNativeInfo = itm.getNative_info();
        setProductName(mNativeInfo.getProductName());
        setProductPrice(mNativeInfo.getProductPrice());
        setProductUrl(mNativeInfo.getProductUrl());
    }
}
