/*
 * Serializable bean for one product as used in carts and orders: supplier, title, description,
 * stock, limit, prices, images, deposit terms, quantity, discount and specs. It also holds
 * order-line fields such as amount, unit price, order ids and the after-sales count. Each accessor
 * only stores or returns the value, with no parsing, validation or copying, so most numbers arrive
 * as strings and callers must convert them. The boxed fields earnest, quantity and discount stay
 * null until set, while is_earnest_pay defaults to 0. ShopCartity holds a list of these for each
 * supplier.
 */
package com.calsaTo.model.entity;

import com.calsaTo.model.sale.entity.Specs;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every field value, including each Specs in the list, must be
 * serializable for the object to be written.
 */
public class Goodsity implements Serializable{
	
	/**
	 * goods_series_id and serial_id below carry the same comment but are separate fields; setting
	 * one leaves the other unchanged.
	 */
	private String goods_series_id;//       系列商品编号
	private String supplier_id;//         供货商ID
	private String supplier_name;//      供货商名称
	/**
	 * goods_id and item_id are likewise independent; nothing here keeps them equal.
	 */
	private String goods_id;//      商品ID
	private String goods_title;//        商品标题
	private String goods_descr_app;//        商品描述
	/**
	 * Stock and limit_num are strings; empty or non-numeric text is not rejected here, so parsing
	 * happens in callers.
	 */
	private String goods_stock;//      商品库存
	private String limit_num;//       商品限购量
	/**
	 * goods_descr is separate from goods_descr_app, and its accessors sit near toString.
	 */
	private String goods_descr;
	private String special_price;//       特价
	private String big_logo_url;//       大图片URL
	private String small_logo_url;//        小图片URL
	/**
	 * small_img_app_url and small_logo_url are distinct fields; either may be null independently.
	 */
	private String small_img_app_url;//        小图片URL
	private String user_id;// 用户ID
	private String market_price;
	/**
	 * earnest is a Double while earnest_money is a String, and neither is derived from the other.
	 */
	private Double earnest;
	private String  goods_type;//判断是否是预定商品
	private String earnest_money;//商品定金
	private String item_id;    //商品ID
	/**
	 * quantity is a boxed Integer, so unboxing it to int before it is set throws
	 * NullPointerException.
	 */
	private Integer quantity;  //商品的数量
	/**
	 * discount is not computed here; it holds whatever amount setDiscount stored, or null.
	 */
	private Double discount ;    //是否该商品打折时，预付定金、全款支付所减的钱
	/**
	 * is_earnest_pay is a primitive int, so an unset value reads as 0.
	 */
	private int is_earnest_pay;
	private List<Specs> specs;

	public String getGoods_series_id() {
		return goods_series_id;
	}

	public void setGoods_series_id(String goods_series_id) {
		this.goods_series_id = goods_series_id;
	}

	/**
	 * goods_type is a String flag; this class does not interpret it.
	 */
	public String getGoods_type() {
		return goods_type;
	}

	public void setGoods_type(String goods_type) {
		this.goods_type = goods_type;
	}

