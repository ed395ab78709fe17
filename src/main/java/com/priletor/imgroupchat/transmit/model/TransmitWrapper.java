/*
 * Wraps an IM conversation as a list item. Its view type is the delegate's class name, which ties
 * each item to TransmitDelegate.
 */
package com.priletor.imgroupchat.transmit.model;

import com.priletor.core.widget.recyclerview.ViewTypeItem;
import com.priletor.imgroupchat.transmit.adapter.TransmitDelegate;
import com.tencent.imsdk.TIMConversation;

/**
 * A conversation offered as forward target (one row of the forward list; posted when picked).
 */
public class TransmitWrapper implements ViewTypeItem {
    private final TIMConversation mConversation;

    public TransmitWrapper(TIMConversation conversation) {
        this.mConversation = conversation;
    }

    /**
     * Returns the conversation given at construction; the field is final.
     */
    public TIMConversation getmConversation() {
        return mConversation;
    }

    @Override
    public String getViewType() {
        return TransmitDelegate.class.getName();
    }
}
