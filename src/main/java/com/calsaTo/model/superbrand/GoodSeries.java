/*
 * Plain holder for one goods series: identifiers, supplier and brand links, images, stock,
 * pricing, deposit terms and two separate time windows. Every field is set and read through its
 * accessor, with no validation and no derived value. Any consistency between fields, such as
 * goods_low_price not exceeding goods_high_price or start_time preceding end_time, is up to
 * whoever fills the object. Unlike ActivityInfo and SuperBrand, it does not implement
 * Serializable.
 */
package com.calsaTo.model.superbrand;

import java.util.ArrayList;

public class GoodSeries{
	
	
	/**
	 * Stored and returned unchanged; it defaults to 0 when never set.
	 */
	private int goods_type;
	
	/** 商品品类id */
	private int category_id;
	/** 商品栅格系列编号 */
	private String goods_series_no;
	/** 商品名称 */
	private String goods_name;
	/** 供应商id */
	private int supplier_id;
	/** 品牌id */
	private int brand_id;
	/** 区域标记 */
	private int area_flag;
	/** 运费调节标记 */
	private int freight_flag;
	/**运费 */
	private float freight_cost;
	/** 标准化标记 */
	private int standard_flag;
	/** 品牌大logo */
	private String big_logo_url;
	/** 品牌小logo */
	private String small_logo_url;
	/** 大图地址 */
	private String big_img_app_url;
	/** 小图地址 */
	private String small_img_app_url;
	/** 商品多张大图地址 */
	private ArrayList<String> goods_mult_big_img;
	/** 总库存量 */
	private int stock_num;
	/** 折扣 */
	private float discount;
	/** 是否定金支付0无1有 */
	private int is_earnest_pay;
	/** 定金金额 */
	private float earnest;
	/** 开始时间*/
	private long start_time; 
	/** 结束时间*/
	private long end_time;
	/** 场馆市编号 */
	private int venue_cityid;
	
	/** 价格低区间*/
	private float goods_low_price;
	/** 价格高区间*/
	private float goods_high_price;
	
	/**
	 * Title text of the image set; null until setPrompt is called.
	 */
	private String prompt;//套图标题名
	
	/**
	 * Numeric id of the image set, kept apart from the string goods_series_no and defaulting to 0.
	 */
	private int goods_series_id;//套图编号
	
	//start_index表示价格在此栅格中的位置，可用于区分最低价格默认显示
	private int start_index = 0 ;
	
	/**
	 * Activity window, kept apart from the series' own start_time and end_time; nothing in the
	 * class compares or links the two pairs.
	 */
	private long act_start_time;//活动开始时间
	private long act_end_time;   //活动结束时间
	
	/**商品描述*/
	private String goods_series_descr;
	
	
	public int getVenue_cityid() {
		return venue_cityid;
	}
	public void setVenue_cityid(int venue_cityid) {
		this.venue_cityid = venue_cityid;
	}
	public int getGoods_type() {
		return goods_type;
	}
	public void setGoods_type(int goods_type) {
		this.goods_type = goods_type;
	}
	public int getCategory_id() {
		return category_id;
	}
	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}
	public String getGoods_series_no() {
		return goods_series_no;
	}
	public void setGoods_series_no(String goods_series_no) {
		this.goods_series_no = goods_series_no;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public int getSupplier_id() {
		return supplier_id;
	}
	public void setSupplier_id(int supplier_id) {
		this.supplier_id = supplier_id;
	}
	public int getBrand_id() {
		return brand_id;
	}
	public void setBrand_id(int brand_id) {
		this.brand_id = brand_id;
	}
	public int getArea_flag() {
		return area_flag;
	}
	public void setArea_flag(int area_flag) {
		this.area_flag = area_flag;
	}
	public int getFreight_flag() {
		return freight_flag;
	}
	public void setFreight_flag(int freight_flag) {
		this.freight_flag = freight_flag;
	}
	public float getFreight_cost() {
		return freight_cost;
	}
	public void setFreight_cost(float freight_cost) {
		this.freight_cost = freight_cost;
	}
	public int getStandard_flag() {
		return standard_flag;
	}
	public void setStandard_flag(int standard_flag) {
		this.standard_flag = standard_flag;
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
	public String getBig_img_app_url() {
		return big_img_app_url;
	}
	public void setBig_img_app_url(String big_img_app_url) {
		this.big_img_app_url = big_img_app_url;
	}
	public String getSmall_img_app_url() {
		return small_img_app_url;
	}
	public void setSmall_img_app_url(String small_img_app_url) {
		this.small_img_app_url = small_img_app_url;
	}
	/**
	 * Returns the stored list itself, so a caller's edits to it show up in this object; null until
	 * setGoods_mult_big_img is called.
	 */
	public ArrayList<String> getGoods_mult_big_img() {
		return goods_mult_big_img;
	}
	/**
	 * Keeps the caller's list reference rather than a copy, so later edits to that list still
	 * change what the getter returns.
	 */
	public void setGoods_mult_big_img(ArrayList<String> goods_mult_big_img) {
		this.goods_mult_big_img = goods_mult_big_img;
	}
	public int getStock_num() {
		return stock_num;
	}
	public void setStock_num(int stock_num) {
		this.stock_num = stock_num;
	}
	public float getDiscount() {
		return discount;
	}
	public void setDiscount(float discount) {
		this.discount = discount;
	}
	/**
	 * The field comment gives 0 and 1 as the meaningful values, but any int is stored, and earnest
	 * is kept whatever this flag holds.
	 */
	public int getIs_earnest_pay() {
		return is_earnest_pay;
	}
	public void setIs_earnest_pay(int is_earnest_pay) {
		this.is_earnest_pay = is_earnest_pay;
	}
	public float getEarnest() {
		return earnest;
	}
	public void setEarnest(float earnest) {
		this.earnest = earnest;
	}
	/**
	 * start_time and end_time are plain longs set independently; no ordering between them is
	 * enforced here.
	 */
	public long getStart_time() {
		return start_time;
	}
	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}
	public long getEnd_time() {
		return end_time;
	}
	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}
	/**
	 * The low and high price bounds are set separately, so a low price above the high one is
	 * stored without complaint.
	 */
	public float getGoods_low_price() {
		return goods_low_price;
	}
	public void setGoods_low_price(float goods_low_price) {
		this.goods_low_price = goods_low_price;
	}
	public float getGoods_high_price() {
		return goods_high_price;
	}
	public void setGoods_high_price(float goods_high_price) {
		this.goods_high_price = goods_high_price;
	}
	public String getPrompt() {
		return prompt;
	}
	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}
	public String getGoods_series_descr() {
		return goods_series_descr;
	}
	public void setGoods_series_descr(String goods_series_descr) {
		this.goods_series_descr = goods_series_descr;
	}
	public int getGoods_series_id() {
		return goods_series_id;
	}
	public void setGoods_series_id(int goods_series_id) {
		this.goods_series_id = goods_series_id;
	}
	/**
	 * Starts at 0, and the setter accepts any int, including negatives, without checking it
	 * against the grid's size.
	 */
	public int getStart_index() {
		return start_index;
	}
	public void setStart_index(int start_index) {
		this.start_index = start_index;
	}
	public long getAct_start_time() {
		return act_start_time;
	}
	public void setAct_start_time(long act_start_time) {
		this.act_start_time = act_start_time;
	}
	public long getAct_end_time() {
		return act_end_time;
	}
	public void setAct_end_time(long act_end_time) {
		this.act_end_time = act_end_time;
	}
	
	
	
}
