// Stand-in for the Baidu Map SDK's BitmapDescriptor: names the image of a marker (here a drawable or
// mipmap resource id) without decoding it; recycle() releases it as in the SDK.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    final int resourceId;
    private boolean recycled;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
        recycled = true;
    }

    @Override
    public String toString() {
        return "BitmapDescriptor{resource=0x" + Integer.toHexString(resourceId) + (recycled ? ", recycled" : "") + "}";
    }
}
