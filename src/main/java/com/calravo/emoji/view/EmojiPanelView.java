/*
 * Builds one TextView for each entry of a fixed emoji list when init is called, and each item
 * inserts its string into the given EditText on click. init must run before the panel shows
 * anything. Calling it again rebuilds the items against the new field.
 */
package com.calravo.emoji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravo.emoji.bean.BigEmojiconEntity;

/**
 * Emoji panel: a tap on an emoji inserts it at the cursor of the attached input field.
 */
public class EmojiPanelView extends LinearLayout {

    public interface OnBigEmojiClickListener {
        void onBigEmojiClick(BigEmojiconEntity entity);
    }

    private static final String[] EMOJI = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D",
            "\uD83D\uDE22", "\uD83D\uDE21", "\uD83D\uDC4D", "\uD83D\uDE4F"};

    private OnBigEmojiClickListener bigEmojiClickListener;

    public EmojiPanelView(Context context) {
        super(context);
    }

    public EmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(final EditText editText, OnBigEmojiClickListener listener) {
        this.bigEmojiClickListener = listener;
        // Clears the earlier items so that repeated init calls do not duplicate the list.
        removeAllViews();
        for (final String emoji : EMOJI) {
            TextView item = new TextView(getContext());
            item.setText(emoji);
            item.setTextSize(24);
            item.setPadding(12, 12, 12, 12);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getSelectionStart is -1 when the field has no selection, so the clamp puts
                    // the emoji at the start in that case. Otherwise the emoji goes in at the
                    // selection start, and any selected text is kept.
                    int start = Math.max(editText.getSelectionStart(), 0);
                    editText.getText().insert(start, emoji);
                }
            });
            addView(item);
        }
    }
}
