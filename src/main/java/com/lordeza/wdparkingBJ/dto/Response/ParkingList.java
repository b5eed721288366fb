/*
 * Adds a page of ParkingDetail entries to PageResult's paging fields; items stays null until set.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.util.List;

public class ParkingList extends PageResult{
	/**
	 * 停车场列表
	 */
	private List<ParkingDetail> items;

	public List<ParkingDetail> getItems() {
		return items;
	}

	public void setItems(List<ParkingDetail> items) {
		this.items = items;
	}
	
	
}
