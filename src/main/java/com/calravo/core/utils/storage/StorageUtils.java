/*
 * Chooses app storage folders: external files when storage is mounted, internal files otherwise,
 * and named private folders for WebView data.
 */
package com.calravo.core.utils.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储目录
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * @return 应用外部文件目录 (不可用时为内部文件目录), 以分隔符结尾
     */
    public static String getRootPath(Context context) {
        // getExternalFilesDir can still return null while storage is mounted, hence the second
        // fallback.
        File dir = isSdCardAvailable() ? context.getExternalFilesDir(null) : null;
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * WebView 应用缓存目录
     */
    public static File getAppCacheDir(Context context) {
        // getDir creates a folder named "app_webview_appcache" under the app's data folder if it
        // does not exist yet.
        return context.getDir("webview_appcache", Context.MODE_PRIVATE);
    }

    /**
     * WebView 数据库目录
     */
    public static File getDatabaseDir(Context context) {
        return context.getDir("webview_database", Context.MODE_PRIVATE);
    }
}
