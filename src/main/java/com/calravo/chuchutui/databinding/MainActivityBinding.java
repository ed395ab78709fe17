/*
 * Abstract base for the main activity's binding that stores the bottom bar and the view pager a
 * subclass hands in as public final fields.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.priletor.basebusiness.view.CustomViewPager;
import com.priletor.core.widget.bottombar.BottomBarView;

public abstract class MainActivityBinding extends ViewDataBinding {

    @NonNull
    public final BottomBarView bottomBar;

    @NonNull
    public final CustomViewPager viewPager;

    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BottomBarView barviewMain, CustomViewPager viewpagerMain) {
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter names differ from the field names: barviewMain becomes bottomBar and
        // viewpagerMain becomes viewPager.
        this.bottomBar = barviewMain;
        this.viewPager = viewpagerMain;
    }

}
