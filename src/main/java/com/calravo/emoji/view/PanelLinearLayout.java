/*
 * Overrides setVisibility so the registered listener is notified only on an actual change. It
 * passes true for VISIBLE and false for GONE or INVISIBLE.
 */
package com.calravo.emoji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.calravo.emoji.panel.handler.PanelStateHandler;

/**
 * Container of the panels below the chat input bar (emoji, functions); tells a listener whenever
 * it is shown or hidden.
 */
public class PanelLinearLayout extends LinearLayout {

    private PanelStateHandler.OnShowingListener showingListener;

    public PanelLinearLayout(Context context) {
        super(context);
    }

    public PanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnShowingListener(PanelStateHandler.OnShowingListener listener) {
        this.showingListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // The old value is read before super changes it, so setting GONE twice in a row notifies
        // only once.
        boolean changed = getVisibility() != visibility;
        super.setVisibility(visibility);
        // With no listener set, the change is applied silently.
        if (changed && showingListener != null) {
            showingListener.onShowing(visibility == VISIBLE);
        }
    }
}
