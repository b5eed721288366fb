package com.lordeza.wdparkingBJ.ui.activity;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 百度导航 demo 的主页面: 只用到打开着的导航页列表(GuideUtils 据此不重复打开 GuideActivity)
 */
public class BNDemoMainActivity extends Activity {

    public static List<Activity> activityList = new LinkedList<Activity>();
}
