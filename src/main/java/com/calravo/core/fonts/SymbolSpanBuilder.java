/*
 * Turns a price string into a SpannableString in which each currency symbol character gets its own
 * copy of the configured AbsoluteSizeSpan. Call setSizeSpan before buildText.
 */
package com.calravo.core.fonts;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Formats a price text: the currency symbols in it get the size span, so "¥19.9" shows a small
 * "¥" before the normal-size number.
 */
public class SymbolSpanBuilder {
    private static final String SYMBOLS = "¥￥$";

    private final Context context;
    private AbsoluteSizeSpan sizeSpan;

    public SymbolSpanBuilder(Context context) {
        this.context = context;
    }

    public SymbolSpanBuilder setSizeSpan(AbsoluteSizeSpan sizeSpan) {
        this.sizeSpan = sizeSpan;
        return this;
    }

    public CharSequence buildText(String text) {
        SpannableString spannable = new SpannableString(text);
        for (int i = 0; i < text.length(); i++) {
            // With no size span set, nothing is marked and the text comes back unstyled; for
            // "¥19.9" only the range 0 to 1 is spanned.
            if (SYMBOLS.indexOf(text.charAt(i)) >= 0 && sizeSpan != null) {
                // A fresh span is made for each character, because setting the same span object
                // again would move it rather than add a second one.
                spannable.setSpan(new AbsoluteSizeSpan(sizeSpan.getSize(), sizeSpan.getDip()),
                        i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
