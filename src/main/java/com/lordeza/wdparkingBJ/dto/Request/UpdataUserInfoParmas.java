/*
 * Sends a new userFaceUrl for the logged-in user. The three fields stay null until their setters
 * run.
 */
package com.lordeza.wdparkingBJ.dto.Request;

/** update_user_info. */
public class UpdataUserInfoParmas {
    private String user_id;
    private String session_token;
    private String userFaceUrl;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public void setUserFaceUrl(String userFaceUrl) {
        this.userFaceUrl = userFaceUrl;
    }
}
