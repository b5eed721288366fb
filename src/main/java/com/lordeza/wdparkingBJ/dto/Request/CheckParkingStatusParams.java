/*
 * Asks about one parking space by number and city for the logged-in user.
 */
package com.lordeza.wdparkingBJ.dto.Request;

/** check_parking_space_status. */
public class CheckParkingStatusParams {
    private String user_id;
    private String session_token;
    private String spaces_num;
    private String city_name;
    /**
     * A primitive int, so it reads 0 when setType is never called, while the string fields stay
     * null.
     */
    private int type;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public void setSpaces_num(String spaces_num) {
        this.spaces_num = spaces_num;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
