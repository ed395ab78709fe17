/*
 * Serializable holder for the extra JSON of a card message: an int type and the card fields as
 * native_info. CustomerBundleHelper sets type 1 for orders. The field names match the JSON keys.
 */
package com.calravo.imlib.ui.bean;

import java.io.Serializable;

/**
 * Extra JSON of an image-text (product / order) message; type 1 carries native_info.
 */
public class ImageTextContent implements Serializable {
    private int type;
    private NativeInfo native_info;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public NativeInfo getNative_info() {
        return native_info;
    }

    public void setNative_info(NativeInfo native_info) {
        this.native_info = native_info;
    }
}
