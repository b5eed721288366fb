// Stand-in for the Baidu Map SDK's MyLocationConfiguration: how the my-location layer is shown
// (mode, heading arrow, custom marker icon; a null icon means the SDK's default one).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode != null ? mode : LocationMode.NORMAL;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        NORMAL
    }
}
