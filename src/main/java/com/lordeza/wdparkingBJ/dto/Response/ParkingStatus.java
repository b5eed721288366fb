/*
 * Snapshot of the user's current parking order, built only from getter and setter pairs that pass
 * values through untouched. The status is a String, so callers must compare it with equals rather
 * than ==.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/** State of the user's current parking (get_my_parking_status); dates yyyy-MM-dd HH:mm:ss. */
public class ParkingStatus implements Serializable {
    /**
     * Int id that defaults to 0 when it is never set.
     */
    private int orderId;
    private String orderNum;
    /**
     * A null value, such as when the field was never set, matches none of these codes.
     */
    private String orderStatus; // "1" parking, "4" unpaid
    private String spaceNum;
    /**
     * startTime is kept apart from beginDate; this class neither links the two nor parses either
     * of them.
     */
    private String startTime;
    private String beginDate;
    private String endDate;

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

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getSpaceNum() {
        return spaceNum;
    }

    public void setSpaceNum(String spaceNum) {
        this.spaceNum = spaceNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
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
