/*
 * Treats external storage as available only in the mounted state, so read-only media counts as
 * unavailable.
 */
package utils;

import android.os.Environment;

public class StorageUtil {

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isStorageAvailable() {
        return isExternalStorageAvailable();
    }
}
