/*
 * Contract for the navigator's titles: getCount says how many there are, and getTitleView builds a
 * fresh view for each index from 0 to getCount minus one on every rebuild.
 */
package com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.view.View;

/**
 * Supplies the titles of a {@link com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.CommonNavigator}.
 * The navigator marks the title of the current page with {@link View#setSelected(boolean)}.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract View getTitleView(Context context, int index);
}
