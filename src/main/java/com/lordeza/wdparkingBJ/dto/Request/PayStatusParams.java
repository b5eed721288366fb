/*
 * Switches the user's password-free payment setting, confirmed by an SMS code. All four fields are
 * strings left null until set.
 */
package com.lordeza.wdparkingBJ.dto.Request;

/** update_pay_status: status "1" password-free pay on, "0" off. */
public class PayStatusParams {
    private String session_token;
    private String user_id;
    private String status;
    private String sms_code;

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }
}
