/*
 * Reports whether a package is known to the PackageManager, rejecting a null or empty name with
 * IllegalArgumentException instead of returning false.
 */
package com.calravo.core.utils.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageUtils {
    /**
     * 判断一个应用包是否已经安装
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return true - 已安装，false - 未安装
     */
    public static boolean isPackageInstalled(final Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            throw new IllegalArgumentException("Package name cannot be null or empty !");
        }

        try {
            // GET_UNINSTALLED_PACKAGES also matches apps that were uninstalled but kept their data
            // directory. An unknown name throws NameNotFoundException, which ends in false.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (info != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return false;
    }
}
