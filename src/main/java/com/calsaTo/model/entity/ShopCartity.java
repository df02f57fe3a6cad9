/*
 * Serializable bean for one supplier's group in a cart: supplier id and name, its Goodsity
 * products, a chosen coupon's id, name and face value, a deposit-pay flag and a discount. It can
 * be filled through setters after the no-arg constructor, or in one step through the
 * seven-argument constructor.
 */
package com.calsaTo.model.entity;

import java.io.Serializable;
import java.util.List;

public class ShopCartity implements Serializable{
		
	private String supplier_id;//供货商ID
	private String supplier_name;//供货商名称
	private List<Goodsity> product_list;
	private String par_value;//面值
	private String coupon_name;
	private String coupon_id;//优惠券id
	private int is_earnest_pay;
	private Double discount ;
/**
 * discount is a boxed Double that the full constructor never sets, so it stays null until
 * setDiscount is called.
 */
public Double getDiscount() {
		return discount;
	}
	public void setDiscount(Double discount) {
		this.discount = discount;
	}
/**
 * Leaves every reference null and is_earnest_pay at 0.
 */
public ShopCartity(){}
	public int getIs_earnest_pay() {
		return is_earnest_pay;
	}

	public void setIs_earnest_pay(int is_earnest_pay) {
		this.is_earnest_pay = is_earnest_pay;
	}

	public String getPar_value() {
		return par_value;
	}

	public void setPar_value(String par_value) {
		this.par_value = par_value;
	}

	public String getCoupon_name() {
		return coupon_name;
	}

	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}

	public String getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}

	public String getSupplier_id() {
		return supplier_id;
	}

	public void setSupplier_id(String supplier_id) {
		this.supplier_id = supplier_id;
	}

	public String getSupplier_name() {
		return supplier_name;
	}

	public void setSupplier_name(String supplier_name) {
		this.supplier_name = supplier_name;
	}

	public List<Goodsity> getProduct_list() {
		return product_list;
	}

	public void setProduct_list(List<Goodsity> product_list) {
		this.product_list = product_list;
	}

	/**
	 * Assigns the list reference as passed, so later changes to the caller's list are seen here.
	 */
	public ShopCartity(String supplier_id, String supplier_name,
			List<Goodsity> product_list, String par_value, String coupon_name,
			String coupon_id, int is_earnest_pay) {
		super();
		this.supplier_id = supplier_id;
		this.supplier_name = supplier_name;
		this.product_list = product_list;
		this.par_value = par_value;
		this.coupon_name = coupon_name;
		this.coupon_id = coupon_id;
		this.is_earnest_pay = is_earnest_pay;
	}
	

	/**
	 * Leaves out discount; product_list prints through List.toString, which calls
	 * Goodsity.toString on each item.
	 */
	@Override
	public String toString() {
		return "ShopCartity [supplier_id=" + supplier_id + ", supplier_name="
				+ supplier_name + ", product_list=" + product_list
				+ ", par_value=" + par_value + ", coupon_name=" + coupon_name
				+ ", coupon_id=" + coupon_id + ", is_earnest_pay="
				+ is_earnest_pay + "]";
	}
	
}
