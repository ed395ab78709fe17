/*
 * Reads facts about the device and the app as strings, and checks the platform version. The
 * lookups that can fail fall back to "" instead of throwing or returning a missing ID. The version
 * checks compare SDK_INT with fixed version codes using >=, so each also holds on every later
 * release. isLayerTypeSupported simply reuses the Honeycomb check.
 */
package com.calravo.chuchutui.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Facts about the device and the installed app for request parameters, cookies and the client
 * info given to pages, and the platform version checks of the web views.
 */
public class DeviceUtils {

    /**
     * The installed app's version name, "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details. A null versionName, when none is declared,
            // is passed through unchanged.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Alias of getVersionName; it returns exactly the same value.
     */
    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * The phone's IMEI, "" without the phone state permission or telephony.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            // getSystemService can return null where there is no telephony service, and that null
            // is mapped to "" like a missing ID.
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId throws SecurityException without the phone state permission, which the
            // catch turns into "", and returns null on devices without a phone radio.
            String imei = telephony == null ? null : telephony.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The device's ANDROID_ID.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // Settings.Secure.getString returns null when the setting is absent, so null is mapped to
        // "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasIceCreamSandwich() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean hasIceCreamSandwichMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    }

    public static boolean hasJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Hardware layers for web views are used from Honeycomb on.
     */
    public static boolean isLayerTypeSupported() {
        return hasHoneycomb();
    }
}
