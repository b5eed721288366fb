/*
 * Converts between date text and Date using a fixed set of patterns in the China locale. parseDate
 * accepts digit-only timestamps, or tries PARSE_PATTERNS in order with strict parsing. date2Str
 * formats with the pattern chosen by style, and getFormateStr chains the two to re-format text.
 */
package com.veltatix.module.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 * <p>
 * 格式(style): 1 = "yyyy年MM月dd日 HH:mm"(显示用), 2 = "yyyy-MM-dd HH:mm:ss"(与服务端往来的格式, parseDate 可读回),
 * 3 = "yyyy-MM-dd HH:mm", 其他 = "yyyy-MM-dd HH:mm:ss"
 */
public class DateUtilsYs {

    public static final String FORMAT_DISPLAY = "yyyy年MM月dd日 HH:mm";
    public static final String FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_MINUTE = "yyyy-MM-dd HH:mm";

    /**
     * Order matters because DateFormat.parse(String) ignores trailing text: "2020-01-02 10:30:45"
     * must meet FORMAT_FULL before FORMAT_MINUTE, which would accept it and silently drop the
     * seconds.
     */
    private static final String[] PARSE_PATTERNS = {
            FORMAT_FULL, FORMAT_MINUTE, "yyyy-MM-dd'T'HH:mm:ss", "yyyy/MM/dd HH:mm:ss", FORMAT_DISPLAY, "yyyy-MM-dd"
    };

    private static String pattern(int style) {
        switch (style) {
            case 1:
                return FORMAT_DISPLAY;
            case 3:
                return FORMAT_MINUTE;
            case 2:
            default:
                return FORMAT_FULL;
        }
    }

    /**
     * 把一个时间文本按 style 重新格式化; 认不出时原样返回, null 返回 ""
     */
    public static String getFormateStr(String date, int style) {
        if (date == null) {
            return "";
        }
        Date d = parseDate(date);
        // Unparsable text comes back unchanged: "2020-01-02 10:30:00" with style 1 gives
        // "2020年01月02日 10:30", while "abc" stays "abc".
        return d == null ? date : date2Str(d, style);
    }

    /**
     * 解析时间文本(常见格式或毫秒时间戳), 认不出或为空时返回 null
     */
    public static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        String s = date.trim();
        if (s.length() == 0) {
            return null;
        }
        // Handles 9 to 13 digits: up to 10 digits count as seconds and are multiplied by 1000,
        // while 11 or more count as milliseconds; "1600000000" becomes 1600000000000 ms.
        if (s.matches("\\d{9,13}")) {
            long t = Long.parseLong(s);
            return new Date(s.length() <= 10 ? t * 1000 : t);
        }
        for (String p : PARSE_PATTERNS) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
            // Non-lenient parsing makes out-of-range fields such as month 13 fail and move on to
            // the next pattern, instead of rolling over.
            f.setLenient(false);
            try {
                return f.parse(s);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * 现在, 格式 style 2
     */
    public static String getDatetwo() {
        return date2Str(new Date(), 2);
    }

    /**
     * 时间按 style 格式化, null 返回 ""
     */
    public static String date2Str(Date date, int style) {
        if (date == null) {
            return "";
        }
        // A new formatter is created on each call, so threads share no formatter state.
        return new SimpleDateFormat(pattern(style), Locale.CHINA).format(date);
    }
}
