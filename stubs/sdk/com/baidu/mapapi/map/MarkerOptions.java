// Stand-in for the Baidu Map SDK's MarkerOptions: position, icon, z-index, drag flag, appear animation
// and extra info of a marker to add; like the SDK, a marker needs a position and an icon.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Collects a marker's settings through chained setters and builds the Marker in createOverlay;
 * unlike the SDK, which carries the drag flag and appear animation over to the marker, this stub
 * hands on only position, icon, z-index and extra info.
 */
public final class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private int zIndex;
    private boolean draggable;
    private MarkerAnimateType animateType = MarkerAnimateType.none;
    private Bundle extraInfo;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("marker's position can not be null");
        }
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        if (icon == null) {
            throw new IllegalArgumentException("marker's icon can not be null");
        }
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType type) {
        this.animateType = type != null ? type : MarkerAnimateType.none;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (position == null) {
            throw new IllegalStateException("when you add marker, you must set the position");
        }
        if (icon == null) {
            throw new IllegalStateException("when you add marker, you must set the icon");
        }
        Marker marker = new Marker(position, icon);
        marker.zIndex = zIndex;
        marker.extraInfo = extraInfo;
        return marker;
    }

    public enum MarkerAnimateType {
        none, grow
    }
}
