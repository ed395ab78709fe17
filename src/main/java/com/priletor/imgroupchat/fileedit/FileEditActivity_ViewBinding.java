/*
 * Looks up the file-list screen's views by id, stores them in the activity's fields, and clears
 * those fields again on unbind. Binding must happen after the layout is set, because every view is
 * required.
 */
package com.priletor.imgroupchat.fileedit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.ui.TemplateTitle;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The view binding butterknife's processor makes for FileEditActivity (the build runs no butterknife processor).
 */
public class FileEditActivity_ViewBinding implements Unbinder {
    private FileEditActivity target;

    @UiThread
    public FileEditActivity_ViewBinding(FileEditActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileEditActivity_ViewBinding(FileEditActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when an id is missing or the view has another type, and
        // names the field in the message.
        target.mRvFileedit = Utils.findRequiredViewAsType(source, R.id.rv_fileedit, "field 'mRvFileedit'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
        target.mTvUploadfile = Utils.findRequiredViewAsType(source, R.id.tv_uploadfile, "field 'mTvUploadfile'", TextView.class);
        target.mFlEditBottom = Utils.findRequiredViewAsType(source, R.id.fl_edit_bottom, "field 'mFlEditBottom'", FrameLayout.class);
        target.mLlEditBottom = Utils.findRequiredViewAsType(source, R.id.ll_edit_bottom, "field 'mLlEditBottom'", LinearLayout.class);
        target.mTvEditAllsel = Utils.findRequiredViewAsType(source, R.id.tv_edit_allsel, "field 'mTvEditAllsel'", TextView.class);
        target.mTvEditDel = Utils.findRequiredViewAsType(source, R.id.tv_edit_del, "field 'mTvEditDel'", TextView.class);
        target.mTitleTemplate = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'mTitleTemplate'", TemplateTitle.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileEditActivity target = this.target;
        // A second unbind is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding forgets the activity before clearing the fields, so it holds no reference
        // afterwards.
        this.target = null;
        // Clearing every bound field lets the views be collected together with the destroyed
        // activity's window.
        target.mRvFileedit = null;
        target.mEmptyView = null;
        target.mTvUploadfile = null;
        target.mFlEditBottom = null;
        target.mLlEditBottom = null;
        target.mTvEditAllsel = null;
        target.mTvEditDel = null;
        target.mTitleTemplate = null;
    }
}
