/*
 * Maps the device manufacturer, read once when the class loads, to a fixed spelling for five
 * brands; any other value is returned unchanged.
 */
package com.calravo.chuchutui.device;

import android.os.Build;

/**
 * 品牌匹配工具类
 */
public class BrandUtils {

    static final String manufacturer = Build.MANUFACTURER;

    public static String getBrand() {
        String brand = manufacturer;
        // Matching ignores case, e.g. a manufacturer of "Xiaomi" yields "XIAOMI" and "Meizu"
        // yields "meizu".
        if ("HUAWEI".equalsIgnoreCase(manufacturer)) {
            brand = "HUAWEI";
        } else if ("OPPO".equalsIgnoreCase(manufacturer)) {
            brand = "OPPO";
        } else if ("vivo".equalsIgnoreCase(manufacturer)) {
            brand = "vivo";
        } else if ("XIAOMI".equalsIgnoreCase(manufacturer)) {
            brand = "XIAOMI";
        } else if ("meizu".equalsIgnoreCase(manufacturer)) {
            brand = "meizu";
        }

        return brand;
    }

    public static boolean isXiaomi() {
        return getBrand().equalsIgnoreCase("XIAOMI");
    }

}
