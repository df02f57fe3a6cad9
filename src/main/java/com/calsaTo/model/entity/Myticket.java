/*
 * Holds one ticket count as a String, so callers parse it.
 */
package com.calsaTo.model.entity;

public class Myticket {
	private String ticket_num;//票数

	public String getTicket_num() {
		return ticket_num;
	}

	public void setTicket_num(String ticket_num) {
		this.ticket_num = ticket_num;
	}
	
}
