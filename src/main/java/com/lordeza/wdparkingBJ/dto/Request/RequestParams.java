/*
 * A parameter bag shared by several calls; each call sets only the fields it needs.
 */
package com.lordeza.wdparkingBJ.dto.Request;

/** Shared params (update_login_password, parking_history, get_pay_list); unset fields are left out of the JSON. */
public class RequestParams {
    private String user_id;
    private String session_token;
    private String login_pwd;
    private String new_login_pwd;
    /**
     * Boxed so the paging fields stay null unless setPage_limit or setPage_num is called with an
     * int.
     */
    private Integer page_limit;
    private Integer page_num;
    /**
     * plate_num and condition, like the password fields, stay null when their setters are not
     * called.
     */
    private String plate_num;
    private String condition;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public void setLogin_pwd(String login_pwd) {
        this.login_pwd = login_pwd;
    }

    public void setNew_login_pwd(String new_login_pwd) {
        this.new_login_pwd = new_login_pwd;
    }

    public void setPage_limit(int page_limit) {
        this.page_limit = page_limit;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public void setPlate_num(String plate_num) {
        this.plate_num = plate_num;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
