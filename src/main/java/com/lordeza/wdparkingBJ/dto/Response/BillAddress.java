/*
 * One saved invoice address with contact name, telephone, city and address. It is Serializable, so
 * it can be passed whole between screens in an Intent or a Bundle.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/** An invoice address (invoice_address). */
public class BillAddress implements Serializable {
    /**
     * Numeric id; it reads 0 when never set.
     */
    private int id;
    private String cityName;
    private String name;
    /**
     * The telephone is kept as text, so leading zeros and separators survive.
     */
    private String telephone;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
