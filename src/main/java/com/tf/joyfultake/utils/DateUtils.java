/*
 * Local-time day helpers built on Calendar in the device's default time zone. isToday compares the
 * midnights of two instants, and millis2String formats an instant with a DateFormat the caller
 * supplies.
 */
package com.tf.joyfultake.utils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /** Midnight (local time) of the day that millis falls on. */
    public static long getZeroClockTimestamp(long millis) {
        // Uses the default time zone, so the same millis can fall on different days on devices in
        // different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isToday(long millis) {
        // Example: 23:59 yesterday and 00:01 today have different midnights, so the result is
        // false even though they are two minutes apart.
        return getZeroClockTimestamp(millis) == getZeroClockTimestamp(System.currentTimeMillis());
    }

    /**
     * DateFormat is not thread-safe, so one shared instance must not be used from several threads
     * at once.
     */
    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
