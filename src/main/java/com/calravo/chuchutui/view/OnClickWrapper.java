/*
 * Dialog click listener that forwards each click to a delegate and ignores clicks when the
 * delegate is null.
 */
package com.calravo.chuchutui.view;

import android.content.DialogInterface;

/**
 * Convenience wrapper for {@link DialogInterface.OnClickListener}
 */
public final class OnClickWrapper implements DialogInterface.OnClickListener {

    private DialogInterface.OnClickListener delegate;

    private OnClickWrapper(DialogInterface.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // A null delegate makes the click a no-op instead of throwing.
        if (delegate != null) {
            delegate.onClick(dialogInterface, which);
        }
    }
}
