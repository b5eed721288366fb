/*
 * Money input filter. For each edit it builds the text that would result and rejects the edit
 * (returns "") unless that text is a plain decimal no greater than MAX_VALUE with at most two
 * fraction digits; returning null accepts the edit as typed.
 */
package com.lordeza.wdparkingBJ.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤: 只能输入数字和一个小数点, 最多两位小数, 不以小数点开头, 金额不超过 MAX_VALUE
 */
public class CashierInputFilter implements InputFilter {

    /**
     * 最大金额
     */
    public static final int MAX_VALUE = 100000;
    /**
     * 小数点后的位数
     */
    private static final int POINTER_LENGTH = 2;
    private static final String POINTER = ".";
    private static final String ZERO = "0";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        String destText = dest.toString();
        // 删除
        if (input.length() == 0) {
            // Deletions skip every check, so removing characters is never blocked.
            return null;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (!(c >= '0' && c <= '9') && c != '.') {
                return "";
            }
        }
        // Checks run on the whole resulting text, not just the inserted part: appending "45" to
        // "12.3" gives "12.345", which has three decimals and is rejected.
        String result = destText.substring(0, dstart) + input + destText.substring(dend);
        if (result.startsWith(POINTER)) {
            return "";
        }
        int point = result.indexOf(POINTER);
        if (point >= 0) {
            if (result.indexOf(POINTER, point + 1) >= 0) {
                return "";
            }
            if (result.length() - point - 1 > POINTER_LENGTH) {
                return "";
            }
        } else if (result.length() > 1 && result.startsWith(ZERO)) {
            // 不允许 "01" 这样的整数部分
            return "";
        }
        try {
            // "100000" passes and "100000.01" does not; a trailing point such as "5." parses as 5
            // and is allowed.
            if (Double.parseDouble(result) > MAX_VALUE) {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
        return null;
    }
}
