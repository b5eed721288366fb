/*
 * One order with a numeric id, an order number, a space, a parking name, start and end times, and
 * the charge. It is Serializable, so a selected order can be handed to another screen.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/** One order of the orderList api (OrderListdapter). */
public class OrderDetail implements Serializable {
    /**
     * An int, matching the int that OrderDetailRequest.setOrder_id takes; orderNum is a separate
     * string.
     */
    private int orderId;
    private String orderNum;
    private String spaceNum;
    private String parkingName;
    /**
     * Stored as text, so working out a duration means parsing both times: 08:00:00 to 10:30:00 on
     * the same day gives 150 minutes.
     */
    private String beginDate; // yyyy-MM-dd HH:mm:ss
    private String endDate; // yyyy-MM-dd HH:mm:ss
    /**
     * A double, so cent values may not be held exactly.
     */
    private double money;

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

    public String getSpaceNum() {
        return spaceNum;
    }

    public void setSpaceNum(String spaceNum) {
        this.spaceNum = spaceNum;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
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

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
