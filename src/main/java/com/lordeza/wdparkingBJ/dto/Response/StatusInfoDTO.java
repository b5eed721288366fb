/*
 * Holds the code and message of a status block as strings, with plain getters and setters.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/** Status block of ComfirmPayEntity. */
public class StatusInfoDTO implements Serializable {
    /**
     * The underscored names match the JSON keys as written. The code is text, so compare it with
     * equals.
     */
    private String status_code;
    private String status_message;

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getStatus_message() {
        return status_message;
    }

    public void setStatus_message(String status_message) {
        this.status_message = status_message;
    }
}
