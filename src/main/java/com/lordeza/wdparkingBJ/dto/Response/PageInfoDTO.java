/*
 * Holds paging counts as four strings, serializable and set through plain accessors. Nothing
 * checks that total_page_num matches total_num and page_limit.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

public class PageInfoDTO implements Serializable {
    /**
     * Stored as text, not numbers, so parse before any arithmetic. As strings, "10" sorts before
     * "9", and "20" plus "3" concatenates to "203".
     */
    private String total_num;
    private String page_limit;
    private String total_page_num;
    private String current_page_num;

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getPage_limit() {
        return page_limit;
    }

    public void setPage_limit(String page_limit) {
        this.page_limit = page_limit;
    }

    public String getTotal_page_num() {
        return total_page_num;
    }

    public void setTotal_page_num(String total_page_num) {
        this.total_page_num = total_page_num;
    }

    public String getCurrent_page_num() {
        return current_page_num;
    }

    public void setCurrent_page_num(String current_page_num) {
        this.current_page_num = current_page_num;
    }
}
