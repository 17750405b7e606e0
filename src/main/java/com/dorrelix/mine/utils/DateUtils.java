/*
 * Formats the current day as a date string.
 */
package com.dorrelix.mine.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** Today as yyyy-MM-dd. */
    public static String getCurrentDate() {
        // A new formatter per call shares no SimpleDateFormat state between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
