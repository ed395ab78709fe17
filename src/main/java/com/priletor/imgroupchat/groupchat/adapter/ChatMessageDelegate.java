/*
 * Binds one chat message row. The row is aligned right or left by whether the message is the
 * user's own. It shows the sender and a one-line text built by ChatPresenter.summary, and a tap
 * goes to the presenter, which plays any voice elements.
 */
package com.priletor.imgroupchat.groupchat.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.priletor.core.widget.recyclerview.ItemDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.domain.ChatMessage;
import com.priletor.imgroupchat.groupchat.presenter.ChatPresenter;

/**
 * Chat row: the sender and the message's content as text (own messages on the right); a tap
 * on a voice message plays it.
 */
public class ChatMessageDelegate extends ItemDelegate<ChatMessage, ChatPresenter> {

    @Override
    public void convert(ViewHolder holder, final ChatMessage item, final int position) {
        boolean self = item.getData().isSelf();
        ((LinearLayout) holder.itemView).setGravity(self ? Gravity.END : Gravity.START);
        holder.setText(R.id.tv_chat_sender, item.getData().getSender());
        holder.setText(R.id.tv_chat_content, ChatPresenter.summary(item.getData()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing while no presenter is attached.
                if (getPresenter() != null) {
                    getPresenter().onMessageClick(item, position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_chat_message_item;
    }

    @Override
    public View getItemView() {
        return null;
    }
}
