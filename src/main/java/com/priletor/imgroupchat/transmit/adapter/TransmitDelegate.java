/*
 * Renders one forward-target row and routes its tap to the fragment presenter, which posts the
 * picked wrapper.
 */
package com.priletor.imgroupchat.transmit.adapter;

import android.view.View;

import com.priletor.core.widget.recyclerview.ItemDelegate;
import com.priletor.core.widget.recyclerview.ViewHolder;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.conversation.model.ConversationManager;
import com.priletor.imgroupchat.conversation.model.GroupManager;
import com.priletor.imgroupchat.transmit.model.TransmitWrapper;
import com.priletor.imgroupchat.transmit.presenter.TransmitFragmentPresenter;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

/**
 * One forward target row: the chat's name; a tap picks it.
 */
public class TransmitDelegate extends ItemDelegate<TransmitWrapper, TransmitFragmentPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.layout_im_transmit_item;
    }

    @Override
    public View getItemView() {
        return null;
    }

    @Override
    public void convert(ViewHolder holder, final TransmitWrapper item, int position) {
        TIMConversation c = item.getmConversation();
        // Group chats show the group name. Other chats show the peer's stored name when
        // ConversationManager holds it, otherwise the raw peer id; for example, a C2C peer that is
        // not yet known shows its id.
        holder.setText(R.id.name, c.getType() == TIMConversationType.Group
                ? GroupManager.getInstance().getGroupName(c.getPeer())
                : ConversationManager.getInstance().contains(c.getPeer())
                ? ConversationManager.getInstance().get(c.getPeer()).getName() : c.getPeer());
        // The listener is set again on every bind, so a recycled holder picks the item it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().select(item);
            }
        });
    }
}
