/*
 * Null-safe checks for blank text and phone numbers, plus masking of a phone number's middle
 * digits.
 */
package com.veltatix.module.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * A 1, then a digit from 3 to 9, then nine more digits: exactly 11 digits.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * null 或去空格后为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 是否是手机号(1 开头 11 位)
     */
    public static boolean isPhone(String phone) {
        // Trimmed before matching, so surrounding spaces still pass.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * 隐藏手机号中间四位: 13812345678 -> 138****5678; 不足 11 位的原样返回
     */
    public static String setPhoneStart(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Not trimmed; everything after index 6 is kept, so a 12-character input keeps its last 5
        // characters.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
