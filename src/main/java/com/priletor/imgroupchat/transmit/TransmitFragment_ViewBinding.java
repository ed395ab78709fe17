/*
 * Binds TransmitFragment's list and empty view from the fragment's root view and nulls them on
 * unbind. Only the two-argument constructor exists, so the caller supplies the view to search.
 */
package com.priletor.imgroupchat.transmit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.imgroupchat.R;

/**
 * The view binding butterknife's processor makes for TransmitFragment (the build runs no butterknife processor).
 */
public class TransmitFragment_ViewBinding implements Unbinder {
    private TransmitFragment target;

    @UiThread
    public TransmitFragment_ViewBinding(TransmitFragment target, View source) {
        this.target = target;
        // Both views are required; a missing id or a wrong type throws with the field name.
        target.rvTransmit = Utils.findRequiredViewAsType(source, R.id.rv_transmit, "field 'rvTransmit'", android.support.v7.widget.RecyclerView.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", com.priletor.basebusiness.view.emptyview.EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransmitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before its fields, so a later unbind hits the exception above.
        this.target = null;

        target.rvTransmit = null;
        target.emptyview = null;
    }
}
