/*
 * Asks the server to prepare a payment. The amount, channel and purpose are all strings.
 */
package com.lordeza.wdparkingBJ.dto.Request;

/** api "GetPayDTO": type "0" Alipay / "1" WeChat; orderType "0" top-up / "1" ticket (sn = ticket order number). */
public class PayRequestParams {
    /**
     * The amount is kept as the caller's string; nothing here formats or range-checks it.
     */
    private String money;
    private String session_token;
    private String user_id;
    private String type;
    private String orderType;
    /**
     * Stays null when setSn is not called.
     */
    private String sn;

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
