/*
 * Reports device and app identity: build brand and model, a fixed OS name, the ANDROID_ID, the
 * IMEI and the app version. Missing values come back as an empty string.
 */
package com.calravo.core.utils.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsName() {
        return "android";
    }

    /**
     * @return ANDROID_ID, 取不到时为 ""
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        // ANDROID_ID is read from secure settings and needs no runtime permission.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * @return IMEI, 无权限或取不到时为 ""
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        if (context == null) {
            return "";
        }
        // The catch covers a missing phone state permission, in which case getDeviceId throws a
        // SecurityException.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // tm is checked because getSystemService can return null.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @return 版本名, 取不到时为 ""
     */
    public static String getAppVersion(Context context) {
        try {
            // The same lookup as AppUtils.getVersionName, with the same fallback.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
