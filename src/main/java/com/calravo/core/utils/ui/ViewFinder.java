/*
 * Looks up child views by id under either a View or a Window, hiding the difference behind a
 * private ViewSource chosen by the constructor. Each result is cast to the type the caller assigns
 * it to, and the Activity constructor searches that activity's window.
 */
package com.calravo.core.utils.ui;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class ViewFinder {

	private final ViewSource source;

	/**
	 * 以view为参照来查询子控件
	 *
	 * @param view
	 */
	public ViewFinder(View view) {
		source = new ViewSourceFromView(view);
	}

	/**
	 * 以topView为参照查询子控件
	 *
	 * @param topView
	 */
	public ViewFinder(Window topView) {
		source = new ViewSourceFromWindow(topView);
	}

	/**
	 * 以activity content view为参照查询子控件
	 *
	 * @param activity
	 */
	public ViewFinder(Activity activity) {
		this(activity.getWindow());
	}

	/**
	 * findView
	 *
	 * @param viewId
	 */
	@SuppressWarnings("unchecked")
	public <V extends View> V findView(int viewId) {
		// The cast is unchecked, so a wrong target type fails with ClassCastException at the
		// caller's assignment; an id not found yields null.
		return (V)source.findView(viewId);
	}

	private static interface ViewSource {

		View findView(int viewId);
	}

	private static class ViewSourceFromWindow implements ViewSource {

		private final Window window;

		ViewSourceFromWindow(Window window){
			this.window = window;
		}

		@Override
		public View findView(int viewId) {
			return window.findViewById(viewId);
		}


	}

	private static class ViewSourceFromView implements ViewSource {

		private final View view;

		ViewSourceFromView(View view){
			this.view = view;
		}

		@Override
		public View findView(int viewId) {
			return view.findViewById(viewId);
		}
	}

}
