// Stand-in for the JShare SDK's JShareInterface: no WeChat or QQ client exists here (and JShare needs
// the native JCore), so a share of a valid request to WeChat or QQ reports onComplete on the main
// looper; an unknown platform, a missing image file or a share before init reports onError.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;

public class JShareInterface {

    private static final int ACTION_SHARE = 9;
    private static final int SHARE_TYPE_IMAGE = 2;
    private static final int ERROR_NOT_INITED = 40001;
    private static final int ERROR_UNKNOWN_PLATFORM = 40002;
    private static final int ERROR_BAD_PARAMS = 40009;

    private static volatile Context appContext;
    private static volatile boolean debugMode;

    private JShareInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Names of the configured platforms: WeChat and QQ once init ran, none before. */
    public static List<String> getPlatformList() {
        List<String> names = new ArrayList<String>();
        if (appContext != null) {
            names.add(Wechat.Name);
            names.add(QQ.Name);
        }
        return names;
    }

    public static void share(String platName, ShareParams params, final PlatActionListener listener) {
        final Platform platform = Wechat.Name.equals(platName) ? new Wechat()
                : QQ.Name.equals(platName) ? new QQ() : null;
        final int errorCode;
        final String message;
        if (appContext == null) {
            errorCode = ERROR_NOT_INITED;
            message = "JShareInterface.init was not called";
        } else if (platform == null) {
            errorCode = ERROR_UNKNOWN_PLATFORM;
            message = "unknown platform: " + platName;
        } else if (params == null) {
            errorCode = ERROR_BAD_PARAMS;
            message = "no share params";
        } else if (params.shareType == SHARE_TYPE_IMAGE
                && (params.imagePath == null || !new File(params.imagePath).isFile())) {
            errorCode = ERROR_BAD_PARAMS;
            message = "image file not found: " + params.imagePath;
        } else {
            errorCode = 0;
            message = null;
        }
        if (debugMode) {
            Log.d("JShareInterface", "share(" + platName + ") -> " + (errorCode == 0 ? "complete" : message));
        }
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (errorCode == 0) {
                    listener.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    listener.onError(platform, ACTION_SHARE, errorCode, new IllegalArgumentException(message));
                }
            }
        });
    }
}
