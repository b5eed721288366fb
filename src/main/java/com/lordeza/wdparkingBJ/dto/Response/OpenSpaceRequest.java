/*
 * Carries an area id, a space number and a status change, all fixed at construction.
 */
package com.lordeza.wdparkingBJ.dto.Response;

public class OpenSpaceRequest {
    private String parking_area_id;
    private String parking_space_num;
    private String change_status;

    /**
     * Takes the space number first and the area id second, the reverse of the field order.
     * Swapping them still compiles, since both are strings.
     */
    public OpenSpaceRequest(String parking_space_num, String parking_area_id, String change_status) {
        this.parking_space_num = parking_space_num;
        this.parking_area_id=parking_area_id;
        this.change_status = change_status;
    }
}
