/*
 * Holds a progress value for a dashboard view.
 */
package com.lordeza.wdparkingBJ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 停车倒计时仪表盘(CountDownTimeUtils 按已用时间百分比刷新)
 */
public class DashboardView extends View {

    private int mRealTimeValue;

    public DashboardView(Context context) {
        super(context);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 当前进度(0-100)
     */
    public void setRealTimeValue(int realTimeValue) {
        // Stores the value and calls invalidate, so the next draw pass picks it up.
        mRealTimeValue = realTimeValue;
        invalidate();
    }
}
