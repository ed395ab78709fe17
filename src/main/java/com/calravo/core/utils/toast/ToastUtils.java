/*
 * Shows toasts. Every overload ends in the private showToast with a short or long duration, and a
 * null context is ignored.
 */
package com.calravo.core.utils.toast;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Toast 工具
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * A resource id goes through showToastRes, which resolves the string first.
     */
    public static void show(Context context, @StringRes int resId) {
        showToastRes(context, resId);
    }

    public static void showToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, @StringRes int resId) {
        showToastRes(context, resId);
    }

    public static void showTextToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showToastRes(Context context, @StringRes int resId) {
        // This null check must come before getString, which needs the context.
        if (context == null) {
            return;
        }
        showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    private static void showToast(Context context, CharSequence text, int duration) {
        if (context == null) {
            return;
        }
        // The application context is used so the toast holds no reference to an activity that may
        // be finishing.
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
