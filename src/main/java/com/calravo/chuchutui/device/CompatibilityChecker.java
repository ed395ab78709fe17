/*
 * Decides, from BrandUtils' normalized brand and the SDK level, whether the device is one of three
 * listed brands running an old Android release.
 */
package com.calravo.chuchutui.device;

import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 兼容性信息类
 */
public class CompatibilityChecker {

    private static String[] restrictedManufacturers = new String[]{"XIAOMI", "meizu"};
    private static Set<String> restrictedManufacturerSet = new HashSet<>(Arrays.asList(restrictedManufacturers));

    private static String[] permissionManufacturers = new String[]{"XIAOMI", "meizu", "OPPO"};
    private static Set<String> permissionManufacturerSet = new HashSet<>(Arrays.asList(permissionManufacturers));

    public static boolean isPermissionManufacturer() {
        // Membership relies on getBrand's fixed spellings, so a "Meizu" device matches the "meizu"
        // entry.
        return permissionManufacturerSet.contains(BrandUtils.getBrand());
    }

    public static boolean isRestrictedDevice() {
        return isPermissionManufacturer() && isLegacyOsVersion();
    }

    public static boolean isLegacyOsVersion() {
        // Xiaomi counts as legacy on any SDK below 23, other brands only on 21 or 22; an OPPO
        // device on SDK 19 is therefore not legacy.
        if (BrandUtils.isXiaomi()) {
            return Build.VERSION.SDK_INT < 23;
        } else {
            return isLollipopVersion();
        }
    }

    public static boolean isLollipopVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

}
