/*
 * An activity that finishes as soon as it is created and so never shows content of its own:
 * onCreate calls finish right after the superclass.
 */
package com.calravo.imlib.ui.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started in a new task right after the chat screen is reordered to the front, and closes at once,
 * so the system really brings the chat task forward.
 */
public class TrickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
