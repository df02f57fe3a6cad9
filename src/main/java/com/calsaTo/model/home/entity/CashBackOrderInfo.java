/*
 * Carries one cash-back order as a serializable bean: order, card, store and buyer identifiers
 * plus amount, time, address and audit state. Each getter and setter passes its value straight
 * through. Primitive fields start at 0 and strings at null until set.
 */
package com.calsaTo.model.home.entity;

import java.io.Serializable;

/**
 * 
 * <p>Description: 返现订单</p>
 *
 */
public class CashBackOrderInfo implements Serializable {
	/**
	 * Fixing the version at 1L lets a stream written by one build be read by another while the
	 * fields stay compatible; changing it makes older serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String poi_name;
	private String image_url;
	private int id; // 订单ID
	private String order_num; // 订单编号
	private int card_id; // 会员卡ID
	private String buyer_name; // 买家姓名
	private int poi_id; // 门店ID
	private long order_time; // 下单时间
	private double paid_money; // 支付金额
	private String receiver_address; // 通信地址
	/**
	 * Being a primitive int, audit_status reads 0 when never set, so a 0 read back cannot be told
	 * apart from a missing value.
	 */
	private int audit_status; // 审核通过与否
	private String smemo;
	
	public String getPoi_name() {
		return poi_name;
	}
	public void setPoi_name(String poi_name) {
		this.poi_name = poi_name;
	}
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getOrder_num() {
		return order_num;
	}
	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}
	public int getCard_id() {
		return card_id;
	}
	public void setCard_id(int card_id) {
		this.card_id = card_id;
	}
	public String getBuyer_name() {
		return buyer_name;
	}
	public void setBuyer_name(String buyer_name) {
		this.buyer_name = buyer_name;
	}
	public int getPoi_id() {
		return poi_id;
	}
	public void setPoi_id(int poi_id) {
		this.poi_id = poi_id;
	}
	public long getOrder_time() {
		return order_time;
	}
	public void setOrder_time(long order_time) {
		this.order_time = order_time;
	}
	public double getPaid_money() {
		return paid_money;
	}
	public void setPaid_money(double paid_money) {
		this.paid_money = paid_money;
	}
	public String getReceiver_address() {
		return receiver_address;
	}
	public void setReceiver_address(String receiver_address) {
		this.receiver_address = receiver_address;
	}
	public int getAudit_status() {
		return audit_status;
	}
	public void setAudit_status(int audit_status) {
		this.audit_status = audit_status;
	}
	public String getSmemo() {
		return smemo;
	}
	public void setSmemo(String smemo) {
		this.smemo = smemo;
	}
}
