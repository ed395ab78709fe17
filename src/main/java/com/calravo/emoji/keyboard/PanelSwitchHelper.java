/*
 * Wires trigger buttons so that each one toggles its own panel inside a shared root container,
 * hiding or showing the soft keyboard to match. The visibility of the root and of each panel is
 * the only state kept. A click reads that state to choose between opening the panel and going back
 * to the keyboard. The listener hears true when the user returns to the keyboard or when the input
 * field gains focus.
 */
package com.calravo.emoji.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calravo.emoji.view.PanelLinearLayout;

/**
 * Switches between the soft keyboard and the panels of the chat bar: a trigger's tap shows its
 * panel (hiding the keyboard and the other panels) or, when it is already showing, goes back to
 * the keyboard.
 */
public class PanelSwitchHelper {

    public interface SwitchListener {
        void onSwitch(boolean softInputVisible);
    }

    public static class PanelTrigger {
        final View panel;
        final View trigger;

        public PanelTrigger(View panel, View trigger) {
            this.panel = panel;
            this.trigger = trigger;
        }
    }

    public static void attach(final PanelLinearLayout root, final EditText editText, final SwitchListener listener,
                              final PanelTrigger... triggers) {
        // Starts with the root and all panels hidden, so the first tap on any trigger opens its
        // panel.
        root.setVisibility(View.GONE);
        for (final PanelTrigger t : triggers) {
            t.panel.setVisibility(View.GONE);
            t.trigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A panel counts as open only when the root is visible too. A panel left
                    // VISIBLE under a hidden root, for example after hidePanelAndKeyboard, is
                    // treated as closed and opened again.
                    boolean showing = root.getVisibility() == View.VISIBLE && t.panel.getVisibility() == View.VISIBLE;
                    if (showing) {
                        root.setVisibility(View.GONE);
                        t.panel.setVisibility(View.GONE);
                        showKeyboard(editText);
                        listener.onSwitch(true);
                        return;
                    }
                    // Leaves the tapped panel as the only visible one, so switching from one panel
                    // to another takes a single tap.
                    for (PanelTrigger other : triggers) {
                        other.panel.setVisibility(other == t ? View.VISIBLE : View.GONE);
                    }
                    hideKeyboard(editText);
                    // The root is shown last, so PanelLinearLayout reports the change only after
                    // the right panel is already in place.
                    root.setVisibility(View.VISIBLE);
                }
            });
        }
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    listener.onSwitch(true);
                }
            }
        });
    }

    public static void hidePanelAndKeyboard(PanelLinearLayout root) {
        hideKeyboard(root);
        root.setVisibility(View.GONE);
    }

    private static void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    private static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
