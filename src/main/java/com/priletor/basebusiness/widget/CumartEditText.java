/*
 * EditText that loads a font from the assets fonts folder. Unless the canInputEmoji attribute is
 * true, it also installs an input filter that drops any typed or pasted text containing emoji-like
 * characters, optionally with a length limit taken from the mayMaxLength attribute. The
 * one-argument constructor reads no attributes and does neither.
 */
package com.priletor.basebusiness.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.priletor.basebusiness.R;

/**
 * 带字体控制的edittext
 */
public class CumartEditText extends AppCompatEditText {

    private String fontName;
    private boolean canInputEmoji;
    private int mayMaxLength;

    public CumartEditText(Context context) {
        super(context);
    }

    public CumartEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        if (!TextUtils.isEmpty(fontName)) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            setTypeface(typeface);
        }
        // canInputEmoji is passed as the argument, so the filter is installed exactly when emoji
        // are not allowed.
        setEmojiFilter(canInputEmoji);
    }

    public CumartEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        if (!TextUtils.isEmpty(fontName)) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            setTypeface(typeface);
        }
        setEmojiFilter(canInputEmoji);
    }

    private void readAttributes(AttributeSet attrs) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CumartEditText);
        canInputEmoji = typedArray.getBoolean(R.styleable.CumartEditText_canInputEmoji, false);
        mayMaxLength = typedArray.getInteger(R.styleable.CumartEditText_mayMaxLength, 0);

        int fontType = typedArray.getInt(R.styleable.CumartEditText_cumartEditFont, 0);
        // Every value other than 2, including the default 0, selects the regular font.
        switch (fontType) {
            default:
                fontName = "SourceSansProRegular.otf";
                break;
            case 1:
                fontName = "SourceSansProRegular.otf";
                break;
            case 2:
                fontName = "SourceSansProSemibold.otf";
                break;
        }
        typedArray.recycle();
    }

    /**
     * 参数为 false 时设置过滤emoji表情的InputFilter，为 true 时不做处理
     */
    public void setEmojiFilter(boolean isDisableEmoji) {
        if (!isDisableEmoji) {
            EmojiExcludeFilter emojiExcludeFilter = new EmojiExcludeFilter();
            //如果TextView中有mayMaxLength属性
            if (mayMaxLength != 0) {
                // setFilters replaces the whole filter array, dropping any earlier filter such as
                // the one from android:maxLength. mayMaxLength puts a length limit back next to
                // the emoji filter.
                setFilters(new InputFilter[]{new InputFilter.LengthFilter(mayMaxLength), emojiExcludeFilter});
            } else {
                setFilters(new InputFilter[]{emojiExcludeFilter});
            }
        }
    }

    public int getMayMaxLength() {
        return mayMaxLength;
    }

    /**
     * Only stores the value; it takes effect on the next setEmojiFilter call.
     */
    public void setMayMaxLength(int mayMaxLength) {
        this.mayMaxLength = mayMaxLength;
    }


    /**
     * 重写InputFilter，过滤emoji表情
     */
    public class EmojiExcludeFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Returning "" rejects the whole inserted range if any one character matches, and null
            // keeps the input unchanged. Example: pasting "hi" followed by an emoji inserts
            // nothing, because the emoji's surrogate pair matches.
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                // Emoji outside the Basic Multilingual Plane arrive as surrogate pairs, and many
                // emoji inside it have type OTHER_SYMBOL.
                if (!canInputEmoji && (type == Character.SURROGATE || type == Character.OTHER_SYMBOL)) {
                    return "";
                }
            }
            return null;
        }

    }
}
