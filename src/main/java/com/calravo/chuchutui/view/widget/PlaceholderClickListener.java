/*
 * Click listener whose onClick does nothing, for views that need a listener but no action.
 */
package com.calravo.chuchutui.view.widget;

import android.view.View;

public class PlaceholderClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }

    // Always throws a NullPointerException
    public void placeholder() {
        throw null;
    }

}
