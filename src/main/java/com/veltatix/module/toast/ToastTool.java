/*
 * Static helpers that show a toast with a fixed duration from any thread. show does the work: on
 * the main looper it shows the toast at once, and on other threads it posts to one shared
 * main-thread Handler created on first use.
 */
package com.veltatix.module.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 提示(可在任意线程调用, context 为 null 时忽略)
 */
public class ToastTool {

    /**
     * Created once under the class lock and reused for every toast posted from a background
     * thread.
     */
    private static Handler sMainHandler;

    public static void showNormalShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showNormalShort(Context context, int resId) {
        // Checked here because getString would fail on a null context before show could check it.
        if (context == null) {
            return;
        }
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showNormalLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final String msg, final int duration) {
        // A null message is skipped as well, with no toast shown.
        if (context == null || msg == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            synchronized (ToastTool.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
            // The context and message are captured, and the toast appears when the main thread
            // runs the task.
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, duration).show();
                }
            });
        }
    }
}
