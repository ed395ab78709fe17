/*
 * Abstract base for the splash screen binding, whose one public field, splashContainer, is the
 * layout's root linear layout passed in by a subclass.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class SplashBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout splashContainer;

    protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llSplashContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashContainer = llSplashContainer;
    }

}
