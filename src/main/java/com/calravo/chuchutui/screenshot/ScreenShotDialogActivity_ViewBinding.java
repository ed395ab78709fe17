/*
 * Connects three views of ScreenShotDialogActivity to its fields and sends every click on them to
 * the activity's one onViewClicked handler through a debouncing listener. The constructor finds
 * each required view in the source hierarchy and keeps its own reference to it. unbind undoes both
 * steps. The constructor runs once, and unbind may run at most once after it.
 */
package com.calravo.chuchutui.screenshot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.chuchutui.R;

public class ScreenShotDialogActivity_ViewBinding implements Unbinder {
    private ScreenShotDialogActivity target;
    /**
     * The binding keeps each raw view here, so unbind can still detach its listener after the
     * activity's field has been set to null.
     */
    private View weChatContainerView;
    private View momentContainerView;
    private View dialogContainerView;

    @UiThread
    public ScreenShotDialogActivity_ViewBinding(final ScreenShotDialogActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.wechat_container, "field 'weChatContainer' and method 'onViewClicked'");
        target.weChatContainer = view;
        this.weChatContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.moment_container, "field 'momentContainer' and method 'onViewClicked'");
        target.momentContainer = view;
        this.momentContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_container, "field 'dialog_container' and method 'onViewClicked'");
        // Only the dialog container is cast, to RelativeLayout, because the other two fields take
        // a plain View; a view of another type fails here.
        target.dialog_container = Utils.castView(view, R.id.dialog_container, "field 'dialog_container'", RelativeLayout.class);
        this.dialogContainerView = view;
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
        ScreenShotDialogActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weChatContainer = null;
        target.momentContainer = null;
        target.dialog_container = null;

        // Each listener holds target, so detaching them stops the views from keeping the activity
        // reachable.
        this.weChatContainerView.setOnClickListener(null);
        this.weChatContainerView = null;
        this.momentContainerView.setOnClickListener(null);
        this.momentContainerView = null;
        this.dialogContainerView.setOnClickListener(null);
        this.dialogContainerView = null;
    }
}
