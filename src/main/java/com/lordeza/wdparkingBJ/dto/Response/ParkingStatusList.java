/*
 * Adds a page of ParkingStatus items to PageResult's paging fields; items stays null until set.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.util.List;

public class ParkingStatusList extends PageResult{
	private List<ParkingStatus> items;

	public List<ParkingStatus> getItems() {
		return items;
	}

	public void setItems(List<ParkingStatus> items) {
		this.items = items;
	}
	
}
