/*
 * Null-tolerant string checks, plus integer parsing that returns a default instead of throwing.
 */
package com.calravo.core.utils.string;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * null 或长度为0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * null, 长度为0 或只含空白字符
     */
    public static boolean isBlank(CharSequence str) {
        if (isEmpty(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isWhitespace does not count a non-breaking space, so a string made of
            // those is not blank.
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否全为数字, 空串不算
     */
    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // isDigit accepts any Unicode digit, such as full-width ones, and Integer.parseInt
            // reads those too.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 转为 int, 无法转换时返回 0
     */
    public static int parseInt(String str) {
        return parseNumber(str, 0);
    }

    /**
     * 转为 int, 无法转换时返回 defaultValue
     */
    public static int parseNumber(String str, int defaultValue) {
        if (isEmpty(str)) {
            return defaultValue;
        }
        try {
            // Surrounding whitespace is trimmed, so " 42 " gives 42; a value that overflows, such
            // as "3000000000", falls back to the default.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
