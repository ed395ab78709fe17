/*
 * Holds one application directory shared by the whole app. init points it at internal files
 * storage, and setAppDir may then move it to a folder on external storage.
 */
package utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用目录
 */
public class FileManager {

    private static final FileManager INSTANCE = new FileManager();
    private File appDir;

    public static FileManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appDir = context.getFilesDir();
    }

    /**
     * @param dir 外部存储下的应用目录
     */
    public void setAppDir(String dir) {
        File f = new File(Environment.getExternalStorageDirectory(), dir);
        // If the folder neither exists nor can be made, the earlier directory stays, so getAppDir
        // is null only until init or a successful setAppDir.
        if (f.exists() || f.mkdirs()) {
            appDir = f;
        }
    }

    public File getAppDir() {
        return appDir;
    }
}
