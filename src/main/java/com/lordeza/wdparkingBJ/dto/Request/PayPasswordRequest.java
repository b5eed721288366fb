package com.lordeza.wdparkingBJ.dto.Request;

/** set_pay_password / update_pay_password: pay_pwd and new_pay_pwd are MD5(password). */
public class PayPasswordRequest {
    private String user_id;
    private String session_token;
    private String pay_pwd;
    private String new_pay_pwd;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public void setPay_pwd(String pay_pwd) {
        this.pay_pwd = pay_pwd;
    }

    public void setNew_pay_pwd(String new_pay_pwd) {
        this.new_pay_pwd = new_pay_pwd;
    }
}
