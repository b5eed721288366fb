/*
 * Search-history record that copies the id, name, address and latitude/longitude strings of a
 * ParkingDetail, and can rebuild a partial ParkingDetail from them. The two conversions mirror
 * each other field for field, so a round trip keeps those five values. Every other ParkingDetail
 * field comes back at its default.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/**
 * 搜索历史(xUtils DbUtils 保存): 在搜索结果里打开过的停车场
 * <p>
 * SearchSideParkingActivity 保存/显示, ParkingDetailActivity 在停车场已不存在时删除
 */
public class SearchRecordDTO implements Serializable {

    private int id;//主键(DbUtils 自增)
    private int parkingId;
    private String parkingName;
    private String parkingAddress;
    private String pointLat;
    private String pointLng;

    public SearchRecordDTO() {
    }

    /**
     * Throws a NullPointerException if parkingDetail is null. The own id is not copied and stays
     * 0.
     */
    public SearchRecordDTO(ParkingDetail parkingDetail) {
        this.parkingId = parkingDetail.getId();
        this.parkingName = parkingDetail.getParkingName();
        this.parkingAddress = parkingDetail.getParkingAddress();
        this.pointLat = parkingDetail.getPointLat();
        this.pointLng = parkingDetail.getPointLng();
    }

    /**
     * 打开详情页用的停车场(详情页按 id 重新查询)
     */
    public ParkingDetail toParkingDetail() {
        // Creates a new ParkingDetail on each call, so changing the returned object leaves this
        // record untouched.
        ParkingDetail parkingDetail = new ParkingDetail();
        parkingDetail.setId(parkingId);
        parkingDetail.setParkingName(parkingName);
        parkingDetail.setParkingAddress(parkingAddress);
        parkingDetail.setPointLat(pointLat);
        parkingDetail.setPointLng(pointLng);
        return parkingDetail;
    }

    /**
     * Only these three getters exist; the coordinates can be read only through toParkingDetail().
     */
    public int getParkingId() {
        return parkingId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public String getParkingAddress() {
        return parkingAddress;
    }
}
