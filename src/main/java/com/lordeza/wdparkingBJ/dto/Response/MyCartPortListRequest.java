/*
 * Carries a user id and session token, assigned only in the constructor, with no setters to change
 * them afterward.
 */
package com.lordeza.wdparkingBJ.dto.Response;

public class MyCartPortListRequest {
    private int user_id;
    private String session_token;

    public MyCartPortListRequest(int user_id, String session_token) {
        this.user_id = user_id;
        this.session_token = session_token;
    }
}
