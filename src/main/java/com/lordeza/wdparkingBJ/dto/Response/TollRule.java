/*
 * Pairs a rule name with its price, both kept as text.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/** A charging rule of ParkingDetail_basic. */
public class TollRule implements Serializable {
    private String rule_name;
    /**
     * Price stays a String, so it must be parsed before any arithmetic.
     */
    private String price;

    public String getRule_name() {
        return rule_name;
    }

    public void setRule_name(String rule_name) {
        this.rule_name = rule_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
