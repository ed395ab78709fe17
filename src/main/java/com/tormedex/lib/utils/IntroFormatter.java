/*
 * Normalises book intro text: for example "  a   b " becomes "a b", and null becomes an empty
 * string.
 */
package com.tormedex.lib.utils;

/**
 * 书籍简介：去掉首尾空白，连续空白并成一个空格
 */
public class IntroFormatter {

    public static String format(String intro) {
        if (intro == null) {
            return "";
        }
        return intro.trim().replaceAll("\\s+", " ");
    }
}
