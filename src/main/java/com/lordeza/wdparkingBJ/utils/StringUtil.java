/*
 * String checks used across the app: null-tolerant emptiness and equality, a fixed two-decimal
 * amount format, pattern checks for plate numbers, mobile numbers and payment PINs, and an emoji
 * test based on UTF-16 char ranges.
 */
package com.lordeza.wdparkingBJ.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    /** 手机号: 1 开头 11 位 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 支付密码: 6 位数字 */
    private static final Pattern PAY_WORD = Pattern.compile("^\\d{6}$");

    /**
     * 车牌号: 省份简称 + 字母 + 5 位(普通) 或 6 位(新能源) 字母数字; 普通车牌末位可为 挂/学/警/港/澳
     */
    private static final Pattern CAR_NUMBER = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]"
                    + "[A-Z]([A-Z0-9]{5,6}|[A-Z0-9]{4}[挂学警港澳])$");

    /**
     * null 或去空格后为空
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 比较两个字符串(可为 null, 两个都为 null 时相等)
     */
    public static boolean equals(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * 金额格式: 保留两位小数(四舍五入), 无千分位, 与语言环境无关, 如 1234.5 -> "1234.50"
     * (UserInfo.getAccountBalance 会用 Double.parseDouble 再解析)
     */
    public static String formatAmount(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0.00";
        }
        // valueOf works from the double's shortest decimal text, so 2.675 becomes "2.68".
        // toPlainString keeps large values out of exponent form, e.g. 1.0E7 becomes "10000000.00".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 是否是车牌号(如 京A12345, 粤B123456 新能源)
     */
    public static boolean isCarNumber(String carNumber) {
        // Example: 京A12345 and 粤B123456 match the first branch and 京A1234学 the second; lowercase
        // letters never match.
        return carNumber != null && CAR_NUMBER.matcher(carNumber).matches();
    }

    /**
     * 是否含有表情(emoji)字符
     */
    public static boolean containsEmoji(String source) {
        if (isEmpty(source)) {
            return false;
        }
        for (int i = 0; i < source.length(); i++) {
            // Each char is tested on its own, so either half of a surrogate pair reports true;
            // that covers any character beyond the Basic Multilingual Plane, as well as control
            // characters other than tab, newline and carriage return.
            if (!isNotEmoji(source.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回 true 表示 codePoint 是普通字符(不是 emoji), 可以保留;
     * 返回 false 表示是 emoji(代理对字符)或控制字符。
     */
    public static boolean isNotEmoji(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
                || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD));
    }

    /**
     * 是否是手机号
     */
    public static boolean isMobileNO(String mobiles) {
        // Surrounding spaces are trimmed here, whereas isPayWord matches the raw text.
        return mobiles != null && MOBILE.matcher(mobiles.trim()).matches();
    }

    /**
     * 支付密码: 6 位数字
     */
    public static boolean isPayWord(String password) {
        return password != null && PAY_WORD.matcher(password).matches();
    }

    /**
     * 是否是手机号
     */
    public static boolean isPhone(String phone) {
        return isMobileNO(phone);
    }
}
