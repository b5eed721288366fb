// Stand-in for the Baidu Map SDK's Overlay: something drawn on a BaiduMap, with its z-index and the
// app's extra-info Bundle; the real overlays are drawn by native code.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

    /** The map showing this overlay; null once cleared from it. */
    BaiduMap map;
    int zIndex;
    Bundle extraInfo;

    Overlay() {
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
