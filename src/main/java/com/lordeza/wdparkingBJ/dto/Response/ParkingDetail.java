/*
 * Describes one parking lot as an entry of ParkingList: id, name, address, type, string
 * coordinates and free and total space counts, each with a plain accessor and no validation.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

public class ParkingDetail implements Serializable {
	/**
	 * 停车场详情
	 */
	private int leftNum;// 剩余车位

	public int getLeftNum() {
		return leftNum;
	}

	public void setLeftNum(int leftNum) {
		this.leftNum = leftNum;
	}

	/**
	 * parkingType is a free-form string; this class enforces no set of allowed values.
	 */
	private String parkingType;
	private int totalNum;// 总车位数

	public String getParkingType() {
		return parkingType;
	}

	public void setParkingType(String parkingType) {
		this.parkingType = parkingType;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	/**
	 * Coordinates are kept as text, so a value that is not a number is stored without complaint.
	 */
	private String pointLat;
	/**
	 * id is an int that defaults to 0, so an entry built without setId reports id 0.
	 */
	private int id;
	private String parkingAddress;
	private String pointLng;
	private String parkingName;

	public String getPointLat() {
		return pointLat;
	}

	public void setPointLat(String pointLat) {
		this.pointLat = pointLat;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getParkingAddress() {
		return parkingAddress;
	}

	public void setParkingAddress(String parkingAddress) {
		this.parkingAddress = parkingAddress;
	}

	public String getPointLng() {
		return pointLng;
	}

	public void setPointLng(String pointLng) {
		this.pointLng = pointLng;
	}

	public String getParkingName() {
		return parkingName;
	}

	public void setParkingName(String parkingName) {
		this.parkingName = parkingName;
	}

}
