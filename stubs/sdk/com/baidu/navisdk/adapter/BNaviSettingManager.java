// Stand-in for the Baidu Navi SDK's BNaviSettingManager: keeps the navigation settings the app sets;
// nothing here navigates, so nothing reads them back.
package com.baidu.navisdk.adapter;

import android.os.Bundle;

public class BNaviSettingManager {

    private static int showTotalRoadConditionBar;
    private static int voiceMode;
    private static int realRoadCondition;
    private static Bundle naviSdkParam = new Bundle();

    private BNaviSettingManager() {
    }

    public static void setShowTotalRoadConditionBar(int mode) {
        showTotalRoadConditionBar = mode;
    }

    public static void setVoiceMode(int mode) {
        voiceMode = mode;
    }

    public static void setRealRoadCondition(int mode) {
        realRoadCondition = mode;
    }

    public static void setNaviSdkParam(Bundle params) {
        naviSdkParam = params != null ? new Bundle(params) : new Bundle();
    }
}
