// Stand-in for the Baidu Map SDK's MapStatus: the map's centre (target), zoom level and overlook, with its
// Builder; fields the Builder leaves unset keep the map's current value.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    /** The status of a new map: Tiananmen, Beijing, city-level zoom (as the SDK opens). */
    static final MapStatus DEFAULT = new MapStatus(new LatLng(39.915, 116.404), 12.0f, 0f);

    public final LatLng target;
    public final float zoom;
    public final float overlook;

    MapStatus(LatLng target, float zoom, float overlook) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom + ", overlook: " + overlook;
    }

    public static final class Builder {
        LatLng target;
        Float zoom;
        Float overlook;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /** Zoom level, clamped to the SDK's range 3..21. */
        public Builder zoom(float zoom) {
            this.zoom = Math.max(3f, Math.min(21f, zoom));
            return this;
        }

        /** Overlook angle in degrees, clamped to the SDK's range -45..0. */
        public Builder overlook(float overlook) {
            this.overlook = Math.max(-45f, Math.min(0f, overlook));
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target,
                    zoom != null ? zoom : Float.NaN,
                    overlook != null ? overlook : Float.NaN);
        }
    }

    /** This status over current: what this status leaves unset (null target, NaN) stays as in current. */
    MapStatus over(MapStatus current) {
        return new MapStatus(
                target != null ? target : current.target,
                Float.isNaN(zoom) ? current.zoom : zoom,
                Float.isNaN(overlook) ? current.overlook : overlook);
    }
}
