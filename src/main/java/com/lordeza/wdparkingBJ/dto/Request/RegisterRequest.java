/*
 * Carries a phone number, an SMS code and a new password value. It holds no user_id or
 * session_token.
 */
package com.lordeza.wdparkingBJ.dto.Request;

/** reset_login_password (and user_register): new_login_pwd = MD5(MD5(password) + phone). */
public class RegisterRequest {
    private String mobile;
    private String sms_code;
    private String new_login_pwd;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public void setNew_login_pwd(String new_login_pwd) {
        this.new_login_pwd = new_login_pwd;
    }
}
