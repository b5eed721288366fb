/*
 * Wraps UnPaymentRecord items without extending PageResult, so unlike the paged lists it carries
 * no paging fields.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;
import java.util.List;

public class UnPaymentRecordList implements Serializable{
	/**
	 * 未支付记录
	 */
	private List<UnPaymentRecord> items;

	public List<UnPaymentRecord> getItems() {
		return items;
	}

	public void setItems(List<UnPaymentRecord> items) {
		this.items = items;
	}
	
}
