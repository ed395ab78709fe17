/*
 * Binds the title, the training RecyclerView and the empty view of a TrainListActivity by resource
 * id from its decor view, and clears them on unbind. Use the one-argument form only after the
 * activity has set its content.
 */
package com.priletor.imgroupchat.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.support.v7.widget.RecyclerView;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.ui.TemplateTitle;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The view binding butterknife's processor makes for TrainListActivity (the build runs no butterknife processor).
 */
public class TrainListActivity_ViewBinding implements Unbinder {
    private TrainListActivity target;

    @UiThread
    public TrainListActivity_ViewBinding(TrainListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrainListActivity_ViewBinding(TrainListActivity target, View source) {
        this.target = target;
        target.mTitleTemplate = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'mTitleTemplate'", TemplateTitle.class);
        // mRecyclerView binds to rv_train_list and mEmptyView to emptyview; a missing id throws at
        // bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_train_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'mEmptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrainListActivity target = this.target;
        // Throws on a second unbind; the target reference is dropped before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleTemplate = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
    }
}
