/*
 * Binds ten views of a TrainCreateActivity to its fields by resource id, and unbind nulls them
 * again. The one-argument constructor looks the views up from the window's decor view, so it must
 * run after the activity has set its content view. The two-argument form takes any root that holds
 * these ids.
 */
package com.priletor.imgroupchat.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import com.calravo.core.fonts.CustomEditText;
import com.calravo.core.fonts.CustomTextView;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.priletor.imgroupchat.view.MaxHeightRecyclerView;
import com.priletor.imgroupchat.view.TimeSelectView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The view binding butterknife's processor makes for TrainCreateActivity (the build runs no butterknife processor).
 */
public class TrainCreateActivity_ViewBinding implements Unbinder {
    private TrainCreateActivity target;

    @UiThread
    public TrainCreateActivity_ViewBinding(TrainCreateActivity target) {
        // Searches the decor view rather than the content view, so ids anywhere in the window are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrainCreateActivity_ViewBinding(TrainCreateActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // name appears only in that message.
        target.mTitleTemplate = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'mTitleTemplate'", TemplateTitle.class);
        // Declared as CompoundButton, so any checkbox or switch subclass in the layout fits.
        target.cbSyncAll = Utils.findRequiredViewAsType(source, R.id.cb_sync_all, "field 'cbSyncAll'", CompoundButton.class);
        target.tvSyncAllTip = Utils.findRequiredViewAsType(source, R.id.tv_sync_all_tip, "field 'tvSyncAllTip'", CustomTextView.class);
        target.mEtTrainTheme = Utils.findRequiredViewAsType(source, R.id.et_train_theme, "field 'mEtTrainTheme'", CustomEditText.class);
        target.mTsvTraintime = Utils.findRequiredViewAsType(source, R.id.tsv_traintime, "field 'mTsvTraintime'", TimeSelectView.class);
        target.mEtTrainContent = Utils.findRequiredViewAsType(source, R.id.et_train_content, "field 'mEtTrainContent'", CustomEditText.class);
        target.mRvTrainner = Utils.findRequiredViewAsType(source, R.id.rv_trainner, "field 'mRvTrainner'", RecyclerView.class);
        target.mIvTrainnerSel = Utils.findRequiredViewAsType(source, R.id.iv_trainner_sel, "field 'mIvTrainnerSel'", ImageView.class);
        target.mSvTrain = Utils.findRequiredViewAsType(source, R.id.sv_train, "field 'mSvTrain'", NestedScrollView.class);
        // The selector list must be a MaxHeightRecyclerView here, while mRvTrainner may be any
        // RecyclerView.
        target.mRvTrainnerSelector = Utils.findRequiredViewAsType(source, R.id.rv_trainner_selector, "field 'mRvTrainnerSelector'", MaxHeightRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrainCreateActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulls the same field set the constructor filled, so the target stops holding these
        // views.
        target.mTitleTemplate = null;
        target.cbSyncAll = null;
        target.tvSyncAllTip = null;
        target.mEtTrainTheme = null;
        target.mTsvTraintime = null;
        target.mEtTrainContent = null;
        target.mRvTrainner = null;
        target.mIvTrainnerSel = null;
        target.mSvTrain = null;
        target.mRvTrainnerSelector = null;
    }
}
