/*
 * Carries one paid ticket as plain fields with getter and setter pairs; no value is checked or
 * converted. Serializable lets a record travel inside a Bundle.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/** A paid ticket (query_user_ticket). */
public class PaymentRecord implements Serializable {
    private String orderNum;
    /**
     * Named plateNum here, while ParkingHistoryDTO calls its plate field carNumber, so the mapped
     * keys differ between the two classes.
     */
    private String plateNum;
    private String parkingName;
    private String spaceNum;
    /**
     * Amount paid as a double, so round it before showing it.
     */
    private double money;
    private String payDate; // yyyy-MM-dd HH:mm:ss

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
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

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }
}
