/*
 * Base of every chat row: the constructor builds a vertical layout in code holding a centred time
 * label, the bubble and a red status label, and it wires both click listeners once. Setters supply
 * the callback, then bind fills the row and stores the message that later clicks act on, so a
 * reused row acts on the message it currently shows. Subclasses only supply describe and,
 * optionally, onBubbleClick.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravo.imlib.core.message.Direction;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.Status;
import com.calravo.imlib.ui.adapter.ChatAdapter;
import com.calravo.imlib.ui.callback.MessageCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One chat row: the time (when five minutes or more passed since the row before), the bubble with
 * what the subclass shows for the message, and the send state of sent messages. A tap on a failed
 * message asks for a resend.
 */
public abstract class MessageView {

    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    private static final long TIME_GAP = 5 * 60 * 1000L;

    protected final Context context;
    private final LinearLayout root;
    private final TextView timeView;
    protected final TextView bubbleView;
    private final TextView statusView;
    /**
     * Receives resend and image clicks; while it is null those taps are ignored.
     */
    protected MessageCallback messageCallback;
    protected ChatAdapter.MessageRemover messageRemover;
    protected MessageContent message;

    public MessageView(Context context, ViewGroup parent) {
        this.context = context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setPadding(16, 8, 16, 8);
        timeView = new TextView(context);
        timeView.setGravity(Gravity.CENTER);
        timeView.setTextColor(Color.GRAY);
        root.addView(timeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bubbleView = new TextView(context);
        bubbleView.setTextColor(Color.BLACK);
        bubbleView.setPadding(16, 12, 16, 12);
        root.addView(bubbleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        statusView = new TextView(context);
        statusView.setTextColor(Color.RED);
        root.addView(statusView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a failed message reacts to a tap on the status label; the in-progress label
                // that bind shows ignores taps.
                if (message != null && message.getSendStatus() == Status.FAIL && messageCallback != null) {
                    messageCallback.onResendClick(message);
                }
            }
        });
        bubbleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // message is null until the first bind, so a tap before then does nothing.
                if (message != null) {
                    onBubbleClick(message);
                }
            }
        });
    }

    public void setMessageRemover(ChatAdapter.MessageRemover messageRemover) {
        this.messageRemover = messageRemover;
    }

    public void setMessageCallback(MessageCallback messageCallback) {
        this.messageCallback = messageCallback;
    }

    public View getView() {
        return root;
    }

    /**
     * Fills the row for message. preTime is the time of the row before, and 0 means there is none.
     * Sent messages align right with a light-blue bubble, and others align left with a grey one.
     */
    public void bind(MessageContent message, long preTime) {
        this.message = message;
        boolean sent = message.getDirection() == Direction.SEND;
        root.setGravity(sent ? Gravity.RIGHT : Gravity.LEFT);
        bubbleView.setBackgroundColor(sent ? 0xFFB3E5FC : 0xFFEEEEEE);
        // The time shows when the message time is positive and either there is no previous time,
        // the two times are equal, or at least TIME_GAP has passed. E.g. preTime 1000000 and time
        // 1300000 differ by exactly 300000, so the time shows; at 1299999 it stays hidden.
        if (message.getTime() > 0 && (preTime == 0 || preTime == message.getTime()
                || message.getTime() - preTime >= TIME_GAP)) {
            timeView.setVisibility(View.VISIBLE);
            // A new formatter on each call, giving month-day and 24-hour time without the year, in
            // the device's default time zone.
            timeView.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(message.getTime())));
        } else {
            timeView.setVisibility(View.GONE);
        }
        CharSequence text = describe(message);
        // A null or an empty description both end up as empty bubble text.
        bubbleView.setText(TextUtils.isEmpty(text) ? "" : text);
        // Status shows only for sent messages in the failed or in-progress state; received
        // messages always hide it.
        if (sent && message.getSendStatus() == Status.FAIL) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("发送失败，点击重发");
        } else if (sent && message.getSendStatus() == Status.INPROGRESS) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("发送中…");
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * What the bubble shows for the message.
     */
    protected abstract CharSequence describe(MessageContent message);

    protected void onBubbleClick(MessageContent message) {
    }
}
