/*
 * An ImageSpan that copies the paint's own font metrics, so the line keeps its text height. It
 * takes its width from the drawable's bounds and draws the drawable centred between the line's top
 * and bottom.
 */
package com.priletor.microshop.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image in a line of text, centred on the text's height; setSize gives it another size than
 * the drawable's own.
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Context context, Drawable drawable) {
        super(drawable);
        // An unsized drawable gets its intrinsic size, so getSize does not report a zero width.
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    public void setSize(int width, int height) {
        getDrawable().setBounds(0, 0, width, height);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        // The width is bounds.right. This equals the width for bounds set here, since both the
        // constructor and setSize start them at 0.
        return drawable.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Example: top 0, bottom 60 and a drawable 40 high give transY 10, leaving 10 above and 10
        // below.
        int transY = top + (bottom - top - drawable.getBounds().height()) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
