// Stand-in for the Baidu Navi SDK's BaiduNaviManager (3.x adapter API). init() checks the engine's
// folder and reports initStart, onAuthResult and initSuccess (or initFailed) on the main looper;
// launchNavigator() checks the route's points and hands over with onJumpToNavigator (or
// onRoutePlanFailed) on the main looper. The real engine is native and can't run here.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaiduNaviManager {

    private static BaiduNaviManager instance;
    private static volatile boolean naviInited;

    private BaiduNaviManager() {
    }

    public static synchronized BaiduNaviManager getInstance() {
        if (instance == null) {
            instance = new BaiduNaviManager();
        }
        return instance;
    }

    public static boolean isNaviInited() {
        return naviInited;
    }

    /**
     * Initialises the engine in sdcardRootPath/appFolderName, which must be an existing directory
     * (the app creates it first). The callbacks arrive on the main looper.
     */
    public void init(Activity activity, String sdcardRootPath, String appFolderName,
                     final NaviInitListener naviInitListener, BNOuterTTSPlayerCallback ttsCallback,
                     Handler ttsStatusHandler, TTSPlayStateListener ttsStateListener) {
        final boolean ok = activity != null && sdcardRootPath != null && appFolderName != null
                && new File(sdcardRootPath, appFolderName).isDirectory();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (naviInitListener != null) {
                    naviInitListener.initStart();
                }
                if (!ok) {
                    if (naviInitListener != null) {
                        naviInitListener.initFailed();
                    }
                    return;
                }
                if (naviInitListener != null) {
                    naviInitListener.onAuthResult(0, "");
                }
                naviInited = true;
                if (naviInitListener != null) {
                    naviInitListener.initSuccess();
                }
            }
        });
    }

    /**
     * Plans the route through the nodes (at least a start and an end, with valid coordinates) and opens
     * the navigator. Returns false, calling nothing, when the engine is not initialised.
     */
    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
                                   boolean isGPSNav, final RoutePlanListener listener) {
        if (!naviInited || activity == null) {
            return false;
        }
        final boolean planned = isRoutable(nodes);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (planned) {
                    listener.onJumpToNavigator();
                } else {
                    listener.onRoutePlanFailed();
                }
            }
        });
        return true;
    }

    private static boolean isRoutable(List<BNRoutePlanNode> nodes) {
        if (nodes == null || nodes.size() < 2) {
            return false;
        }
        for (BNRoutePlanNode node : new ArrayList<BNRoutePlanNode>(nodes)) {
            if (node == null
                    || Double.isNaN(node.getLatitude()) || Math.abs(node.getLatitude()) > 90
                    || Double.isNaN(node.getLongitude()) || Math.abs(node.getLongitude()) > 180) {
                return false;
            }
        }
        return true;
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface TTSPlayStateListener {
        void playEnd();

        void playStart();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    /** what-codes of the messages sent to the tts status Handler given to init. */
    public static class TTSPlayMsgType {
        public static final int PLAY_START_MSG = 1;
        public static final int PLAY_END_MSG = 2;
    }
}
