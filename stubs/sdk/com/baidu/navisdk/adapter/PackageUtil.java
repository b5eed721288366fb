// Stand-in for the Baidu Navi SDK's PackageUtil: the external-storage root where the navigation engine
// keeps its files, or null when no external storage is mounted (as on a device without one).
package com.baidu.navisdk.adapter;

import android.os.Environment;

public class PackageUtil {

    private PackageUtil() {
    }

    public static String getSdcardDir() {
        if (!Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().toString();
    }
}
