/*
 * Captures a nearby-parking query: coordinates, search radius, page size and number, user id and
 * session token, all set once through the constructor.
 */
package com.lordeza.wdparkingBJ.dto.Response;

/**
 * There are no getters or setters, so once built the fields can be read only inside this class or
 * by reflection.
 */
public class ParkingListRequest {
    private String longitude;
    public ParkingListRequest(String longitude, String latitude, int radius, int page_limit, int page_num,String user_id,String session_token) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.radius = radius;
        this.page_limit = page_limit;
        this.page_num = page_num;
        this.user_id = user_id;
        this.session_token = session_token;
    }

    private String latitude;
    private int radius;
    private int page_limit;
    private int page_num;
    private String user_id;
    private String session_token;

}
