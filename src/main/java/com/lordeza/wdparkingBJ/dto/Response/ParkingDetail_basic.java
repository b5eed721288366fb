/*
 * Holds a parking lot's basic information in snake_case fields: coordinates, space counts, name,
 * address and phone, plus a list of TollTime charge periods and a list of TollRule charge rules.
 * Every value is stored and returned exactly as given, with no parsing or checks.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;
import java.util.List;

public class ParkingDetail_basic implements Serializable{
	/*停车场基本信息*/
	private String longitude;

	private String latitude;

	/**
	 * Space counts are strings, not ints, so empty or non-digit text is kept unchanged and any
	 * arithmetic needs parsing first.
	 */
	private String total_parking_spaces;
	private String remaining_parking_spaces;
	private String parking_lots_name;
	private String parking_lots_address;
	
	private String phone_num;
	
	/**
	 * Both lists stay null until their setters are called.
	 */
	private List<TollTime> charge_time;
	private List<TollRule> charge_rule;
	
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	/**
	 * Under JavaBeans naming, getTotal_parking_spaces exposes a property named
	 * total_parking_spaces, so renaming a field or accessor changes the property name.
	 */
	public String getTotal_parking_spaces() {
		return total_parking_spaces;
	}
	public void setTotal_parking_spaces(String total_parking_spaces) {
		this.total_parking_spaces = total_parking_spaces;
	}
	public String getRemaining_parking_spaces() {
		return remaining_parking_spaces;
	}
	public void setRemaining_parking_spaces(String remaining_parking_spaces) {
		this.remaining_parking_spaces = remaining_parking_spaces;
	}
	public String getParking_lots_name() {
		return parking_lots_name;
	}
	public void setParking_lots_name(String parking_lots_name) {
		this.parking_lots_name = parking_lots_name;
	}
	public String getParking_lots_address() {
		return parking_lots_address;
	}
	public void setParking_lots_address(String parking_lots_address) {
		this.parking_lots_address = parking_lots_address;
	}
	public String getPhone_num() {
		return phone_num;
	}
	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}
	public List<TollTime> getCharge_time() {
		return charge_time;
	}
	public void setCharge_time(List<TollTime> charge_time) {
		this.charge_time = charge_time;
	}
	public List<TollRule> getCharge_rule() {
		return charge_rule;
	}
	public void setCharge_rule(List<TollRule> charge_rule) {
		this.charge_rule = charge_rule;
	}

	
	
}
