/*
 * Holds one page of order records, together with the index fields that describe that page, and
 * nests ItemsBean for the records themselves. Every member is a private field with a matching
 * getter and setter. Nothing here computes, checks or links the paging numbers, so each holds
 * exactly what was last set. Numeric fields are primitives and read 0 until set, while string and
 * Object fields read null. ItemsBean is a static nested class, so its objects can be created
 * without an outer instance.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;
import java.util.List;

public class CommonOrder implements Serializable {

    /**
     * A primitive int, so a page index that was never set reads 0, the same as a real index of 0.
     */
    private int firstIndex;
    /**
     * Not derived from rowsCount and pageSize. Setting rowsCount to 45 and pageSize to 20 leaves
     * pagesCount at whatever it was before, 0 by default.
     */
    private int pagesCount;
    private int preIndex;
    private int rowsCount;
    private int pageSize;
    private int lastIndex;
    private int nextIndex;
    private int curIndex;
    /**
     * Null until setItems runs. The setter keeps the caller's list reference, so later edits to
     * that list are visible through getItems.
     */
    private List<ItemsBean> items;

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
    }

    public int getPreIndex() {
        return preIndex;
    }

    public void setPreIndex(int preIndex) {
        this.preIndex = preIndex;
    }

    public int getRowsCount() {
        return rowsCount;
    }

    public void setRowsCount(int rowsCount) {
        this.rowsCount = rowsCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    public int getNextIndex() {
        return nextIndex;
    }

    public void setNextIndex(int nextIndex) {
        this.nextIndex = nextIndex;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Mixes primitives, strings and Object fields. Primitives default to 0 or 0.0 and the rest to
     * null, so a missing value reads differently depending on the field's type.
     */
    public static class ItemsBean {

        /**
         * Order type and status are bare ints, and no constants or ranges are checked here.
         */
        private int orderType;
        /**
         * Dates are held as text and never parsed here. Their format is whatever the setter
         * received, and sorting them as strings is chronological only if that format is.
         */
        private String endDate;
        private int dataOwnedSys;
        /**
         * orderId is an int and orderNum is a string. The two are stored independently, and
         * nothing keeps them consistent.
         */
        private int orderId;
        private String lastUpdateDate;
        private String orderNum;
        private int orderStatus;
        private String partDate;
        private String enabledFlag;
        /**
         * A double, so sums of amounts can pick up binary rounding error: 0.1 plus 0.2 gives
         * 0.30000000000000004.
         */
        private double realMoney;
        private int lpId;
        private int lmId;
        private String parkingName;
        private int spaceId;
        private String payType;
        private String readingState;
        /**
         * Unlike realMoney this is an int, so it cannot hold fractional amounts.
         */
        private int depositMoney;
        /**
         * Coordinates are strings. A caller needing numbers must parse them, and an unparsable
         * value only shows up at that point.
         */
        private String pointLat;
        private int parkingId;
        private String spaceNum;
        private int userId;
        private String platenumImage;
        private String carNumber;
        private String beginDate;
        private String createdDate;
        private String excepMsg;
        private String createdBy;
        /**
         * Stored as given. Nothing in this class derives it from orderNum or checks that the two
         * agree.
         */
        private String orderNumMd5;
        /**
         * Typed as Object, so it accepts any value, and readers must check its runtime type before
         * casting.
         */
        private Object attribute3;
        private String parkingLongTime;
        private String couponMsg;
        private Object attribute2;
        private int plaId;
        private int udId;
        /**
         * Object rather than a numeric or string type, so its runtime type depends on what was
         * set.
         */
        private Object payStatus;
        private String pointLng;
        private Object lastUpdateBy;
        /**
         * The only attribute field typed as int; attribute2, attribute3 and attribute4 are Object.
         */
        private int attribute1;
        private Object attribute4;

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getDataOwnedSys() {
            return dataOwnedSys;
        }

        public void setDataOwnedSys(int dataOwnedSys) {
            this.dataOwnedSys = dataOwnedSys;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getLastUpdateDate() {
            return lastUpdateDate;
        }

        public void setLastUpdateDate(String lastUpdateDate) {
            this.lastUpdateDate = lastUpdateDate;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPartDate() {
            return partDate;
        }

        public void setPartDate(String partDate) {
            this.partDate = partDate;
        }

        public String getEnabledFlag() {
            return enabledFlag;
        }

        public void setEnabledFlag(String enabledFlag) {
            this.enabledFlag = enabledFlag;
        }

        public double getRealMoney() {
            return realMoney;
        }

        public void setRealMoney(double realMoney) {
            this.realMoney = realMoney;
        }

        public int getLpId() {
            return lpId;
        }

        public void setLpId(int lpId) {
            this.lpId = lpId;
        }

        public int getLmId() {
            return lmId;
        }

        public void setLmId(int lmId) {
            this.lmId = lmId;
        }

        public String getParkingName() {
            return parkingName;
        }

        public void setParkingName(String parkingName) {
            this.parkingName = parkingName;
        }

        public int getSpaceId() {
            return spaceId;
        }

        public void setSpaceId(int spaceId) {
            this.spaceId = spaceId;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getReadingState() {
            return readingState;
        }

        public void setReadingState(String readingState) {
            this.readingState = readingState;
        }

        public int getDepositMoney() {
            return depositMoney;
        }

        public void setDepositMoney(int depositMoney) {
            this.depositMoney = depositMoney;
        }

        public String getPointLat() {
            return pointLat;
        }

        public void setPointLat(String pointLat) {
            this.pointLat = pointLat;
        }

        public int getParkingId() {
            return parkingId;
        }

        public void setParkingId(int parkingId) {
            this.parkingId = parkingId;
        }

        public String getSpaceNum() {
            return spaceNum;
        }

        public void setSpaceNum(String spaceNum) {
            this.spaceNum = spaceNum;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getPlatenumImage() {
            return platenumImage;
        }

        public void setPlatenumImage(String platenumImage) {
            this.platenumImage = platenumImage;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getExcepMsg() {
            return excepMsg;
        }

        public void setExcepMsg(String excepMsg) {
            this.excepMsg = excepMsg;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getOrderNumMd5() {
            return orderNumMd5;
        }

        public void setOrderNumMd5(String orderNumMd5) {
            this.orderNumMd5 = orderNumMd5;
        }

        public Object getAttribute4() {
            return attribute4;
        }

        public void setAttribute4(Object attribute4) {
            this.attribute4 = attribute4;
        }

        /**
         * Returns 0 both when the field was never set and when it was set to 0.
         */
        public int getAttribute1() {
            return attribute1;
        }

        public void setAttribute1(int attribute1) {
            this.attribute1 = attribute1;
        }

        public Object getAttribute3() {
            return attribute3;
        }

        public void setAttribute3(Object attribute3) {
            this.attribute3 = attribute3;
        }

        public String getParkingLongTime() {
            return parkingLongTime;
        }

        public void setParkingLongTime(String parkingLongTime) {
            this.parkingLongTime = parkingLongTime;
        }

        public String getCouponMsg() {
            return couponMsg;
        }

        public void setCouponMsg(String couponMsg) {
            this.couponMsg = couponMsg;
        }

        public Object getAttribute2() {
            return attribute2;
        }

        public void setAttribute2(Object attribute2) {
            this.attribute2 = attribute2;
        }

        public int getPlaId() {
            return plaId;
        }

        public void setPlaId(int plaId) {
            this.plaId = plaId;
        }

        public int getUdId() {
            return udId;
        }

        public void setUdId(int udId) {
            this.udId = udId;
        }

        public Object getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(Object payStatus) {
            this.payStatus = payStatus;
        }

        public String getPointLng() {
            return pointLng;
        }

        public void setPointLng(String pointLng) {
            this.pointLng = pointLng;
        }

        public Object getLastUpdateBy() {
            return lastUpdateBy;
        }

        public void setLastUpdateBy(Object lastUpdateBy) {
            this.lastUpdateBy = lastUpdateBy;
        }
    }
}
