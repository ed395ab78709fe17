/*
 * LoadingLayout subclass whose hooks all do nothing and whose default drawable resource id is 0.
 * Its protected constructor passes null for the context, mode, orientation and attributes.
 */
package com.calravo.core.pulltorefresh.library.internal;

import android.graphics.drawable.Drawable;

public class SlotLoadinglayout extends LoadingLayout{
	protected SlotLoadinglayout() {
		super(null,null,null,null);
	}

	@Override
	protected void onPull(float scale, boolean isUpstairs) {
		
	}
	@Override
	protected void onDrawableChanged(Drawable imageDrawable) {
		
	}
	@Override
	protected void onStateChanged(boolean isUp) {
		
	}
	@Override
	protected void onRefreshing(boolean doScroll) {
		
	}
	@Override
	protected void onReleaseToRefresh(boolean isUpstairs) {
		
	}
	@Override
	protected void onReset(boolean doScrollUp) {
		
	}
	
	@Override
	protected int getDefaultDrawableResId() {
		return 0;
	}

}
