/*
 * One parameter bag shared by several parking calls. Each caller sets only the fields its call
 * uses, and the rest stay null; nothing here reads a field back.
 */
package com.lordeza.wdparkingBJ.dto.Request;

/** place_order, get_today_parking_amount, get_renew_parking_amount, submit_today, renew_orders, get_my_parking_status.
 * delay_time is in minutes; unset fields are left out of the JSON. */
public class ParkingSubmitParams {
    private String user_id;
    private String session_token;
    private String city_name;
    private String spaces_num;
    private String car_num;
    /**
     * order_type, type and order_id are strings here, even though OrderRequest,
     * CheckParkingStatusParams and OrderDetailRequest hold similar values as ints.
     */
    private String order_type;
    /**
     * Boxed so an unset delay stays null; setDelay_time(30) stores Integer 30.
     */
    private Integer delay_time;
    private String type;
    private String pay_pwd;
    private String order_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setSpaces_num(String spaces_num) {
        this.spaces_num = spaces_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setDelay_time(int delay_time) {
        this.delay_time = delay_time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPay_pwd(String pay_pwd) {
        this.pay_pwd = pay_pwd;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
