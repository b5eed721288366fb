/*
 * Keyword search for parking, paged, built once through the constructor.
 */
package com.lordeza.wdparkingBJ.dto.Request;

public class SearchParkingRequest {
    private String keyword;
    /**
     * Boxed paging values, so a caller may pass null for either.
     */
    private Integer page_limit;
    private Integer page_num;
    private String user_id;
    private String session_token;

    public SearchParkingRequest(String keyword, Integer page_limit, Integer page_num, String user_id, String session_token) {
        this.keyword = keyword;
        this.page_limit = page_limit;
        this.page_num = page_num;
        this.user_id = user_id;
        this.session_token = session_token;
    }
}
