/*
 * Binds TransmitActivity's title bar and contact layout to its fields and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and unbind may run only
 * once.
 */
package com.priletor.imgroupchat.transmit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.imgroupchat.R;

/**
 * The view binding butterknife's processor makes for TransmitActivity (the build runs no butterknife processor).
 */
public class TransmitActivity_ViewBinding implements Unbinder {
    private TransmitActivity target;

    @UiThread
    public TransmitActivity_ViewBinding(TransmitActivity target) {
        // The decor view holds the whole window, so both ids are found wherever they sit in the
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransmitActivity_ViewBinding(TransmitActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // its message names the field.
        target.templateTitle = Utils.findRequiredViewAsType(source, R.id.template_title, "field 'templateTitle'", com.priletor.imgroupchat.ui.TemplateTitle.class);
        target.rlContact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'rlContact'", android.widget.RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransmitActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.templateTitle = null;
        target.rlContact = null;
    }
}
