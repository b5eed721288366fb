/*
 * Adds a page of ParkingConsultingDTO items to PageResult's paging fields; items stays null until
 * set.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.util.List;

public class ParkingConsultList extends PageResult{
	/**
	 * 停车场咨询列表
	 */
	private List<ParkingConsultingDTO> items;

	public List<ParkingConsultingDTO> getItems() {
		return items;
	}

	public void setItems(List<ParkingConsultingDTO> items) {
		this.items = items;
	}
	
}
