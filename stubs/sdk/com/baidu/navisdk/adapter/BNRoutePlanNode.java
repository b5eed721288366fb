// Stand-in for the Baidu Navi SDK's BNRoutePlanNode: a start or end point of a route (longitude,
// latitude, name, description, coordinate system); Serializable so it can ride in an Intent.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private final double longitude;
    private final double latitude;
    private final String name;
    private final String description;
    private final CoordinateType coordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description,
                           CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
        this.coordinateType = coordinateType;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public String toString() {
        return "BNRoutePlanNode{" + name + ", " + description + ", lat=" + latitude + ", lng=" + longitude
                + ", " + coordinateType + "}";
    }

    public enum CoordinateType {
        BD09LL, GCJ02
    }
}
