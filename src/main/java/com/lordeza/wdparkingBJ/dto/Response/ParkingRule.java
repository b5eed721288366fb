/*
 * Models a parking location's address with its list of charge rule records, each a
 * LuargingRulesBean. The nested bean mirrors a full rule row: rule id, owning parking id, rule
 * type, od and wd time windows, several first and after prices, audit fields and four generic
 * attributes. All values pass through plain accessors without checks, and the outer list is null
 * until set.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.util.List;

public class ParkingRule {

    private String address;
    /**
     * Unlike ParkingDetailSide, which uses LuargingRulesDTO, the rules here use the nested bean
     * type.
     */
    private List<LuargingRulesBean> luargingRules;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<LuargingRulesBean> getLuargingRules() {
        return luargingRules;
    }

    public void setLuargingRules(List<LuargingRulesBean> luargingRules) {
        this.luargingRules = luargingRules;
    }

    /**
     * A static nested class, so beans can be created without an enclosing ParkingRule and hold no
     * reference back to one.
     */
    public static class LuargingRulesBean {

        /**
         * attribute1 and attribute2 are ints that default to 0, while attribute3 and attribute4
         * are strings that default to null, so an unset attribute reads differently depending on
         * its type.
         */
        private int attribute1;
        private int attribute2;
        private String attribute3;
        private String attribute4;
        /**
         * createdBy, createdDate, lastUpdateBy and lastUpdateDate are all strings; the dates have
         * no enforced format, so comparing two of them compares text, not time.
         */
        private String createdBy;
        private String createdDate;
        private int dataOwnedSys;
        /**
         * enabledFlag is a string, not a boolean, so any check against it must compare text.
         */
        private String enabledFlag;
        private String lastUpdateBy;
        private String lastUpdateDate;
        /**
         * lrId and parkingId are ints, so an unset one reads as 0.
         */
        private int lrId;
        private int luargingType;
        /**
         * The od prices are doubles, while the td and trd prices below are ints; combining them,
         * for example 1.5 plus 2, widens the int and gives 3.5.
         */
        private double odAfterPrice;
        /**
         * Start and end times for od and wd are strings, and nothing here checks their format or
         * that a start comes before its end.
         */
        private String odEndTime;
        private double odFirstPrice;
        private double odLastPrice;
        private String odStartTime;
        private int parkingId;
        /**
         * As ints, the td and trd prices cannot hold a fractional value such as 2.5.
         */
        private int tdAfterPrice;
        private int tdFirstPrice;
        private int trdAfterPrice;
        private int trdFirstPrice;
        private String wdEndTime;
        private String wdStartTime;

        /**
         * The accessors come in a different order from the fields, but each getter and setter pair
         * only reads or writes the field of the same name.
         */
        public String getWdStartTime() {
            return wdStartTime;
        }

        public void setWdStartTime(String wdStartTime) {
            this.wdStartTime = wdStartTime;
        }

        public int getDataOwnedSys() {
            return dataOwnedSys;
        }

        public void setDataOwnedSys(int dataOwnedSys) {
            this.dataOwnedSys = dataOwnedSys;
        }

        public String getLastUpdateDate() {
            return lastUpdateDate;
        }

        public void setLastUpdateDate(String lastUpdateDate) {
            this.lastUpdateDate = lastUpdateDate;
        }

        public double getOdLastPrice() {
            return odLastPrice;
        }

        public void setOdLastPrice(double odLastPrice) {
            this.odLastPrice = odLastPrice;
        }

        public int getTrdFirstPrice() {
            return trdFirstPrice;
        }

        public void setTrdFirstPrice(int trdFirstPrice) {
            this.trdFirstPrice = trdFirstPrice;
        }

        public String getEnabledFlag() {
            return enabledFlag;
        }

        public void setEnabledFlag(String enabledFlag) {
            this.enabledFlag = enabledFlag;
        }

        public String getWdEndTime() {
            return wdEndTime;
        }

        public void setWdEndTime(String wdEndTime) {
            this.wdEndTime = wdEndTime;
        }

        public double getOdAfterPrice() {
            return odAfterPrice;
        }

        public void setOdAfterPrice(double odAfterPrice) {
            this.odAfterPrice = odAfterPrice;
        }

        public String getOdStartTime() {
            return odStartTime;
        }

        public void setOdStartTime(String odStartTime) {
            this.odStartTime = odStartTime;
        }

        public int getTdAfterPrice() {
            return tdAfterPrice;
        }

        public void setTdAfterPrice(int tdAfterPrice) {
            this.tdAfterPrice = tdAfterPrice;
        }

        public int getParkingId() {
            return parkingId;
        }

        public void setParkingId(int parkingId) {
            this.parkingId = parkingId;
        }

        public double getOdFirstPrice() {
            return odFirstPrice;
        }

        public void setOdFirstPrice(double odFirstPrice) {
            this.odFirstPrice = odFirstPrice;
        }

        public int getTrdAfterPrice() {
            return trdAfterPrice;
        }

        public void setTrdAfterPrice(int trdAfterPrice) {
            this.trdAfterPrice = trdAfterPrice;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public int getLrId() {
            return lrId;
        }

        public void setLrId(int lrId) {
            this.lrId = lrId;
        }

        public String getAttribute4() {
            return attribute4;
        }

        public void setAttribute4(String attribute4) {
            this.attribute4 = attribute4;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public int getTdFirstPrice() {
            return tdFirstPrice;
        }

        public void setTdFirstPrice(int tdFirstPrice) {
            this.tdFirstPrice = tdFirstPrice;
        }

        public int getAttribute1() {
            return attribute1;
        }

        public void setAttribute1(int attribute1) {
            this.attribute1 = attribute1;
        }

        public String getAttribute3() {
            return attribute3;
        }

        public void setAttribute3(String attribute3) {
            this.attribute3 = attribute3;
        }

        public int getAttribute2() {
            return attribute2;
        }

        public void setAttribute2(int attribute2) {
            this.attribute2 = attribute2;
        }

        public int getLuargingType() {
            return luargingType;
        }

        public void setLuargingType(int luargingType) {
            this.luargingType = luargingType;
        }

        public String getOdEndTime() {
            return odEndTime;
        }

        public void setOdEndTime(String odEndTime) {
            this.odEndTime = odEndTime;
        }

        public String getLastUpdateBy() {
            return lastUpdateBy;
        }

        public void setLastUpdateBy(String lastUpdateBy) {
            this.lastUpdateBy = lastUpdateBy;
        }
    }
}
