package com.lordeza.wdparkingBJ.dto.Request;

/** user_login: login_pwd = MD5(MD5(password) + phone). quick_login sends the SMS code in login_pwd. */
public class LoginRequest {
    private String user_name;
    private String login_pwd;

    public LoginRequest(String user_name, String login_pwd) {
        this.user_name = user_name;
        this.login_pwd = login_pwd;
    }
}
