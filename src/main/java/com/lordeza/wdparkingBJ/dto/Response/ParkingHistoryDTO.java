/*
 * Holds one past parking order as plain private fields, each with a matching getter and setter. No
 * method checks, parses or converts a value, so whatever the JSON mapper or a caller sets is
 * returned unchanged. Implementing Serializable lets a whole record be put into an Android Bundle
 * or Intent extra.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/** One stop-car record (parking_history). */
public class ParkingHistoryDTO implements Serializable {
    /**
     * Int id of the order; it stays at Java's default 0 when it is never set.
     */
    private int orderId;
    private String orderNum;
    private String parkingName;
    private String spaceNum;
    private String carNumber;
    /**
     * Begin and end times are kept as raw strings, so their format is whatever was set; nothing
     * here parses them.
     */
    private String beginDate;
    private String endDate;
    /**
     * Amount is a double, so binary rounding applies: 0.1 + 0.2 gives 0.30000000000000004, so
     * round before display.
     */
    private double realMoney;
    /**
     * Status is an int here, while ParkingStatus keeps orderStatus as a String, so codes are
     * compared numerically in this class.
     */
    private int orderStatus;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getSpaceNum() {
        return spaceNum;
    }

    public void setSpaceNum(String spaceNum) {
        this.spaceNum = spaceNum;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public double getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(double realMoney) {
        this.realMoney = realMoney;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
