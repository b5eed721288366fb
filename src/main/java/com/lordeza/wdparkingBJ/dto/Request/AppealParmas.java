/*
 * Carries an appeal about an order: the user's session, a message, a leaving time and the order
 * number. All are strings left null until their setters are called, and no getters exist.
 */
package com.lordeza.wdparkingBJ.dto.Request;

/** getUserRepresentations. */
public class AppealParmas {
    private String session_token;
    private String user_id;
    private String fb_msg;
    private String leaving_time;
    private String order_num;

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setFb_msg(String fb_msg) {
        this.fb_msg = fb_msg;
    }

    public void setLeaving_time(String leaving_time) {
        this.leaving_time = leaving_time;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }
}
