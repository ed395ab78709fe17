/*
 * Copies text to the system clipboard, doing nothing when the context or the clipboard service is
 * null, and skipping the copy below API 11.
 */
package com.calravo.core.utils.system;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

public class ClipboardUtils {

    /**
     * 拿到ClipboardManager
     *
     * @param context
     * @return
     */
    public static ClipboardManager getClipboardManager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * 把文本放到粘贴板
     * 
     * @param context
     * @param text
     */
    @SuppressWarnings("deprecation")
    public static void copyToClipboard(Context context, String text) {
        if (context == null)
            return;
        ClipboardManager clipboardManager = getClipboardManager(context);
        if (clipboardManager == null)
            return;
        //兼容3.0以下的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // setText is the deprecated plain-text call, which is why the method suppresses
            // deprecation warnings.
            getClipboardManager(context).setText(text);
        }
    }
}
