// Stand-in for the Baidu Map SDK's MapStatusUpdate: a change to apply to the map's status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    private final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    MapStatus applyTo(MapStatus current) {
        return status.over(current);
    }
}
