/*
 * Converts density-independent units to pixels and reads the default display's height and width in
 * pixels.
 */
package com.calravo.core.utils.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.calravo.core.utils.log.DebugLog;

public class DisplayUtil {

	/**
	 * dip2px
	 *
	 * @param context
	 * @param dip
	 */
	public static int dip2px(Context context, float dip) {
		int result = 0;

		try {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			float density = dm.density;
			// Adding 0.5 before truncating rounds non-negative results to the nearest pixel, e.g.
			// 3 dip at density 1.5 is 4.5 + 0.5 = 5 px.
			result = (int)((dip * density) + 0.5F);
		} catch (Exception e) {
			DebugLog.logErrorWithThrowable("dip2px occur Exception::", e);
			// Falls back to treating one dip as one pixel.
			result = (int) dip;
		}
		return result;
	}

	/**
	 *
	 * 描述：获取屏幕高度，单位为px<br>
	 * 输入：<br>
	 * 输出：屏幕高度，单位px<br>
	 */
	public static int getScreenHeight(Context context) {
		// 首先取得设备的分辨率
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		// Unlike getScreenWidth, nothing here catches an exception or handles a null display.
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/**
	 * getScreenWidth
	 *
	 * @param context
	 */
	public static int getScreenWidth(Context context) {
		return getDisplayMetrics2(context).widthPixels;
	}

	/**
	 * getDisplayMetrics2
	 * 
	 * @param context
	 */
	private static DisplayMetrics getDisplayMetrics2(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		try {
			WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			if (display != null) {
				display.getMetrics(dm);
			} else {
				dm.setToDefaults();
			}
		} catch (Exception e) {
			// On failure the metrics are returned as they stood; the + "" turns a null message
			// into the text "null".
			DebugLog.logInfo(e.getMessage() + "");
		}
		return dm;
	}

}
