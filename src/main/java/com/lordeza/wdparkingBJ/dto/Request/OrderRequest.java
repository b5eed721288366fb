/*
 * Paged request for a user's orders of one type.
 */
package com.lordeza.wdparkingBJ.dto.Request;

public class OrderRequest {
    private String user_id;
    private String session_token;
    /**
     * page_limit, page_num and orderType are ints that default to 0, so a request built without
     * their setters carries 0 for all three.
     */
    private int page_limit;
    private int page_num;
    private int orderType;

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

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
