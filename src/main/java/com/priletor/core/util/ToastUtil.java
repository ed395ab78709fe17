/*
 * Creates toasts and replaces each one's internal handler, reached by reflection, with a
 * SafeToastHandler built around the original. The private fields are looked up once in the static
 * block. If that lookup fails, the fields stay null, hookToast catches the resulting exception,
 * and the toast is shown unchanged.
 */
package com.priletor.core.util;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastUtil {

    /**
     * Stays null when the lookup fails; hookToast then throws inside its try and ignores the
     * error.
     */
    private static Field tnField;
    private static Field handlerField;

    static {
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            // The handler field is looked up on the declared type of the TN field, not on Toast
            // itself.
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {
            //ignore
        }
    }

    // Replaces the toast's internal handler with a SafeToastHandler wrapping the original one
    private static void hookToast(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafeToastHandler(preHandler));
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * showToast goes through makeToast, so every toast shown here gets the hook.
     */
    public static void showToast(Context context, CharSequence message, int duration) {
        Toast toast = makeToast(context, message, duration);
        toast.show();
    }

    public static void showToast(Context context, CharSequence message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast makeToast(Context context, CharSequence message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        hookToast(toast);
        return toast;
    }

    /**
     * Same as the CharSequence overload, but the text comes from a string resource.
     */
    public static Toast makeToast(Context context, @StringRes int resId, int duration) {
        Toast toast = Toast.makeText(context, resId, duration);
        hookToast(toast);
        return toast;
    }
}
