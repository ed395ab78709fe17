/*
 * Helpers for the app's file and cache folders, recursive deletion, copying a stream into a file,
 * and reading a file's size.
 */
package com.calravo.core.utils.file;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件与应用目录
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * @return 应用私有文件目录, 以分隔符结尾
     */
    public static String getAppDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }

    /**
     * @return 应用缓存目录, 优先外部存储
     */
    public static File getCacheDirectory(Context context) {
        // The external cache dir is null when external storage is unavailable; the internal cache
        // is used then.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /**
     * 删除目录及其中全部文件
     */
    public static boolean deleteDir(String path) throws IOException {
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        // A path that does not exist counts as deleted.
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        // Children are removed depth-first before the folder itself; listFiles is null for a plain
        // file, which is deleted directly.
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Only this final delete decides the result; a child that failed to delete makes this
        // folder's delete return false.
        return file.delete();
    }

    /**
     * 把输入流写入 path, 写完关闭两端
     */
    public static void saveStreamToFile(InputStream in, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent folders are created first so the FileOutputStream can open.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            // Both streams are closed even if the copy fails, so the caller must not reuse in.
            out.close();
            in.close();
        }
    }

    /**
     * @param unit 0 字节, 1 KB, 2 KB, 3 MB (其余按字节); 文件不存在时为 0
     */
    public static double getFileSize(String path, int unit) {
        // File.length is 0 for a missing file. For example, 2048 bytes with unit 1 gives 2.0.
        long size = new File(path).length();
        switch (unit) {
            case 1:
            case 2:
                return size / 1024d;
            case 3:
                return size / (1024d * 1024d);
            default:
                return size;
        }
    }
}
