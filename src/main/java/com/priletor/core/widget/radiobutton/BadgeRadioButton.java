/*
 * Radio button that paints a badge over its normal content. Each constructor creates a
 * DefaultBadgeDrawer bound to this view and has it read the badge attributes. Size changes and
 * drawing are forwarded to the drawer after the button's own handling. getBadge returns that same
 * drawer.
 */
package com.priletor.core.widget.radiobutton;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.priletor.core.widget.badge.Badge;
import com.priletor.core.widget.badge.BadgeDrawer;
import com.priletor.core.widget.badge.DefaultBadgeDrawer;
import com.calravo.core.fonts.CustomRadioButton;

/**
 * A RadioButton which has a {@link com.priletor.core.widget.badge.Badge}.
 */
public class BadgeRadioButton extends CustomRadioButton {

    private BadgeDrawer badgeDrawer;

    public BadgeRadioButton(Context context) {
        super(context);
        // Without an AttributeSet the drawer gets null attributes and zero style ids.
        initBadge(null, 0, 0);
    }

    public BadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBadge(attrs, 0, 0);
    }

    public BadgeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBadge(attrs, defStyleAttr, 0);
    }

    private void initBadge(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The drawer is built around this view, so it must exist before initAttrs runs.
        badgeDrawer = new DefaultBadgeDrawer(this);
        badgeDrawer.initAttrs(attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // badgeDrawer is assigned only after the superclass constructor returns, so callbacks
        // reached before then see null.
        if (null != badgeDrawer) {
            badgeDrawer.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Painting the button first keeps the badge drawn on top of it.
        super.onDraw(canvas);

        if (null != badgeDrawer) {
            badgeDrawer.draw(canvas);
        }
    }

    /**
     * Returns the {@link com.priletor.core.widget.badge.Badge} of the radio button.
     *
     * @return The badge of the radio button.
     */
    public Badge getBadge() {
        // Throws ClassCastException if the drawer does not also implement Badge.
        return (Badge) badgeDrawer;
    }
}
