package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/** A city the service runs in (get_city_list). */
public class CityDTOT implements Serializable {
    private int id;
    private String name; // short name as the app keeps it, e.g. 北京
    private String fullName; // e.g. 北京市

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
