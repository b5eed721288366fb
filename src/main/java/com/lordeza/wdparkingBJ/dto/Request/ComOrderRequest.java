/*
 * Filter for one user's order query; each field left unset stays null.
 */
package com.lordeza.wdparkingBJ.dto.Request;

/** query_orders: orders of the user filtered by order_type / order_status / plate_num; no paging fields = all. */
public class ComOrderRequest {
    private String user_id;
    private String session_token;
    /**
     * Boxed so the paging fields can stay null; setPage_limit and setPage_num take an int and
     * autobox it.
     */
    private Integer page_limit;
    private Integer page_num;
    private int[] order_type;
    private int[] order_status;
    private String plate_num;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public void setPage_limit(int page_limit) {
        this.page_limit = page_limit;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    /**
     * Stores the caller's array, not a copy, as setOrder_status does too, so changing the array
     * afterwards changes this request.
     */
    public void setOrder_type(int[] order_type) {
        this.order_type = order_type;
    }

    public void setOrder_status(int[] order_status) {
        this.order_status = order_status;
    }

    public void setPlate_num(String plate_num) {
        this.plate_num = plate_num;
    }
}
