/*
 * Recursively deletes files under a directory, either a given path or the app's cache directories,
 * and leaves the top directory itself in place.
 */
package com.calravo.chuchutui.config;

import android.content.Context;

import java.io.File;

/**
 * Clears cached files: a directory's content, or the app's cache directories.
 */
public class CacheUtils {

    /**
     * Deletes everything under the directory at path (the directory itself stays).
     */
    public static void clear(String path) {
        if (path == null) {
            return;
        }
        deleteContent(new File(path));
    }

    /**
     * Deletes the content of the app's internal and external cache directories.
     */
    public static void clear(Context context) {
        deleteContent(context.getCacheDir());
        deleteContent(context.getExternalCacheDir());
    }

    private static void deleteContent(File dir) {
        // A null, missing or non-directory target is skipped silently. getExternalCacheDir can
        // return null when shared storage is unavailable.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A subdirectory is emptied before it is deleted, because File.delete fails on a
            // non-empty directory. Delete failures are ignored.
            if (file.isDirectory()) {
                deleteContent(file);
            }
            file.delete();
        }
    }
}
