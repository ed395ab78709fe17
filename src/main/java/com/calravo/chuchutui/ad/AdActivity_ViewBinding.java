/*
 * Butter Knife binding for AdActivity. It loads the full-screen ad image view into the activity's
 * field and wires debounced taps on getmore_click to onAdClicked. The one-argument constructor
 * binds against the window's decor view, so the layout must already be set. unbind clears the
 * field and the listener and refuses a second call.
 */
package com.calravo.chuchutui.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.chuchutui.R;
import com.calravo.core.widget.CustomImageView;

/**
 * Binds the ad image and sends clicks on "getmore" to onAdClicked.
 */
public class AdActivity_ViewBinding implements Unbinder {
    private AdActivity target;
    private View getmoreView;

    @UiThread
    public AdActivity_ViewBinding(AdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdActivity_ViewBinding(final AdActivity target, View source) {
        this.target = target;

        target.img_full_view = Utils.findRequiredViewAsType(source, R.id.img_full_view, "field 'img_full_view'", CustomImageView.class);
        // This view has no field on the activity, so getmoreView is the only handle unbind has for
        // removing its listener.
        View view = Utils.findRequiredView(source, R.id.getmore_click, "method 'onAdClicked'");
        getmoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_full_view = null;

        getmoreView.setOnClickListener(null);
        getmoreView = null;
    }
}
