/*
 * An AppCompatEditText that adds no behavior. Both constructors pass straight through, so it can
 * be created in code or inflated from a layout.
 */
package com.calravo.emoji.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Input field of the chat bar; emoji are plain Unicode characters in its text.
 */
public class EmojiEditText extends AppCompatEditText {

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
