// Stand-in for the Baidu Location SDK's LocationClientOption: what a LocationClient is asked to report.
package com.baidu.location;

public class LocationClientOption {

    boolean needAddress;
    boolean needDeviceDirect;
    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;

    public LocationClientOption() {
    }

    /** Whether fixes carry country/province/city/district. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Coordinate system of the fixes: "bd09ll" (Baidu) or "gcj02" (the SDK's default). */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Interval between fixes in ms; the stand-in reports one fix per start() whatever it is. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
