// Stand-in for the Baidu Map SDK's SDKInitializer: initialisation only remembers the application
// context; the real SDK loads native libraries and checks the API key, which cannot run here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context appContext;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }
}
