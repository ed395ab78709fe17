/*
 * Adapts a list of conversations to ListView rows, filling each row's avatar, name, time, latest
 * message and unread badge from one Conversation. The list is held by reference, so the caller
 * changes it and then notifies the adapter. Only the first layout id is ever inflated.
 */
package com.calravo.imlib.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravo.imlib.R;
import com.calravo.imlib.core.conversation.Conversation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * List rows of the conversation list (layout given by the page): name, latest message, time and
 * unread badge.
 */
public class ConversationAdapter extends BaseAdapter {

    private final Context context;
    private final List<Conversation> conversations;
    private final int[] layoutIds;
    /**
     * SimpleDateFormat is not thread-safe; this one is used only from getView, which the list
     * calls on the UI thread.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public ConversationAdapter(Context context, List<Conversation> conversations, int[] layoutIds) {
        this.context = context;
        this.conversations = conversations;
        this.layoutIds = layoutIds;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never calls the position-based methods below.
        return conversations == null ? 0 : conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return conversations.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so every field below must be set on each call, or a
        // value from another conversation would remain.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutIds[0], parent, false);
        Conversation conversation = conversations.get(position);
        ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView time = (TextView) view.findViewById(R.id.time);
        TextView message = (TextView) view.findViewById(R.id.message);
        TextView unread = (TextView) view.findViewById(R.id.unread_msg_number);
        avatar.setImageResource(R.drawable.im_customer_icon);
        String nick = conversation.getUser() == null ? null : conversation.getUser().getNickName();
        // A missing user or an empty nickname shows the fixed customer-service label.
        name.setText(TextUtils.isEmpty(nick) ? "客服" : nick);
        // A time of 0 or less means no time is known and leaves the field blank.
        time.setText(conversation.getTime() > 0 ? timeFormat.format(new Date(conversation.getTime())) : "");
        message.setText(conversation.getLatestMessage());
        // The badge is hidden at zero or below; otherwise it shows the exact count, so 120 shows
        // as 120.
        if (conversation.getUnReadMessageCount() <= 0) {
            unread.setVisibility(View.GONE);
        } else {
            unread.setVisibility(View.VISIBLE);
            unread.setText(String.valueOf(conversation.getUnReadMessageCount()));
        }
        return view;
    }
}
