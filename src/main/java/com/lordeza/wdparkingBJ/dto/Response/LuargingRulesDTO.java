/*
 * Holds one set of prices and start and end times, with an int type code, through plain accessors
 * and no logic. The accessors appear in a different order from the fields, which has no effect.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

public class LuargingRulesDTO implements Serializable {

    /**
     * Reads 0 until set, and no allowed values are checked here.
     */
    private int luargingType;
    /**
     * Prices are doubles and default to 0.0, so an unset price cannot be told apart from a price
     * of zero.
     */
    private double odAfterPrice ;
    /**
     * Times are plain strings and are never parsed or compared here, so their format is whatever
     * the setter received.
     */
    private String odEndTime;
    private double odFirstPrice;
    private double odLastPrice ;
    private String odStartTime;
    private String wdEndTime;
    private String wdStartTime;

    public String getWdStartTime() {
        return wdStartTime;
    }

    public void setWdStartTime(String wdStartTime) {
        this.wdStartTime = wdStartTime;
    }

    public double getOdLastPrice() {
        return odLastPrice;
    }

    public void setOdLastPrice(double odLastPrice) {
        this.odLastPrice = odLastPrice;
    }

    public String getWdEndTime() {
        return wdEndTime;
    }

    public void setWdEndTime(String wdEndTime) {
        this.wdEndTime = wdEndTime;
    }

    public double getOdFirstPrice() {
        return odFirstPrice;
    }

    public void setOdFirstPrice(double odFirstPrice) {
        this.odFirstPrice = odFirstPrice;
    }

    public String getOdStartTime() {
        return odStartTime;
    }

    public void setOdStartTime(String odStartTime) {
        this.odStartTime = odStartTime;
    }

    public double getOdAfterPrice() {
        return odAfterPrice;
    }

    public void setOdAfterPrice(double odAfterPrice) {
        this.odAfterPrice = odAfterPrice;
    }

    public String getOdEndTime() {
        return odEndTime;
    }

    public void setOdEndTime(String odEndTime) {
        this.odEndTime = odEndTime;
    }

    public int getLuargingType() {
        return luargingType;
    }

    public void setLuargingType(int luargingType) {
        this.luargingType = luargingType;
    }
}
