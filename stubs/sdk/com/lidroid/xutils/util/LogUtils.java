// Stand-in for xUtils 2's LogUtils: logs through android.util.Log with the tag
// "<customTagPrefix>:<CallerClass>.<method>(L:<line>)", each level switched by its allowX flag.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static String customTagPrefix = "";

    public static boolean allowD = true;
    public static boolean allowE = true;
    /**
     * Unlike xUtils 2's LogUtils, this stub has no v, i or w methods, so allowI, allowV and allowW
     * switch nothing here.
     */
    public static boolean allowI = true;
    public static boolean allowV = true;
    public static boolean allowW = true;

    private LogUtils() {
    }

    public static void d(String content) {
        if (allowD) {
            Log.d(tag(), String.valueOf(content));
        }
    }

    public static void e(String content) {
        if (allowE) {
            Log.e(tag(), String.valueOf(content));
        }
    }

    public static void e(String content, Throwable tr) {
        if (allowE) {
            Log.e(tag(), String.valueOf(content), tr);
        }
    }

    private static String tag() {
        String tag = "";
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (!e.getClassName().equals(LogUtils.class.getName())) {
                String cls = e.getClassName();
                cls = cls.substring(cls.lastIndexOf('.') + 1);
                tag = cls + "." + e.getMethodName() + "(L:" + e.getLineNumber() + ")";
                break;
            }
        }
        String prefix = customTagPrefix;
        return prefix == null || prefix.isEmpty() ? tag : prefix + ":" + tag;
    }
}
