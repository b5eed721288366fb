/*
 * Holds real-time fee data for one parking session: the overdue amount as a double, the parking
 * duration as a string, and the lot name and space number.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

public class ParkingFares implements Serializable{
	/**
	 * 实时费用
	 */
	private double delayAmount;//超时费用
	/**
	 * delayAmount is a binary double, so amounts like 0.1 are not exact and summing several fares
	 * can drift by small fractions.
	 */
	public double getDelayAmount() {
		return delayAmount;
	}
	public void setDelayAmount(double delayAmount) {
		this.delayAmount = delayAmount;
	}
	public String getParkingLongTime() {
		return parkingLongTime;
	}
	public void setParkingLongTime(String parkingLongTime) {
		this.parkingLongTime = parkingLongTime;
	}
	/**
	 * The duration stays unparsed text, so no unit or format is enforced.
	 */
	private String parkingLongTime;//停车时长
	private String parkingLotName;//车位名字
	public String getParkingLotName() {
		return parkingLotName;
	}
	public void setParkingLotName(String parkingLotName) {
		this.parkingLotName = parkingLotName;
	}
	private String spaceNum;//车位号
	public String getSpaceNum() {
		return spaceNum;
	}
	public void setSpaceNum(String spaceNum) {
		this.spaceNum = spaceNum;
	}
	
}
