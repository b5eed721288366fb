/*
 * One city from the local list, with its sort letter kept beside the name.
 */
package com.lordeza.wdparkingBJ.dto;

/**
 * 本地城市列表(assets/chinaCity.json)中的一个城市
 */
public class CityEntity {
    private String city;// 城市名, 不带"市", 如 北京
    private String sortLetters;// 拼音首字母(A-Z, 其他为#)

    public CityEntity() {
        // Gson
    }

    /**
     * city has no setter, so only this constructor or deserialization sets it; neither constructor
     * sets sortLetters, which stays null until setSortLetters.
     */
    public CityEntity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
