/*
 * Serializable holder for one city record: a numeric id, a name, a full name, the id of its parent
 * city and a tree path string.
 */
package com.lordeza.wdparkingBJ.utils;

import java.io.Serializable;

public class CityDTO implements Serializable {
    private int city_id;
    private String city_name;
    private String fullName;
    // 上级
    private int parent_c_id;
    private String treePath;

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * getName and setName read and write the city_name field, not a field called name.
     */
    public String getName() {
        return city_name;
    }

    public void setName(String name) {
        this.city_name = name;
    }

    /**
     * Id of the parent city record, paired with city_id to link records into a hierarchy.
     */
    public int getParent_c_id() {
        return parent_c_id;
    }

    public void setParent_c_id(int parent_c_id) {
        this.parent_c_id = parent_c_id;
    }

    public String getTreePath() {
        return treePath;
    }

    public void setTreePath(String treePath) {
        this.treePath = treePath;
    }

}
