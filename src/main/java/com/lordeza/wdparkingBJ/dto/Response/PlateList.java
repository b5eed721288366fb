/*
 * Wraps the user's plates as a list of ListBean entries. The outer object only holds the list, and
 * each entry carries a record id, plate text, review result and image path.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;
import java.util.List;

/** The user's plates (get_plate_list, delete_plate). */
public class PlateList implements Serializable {
    /**
     * Stays null until it is set, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** One plate. result: "0" under review, "1" approved, other = rejected. */
    public static class ListBean implements Serializable {
        /**
         * Int id of the plate record; 0 if it is missing.
         */
        private int recordId;
        private String carNumber;
        /**
         * The review result is text, so compare it with equals against the codes in the class
         * comment, not numerically.
         */
        private String result;
        /**
         * Stored exactly as given; no path or URL is built here.
         */
        private String imagePath;

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
