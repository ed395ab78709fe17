/*
 * Feeds a swipe-menu RecyclerView with chat conversations, each row inflated from the single
 * layout given to the constructor. Binding takes name and avatar from the presenter, choosing
 * group or user lookup by conversation type. It then fills in the last message summary, its
 * formatted time and an unread badge. A row click marks the conversation read, redraws the list
 * and opens the conversation's detail. The list is held by reference, so its size and contents
 * follow the caller's changes.
 */
package com.priletor.imgroupchat.conversation.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priletor.core.widget.swiperecyclerview.SwipeMenuAdapter;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.conversation.model.ConversationItem;
import com.priletor.imgroupchat.conversation.model.ConversationWrapper;
import com.priletor.imgroupchat.conversation.model.InfoProvider;
import com.priletor.imgroupchat.ui.CircleImageView;
import com.calravo.core.utils.date.DateUtils;
import com.calravo.core.imageloader.ImageLoader;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

/**
 *
 * 消息列表的Adapter
 */
public class ConversationAdapter extends SwipeMenuAdapter {

    /**
     * Shared with the caller and never copied; getItemCount follows its size.
     */
    private List<ConversationItem> conversations;
    private int layoutId;
    /**
     * Supplies names and avatars. When it is null, those views keep whatever a recycled row last
     * showed.
     */
    private IMMsgCSPresenter infoProvider;

    public ConversationAdapter(List<ConversationItem> conversations, int layoutId, IMMsgCSPresenter infoProvider) {
        this.conversations = conversations;
        this.layoutId = layoutId;
        this.infoProvider = infoProvider;
    }

    @Override
    public View createContentView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }


    @Override
    public RecyclerView.ViewHolder createHolder(View realContentView, int viewType) {
        return createChatViewHolder(realContentView,viewType);
    }

    public ChatViewHolder createChatViewHolder(View itemView, int viewType) {

        return new ChatViewHolder(itemView, itemView.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts to ChatViewHolder, the holder type createHolder builds.
        bindChatViewHolder((ChatViewHolder)holder, position);
    }

    public void bindChatViewHolder(final ChatViewHolder holder, final int position) {
        // Positions past the list end and null entries are skipped, leaving the row's previous
        // content.
        if (position < this.conversations.size()) {
            final ConversationItem conversation = getConversation(position);
            if (conversation == null) {
                return;
            }

            // 在条目与视图之间同步标签
            if (conversation.getTag() != null) {
                holder.itemView.setTag(conversation.getTag());
            } else if (conversation.getTag() == null && holder.itemView.getTag() != null) {
                conversation.setTag(holder.itemView.getTag());
            }

            // Group conversations get group info and the group default avatar; every other type
            // uses user info and the user default avatar.
            if(conversation.getType() == TIMConversationType.Group) {
                if (infoProvider != null ) {
                    InfoProvider.Info info = infoProvider.getGroupInfo(conversation.getIdentify(), position);
                    holder.nameView.setText(info.getName());
                    ImageLoader.getInstance().load(holder.avatarView, info.getAvatarUrl(), R.drawable.icon_group_default_head);
                }
            }else{
                if (infoProvider != null) {
                    InfoProvider.Info info = infoProvider.getUserInfo(conversation.getIdentify(), position);
                    holder.nameView.setText(info.getName());
                    ImageLoader.getInstance().load(holder.avatarView, info.getAvatarUrl(), R.drawable.icon_group_user_default_head);
                }
            }

            holder.lastMessageView.setText(conversation.getLastMessageSummary());
            holder.timeView.setText(DateUtils.formatTime(conversation.getLastMessageTime()));

            // Badge rules: 0 or below hides it with INVISIBLE, so it keeps its space. From 1 to 9
            // it uses point1. From 10 to 99 it uses point2 with the number. Above 99 it uses
            // point2 with the time_more string. For example, 150 shows point2 and that string.
            long unread = conversation.getUnreadNum();
            if (unread <= 0) {
                holder.unreadView.setVisibility(View.INVISIBLE);
            } else {
                holder.unreadView.setVisibility(View.VISIBLE);
                String numberStr = String.valueOf(unread);
                if (unread < 10) {
                    holder.unreadView.setBackground(holder.context.getResources().getDrawable(R.drawable.point1));
                } else {
                    holder.unreadView.setBackground(holder.context.getResources().getDrawable(R.drawable.point2));

                    if (unread > 99) {
                        numberStr = holder.context.getResources().getString(R.string.time_more);
                    }
                }
                holder.unreadView.setText(numberStr);
            }

            // Set anew on each bind and bound to this row's conversation. Only ConversationWrapper
            // entries react: they mark all messages read, redraw every row so the badge clears,
            // then navigate to detail.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (conversation instanceof ConversationWrapper) {
                        conversation.readAllMessage();
                        notifyDataSetChanged();
                        conversation.navToDetail(holder.context);
                    }
                }
            });
        }
    }

    private ConversationItem getConversation(int position) {
        // No bounds check here; the caller checks the position first.
        return conversations.get(position);
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    /**
     * Caches the row's subviews and the Context used for resources and navigation.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {

        public Context context;
        public RelativeLayout rootView;
        public TextView nameView;
        public CircleImageView avatarView;
        public TextView lastMessageView;
        public TextView timeView;
        public TextView unreadView;

        public ChatViewHolder(View itemView, Context ctx) {
            super(itemView);
            this.context = ctx;
            rootView = (RelativeLayout) itemView.findViewById(R.id.item_conversation_root);
            nameView = (TextView) itemView.findViewById(R.id.name);
            avatarView = (CircleImageView) itemView.findViewById(R.id.avatar);
            lastMessageView = (TextView) itemView.findViewById(R.id.last_message);
            timeView = (TextView) itemView.findViewById(R.id.message_time);
            unreadView = (TextView) itemView.findViewById(R.id.unread_num);
        }
    }
}
