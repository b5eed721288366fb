/*
 * Returns a balance with a message; moeny is a boxed Double, so it can be null, and unboxing a
 * null value throws NullPointerException.
 */
package com.lordeza.wdparkingBJ.dto.Response;

import java.io.Serializable;

public class QueryMoneyDTO implements Serializable{
	/**
	 * 余额
	 */
	private Double moeny ;
	
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Double getMoeny() {
		return moeny;
	}

	public void setMoeny(Double moeny) {
		this.moeny = moeny;
	}
}
