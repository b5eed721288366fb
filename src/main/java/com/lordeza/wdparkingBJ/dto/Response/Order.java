/*
 * Holds a list of order summaries together with paging details, as two static nested classes with
 * plain getters and setters. Nothing links the page fields to the list; for example, a page_limit
 * of "10" does not cap how many entries orderlist holds. All values are stored exactly as set.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.util.List;

public class Order {


    /**
     * Null until setOrderlist runs. The stored reference is the caller's list, not a copy.
     */
    private List<OrderlistBean> orderlist;
    private PageInfoBean page_info;

    public PageInfoBean getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfoBean page_info) {
        this.page_info = page_info;
    }

    public List<OrderlistBean> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<OrderlistBean> orderlist) {
        this.orderlist = orderlist;
    }

    /**
     * Most fields are strings, including ids and times. order_type and order_amount are ints and
     * read 0 when unset.
     */
    public static class OrderlistBean {

        private String order_id;
        private int order_type;
        private String parking_lots_name;
        private String plate_num;
        private String parking_spaces_name;
        /**
         * Start and create times are text and are never parsed here.
         */
        private String parking_start_time;
        private String create_time;
        /**
         * Held as an int, so it cannot carry fractional amounts.
         */
        private int order_amount;
        private String spaces_lock_status;
        private String comment_status;

        public String getComment_status() {
            return comment_status;
        }

        public void setComment_status(String comment_status) {
            this.comment_status = comment_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(int order_amount) {
            this.order_amount = order_amount;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getParking_lots_name() {
            return parking_lots_name;
        }

        public void setParking_lots_name(String parking_lots_name) {
            this.parking_lots_name = parking_lots_name;
        }

        public String getParking_spaces_name() {
            return parking_spaces_name;
        }

        public void setParking_spaces_name(String parking_spaces_name) {
            this.parking_spaces_name = parking_spaces_name;
        }

        public String getParking_start_time() {
            return parking_start_time;
        }

        public void setParking_start_time(String parking_start_time) {
            this.parking_start_time = parking_start_time;
        }

        public String getPlate_num() {
            return plate_num;
        }

        public void setPlate_num(String plate_num) {
            this.plate_num = plate_num;
        }

        public String getSpaces_lock_status() {
            return spaces_lock_status;
        }

        public void setSpaces_lock_status(String spaces_lock_status) {
            this.spaces_lock_status = spaces_lock_status;
        }
    }

    /**
     * Has the same four string fields as PageInfoDTO but is a separate type, so one cannot be
     * assigned to the other without copying field by field.
     */
    public static class PageInfoBean {

        /**
         * Counts are strings, so compare them numerically only after parsing. As text, "10" sorts
         * before "9".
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
}
