/*
 * Binds six SocialFragment views by id, each cast to its field's type, and unbind sets those
 * fields back to null. No listeners are attached, so unbind has nothing to detach. The constructor
 * runs once, and unbind may run at most once after it.
 */
package com.calravo.chuchutui.social;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.basebusiness.view.CustomViewPager;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.calravo.chuchutui.R;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.widget.CustomImageView;
import com.calravo.tabindicator.magicIndicator.MagicIndicator;

public class SocialFragment_ViewBinding implements Unbinder {
    private SocialFragment target;

    @UiThread
    public SocialFragment_ViewBinding(SocialFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing from the
        // source view or the view has another type.
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", LinearLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.social_magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mWebViewpager = Utils.findRequiredViewAsType(source, R.id.social_viewpager, "field 'mWebViewpager'", CustomViewPager.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'mEmptyView'", EmptyView.class);
        target.mSocialHeadImg = Utils.findRequiredViewAsType(source, R.id.social_head_img, "field 'mSocialHeadImg'", CustomImageView.class);
        target.mSocialTopbarTv = Utils.findRequiredViewAsType(source, R.id.social_topbar_tv, "field 'mSocialTopbarTv'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialFragment target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding views after its layout is gone.
        target.statusBar = null;
        target.magicIndicator = null;
        target.mWebViewpager = null;
        target.mEmptyView = null;
        target.mSocialHeadImg = null;
        target.mSocialTopbarTv = null;
    }
}
