/*
 * Sets up process-wide services when the app process starts: the map SDK, push and share SDKs in
 * debug mode, Fresco image loading over an OkHttp client, a local xUtils database, and analytics
 * debug mode. It keeps static state that other code reads through static getters: the application
 * instance and the DbUtils, which stays null until onCreate has run. getHttp hands out a single
 * OkHttp wrapper per application, created on first use. attachBaseContext installs MultiDex before
 * onCreate runs, so classes in secondary dex files are loadable by the time the SDKs are
 * initialised.
 */
package com.lordeza.wdparkingBJ;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.util.LogUtils;
import com.squareup.okhttp.OkHttpClient;
import com.umeng.analytics.MobclickAgent;
import com.lordeza.wdparkingBJ.http.OkHttp;

/**
 * 程序的application
 */
public class WDParkingApplication extends Application {
    static{
        // Runs once when the class loads, before any instance exists, so the flag starts true.
        isBackgrounp=true;
    }

    public static DbUtils mDbUtils;

    public static DbUtils getDbUtils() {
        return mDbUtils;
    }

    private static WDParkingApplication instance;
    public static boolean isBackgrounp;
    private OkHttp mHttp;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        SDKInitializer.initialize(this);

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        JShareInterface.setDebugMode(true);
        JShareInterface.init(this);

        LogUtils.customTagPrefix = "TAG";
        initOKFresco();

        mDbUtils = DbUtils.create(this);
        mDbUtils.configDebug(true);
        MobclickAgent.setDebugMode(true);
    }

    /**
     * Creates the wrapper on the first call and returns that same object on every later call.
     */
    public OkHttp getHttp() {
        if (mHttp == null) {
            mHttp = new OkHttp(this);
        }
        return mHttp;
    }

    /**
     * 初始化 fresco
     *
     */
    private void initOKFresco() {
        ProgressiveJpegConfig pjpegConfig = new ProgressiveJpegConfig() {
            @Override
            public int getNextScanNumberToDecode(int scanNumber) {
                // Decodes every other scan, so after scan 1 the next decoded scan is 3, then 5.
                return scanNumber + 2;
            }

            @Override
            public QualityInfo getQualityInfo(int scanNumber) {
                // Reports the image as good enough from scan 5 onward and never marks it as final.
                return ImmutableQualityInfo.of(scanNumber, scanNumber >= 5,
                        false);
            }
        };
        ImagePipelineConfig frescoConfig = OkHttpImagePipelineConfigFactory
                .newBuilder(this, new OkHttpClient())
                .setProgressiveJpegConfig(pjpegConfig).build();
        Fresco.initialize(this, frescoConfig);

    }

    /**
     * Sets the instance here as well as in onCreate, so getInstance is non-null as soon as the
     * object is constructed.
     */
    public WDParkingApplication() {
        instance=this;
    }

    public static WDParkingApplication getInstance() {
        return instance;
    }

    /**
     * 关闭log
     */
    private void closeLog() {
        // Turns off all five LogUtils levels: debug, error, verbose, info and warn.
        LogUtils.allowD = false;
        LogUtils.allowE = false;
        LogUtils.allowV = false;
        LogUtils.allowI = false;
        LogUtils.allowW = false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
