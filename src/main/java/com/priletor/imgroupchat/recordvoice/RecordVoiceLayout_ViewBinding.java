/*
 * Binds six views of a RecordVoiceLayout to its fields by resource id and clears them again on
 * unbind. The one-argument constructor uses the layout itself as the root it searches.
 * findRequiredViewAsType fails at once if an id is missing or the view has another type, and names
 * the field in its message.
 */
package com.priletor.imgroupchat.recordvoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;
import com.priletor.imgroupchat.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The view binding butterknife's processor makes for RecordVoiceLayout (the build runs no butterknife processor).
 */
public class RecordVoiceLayout_ViewBinding implements Unbinder {
    private RecordVoiceLayout target;

    @UiThread
    public RecordVoiceLayout_ViewBinding(RecordVoiceLayout target) {
        this(target, target);
    }

    @UiThread
    public RecordVoiceLayout_ViewBinding(RecordVoiceLayout target, View source) {
        this.target = target;
        // Field names, ids and types must match the layout. mIvReHide is an ImageView found under
        // the id tv_re_hide.
        target.mTvReRecoder = Utils.findRequiredViewAsType(source, R.id.tv_re_recoder, "field 'mTvReRecoder'", TextView.class);
        target.mTvRePlay = Utils.findRequiredViewAsType(source, R.id.tv_re_play, "field 'mTvRePlay'", TextView.class);
        target.mTvReDel = Utils.findRequiredViewAsType(source, R.id.tv_re_del, "field 'mTvReDel'", TextView.class);
        target.mTvReTime = Utils.findRequiredViewAsType(source, R.id.tv_re_time, "field 'mTvReTime'", TextView.class);
        target.mIvReHide = Utils.findRequiredViewAsType(source, R.id.tv_re_hide, "field 'mIvReHide'", ImageView.class);
        target.mIvRecoding = Utils.findRequiredViewAsType(source, R.id.iv_recoding, "field 'mIvRecoding'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordVoiceLayout target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields drops the view references that the target holds.
        target.mTvReRecoder = null;
        target.mTvRePlay = null;
        target.mTvReDel = null;
        target.mTvReTime = null;
        target.mIvReHide = null;
        target.mIvRecoding = null;
    }
}
