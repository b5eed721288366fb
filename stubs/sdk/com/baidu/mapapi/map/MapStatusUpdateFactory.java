// Stand-in for the Baidu Map SDK's MapStatusUpdateFactory: builds the MapStatusUpdate for a new status.
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        if (status == null) {
            return null;
        }
        return new MapStatusUpdate(status);
    }
}
