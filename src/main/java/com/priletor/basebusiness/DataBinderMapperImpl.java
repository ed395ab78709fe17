/*
 * Answers every lookup with not found: null for a binding of one view or several, null for a BR
 * id's name, and 0 for a tag's layout id.
 */
package com.priletor.basebusiness;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Data-binding mapper of the basebusiness module. The module has no binding layouts of its own, so
 * it maps no layout and no BR id; the app's mapper lists it as a dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 works as not found because generated resource ids are never 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
