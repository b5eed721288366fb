/*
 * Adds a page of PaymentRecord items to PageResult's paging fields; items stays null until set.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.util.List;

public class PaymentRecordList extends PageResult{
	private List<PaymentRecord> items;

	public List<PaymentRecord> getItems() {
		return items;
	}

	public void setItems(List<PaymentRecord> items) {
		this.items = items;
	}
	
}
