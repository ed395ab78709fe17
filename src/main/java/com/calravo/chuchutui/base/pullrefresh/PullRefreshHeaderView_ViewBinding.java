/*
 * Binds and clears PullRefreshHeaderView's image field. The constructor finds
 * header_animation_view in the source view and assigns it to the target's field. unbind drops both
 * the target reference and that field.
 */
package com.calravo.chuchutui.base.pullrefresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.chuchutui.R;

public class PullRefreshHeaderView_ViewBinding implements Unbinder {
    private PullRefreshHeaderView target;

    @UiThread
    public PullRefreshHeaderView_ViewBinding(PullRefreshHeaderView target, View source) {
        this.target = target;

        target.mHeaderAnimationView = Utils.findRequiredViewAsType(source, R.id.header_animation_view,
                "field 'mHeaderAnimationView'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PullRefreshHeaderView target = this.target;
        // Unbinding works only once: a second call finds target null and throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeaderAnimationView = null;
    }
}
