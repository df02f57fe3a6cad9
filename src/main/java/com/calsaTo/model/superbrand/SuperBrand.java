/*
 * Carries one brand's entry in a supplier activity: the activity and supplier ids, the brand name
 * and logo, pricing and rebate figures, and stock. getDescription gives one derived text from
 * these fields. It is Serializable with serialVersionUID pinned to 1.
 */
package com.calsaTo.model.superbrand;

import java.io.Serializable;

public class SuperBrand implements Serializable{

	public static final long serialVersionUID = 1L;
	
	/**
	 * supplier_activity_id and activity_id are independent ids; setting one leaves the other
	 * untouched.
	 */
	private int supplier_activity_id ;//供应商参与的活动id
	
	private int activity_id ; //热卖活动id
	
	private int supplier_id;
	
	private long create_time;
	
	private int brand_id;
	
	private String brand_logo_url;
	
	private String brand_name;
	
	private String brief;//品牌存储描述
	
	/**
	 * Kept as a double, while the prices below are floats; nothing in this class combines them.
	 */
	private double back_cash_rate;
	
	private int back_subsidy;
	
	private float market_price;
	
	private float activity_price;
	
	private int scale_status;
	
	private int stock_num;

	
	public int getSupplier_id() {
		return supplier_id;
	}

	public void setSupplier_id(int supplier_id) {
		this.supplier_id = supplier_id;
	}
	
	
	
	public int getActivity_id() {
		return activity_id;
	}

	public void setActivity_id(int activity_id) {
		this.activity_id = activity_id;
	}

	public int getSupplier_activity_id() {
		return supplier_activity_id;
	}

	public void setSupplier_activity_id(int supplier_activity_id) {
		this.supplier_activity_id = supplier_activity_id;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public int getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(int brand_id) {
		this.brand_id = brand_id;
	}

	public String getBrand_logo_url() {
		return brand_logo_url;
	}

	public void setBrand_logo_url(String brand_logo_url) {
		this.brand_logo_url = brand_logo_url;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public double getBack_cash_rate() {
		return back_cash_rate;
	}

	public void setBack_cash_rate(double back_cash_rate) {
		this.back_cash_rate = back_cash_rate;
	}

	public int getBack_subsidy() {
		return back_subsidy;
	}

	public void setBack_subsidy(int back_subsidy) {
		this.back_subsidy = back_subsidy;
	}

	public float getMarket_price() {
		return market_price;
	}

	public void setMarket_price(float market_price) {
		this.market_price = market_price;
	}

	public float getActivity_price() {
		return activity_price;
	}

	public void setActivity_price(float activity_price) {
		this.activity_price = activity_price;
	}

	public int getScale_status() {
		return scale_status;
	}

	public void setScale_status(int scale_status) {
		this.scale_status = scale_status;
	}

	

	public int getStock_num() {
		return stock_num;
	}

	public void setStock_num(int stock_num) {
		this.stock_num = stock_num;
	}

	/**
	 * Joins brand_name and brief with two spaces, so name X and brief Y give "X  Y". A null field
	 * appears as the text null through Java string concatenation. brief is read through its
	 * getter, brand_name directly.
	 */
	public String getDescription()
	{
		return brand_name + "  "+getBrief();
	}
	
	
}
