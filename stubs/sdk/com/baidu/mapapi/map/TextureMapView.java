// Stand-in for the Baidu Map SDK's TextureMapView: a plain FrameLayout that owns one BaiduMap (which
// keeps the overlays, status and my-location data); the real view renders tiles natively and can't run here.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();
    private boolean scaleControlShown = true;
    private boolean zoomControlsShown = true;

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void onResume() {
        map.setPaused(false);
    }

    public void onPause() {
        map.setPaused(true);
    }

    public void onDestroy() {
        map.destroy();
    }
}
