/*
 * Holds only the listener type that PanelLinearLayout calls with true when it becomes VISIBLE and
 * false otherwise.
 */
package com.calravo.emoji.panel.handler;

/**
 * States of the panel below the input bar.
 */
public class PanelStateHandler {

    public interface OnShowingListener {
        void onShowing(boolean showPanel);
    }
}
