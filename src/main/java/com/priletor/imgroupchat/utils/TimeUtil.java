/*
 * Formats millisecond timestamps as text in the device's time zone.
 */
package com.priletor.imgroupchat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers of the group chat.
 */
public class TimeUtil {

    /** Upload time of a group file (ms) as "yyyy-MM-dd HH:mm". */
    public static String formatTime(long time) {
        // A new formatter per call means calls never share SimpleDateFormat state.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
