/*
 * Formats the current time in the default time zone, creating a new SimpleDateFormat on each call
 * so that no formatter is shared between threads.
 */
package com.lk.baselibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimestampUtil {

    /**
     * e.g. "2024年05月01日 08:30:00".
     */
    public static String getChineseCurrentDate() {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * e.g. "2024-05-01".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
