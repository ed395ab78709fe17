/*
 * Abstract base for the home fragment binding that exposes the web container and the included
 * search bar binding as public fields.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class HomeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout homeWebContainer;

    @NonNull
    public final SearchViewBinding includeTopbar;

    protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout homeWebContainer, SearchViewBinding includeTopbarHomeFragment, LinearLayout webviewHomeFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeWebContainer = homeWebContainer;
        this.includeTopbar = includeTopbarHomeFragment;
        // Registering the search bar binding as contained routes its rebind requests through this
        // binding, so both run in the same pass.
        setContainedBinding(includeTopbar);
    }

}
