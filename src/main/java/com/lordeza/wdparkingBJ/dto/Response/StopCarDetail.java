/*
 * Holds the details of one parking order: order number and status, space number, lot name,
 * coordinates, parking duration, parking start and end times, order start and end times, a deposit
 * and an amount. Times, durations and coordinates are strings and the two amounts are doubles, all
 * stored and returned as given.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

public class StopCarDetail implements Serializable{
	/**
	 * 停车详情
	 */	
	private String pointLat;
	private String pointLng;
	private String orderNum;

	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	/**
	 * orderStatus is a string, so any status check compares text.
	 */
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	private String orderStatus;
	private String spaceNum;//车位号
	private String parkingLongTime;//停车时间
	private String parkingName;//车位名字
	/**
	 * The lot dates and the order dates are separate pairs; setting one pair never updates the
	 * other, and nothing checks that a begin time comes before its end.
	 */
	private String lotBeginDate;//停车开始时间
	private String lotEndDate;//停车结束时间
	public String getPointLat() {
		return pointLat;
	}
	public void setPointLat(String pointLat) {
		this.pointLat = pointLat;
	}

	public String getSpaceNum() {
		return spaceNum;
	}
	public void setSpaceNum(String spaceNum) {
		this.spaceNum = spaceNum;
	}
	public String getParkingLongTime() {
		return parkingLongTime;
	}
	public void setParkingLongTime(String parkingLongTime) {
		this.parkingLongTime = parkingLongTime;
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
	/**
	 * depositMoney and money are independent doubles; nothing here subtracts one from the other,
	 * and decimal amounts such as 0.1 are not exact in binary.
	 */
	private double depositMoney;//订金
	public double getDepositMoney() {
		return depositMoney;
	}
	public void setDepositMoney(double depositMoney) {
		this.depositMoney = depositMoney;
	}
	public String getLotBeginDate() {
		return lotBeginDate;
	}
	public void setLotBeginDate(String lotBeginDate) {
		this.lotBeginDate = lotBeginDate;
	}
	public String getLotEndDate() {
		return lotEndDate;
	}
	public void setLotEndDate(String lotEndDate) {
		this.lotEndDate = lotEndDate;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public String getOrderBeginDate() {
		return orderBeginDate;
	}
	public void setOrderBeginDate(String orderBeginDate) {
		this.orderBeginDate = orderBeginDate;
	}
	public String getOrderEndDate() {
		return orderEndDate;
	}
	public void setOrderEndDate(String orderEndDate) {
		this.orderEndDate = orderEndDate;
	}
	private double money;//金额
	private String orderBeginDate;//订单开始时间
	private String orderEndDate;//订单结束时间

}
