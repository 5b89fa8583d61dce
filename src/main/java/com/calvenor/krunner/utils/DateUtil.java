/*
 * Date text helpers built on SimpleDateFormat with the China locale. Every call makes its own
 * formatter, so no formatter is shared between threads. Text that cannot be parsed becomes null or
 * is handed back unchanged. Non-numeric millis text throws.
 */
package com.calvenor.krunner.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Parses the text with the pattern; null when it does not match.
     */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String formatLongDate(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /**
     * The millis may come as text; empty text gives "".
     */
    public static String formatLongDate(String millis, String pattern) {
        if (millis == null || millis.trim().isEmpty()) {
            return "";
        }
        // Text such as "12a" throws NumberFormatException; only whitespace around the digits is
        // tolerated.
        return formatLongDate(Long.parseLong(millis.trim()), pattern);
    }

    /**
     * Re-formats a "yyyy-MM-dd HH:mm:ss" text; a text that does not parse is returned as it is.
     */
    public static String formatStrDate(String text, String pattern) {
        Date date = parse(text, DEFAULT_FORMAT);
        // For example, "abc" comes back as "abc" and null comes back as "".
        return date == null ? (text == null ? "" : text) : format(date, pattern);
    }
}
