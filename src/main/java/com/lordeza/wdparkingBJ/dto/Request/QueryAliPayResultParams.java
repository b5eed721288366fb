/*
 * Asks for the outcome of one payment by its order number for the logged-in user. The fields stay
 * null until set.
 */
package com.lordeza.wdparkingBJ.dto.Request;

/** query_money: orderNum = GetPayDTO.out_trade_no. */
public class QueryAliPayResultParams {
    private String session_token;
    private String user_id;
    private String orderNum;

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
