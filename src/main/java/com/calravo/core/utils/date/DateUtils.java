/*
 * Formats message timestamps relative to the current local date.
 */
package com.calravo.core.utils.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 消息时间显示
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * 今天显示 "HH:mm", 昨天显示 "昨天", 今年显示 "MM-dd", 更早显示 "yyyy-MM-dd"
     *
     * @param time 毫秒
     */
    public static String formatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        // The year is compared first, so the day-of-year checks below stay within one year. For
        // example, a time on day 100 when today is day 101 gives "昨天".
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) == 1) {
            return "昨天";
        } else {
            pattern = "MM-dd";
        }
        // Formats in the default time zone, the same one the Calendar fields above use.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
