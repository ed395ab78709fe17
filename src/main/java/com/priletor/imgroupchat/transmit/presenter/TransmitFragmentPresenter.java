/*
 * Builds the forward-target list from the IM SDK's local conversations and posts the one picked.
 * loadConversations keeps only group and C2C conversations, in the SDK's order, and hands them to
 * the view. select posts the wrapper on the default EventBus.
 */
package com.priletor.imgroupchat.transmit.presenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.imgroupchat.http.GroupChatModel;
import com.priletor.imgroupchat.transmit.model.TransmitWrapper;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the recent group and C2C conversations as forward targets; a picked row is posted.
 */
public class TransmitFragmentPresenter extends BasePresenter<TransmitListContract.DataCallback, GroupChatModel, BlankResponse> {

    public void loadConversations() {
        List<TransmitWrapper> list = new ArrayList<>();
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            // Conversations of any other type are left out.
            if (c.getType() == TIMConversationType.Group || c.getType() == TIMConversationType.C2C) {
                list.add(new TransmitWrapper(c));
            }
        }
        // The list is built even when no view is attached, but it is then dropped.
        if (view != null) {
            view.showConversations(list);
        }
    }

    public void select(TransmitWrapper wrapper) {
        EventBus.getDefault().post(wrapper);
    }
}
