/*
 * Sets window flags so content runs under the status bar; the second method also tints the bar and
 * pushes one view down. Both do nothing below Android 4.4 or when the activity is null.
 */
package com.veltatix.module.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具(只设置窗口标志)
 */
public class StatusBarUtil {

    /**
     * 半透明状态栏, 内容延伸到状态栏下
     */
    public static void setTranslucent(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // From 4.4 on, the system draws the status bar translucent over the window content.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * 图片页面的透明状态栏: 状态栏颜色为黑色 alpha(0-255), needOffsetView 下移状态栏高度
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        // On 5.0 and later, the translucent flag is cleared and the window draws the bar
        // background itself, so setStatusBarColor takes effect; the layout flags let content
        // extend under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Alpha is clamped to 0–255 (300 gives 255, -10 gives 0), and the colour is black with
            // that alpha.
            window.setStatusBarColor(Color.argb(Math.max(0, Math.min(255, alpha)), 0, 0, 0));
        } else {
            // On 4.4, only the translucent flag is available, so alpha has no effect there.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // The margin is added, not set, so each call pushes the view down by another status
            // bar height; views without margin layout params are not moved.
            lp.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        // Looks up the platform dimension by name; getIdentifier returns 0 when it is not found,
        // and the height is then 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
