/*
 * Start and end of a charging period, both stored as strings with getters and setters.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/** A charging period of ParkingDetail_basic. */
public class TollTime implements Serializable {
    /**
     * No format is enforced, and an end earlier than its start is not rejected here.
     */
    private String start_time;
    private String end_time;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
