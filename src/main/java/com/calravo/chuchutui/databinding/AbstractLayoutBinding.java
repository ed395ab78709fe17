/*
 * Abstract data-binding base that declares no views or variables and only forwards its constructor
 * arguments to ViewDataBinding.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class AbstractLayoutBinding extends ViewDataBinding {

    protected AbstractLayoutBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
