/*
 * Paged search for unpaid tickets, filled once by the constructor.
 */
package com.lordeza.wdparkingBJ.dto.Request;

/** query_ticket: unpaid tickets of a plate in a city. */
public class PaymentOrderSearchRequest {
    private String plate_num;
    private String city_name;
    private int page_limit;
    private int page_num;
    private String user_id;
    private String session_token;

    /**
     * The parameters limit and page become page_limit and page_num. Both are ints side by side, so
     * swapping them at a call site compiles and silently swaps the paging.
     */
    public PaymentOrderSearchRequest(String plate_num, String city_name, int limit, int page, String user_id, String session_token) {
        this.plate_num = plate_num;
        this.city_name = city_name;
        this.page_limit = limit;
        this.page_num = page;
        this.user_id = user_id;
        this.session_token = session_token;
    }
}
