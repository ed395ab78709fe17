/*
 * Adds no behaviour of its own: it passes the context and the ChatMessage list to
 * BaseRVMultiAdapter, typed with ChatPresenter, which does the work.
 */
package com.priletor.imgroupchat.groupchat.adapter;

import android.content.Context;

import com.priletor.core.widget.recyclerview.BaseRVMultiAdapter;
import com.priletor.imgroupchat.groupchat.domain.ChatMessage;
import com.priletor.imgroupchat.groupchat.presenter.ChatPresenter;

import java.util.List;

public class ChatAdapter extends BaseRVMultiAdapter<ChatMessage, ChatPresenter> {

    public ChatAdapter(Context context, List<ChatMessage> data) {
        super(context, data);
    }

}
