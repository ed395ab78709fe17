/*
 * Each parser trims surrounding whitespace and turns any failure, null included, into zero.
 */
package com.priletor.core.util;

/**
 * Lenient number parsing: text that is not a number reads as 0.
 */
public class NumberUtils {

    public static int parseInt(String text) {
        try {
            // For example, " 42 " gives 42, "4.2" and "abc" give 0, and null gives 0 through the
            // caught NullPointerException.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0.0;
        }
    }
}
