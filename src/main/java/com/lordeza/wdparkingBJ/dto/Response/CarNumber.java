/*
 * Wraps a list of plate entries. Each entry is a CarNumberList whose fields are all plain strings,
 * set and read through accessors, and nothing is validated or converted.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.util.List;

public class CarNumber {

    /**
     * Null until setMy_plate_list is called. The setter stores the given list reference as is, so
     * later changes to that list show through the getter.
     */
    private List<CarNumberList> my_plate_list;

    public List<CarNumberList> getMy_plate_list() {
        return my_plate_list;
    }

    public void setMy_plate_list(List<CarNumberList> my_plate_list) {
        this.my_plate_list = my_plate_list;
    }

    /**
     * Static nested class, so entries can be built without an outer CarNumber instance.
     */
    public static class CarNumberList{
        /**
         * All six fields are strings, ids included, so any numeric use needs parsing by the
         * caller. As text, "10" sorts before "9".
         */
        private String car_number;
        private String car_number_photo;
        private String certype;
        private String deadType;
        private String lotOrder_id;
        private String pla_id;

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }

        public String getCar_number_photo() {
            return car_number_photo;
        }

        public void setCar_number_photo(String car_number_photo) {
            this.car_number_photo = car_number_photo;
        }

        public String getCertype() {
            return certype;
        }

        public void setCertype(String certype) {
            this.certype = certype;
        }

        public String getDeadType() {
            return deadType;
        }

        public void setDeadType(String deadType) {
            this.deadType = deadType;
        }

        public String getLotOrder_id() {
            return lotOrder_id;
        }

        public void setLotOrder_id(String lotOrder_id) {
            this.lotOrder_id = lotOrder_id;
        }

        public String getPla_id() {
            return pla_id;
        }

        public void setPla_id(String pla_id) {
            this.pla_id = pla_id;
        }
    }
}
