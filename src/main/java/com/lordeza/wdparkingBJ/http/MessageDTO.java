/*
 * Maps a response whose status_info object carries a status code and message, and returns both
 * directly. getReturnCode and getReturnMessage read through status_info without a null check, so
 * that object must be present.
 */
package com.lordeza.wdparkingBJ.http;

import java.io.Serializable;

public class MessageDTO implements Serializable {

    private static final long serialVersionUID = -6179718895675023989L;

    private StatusInfo status_info;

    public StatusInfo getStatus_info() {
        return status_info;
    }

    public String getReturnCode() {
        return getStatus_info().getStatus_code();
    }

    public String getReturnMessage() {
        return getStatus_info().getStatus_message();
    }

    /**
     * Field names match the JSON keys status_code and status_message, which is how they are
     * filled.
     */
    class StatusInfo implements Serializable {
        private String status_code;
        private String status_message;

        public String getStatus_code() {
            return status_code;
        }

        public String getStatus_message() {
            return status_message;
        }
    }
}
