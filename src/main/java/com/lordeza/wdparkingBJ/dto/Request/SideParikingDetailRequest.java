/*
 * Asks for one parking lot's details by numeric id. It is filled once by the constructor.
 */
package com.lordeza.wdparkingBJ.dto.Request;

public class SideParikingDetailRequest {
    private int parking_lots_id;
    private String user_id;
    private String session_token;

    public SideParikingDetailRequest(int parking_lots_id, String user_id, String session_token) {
        this.parking_lots_id = parking_lots_id;
        this.user_id = user_id;
        this.session_token = session_token;
    }
}
