/*
 * setData joins the full-cut title and the free-shipping text with two spaces, or shows whichever
 * one exists on its own.
 */
package com.priletor.microshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.priletor.microshop.model.ActivityInfoBean;

/**
 * The promotions row of the goods page: the full-cut offer and the free-shipping threshold; hidden
 * when there is neither.
 */
public class ProductFullCutView extends TextView {

    public ProductFullCutView(Context context) {
        super(context);
    }

    public ProductFullCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ActivityInfoBean activityInfo, String freightFullFree) {
        StringBuilder text = new StringBuilder();
        // hasFullCut gives the offer item or null; a null activityInfo is treated like an offer
        // with no title.
        ActivityInfoBean.ActivityInfoItem fullCut = activityInfo == null ? null : activityInfo.hasFullCut();
        if (fullCut != null && fullCut.getTitle() != null) {
            text.append(fullCut.getTitle());
        }
        if (freightFullFree != null && freightFullFree.length() > 0) {
            // The separator goes in only when a title is already there, so free shipping alone has
            // no leading spaces.
            if (text.length() > 0) {
                text.append("  ");
            }
            text.append(freightFullFree);
        }
        setText(text);
        // GONE rather than INVISIBLE, so a row with no text takes no space.
        setVisibility(text.length() == 0 ? GONE : VISIBLE);
    }
}
