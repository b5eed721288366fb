package com.lordeza.wdparkingBJ.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具: 订单时间的格式化与停车时长
 */
public class DateUtils {

    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 服务端可能给出的时间格式(按顺序尝试)
     */
    private static final String[] PATTERNS = {
            PATTERN_DATE_TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd'T'HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"
    };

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
        Date finish = (end == null || end.trim().length() == 0) ? new Date() : parse(end);
        if (finish == null) {
            return "";
        }
        long seconds = (finish.getTime() - begin.getTime()) / 1000;
        if (seconds < 0) {
            seconds = 0;
        }
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append("天");
        }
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
        if (date == null) {
            return null;
        }
        String s = date.trim();
        if (s.length() == 0) {
            return null;
        }
        if (s.matches("\\d{9,13}")) {
            long t = Long.parseLong(s);
            return new Date(s.length() <= 10 ? t * 1000 : t);
        }
        for (String p : PATTERNS) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
            f.setLenient(false);
            try {
                return f.parse(s);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
