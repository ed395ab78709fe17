/*
 * Abstract base for the web view screen binding that exposes webviewContainer, the relative layout
 * a subclass passes in beside a progress bar and a status bar layout.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public abstract class WebviewBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout webviewContainer;

    protected WebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar pbTop, LinearLayout statusBar, RelativeLayout webviewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webviewContainer = webviewContainer;
    }

}
