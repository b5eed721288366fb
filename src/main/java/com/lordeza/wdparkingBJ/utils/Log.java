/*
 * Wraps android.util.Log's info, debug, error and warning calls behind one static switch, so
 * logging can be turned off app-wide.
 */
package com.lordeza.wdparkingBJ.utils;

/**
 * log利用
 *         提供log方法
 */
public class Log {
    /**
     * Any value above 0 lets all four methods log, and 0 or less silences them; the field is
     * public and mutable, so it can be changed at runtime.
     */
    public static int i = 1; // 在没版本中这个参数按情况修改为大于0还是0控制log输出

    public static void logi(String tag, String msg) {

        if (i > 0) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void logd(String tag, String msg) {

        if (i > 0) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void loge(String tag, String msg) {

        if (i > 0) {
            android.util.Log.e(tag, msg);
        }
    }

    public static void logw(String tag, String msg) {

        if (i > 0) {
            android.util.Log.w(tag, msg);
        }
    }

}
