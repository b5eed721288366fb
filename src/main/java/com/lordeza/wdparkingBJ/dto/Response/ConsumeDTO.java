/*
 * One money line holding an order number, an amount, a payment type and a creation time. It is
 * Serializable for passing between screens.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/** One consumption / top-up line (get_pay_list). */
public class ConsumeDTO implements Serializable {
    private String orderNum;
    /**
     * A double, so an amount such as 0.1 is not stored exactly, and a sum of many lines can drift
     * by tiny fractions.
     */
    private double money;
    private String payType;
    /**
     * Kept as text; nothing here parses it.
     */
    private String createdDate;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
