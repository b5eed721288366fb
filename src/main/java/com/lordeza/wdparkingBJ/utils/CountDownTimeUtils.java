/*
 * Drives a text view, and optionally a gauge, from an Android CountDownTimer in one of two modes
 * chosen by the type string. In verification-code mode the view shows the remaining seconds and is
 * not clickable; on finish its text is reset and it becomes clickable again. In parking-status
 * mode it shows HH:MM:SS, moves the gauge to the elapsed percentage, and on finish broadcasts the
 * receive_stop_car action with flag 1. Any other type makes both callbacks do nothing, and nothing
 * runs until start() is called.
 */
package com.lordeza.wdparkingBJ.utils;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lordeza.wdparkingBJ.widget.DashboardView;

import java.text.NumberFormat;

public class CountDownTimeUtils extends CountDownTimer {

    private TextView textView;
    private String timeType;
    private Context mContext;
    public final static String VERIFICATION_CODE = "verification_code";
    public final static String PARKING_STATUS = "parking_status";

    private DashboardView dashboardView;
    private long totalTime;

    /**
     * Creates a new CountDownTimer that will count down from {@code millisInFuture} to zero, calling
     * {@link #onTick(long)} after every {@code countDownInterval} milliseconds.
     * millisInFuture The number of millis in the future from the call to {@link #start()} until the countdown is done
     * and {@link #onFinish()} is called.
     * countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks.
     */
    public CountDownTimeUtils(TextView text,
                              String type,
                              long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = text;
        this.timeType = type;
    }

    /**
     * This constructor and the gauge one set mContext; the parking-status finish sends its
     * broadcast through it.
     */
    public CountDownTimeUtils(Context mContext,
                              TextView text,
                              String type,
                              long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mContext = mContext;
        this.textView = text;
        this.timeType = type;
    }

    public CountDownTimeUtils(TextView text,
                              DashboardView dashboardView,
                              String type,
                              long millisInFuture,
                              long totaltime,
                              long countDownInterval) {
        super(millisInFuture, countDownInterval);
        // Context comes from the text view. totaltime is kept apart from millisInFuture as the
        // full span the gauge percentage is measured against.
        this.mContext = text.getContext();
        this.textView = text;
        this.timeType = type;
        this.dashboardView = dashboardView;
        this.totalTime = totaltime;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (StringUtil.equals(timeType, VERIFICATION_CODE)) {
            textView.setClickable(false);
            // Integer division drops the remainder, so 59,400 ms shows 59S.
            textView.setText((millisUntilFinished / 1000) + "S");
        } else if (StringUtil.equals(timeType, PARKING_STATUS)) {
            // For example, 3,725,000 ms gives hour 1, minute 2, sec 5, shown as 01:02:05; any part
            // under 10 gets a leading zero.
            long hour = millisUntilFinished / 1000 / 60 / 60;// 单位小时
            long minute = (millisUntilFinished - hour * 60 * 60 * 1000) / 1000 / 60;// 分
            long sec = (millisUntilFinished - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;// 秒
            textView.setText((hour >= 10 ? hour : "0" + hour) + ":" + (minute >= 10 ? minute : "0" + minute) + ":" + (sec >= 10 ? sec : "0" + sec));
            if (dashboardView != null) {
                NumberFormat numberFormat = NumberFormat.getInstance();
                // 取整，不保留小数
                numberFormat.setMaximumFractionDigits(0);
                // Elapsed share of totalTime as a whole percent: with totalTime 600,000 and
                // 150,000 left, this gives 75. NumberFormat rounds to no decimals instead of
                // truncating.
                String result = numberFormat.format((float) (totalTime - millisUntilFinished) / (float) totalTime * 100);
                dashboardView.setRealTimeValue(Integer.valueOf(result));
            }
        }
    }


    @Override
    public void onFinish() {
        if (StringUtil.equals(timeType, CountDownTimeUtils.VERIFICATION_CODE)) {
            textView.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
            textView.setClickable(true);
        } else if (StringUtil.equals(timeType, CountDownTimeUtils.PARKING_STATUS)) {
            textView.setText("");
            LogUtils.d("\u5012\u8ba1\u65f6\u5b8c\u6210");
            // Receivers registered for receive_stop_car get the extra flag set to 1.
            Intent intent = new Intent();
            intent.setAction("receive_stop_car");
            intent.putExtra("flag", 1);
            // 采用广播，发送状态
            mContext.sendBroadcast(intent);
        }
    }
}
