/*
 * A selectable SKU attribute-value button that keeps its value bean and switches between normal,
 * selected and disabled looks. Each state setter records a state code and restyles the text colour
 * and background together. isSelected and isAvailable answer from that code.
 */
package com.priletor.microshop.sku.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.priletor.core.AppContext;
import com.priletor.microshop.R;
import com.priletor.microshop.model.AttrKeysBean;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.screen.ScreenUtils;

/**
 * sku里的每一个属性按钮
 * AttrKeysBean
 */
public class AttrButton extends CustomTextView {
    public AttrKeysBean.AttrValuesBean attrValue = null;
    /**
     * 1 is normal, 2 is selected and 3 is disabled; the value changes only through the three state
     * setters.
     */
    private int state;

    public AttrButton(Context context, AttrKeysBean.AttrValuesBean data) {
        super(context);
        attrValue = data;
        this.setText(" " + data.getName() + " ");
        this.setTextColor(getResources().getColor(R.color.color_dark_gray));
        this.setTextSize(13);
        this.setGravity(Gravity.CENTER);

        this.setMinHeight(ScreenUtils.dpToPx(AppContext.getContext(), 30));
        this.setMinWidth(ScreenUtils.dpToPx(AppContext.getContext(), 60));

        // This overrides the dark gray colour set above, so every button starts in the normal
        // state.
        setNormalState();
    }

    public void setNormalState() {
        state = 1;
        setTextColor(getResources().getColor(R.color.color_333333));
        setBackgroundResource(R.drawable.biz_btn_sku_attr_unselected);
    }

    public void setSelectedState() {
        state = 2;
        setTextColor(Color.WHITE);
        setBackgroundResource(R.drawable.biz_btn_sku_attr_selected);
    }

    public void setDisabledState() {
        state = 3;
        setTextColor(getResources().getColor(R.color.color_cccccc));
        setBackgroundResource(R.drawable.biz_btn_sku_attr_unselected);
    }

    /**
     * Answers from the state code rather than View's own selected flag, so calling setSelected
     * does not change the result.
     */
    @Override
    public boolean isSelected() {
        return state == 2;
    }

    public boolean isAvailable() {
        return state != 3;
    }

}
