/*
 * Page request for the user's invoice addresses in one city.
 */
package com.lordeza.wdparkingBJ.dto.Request;

/** invoice_address. */
public class InvoiceAddressParmas {
    /**
     * Primitive ints, so page_limit or page_num reads 0 if never set.
     */
    private int page_limit;
    private int page_num;
    private String session_token;
    private String user_id;
    /**
     * Named in camelCase, while the other fields use underscores.
     */
    private String cityName;

    public void setPage_limit(int page_limit) {
        this.page_limit = page_limit;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
