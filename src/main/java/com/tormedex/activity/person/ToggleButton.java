/*
 * A plain view used as an on/off switch: its background colour shows the state, and a click flips
 * the state and then tells the listener.
 */
package com.tormedex.activity.person;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关
 */
public class ToggleButton extends View {

    private boolean toggleOn;
    private ToggleChangedListener listener;

    /**
     * With only this constructor it can be built from layout XML, and every instance starts off.
     */
    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setToggleOn(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setToggleOn(!toggleOn);
                if (listener != null) {
                    listener.onToggle(toggleOn);
                }
            }
        });
    }

    /**
     * Changes the state and colour without calling the listener, so setting it from code causes no
     * callback.
     */
    public void setToggleOn(boolean on) {
        toggleOn = on;
        setBackgroundColor(on ? Color.parseColor("#706ec5") : Color.LTGRAY);
    }

    public void setOnToggleChanged(ToggleChangedListener listener) {
        this.listener = listener;
    }

    public interface ToggleChangedListener {
        void onToggle(boolean on);
    }
}
