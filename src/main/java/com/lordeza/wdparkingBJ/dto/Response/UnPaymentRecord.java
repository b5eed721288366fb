/*
 * Describes one unpaid ticket with plain fields. Unlike PaymentRecord it has begin and end dates
 * instead of a pay date, and none of its values is checked or converted.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/** An unpaid ticket / order (query_ticket; built by StopCarDetailActivity for UnPayRecordPayAcitivity). */
public class UnPaymentRecord implements Serializable {
    /**
     * The order is identified only by this String; unlike ParkingHistoryDTO, this class has no int
     * orderId.
     */
    private String orderNum;
    private String plateNum;
    private String parkingName;
    private String spaceNum;
    /**
     * Amount owed as a double, so format it before showing it.
     */
    private double money;
    /**
     * Dates are kept as text and are not parsed.
     */
    private String beginDate;
    private String endDate;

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
}
