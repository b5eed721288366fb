/*
 * Holds outstanding-charge data for a parking session: overdue amount, duration, space number and
 * lot name. It also carries the user id, session token, city id, a second space-number field,
 * overdue time and balance. Every field passes through a plain accessor with no checks or
 * conversions.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

public class ParkingTodayAmount implements Serializable{
	/**
	 * 欠费主要信息
	 */
	private double delay_amount;//超时费用 
	private String parking_long_time;//停车时长
	private String space_num;//车位号
	private String parking_lot_name;//车位名字
	
	private String user_id;
	private String session_token;
	private int city_id;
	/**
	 * spaces_num and space_num are separate fields, so setting one leaves the other unchanged.
	 */
	private String spaces_num;
	
	public int getDelay_time() {
		return delay_time;
	}

	public void setDelay_time(int delay_time) {
		this.delay_time = delay_time;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	/**
	 * delay_time is an int and balance a double; unset numeric fields read as 0, so a zero balance
	 * and an unset one look the same.
	 */
	private int delay_time;
	private double balance;
	public double getDelay_amount() {
		return delay_amount;
	}

	public void setDelay_amount(double delay_amount) {
		this.delay_amount = delay_amount;
	}

	public String getParking_long_time() {
		return parking_long_time;
	}

	public void setParking_long_time(String parking_long_time) {
		this.parking_long_time = parking_long_time;
	}

	public String getSpace_num() {
		return space_num;
	}

	public void setSpace_num(String space_num) {
		this.space_num = space_num;
	}

	public String getParking_lot_name() {
		return parking_lot_name;
	}

	public void setParking_lot_name(String parking_lot_name) {
		this.parking_lot_name = parking_lot_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getSession_token() {
		return session_token;
	}

	public void setSession_token(String session_token) {
		this.session_token = session_token;
	}

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public String getSpaces_num() {
		return spaces_num;
	}

	public void setSpaces_num(String spaces_num) {
		this.spaces_num = spaces_num;
	}
	
}