	public Double getDiscount() {
		return discount;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	/**
	 * This second block of fields, declared after some accessors, holds order-line data. Each is a
	 * String with plain accessors, and all of them appear in toString.
	 */
	private String amount;
	private String real_amount;
	private String discount_rate;
	private String discount_amount;
	private String unit_price;
	private String order_item_id;//商品行ID
	private String order_id;//订单ID
	private String goods_name;//商品名称
	/**
	 * goods_quantity and goods_num are both strings; no check ties the after-sales count to the
	 * total.
	 */
	private String goods_quantity;//商品总数量
	private String goods_num;//售后数量
	private String serial_id;//系列商品编号
	
	
	public String getGoods_stock() {
		return goods_stock;
	}

	public void setGoods_stock(String goods_stock) {
		this.goods_stock = goods_stock;
	}

	public String getLimit_num() {
		return limit_num;
	}

	public void setLimit_num(String limit_num) {
		this.limit_num = limit_num;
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

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_title() {
		return goods_title;
	}

	public void setGoods_title(String goods_title) {
		this.goods_title = goods_title;
	}
	
	public String getGoods_descr_app() {
		return goods_descr_app;
	}

	public void setGoods_descr_app(String goods_descr_app) {
		this.goods_descr_app = goods_descr_app;
	}

	public String getSpecial_price() {
		return special_price;
	}

	public void setSpecial_price(String special_price) {
		this.special_price = special_price;
	}

	public String getBig_logo_url() {
		return big_logo_url;
	}

	public void setBig_logo_url(String big_logo_url) {
		this.big_logo_url = big_logo_url;
	}

	public String getSmall_logo_url() {
		return small_logo_url;
	}

	public void setSmall_logo_url(String small_logo_url) {
		this.small_logo_url = small_logo_url;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	
	
	public String getMarket_price() {
		return market_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public String getEarnest_money() {
		return earnest_money;
	}

	public void setEarnest_money(String earnest_money) {
		this.earnest_money = earnest_money;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}


	public Double getEarnest() {
		return earnest;
	}

	public void setEarnest(Double earnest) {
		this.earnest = earnest;
	}

	public int getIs_earnest_pay() {
		return is_earnest_pay;
	}

	public void setIs_earnest_pay(int is_earnest_pay) {
		this.is_earnest_pay = is_earnest_pay;
	}

	/**
	 * Returns the stored list reference itself, so changes made through it affect this object.
	 */
	public List<Specs> getSpecs() {
		return specs;
	}

	public void setSpecs(List<Specs> specs) {
		this.specs = specs;
	}

	public String getSmall_img_app_url() {
		return small_img_app_url;
	}

	public void setSmall_img_app_url(String small_img_app_url) {
		this.small_img_app_url = small_img_app_url;
	}

	/**
	 * Builds a single-line dump of all fields in an order unlike the declaration order. Nulls
	 * print as "null", and specs prints through List.toString, which calls toString on each Specs
	 * element.
	 */
	@Override
	public String toString() {
		return "Goodsity [supplier_id=" + supplier_id + ", goods_series_id="
				+ goods_series_id + ", supplier_name=" + supplier_name
				+ ", goods_id=" + goods_id + ", goods_title=" + goods_title
				+ ", goods_descr_app=" + goods_descr_app + ", goods_stock="
				+ goods_stock + ", limit_num=" + limit_num + ", goods_descr="
				+ goods_descr + ", special_price=" + special_price
				+ ", big_logo_url=" + big_logo_url + ", small_logo_url="
				+ small_logo_url + ", small_img_app_url=" + small_img_app_url
				+ ", user_id=" + user_id + ", market_price=" + market_price
				+ ", earnest=" + earnest + ", goods_type=" + goods_type
				+ ", earnest_money=" + earnest_money + ", item_id=" + item_id
				+ ", quantity=" + quantity + ", is_earnest_pay="
				+ is_earnest_pay + ", amount=" + amount + ", real_amount="
				+ real_amount + ", discount_rate=" + discount_rate
				+ ", discount_amount=" + discount_amount + ", unit_price="
				+ unit_price + ", order_item_id=" + order_item_id
				+ ", order_id=" + order_id + ", goods_name=" + goods_name
				+ ", goods_quantity=" + goods_quantity + ", goods_num="
				+ goods_num + ", serial_id=" + serial_id + ", discount="
				+ discount + ", specs=" + specs + "]";
	}

	public String getGoods_descr() {
		return goods_descr;
	}

	public void setGoods_descr(String goods_descr) {
		this.goods_descr = goods_descr;
	}


	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getReal_amount() {
		return real_amount;
	}

	public void setReal_amount(String real_amount) {
		this.real_amount = real_amount;
	}

	public String getDiscount_rate() {
		return discount_rate;
	}

	public void setDiscount_rate(String discount_rate) {
		this.discount_rate = discount_rate;
	}

	public String getDiscount_amount() {
		return discount_amount;
	}

	public void setDiscount_amount(String discount_amount) {
		this.discount_amount = discount_amount;
	}

	public String getUnit_price() {
		return unit_price;
	}

	public void setUnit_price(String unit_price) {
		this.unit_price = unit_price;
	}

	public String getOrder_item_id() {
		return order_item_id;
	}

	public void setOrder_item_id(String order_item_id) {
		this.order_item_id = order_item_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getGoods_quantity() {
		return goods_quantity;
	}

	public void setGoods_quantity(String goods_quantity) {
		this.goods_quantity = goods_quantity;
	}

	public String getGoods_num() {
		return goods_num;
	}

	public void setGoods_num(String goods_num) {
		this.goods_num = goods_num;
	}

	public String getSerial_id() {
		return serial_id;
	}

	public void setSerial_id(String serial_id) {
		this.serial_id = serial_id;
	}
}
