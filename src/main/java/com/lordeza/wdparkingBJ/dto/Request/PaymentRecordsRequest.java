/*
 * Paged request for a user's paid tickets, filled once by the constructor.
 */
package com.lordeza.wdparkingBJ.dto.Request;

/** query_user_ticket: paid tickets of a user in a city. */
public class PaymentRecordsRequest {
    private String user_id;
    private String city_name;
    private String session_token;
    private int page_limit;
    private int page_num;

    /**
     * The argument order differs from PaymentOrderSearchRequest: user_id comes first and
     * session_token sits before the two paging ints.
     */
    public PaymentRecordsRequest(String user_id, String city_name, String session_token, int limit, int page) {
        this.user_id = user_id;
        this.city_name = city_name;
        this.session_token = session_token;
        this.page_limit = limit;
        this.page_num = page;
    }
}
