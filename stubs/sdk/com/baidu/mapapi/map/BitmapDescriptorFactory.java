// Stand-in for the Baidu Map SDK's BitmapDescriptorFactory: makes the BitmapDescriptor of a resource.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        if (resourceId == 0) {
            return null;
        }
        return new BitmapDescriptor(resourceId);
    }
}
