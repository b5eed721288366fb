/*
 * Carries the display data of a single parking lot: name, address, type, contact phone,
 * coordinates and free and total space counts, each through a plain getter and setter with no
 * validation.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

/**
 * Unlike ParkingDetail it has no id field; ParkingDetailSide embeds it next to that lot's charge
 * rules.
 */
public class ParkingDTO implements Serializable{
	/**
	 * 停车场详情
	 */
	
	private int leftNum;
	
	private String parkingAddress;
	
	private String parkingName;

	private String parkingType;
	
	/**
	 * Latitude and longitude are strings, so no numeric parsing or range check happens here.
	 */
	private String pointLat;

	private String pointLng;

	/**
	 * Nothing ties totalNum to leftNum, so a leftNum larger than totalNum is stored as given.
	 */
	private int totalNum;
	
	private String userTelephone;

	public String getParkingType() {
		return parkingType;
	}

	public void setParkingType(String parkingType) {
		this.parkingType = parkingType;
	}

	public int getLeftNum() {
		return leftNum;
	}

	public void setLeftNum(int leftNum) {
		this.leftNum = leftNum;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public String getUserTelephone() {
		return userTelephone;
	}

	public void setUserTelephone(String userTelephone) {
		this.userTelephone = userTelephone;
	}

	public String getPointLat() {
		return pointLat;
	}

	public void setPointLat(String pointLat) {
		this.pointLat = pointLat;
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
