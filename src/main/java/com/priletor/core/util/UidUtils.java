/*
 * Named wrappers over NumberUtils that give each kind of server value its own entry point, all
 * sharing its trim-and-zero rules.
 */
package com.priletor.core.util;

/**
 * Reads ids, counts, money and timestamps that the server sends as text; text that is not a
 * number reads as 0.
 */
public class UidUtils {

    public static int parseInt(String text) {
        return NumberUtils.parseInt(text);
    }

    /**
     * Same as parseInt: "10086" gives 10086 and "" gives 0.
     */
    public static int toInt(String uid) {
        return NumberUtils.parseInt(uid);
    }

    public static double parseDouble(String text) {
        return NumberUtils.parseDouble(text);
    }

    /**
     * A money amount such as "12.50".
     */
    public static double parseMoney(String money) {
        return NumberUtils.parseDouble(money);
    }

    /**
     * A unix timestamp in seconds.
     */
    public static long parseTimestamp(String timestamp) {
        return NumberUtils.parseLong(timestamp);
    }
}
