/*
 * Formats order times and computes parking durations. Both go through parse, which passes text or
 * timestamps to DateUtilsYs.parseDate and yields null for anything it cannot read.
 */
package com.lordeza.wdparkingBJ.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.veltatix.module.utils.DateUtilsYs;

/**
 * 日期工具: 订单时间的格式化与停车时长
 */
public class DateUtils {

    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 把一个时间(毫秒/秒时间戳, 或常见格式的时间文本)按 pattern 格式化;
     * 为空时返回 "", 认不出时原样返回
     */
    public static String formatDateToString(String date, String pattern) {
        if (date == null || date.trim().length() == 0) {
            return "";
        }
        Date d = parse(date);
        if (d == null) {
            return date;
        }
        // Locale.CHINA keeps the output independent of device language, and each call builds its
        // own formatter.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    /**
     * 从 start 到 end 的时长文本, 如 "1天2小时5分钟"; end 为空时算到现在
     *
     * @param showSecond 是否带上秒
     */
    public static String getTime(String start, String end, boolean showSecond) {
        Date begin = parse(start);
        if (begin == null) {
            return "";
        }
        // An unreadable end gives "" rather than falling back to now.
        Date finish = (end == null || end.trim().length() == 0) ? new Date() : parse(end);
        if (finish == null) {
            return "";
        }
        long seconds = (finish.getTime() - begin.getTime()) / 1000;
        // An end earlier than the start is clamped to zero, giving "0分钟".
        if (seconds < 0) {
            seconds = 0;
        }
        // Example: 93900 s gives 1 day with 7500 s left, then 2 hours and 5 minutes: "1天2小时5分钟".
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append("天");
        }
        // Hours appear whenever days do, even at zero, e.g. "1天0小时3分钟".
        if (day > 0 || hour > 0) {
            sb.append(hour).append("小时");
        }
        sb.append(minute).append("分钟");
        if (showSecond) {
            sb.append(second).append("秒");
        }
        return sb.toString();
    }

    /**
     * 现在
     */
    public static Date getToday() {
        return new Date();
    }

    /**
     * 解析时间文本或时间戳, 认不出返回 null
     */
    static Date parse(String date) {
        return DateUtilsYs.parseDate(date);
    }
}
