/*
 * Bundles a user id, session token, type and paging values, all set once in the constructor.
 * user_id is a String here, whereas MyCartPortListRequest takes an int.
 */
package com.lordeza.wdparkingBJ.dto.Response;

public class OrderListRequest {
    private String user_id;
    private String session_token;
    private int type;
    private int page_limit;
    private int page_num;

    public OrderListRequest(String user_id, String session_token, int type, int page_limit, int page_num) {
        this.user_id = user_id;
        this.session_token = session_token;
        this.type = type;
        this.page_limit = page_limit;
        this.page_num = page_num;
    }
}
