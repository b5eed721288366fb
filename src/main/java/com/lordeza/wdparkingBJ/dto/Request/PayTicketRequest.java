/*
 * Pays one ticket for a user in a city and is filled only by the constructor. The amount and pay
 * password are strings taken as given, and there are no setters or getters.
 */
package com.lordeza.wdparkingBJ.dto.Request;

public class PayTicketRequest {
    private String user_id;
    private String session_token;
    private String city_name;
    private String ticket_id;
    private String ticket_amount;
    private String pay_pwd;

    public PayTicketRequest(String user_id, String session_token, String city_name, String ticket_id, String ticket_amount, String pay_pwd) {
        this.user_id = user_id;
        this.session_token = session_token;
        this.city_name = city_name;
        this.ticket_id = ticket_id;
        this.ticket_amount = ticket_amount;
        this.pay_pwd = pay_pwd;
    }
}
