/*
 * Fetches the data for both message tiles with one request and passes it to the view; failures go
 * to the shared message display.
 */
package com.priletor.imgroupchat.conversation.fragment;

import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.imgroupchat.groupchat.domain.NewUserMessageResponse;
import com.priletor.imgroupchat.http.GroupChatModel;

import java.util.HashMap;

/**
 * Loads the newest system notice and business-college course for the two message tiles.
 */
public class FriendMsgPresenter extends BasePresenter<FriendMsgContract.FriendMsgView, GroupChatModel, BlankResponse> {

    public void loadMessages() {
        // Bound before the request, so the tiles show their icons and titles even when the request
        // fails or is slow.
        view.bindStaticViews();
        model.request(model.api().friendMessages(new HashMap<String, String>()), new GroupChatModel.JsonCallback() {
            @Override
            public void onResult(JSONObject answer) {
                NewUserMessageResponse.NewUserMessageData data =
                        answer.getObject("data", NewUserMessageResponse.NewUserMessageData.class);
                // The view may have detached while the request ran, and an answer without a data
                // object leaves the tiles as they are.
                if (view != null && data != null) {
                    view.showMessages(data);
                }
            }

            @Override
            public void onError(String message) {
                showMessage(message);
            }
        });
    }
}
