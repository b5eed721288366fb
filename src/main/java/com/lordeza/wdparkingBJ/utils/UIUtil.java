/*
 * Converts dp to pixels with the system display density, and enlarges a child view's touch area by
 * routing taps through its parent's TouchDelegate. A parent holds only one TouchDelegate.
 * expendTouchArea therefore installs a MultiTouchDelegate on the parent the first time, keeps any
 * delegate that was already there, and appends one TouchDelegate for each enlarged child.
 */
package com.lordeza.wdparkingBJ.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面工具
 */
public class UIUtil {

    /**
     * dp 转 px(系统屏幕密度)
     */
    public static int dp2px(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75, 10 dp gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 扩大 view 的点击区域(四周各 expendSize px), 通过父布局的 TouchDelegate;
     * 同一父布局可扩大多个子 view
     */
    public static void expendTouchArea(final View view, final int expendSize) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        // Runs later on the parent's message queue so getHitRect reads the laid-out position;
        // before layout the rectangle would be empty.
        parent.post(new Runnable() {
            @Override
            public void run() {
                // The hit rect is in the parent's coordinates, so (100,50,140,90) with expendSize
                // 20 becomes (80,30,160,110). Calling this again for the same view appends a
                // second delegate rather than replacing the first.
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left -= expendSize;
                rect.top -= expendSize;
                rect.right += expendSize;
                rect.bottom += expendSize;
                TouchDelegate current = parent.getTouchDelegate();
                MultiTouchDelegate multi;
                if (current instanceof MultiTouchDelegate) {
                    multi = (MultiTouchDelegate) current;
                } else {
                    multi = new MultiTouchDelegate(parent);
                    if (current != null) {
                        multi.delegates.add(current);
                    }
                    parent.setTouchDelegate(multi);
                }
                multi.delegates.add(new TouchDelegate(rect, view));
            }
        });
    }

    /**
     * 一个父布局只能设置一个 TouchDelegate, 这里把多个合在一起
     */
    private static class MultiTouchDelegate extends TouchDelegate {

        private final List<TouchDelegate> delegates = new ArrayList<>();

        MultiTouchDelegate(View parent) {
            super(new Rect(), parent);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean handled = false;
            for (TouchDelegate delegate : delegates) {
                float x = event.getX();
                float y = event.getY();
                // Every delegate is called, even after one has handled the event, because the call
                // comes before the ||. The location is restored after each call since a
                // TouchDelegate may shift it into its own view's coordinates.
                handled = delegate.onTouchEvent(event) || handled;
                event.setLocation(x, y);
            }
            return handled;
        }
    }
}
