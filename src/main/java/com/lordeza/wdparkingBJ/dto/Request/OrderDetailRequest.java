/*
 * Names one order by numeric id for the logged-in user.
 */
package com.lordeza.wdparkingBJ.dto.Request;

/** query_orders for one order, query_curr_consump. */
public class OrderDetailRequest {
    /**
     * An int here, while ParkingSubmitParams keeps order_id as a String; it reads 0 if never set.
     */
    private int order_id;
    private String user_id;
    private String session_token;

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }
}
