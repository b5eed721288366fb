/*
 * Holds one parking space's identifiers, names and lock status as strings, with a getter and
 * setter per field and no logic of its own.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/**
 * Uses Java serialization with the default computed serial version. Adding, removing or retyping a
 * field changes that computed value, and instances serialized under the old field layout then no
 * longer deserialize.
 */
public class CartPort implements Serializable {
    /**
     * Ids are text rather than numbers, so comparing them as strings orders "10" before "9".
     * Numeric work on them needs parsing first.
     */
    private String parking_space_id;
    private String parking_space_num;
    private String parking_id;
    private String parking_name;
    private String parking_area_id;
    private String parking_area_name;
    /**
     * Stored exactly as received. No set of allowed values is enforced here.
     */
    private String spaces_lock_status;

    public String getParking_space_id() {
        return parking_space_id;
    }

    public void setParking_space_id(String parking_space_id) {
        this.parking_space_id = parking_space_id;
    }

    public String getParking_space_num() {
        return parking_space_num;
    }

    public void setParking_space_num(String parking_space_num) {
        this.parking_space_num = parking_space_num;
    }

    public String getParking_id() {
        return parking_id;
    }

    public void setParking_id(String parking_id) {
        this.parking_id = parking_id;
    }

    public String getParking_name() {
        return parking_name;
    }

    public void setParking_name(String parking_name) {
        this.parking_name = parking_name;
    }

    public String getParking_area_id() {
        return parking_area_id;
    }

    public void setParking_area_id(String parking_area_id) {
        this.parking_area_id = parking_area_id;
    }

    public String getParking_area_name() {
        return parking_area_name;
    }

    public void setParking_area_name(String parking_area_name) {
        this.parking_area_name = parking_area_name;
    }

    public String getSpaces_lock_status() {
        return spaces_lock_status;
    }

    public void setSpaces_lock_status(String spaces_lock_status) {
        this.spaces_lock_status = spaces_lock_status;
    }
}
