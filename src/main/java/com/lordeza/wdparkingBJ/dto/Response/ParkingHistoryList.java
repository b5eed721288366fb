/*
 * Adds a page of ParkingHistoryDTO items to PageResult's paging fields; the items field is
 * package-private.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.util.List;

public class ParkingHistoryList extends PageResult{
	List<ParkingHistoryDTO> items;

	public List<ParkingHistoryDTO> getItems() {
		return items;
	}

	public void setItems(List<ParkingHistoryDTO> items) {
		this.items = items;
	}
	
}
