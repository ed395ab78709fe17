/*
 * Turns the string extras of a Bundle into an order or product card and into that card's JSON.
 * getTitle wraps the card from getNativeInfo in an ImageTextContent and serializes it.
 */
package com.calravo.imlib.ui.helper;

import android.os.Bundle;

import com.priletor.core.json.JsonUtils;
import com.calravo.imlib.ui.bean.ImageTextContent;
import com.calravo.imlib.ui.bean.NativeInfo;

/**
 * Reads the card of a customer-service bundle (message_type, order_sn, orderTime, good_name,
 * good_prices, good_link) into what a card message carries.
 */
public class CustomerBundleHelper {

    /**
     * The card's title line of the message: the extra JSON (type 1 for an order card, with its
     * native_info) that the receiving side reads the card back from.
     */
    public static String getTitle(Bundle bundle) {
        ImageTextContent content = new ImageTextContent();
        // Only the exact message_type "order" gives type 1; any other value, or a missing key,
        // gives 0.
        content.setType("order".equals(bundle.getString("message_type")) ? 1 : 0);
        content.setNative_info(getNativeInfo(bundle));
        return JsonUtils.toJson(content);
    }

    public static NativeInfo getNativeInfo(Bundle bundle) {
        NativeInfo nativeInfo = new NativeInfo();
        nativeInfo.setOrderSn(bundle.getString("order_sn"));
        nativeInfo.setOrderTime(bundle.getString("orderTime"));
        nativeInfo.setProductName(bundle.getString("good_name"));
        nativeInfo.setProductPrice(bundle.getString("good_prices"));
        // Missing keys stay null; no value is checked or converted.
        nativeInfo.setProductUrl(bundle.getString("good_link"));
        return nativeInfo;
    }
}
