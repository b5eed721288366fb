/*
 * Asks for an SMS code for a mobile number. type is a string chosen by the caller, and nothing
 * here checks any argument.
 */
package com.lordeza.wdparkingBJ.dto.Request;

public class SmsCodeRequest {
    private String mobile;
    private String type;
    private String user_id;
    private String session_token;

    public SmsCodeRequest(String mobile, String type, String user_id, String session_token) {
        this.mobile = mobile;
        this.type = type;
        this.user_id = user_id;
        this.session_token = session_token;
    }
}
