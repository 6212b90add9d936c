/*
 * Builds a new SimpleDateFormat on each call, since that class is not thread-safe; Locale.US keeps
 * the digits ASCII.
 */
package com.soltalin.palmheart.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * 今天的日期，yyyy-MM-dd，也是步数表的日期键
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
