/*
 * Runs messages on the wrapped handler's looper and delegates their handling to it, with dispatch
 * guarded by a catch.
 */
package com.priletor.core.util;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Stands in for a toast's internal handler: passes every message to the original handler and
 * drops the BadTokenException a toast throws when its window token is already gone.
 */
public class SafeToastHandler extends Handler {

    private final Handler impl;

    public SafeToastHandler(Handler impl) {
        // Sharing the wrapped handler's looper keeps messages on the thread they would have run
        // on.
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            // Runnables posted to this handler also run inside this try, so their
            // BadTokenException is dropped too.
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            // the toast's window is gone: nothing to show
        }
    }

    @Override
    public void handleMessage(Message msg) {
        impl.handleMessage(msg);
    }
}
