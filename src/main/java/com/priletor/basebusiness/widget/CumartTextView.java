/*
 * TextView that loads a font from the assets fonts folder and can underline or strike through its
 * text, each chosen by an XML attribute. The two-argument constructor applies both settings, while
 * the one-argument constructor reads no attributes at all.
 */
package com.priletor.basebusiness.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.priletor.basebusiness.R;

public class CumartTextView extends AppCompatTextView {

    private boolean underline;
    private boolean midline;
    private String fontName;

    public CumartTextView(Context context) {
        super(context);
    }

    public CumartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        if (!TextUtils.isEmpty(fontName)) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            setTypeface(typeface);
        }
        if (underline) {
            // setFlags replaces every paint flag, so anti-aliasing is switched back on right after
            // it. If both attributes are true, the strike-through call below replaces the
            // underline.
            getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            getPaint().setAntiAlias(true);
        }
        if (midline) {
            getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            getPaint().setAntiAlias(true);
        }
    }

    public CumartTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public void readAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.CumartTextView);
        // Both flags are false when their attribute is absent.
        underline = typedArray.getBoolean(R.styleable.CumartTextView_underline, false);
        midline = typedArray.getBoolean(R.styleable.CumartTextView_midline, false);

        int fontType = typedArray.getInt(R.styleable.CumartTextView_cumartFont, 0);
        // Any value other than 2, including the default 0, picks the regular font file.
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
}
