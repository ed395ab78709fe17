/*
 * Fills each row of a swipe-menu list with one conversation: its avatar, name, last activity time,
 * latest message and unread badge. The row layout is inflated in createContentView and wrapped by
 * createHolder, which also gives the holder the item click listener. Because the listener is
 * copied when a holder is built, setOnItemClickListener must be called before rows are created.
 * setConversations only swaps the list, so the caller must notify the adapter afterwards.
 */
package com.calravo.imlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priletor.core.widget.swiperecyclerview.SwipeMenuAdapter;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.date.DateUtils;
import com.calravo.core.widget.CustomImageView;
import com.calravo.imlib.R;
import com.calravo.imlib.core.conversation.Conversation;
import com.calravo.imlib.core.message.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends SwipeMenuAdapter {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Starts empty. setConversations may replace it with null, and getItemCount treats null as
     * zero rows.
     */
    private List<Conversation> conversations = new ArrayList<Conversation>();

    private Context context;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setConversations(List<Conversation> conversations) {
        this.conversations = conversations;
    }

    @Override
    public View createContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.im_chat_history_item, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View realContentView, int viewType) {
        return buildViewHolder(realContentView, viewType);
    }

    /**
     * The listener is copied now, so a later setOnItemClickListener does not reach holders that
     * already exist.
     */
    public ConversationViewHolder buildViewHolder(View itemView, int viewType) {
        ConversationViewHolder viewHolder = new ConversationViewHolder(itemView);
        viewHolder.clickListener = itemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder normalHolder, int position) {
        bindViewHolder((ConversationViewHolder) normalHolder, position);
    }

    public void bindViewHolder(ConversationViewHolder holder, int position) {
        Conversation conversation = conversations.get(position);
        if (conversation == null) {
            return;
        }

        // A null user gets the default icon and the "客服" label. A user with no portrait URI gets
        // the default icon, and one with an empty nickname gets the same label.
        UserInfo user = conversation.getUser();
        if (user != null) {
            if (user.getPortraitUri() == null) {
                holder.avatar.setImageResource(R.drawable.im_customer_icon);
            } else {
                // The default icon also serves as the placeholder while the portrait loads.
                ImageLoader.getInstance()
                        .loadImage(holder.avatar, user.getPortraitUri().toString(),
                                R.drawable.im_customer_icon, 0f);
            }
            if (TextUtils.isEmpty(user.getNickName())) {
                holder.nameView.setText("客服");
            } else {
                holder.nameView.setText(user.getNickName());
            }
        } else {
            holder.avatar.setImageResource(R.drawable.im_customer_icon);
            holder.nameView.setText("客服");
        }

        // The time shown comes from DateUtils.formatTime, not from dateFormat.
        holder.timeView.setText(DateUtils.formatTime(conversation.getTime()));
        holder.messageView.setText(conversation.getLatestMessage());

        // A count of zero or less hides the badge. A count of 3 shows the text "3".
        long unReadMsgCount = conversation.getUnReadMessageCount();
        if (unReadMsgCount <= 0) {
            holder.unreadCountView.setVisibility(View.GONE);
        } else {
            holder.unreadCountView.setVisibility(View.VISIBLE);
            holder.unreadCountView.setText(unReadMsgCount + "");
        }

    }

    @Override
    public int getItemCount() {
        return conversations == null ? 0 : conversations.size();
    }

    /**
     * onClick passes getAdapterPosition straight to the listener, and that value is
     * RecyclerView.NO_POSITION (-1) while the row has no valid adapter position.
     */
    static class ConversationViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        CustomImageView avatar;
        TextView nameView;
        TextView timeView;
        TextView messageView;
        TextView unreadCountView;
        OnItemClickListener clickListener;

        public ConversationViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            avatar = (CustomImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            timeView = (TextView) itemView.findViewById(R.id.time);
            messageView = (TextView) itemView.findViewById(R.id.message);
            unreadCountView = (TextView) itemView.findViewById(R.id.unread_msg_number);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
