/*
 * Styles a BadgeRadioButton from a BottomBarInfo so that the checked state picks both the text
 * colour and the icon.
 */
package com.priletor.core.widget.bottombar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import com.priletor.core.widget.radiobutton.BadgeRadioButton;

/**
 * One tab of the bottom bar: icon above text, both following the checked state, with a badge.
 */
public class BottomBarItemView extends BadgeRadioButton {

    public BottomBarItemView(Context context, BottomBarInfo info) {
        super(context);
        // Removing the radio circle and the background leaves only the icon and the text.
        setButtonDrawable(null);
        setBackground(null);
        setGravity(Gravity.CENTER);
        setText(info.getText());
        setTextSize(TypedValue.COMPLEX_UNIT_SP, info.getTextSize());
        // State lists use the first entry that fits, so the checked colour must come before the
        // empty catch-all.
        setTextColor(new ColorStateList(
            new int[][]{{android.R.attr.state_checked}, {}},
            new int[]{info.getTextColorSelected(), info.getTextColorNormal()}));
        StateListDrawable icon = new StateListDrawable();
        if (info.getIconSelected() != null) {
            icon.addState(new int[]{android.R.attr.state_checked}, info.getIconSelected());
        }
        if (info.getIconNormal() != null) {
            // Added after the checked entry for the same first-match reason; with a null normal
            // icon, an unchecked tab shows no icon.
            icon.addState(new int[]{}, info.getIconNormal());
        }
        setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        // For example, 4 dp becomes 12 px at density 3, and the int cast truncates any fraction.
        setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            info.getImageTextSpace(), getResources().getDisplayMetrics()));
    }
}
