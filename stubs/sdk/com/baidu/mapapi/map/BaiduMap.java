// Stand-in for the Baidu Map SDK's BaiduMap: keeps the overlays added, the current MapStatus and the
// my-location layer, and reports status changes and marker taps to the listeners. The real map is
// drawn by native code; here a tap is made with performMarkerClick(Marker), the device stand-in.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    /** Reason passed to onMapStatusChangeStart when the app moved the map (SDK value). */
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus mapStatus = MapStatus.DEFAULT;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private MyLocationConfiguration locationConfiguration;
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private boolean paused;
    private boolean destroyed;

    BaiduMap() {
    }

    public final Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.createOverlay();
        if (!destroyed) {
            overlay.map = this;
            overlays.add(overlay);
        }
        return overlay;
    }

    /** Removes every overlay from the map. */
    public final void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
    }

    /** The markers whose position lies in the bounds, in the order they were added. */
    public final List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> result = new ArrayList<Marker>();
        if (bounds == null) {
            return result;
        }
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && bounds.contains(((Marker) overlay).getPosition())) {
                result.add((Marker) overlay);
            }
        }
        return result;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * Device stand-in for a finger tap on a marker: hands the marker to the OnMarkerClickListener,
     * as the real map view does on touch. Returns the listener's answer, or false when the marker is
     * not on this map (never added or already cleared) or no listener is set.
     */
    public final boolean performMarkerClick(Marker marker) {
        if (marker == null || marker.map != this || markerClickListener == null) {
            return false;
        }
        return markerClickListener.onMarkerClick(marker);
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public final MapStatus getMapStatus() {
        return mapStatus;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        moveTo(update);
    }

    /** Without a render loop the animation ends at once: the listener sees start, change, finish. */
    public final void animateMapStatus(MapStatusUpdate update) {
        moveTo(update);
    }

    private void moveTo(MapStatusUpdate update) {
        if (update == null || destroyed) {
            return;
        }
        MapStatus next = update.applyTo(mapStatus);
        OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(mapStatus, REASON_DEVELOPER_ANIMATION);
        }
        mapStatus = next;
        if (listener != null) {
            listener.onMapStatusChange(next);
            listener.onMapStatusChangeFinish(next);
        }
    }

    /** The SDK's (misspelled) name for setting the my-location layer configuration. */
    public final void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public final void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public final MyLocationData getLocationData() {
        return locationData;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    void setPaused(boolean paused) {
        this.paused = paused;
    }

    void destroy() {
        clear();
        markerClickListener = null;
        statusChangeListener = null;
        destroyed = true;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
