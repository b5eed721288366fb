/*
 * Holds a position and its administrative place names as strings. Fields are filled either all at
 * once through the six-argument constructor or one by one through setters after the no-argument
 * constructor.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

public class MyLocationEntity implements Serializable {
    /**
     * Field names start with "get", so the generated accessors come out as getGetLatitude,
     * setGetLatitude and so on.
     */
    private String getLatitude;
    private String getLongitude;
    private String getCountry;
    private String getCity;
    private String getDistrict;
    private String getProvince;



    /**
     * Leaves every field null for later setter calls.
     */
    public MyLocationEntity() {
    }

    /**
     * Arguments run latitude, longitude, country, province, city, district. Province comes before
     * city here even though its assignment is listed last, so callers must follow the parameter
     * order, not the field order.
     */
    public MyLocationEntity(String getLatitude, String getLongitude, String getCountry, String getProvince, String getCity, String getDistrict) {
        this.getLatitude = getLatitude;
        this.getLongitude = getLongitude;
        this.getCountry = getCountry;
        this.getCity = getCity;
        this.getDistrict = getDistrict;
        this.getProvince = getProvince;
    }

    public String getGetProvince() {
        return getProvince;
    }

    public void setGetProvince(String getProvince) {
        this.getProvince = getProvince;
    }

    public String getGetLatitude() {
        return getLatitude;
    }

    public void setGetLatitude(String getLatitude) {
        this.getLatitude = getLatitude;
    }

    public String getGetLongitude() {
        return getLongitude;
    }

    public void setGetLongitude(String getLongitude) {
        this.getLongitude = getLongitude;
    }

    public String getGetCountry() {
        return getCountry;
    }

    public void setGetCountry(String getCountry) {
        this.getCountry = getCountry;
    }

    public String getGetCity() {
        return getCity;
    }

    public void setGetCity(String getCity) {
        this.getCity = getCity;
    }

    public String getGetDistrict() {
        return getDistrict;
    }

    public void setGetDistrict(String getDistrict) {
        this.getDistrict = getDistrict;
    }
}
