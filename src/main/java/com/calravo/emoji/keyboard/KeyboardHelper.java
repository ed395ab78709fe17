/*
 * Sets the activity window to resize for the soft keyboard. It also registers the listener on the
 * panel, and PanelLinearLayout calls that listener whenever its visibility actually changes.
 */
package com.calravo.emoji.keyboard;

import android.app.Activity;
import android.view.WindowManager;

import com.calravo.emoji.panel.handler.PanelStateHandler;
import com.calravo.emoji.view.PanelLinearLayout;

/**
 * Lets the soft keyboard resize the page and reports when the bottom panel shows or hides.
 */
public class KeyboardHelper {

    public static void attach(Activity activity, PanelLinearLayout panel, PanelStateHandler.OnShowingListener listener) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        panel.setOnShowingListener(listener);
    }
}
