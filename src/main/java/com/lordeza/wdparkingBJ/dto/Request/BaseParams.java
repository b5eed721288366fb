/*
 * The bare user_id and session_token pair; both stay null until set, and nothing here reads them
 * back.
 */
package com.lordeza.wdparkingBJ.dto.Request;

public class BaseParams {
    private String user_id;
    private String session_token;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }
}
