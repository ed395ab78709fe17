/*
 * Sets up a "dz_cache" folder under the app cache directory; getCacheDir returns null until init
 * has run.
 */
package com.tormedex.lib.cache;

import android.content.Context;

import java.io.File;

/**
 * 缓存目录初始化
 */
public class CacheInit {

    private static File cacheDir;

    public static void init(Context context) {
        cacheDir = new File(context.getCacheDir(), "dz_cache");
        cacheDir.mkdirs();
    }

    public static File getCacheDir() {
        return cacheDir;
    }
}
