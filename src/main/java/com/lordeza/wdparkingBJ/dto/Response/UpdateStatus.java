/*
 * Carries a single update status as a string, stored and returned as given and null until set.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

public class UpdateStatus implements Serializable{
    /**
     * 更新状态
     */
    private String update_status;

    public String getUpdate_status() {
        return update_status;
    }

    public void setUpdate_status(String update_status) {
        this.update_status = update_status;
    }
}
