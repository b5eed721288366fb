/*
 * Bundles one ParkingDTO with the list of LuargingRulesDTO charge rules for that lot; both
 * references are stored as given and stay null until set.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;
import java.util.List;

public class ParkingDetailSide implements Serializable {
	/*
	 * 停车场详情附加收费规则
	 */
	private ParkingDTO parking ;
	private List<LuargingRulesDTO> luargingRules ;
	
	public ParkingDTO getParking() {
		return parking;
	}
	public void setParking(ParkingDTO parking) {
		this.parking = parking;
	}
	public List<LuargingRulesDTO> getLuargingRules() {
		return luargingRules;
	}
	public void setLuargingRules(List<LuargingRulesDTO> luargingRules) {
		this.luargingRules = luargingRules;
	}
}
