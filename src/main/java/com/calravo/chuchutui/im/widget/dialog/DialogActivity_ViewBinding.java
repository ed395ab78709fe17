/*
 * Butter Knife Unbinder that, in its constructor, fills the target's four text fields from the
 * view tree and routes clicks on cancel and commit to the same onViewClicked method. It keeps the
 * target and both clickable views so that unbind can null the fields and remove the listeners.
 * unbind may run only once.
 */
package com.calravo.chuchutui.im.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.chuchutui.R;
import com.calravo.core.fonts.CustomTextView;

/**
 * Binds the four texts of the tip dialog and sends the cancel and commit clicks to onViewClicked.
 */
public class DialogActivity_ViewBinding implements Unbinder {
    private DialogActivity target;
    private View cancelView;
    private View commitView;

    @UiThread
    public DialogActivity_ViewBinding(DialogActivity target) {
        // Uses the window's decor view as the search root, so all four ids must be in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogActivity_ViewBinding(final DialogActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a CustomTextView,
        // so a layout change breaks binding immediately.
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", CustomTextView.class);
        target.tvDialogMsg = Utils.findRequiredViewAsType(source, R.id.tv_dialog_msg, "field 'tvDialogMsg'", CustomTextView.class);
        // The view is kept in cancelView so unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.tv_dialog_cancel, "field 'tvDialogCancel' and method 'onViewClicked'");
        target.tvDialogCancel = Utils.castView(view, R.id.tv_dialog_cancel, "field 'tvDialogCancel'", CustomTextView.class);
        cancelView = view;
        // DebouncingOnClickListener drops rapid repeated clicks. Both buttons call onViewClicked
        // with the clicked view, so the target tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_commit, "field 'tvDialogCommit' and method 'onViewClicked'");
        target.tvDialogCommit = Utils.castView(view, R.id.tv_dialog_commit, "field 'tvDialogCommit'", CustomTextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogTitle = null;
        target.tvDialogMsg = null;
        target.tvDialogCancel = null;
        target.tvDialogCommit = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the target.
        cancelView.setOnClickListener(null);
        cancelView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
