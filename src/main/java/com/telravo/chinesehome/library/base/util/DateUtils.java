/*
 * formatDateTime returns "" for null and otherwise one fixed-pattern string in the China locale.
 */
package com.telravo.chinesehome.library.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具
 */
public class DateUtils {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    private DateUtils() {
    }

    /**
     * 格式化为 yyyy-MM-dd HH:mm，如 2018-05-02 14:30
     */
    public static String formatDateTime(Date date) {
        if (date == null) {
            return "";
        }
        // A new formatter on each call, since SimpleDateFormat is not thread-safe and so cannot be
        // shared.
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).format(date);
    }
}
