/*
 * Serializable bean for a product series shown on a sale page: name, price range, images, stock,
 * discount, sale window, deposit terms, services, supplier details, and area, freight, standard
 * and label flags. Every value except services is a String kept exactly as set, so numbers, times
 * and flags must be parsed by callers and may be null. The accessors only store and return values,
 * with no validation or copying.
 */
package com.calsaTo.model.entity;

import com.calsaTo.model.sale.entity.ServicesEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so the ServicesEntity elements in services must be serializable for the
 * object to be written.
 */
public class SalePageity implements Serializable{
	/**
	 * goods_series_id and goods_series_no are separate strings; neither is derived from the other.
	 */
	private String goods_series_id;//       系列商品编号
	private String goods_name;//商品名称	    
	/**
	 * The price range is kept as two strings; nothing here checks that the low price is not above
	 * the high one.
	 */
	private String goods_high_price;//商品最高价
	private String goods_low_price;//商品最低价
	private String goods_id;// 商品ID       
	private String category_id;// 商品分类ID
	private String brand_id;// 商品品牌ID
	/**
	 * The four image URLs, logo and app variants in big and small sizes, are each set
	 * independently and may be null.
	 */
	private String big_logo_url;// 大图片路径
	private String small_logo_url;// 小图片路径
	private String big_img_app_url;// 大图片路径
	private String small_img_app_url;// 小图片路径
	private String goods_series_no;// 序列号
	/**
	 * stock_num is a string count, not parsed or bounded here.
	 */
	private String stock_num;// 库存数量
	/**
	 * discount is a String here, whereas Goodsity keeps discount as a Double, so moving values
	 * between them needs parsing.
	 */
	private String discount;// 折扣
	/**
	 * start_time and end_time are raw strings with no format or order check.
	 */
	private String start_time;//商品上架时间
	private String end_time;//商品下架时间
	/**
	 * is_earnest_pay is a String here but an int in Goodsity and ShopCartity.
	 */
	private String is_earnest_pay;//是否支持预定全款
	private String earnest;// 定金金额
	/**
	 * services has no access modifier, so code in the same package can read or replace it without
	 * the accessors.
	 */
	List<ServicesEntity> services;// 服务
	/**
	 * Supplier id, name and phone are stored as given, with no format checks.
	 */
	private String supplier_id;// 供货商ID
	private String supplier_name;// 供货商名称
	private String supplier_phone;// 供货商电话
	private String area_flag;//全国份标识
	private String freight_flag;// 免邮标识
	/**
	 * freight_cost is a string amount; freight_flag is stored separately, and neither affects the
	 * other here.
	 */
	private String freight_cost;// 包邮费用
	private String standard_flag;// 产品非标准标识
	private String line_flag;// 商品标签
	
	private String goods_type;

	public String getGoods_type() {
		return goods_type;
	}

	public void setGoods_type(String goods_type) {
		this.goods_type = goods_type;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getGoods_series_no() {
		return goods_series_no;
	}

	public void setGoods_series_no(String goods_series_no) {
		this.goods_series_no = goods_series_no;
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

	public String getSupplier_phone() {
		return supplier_phone;
	}

	public void setSupplier_phone(String supplier_phone) {
		this.supplier_phone = supplier_phone;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public String getArea_flag() {
		return area_flag;
	}

	public void setArea_flag(String area_flag) {
		this.area_flag = area_flag;
	}

	public String getFreight_flag() {
		return freight_flag;
	}

	public void setFreight_flag(String freight_flag) {
		this.freight_flag = freight_flag;
	}

	public String getFreight_cost() {
		return freight_cost;
	}

	public void setFreight_cost(String freight_cost) {
		this.freight_cost = freight_cost;
	}

	public String getStandard_flag() {
		return standard_flag;
	}

	public void setStandard_flag(String standard_flag) {
		this.standard_flag = standard_flag;
	}

	public String getLine_flag() {
		return line_flag;
	}

	public void setLine_flag(String line_flag) {
		this.line_flag = line_flag;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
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

	public String getStock_num() {
		return stock_num;
	}

	public void setStock_num(String stock_num) {
		this.stock_num = stock_num;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getIs_earnest_pay() {
		return is_earnest_pay;
	}

	public void setIs_earnest_pay(String is_earnest_pay) {
		this.is_earnest_pay = is_earnest_pay;
	}

	public String getEarnest() {
		return earnest;
	}

	public void setEarnest(String earnest) {
		this.earnest = earnest;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getGoods_series_id() {
		return goods_series_id;
	}

	public void setGoods_series_id(String goods_series_id) {
		this.goods_series_id = goods_series_id;
	}

	/**
	 * Returns the stored list reference itself; changes made through it affect this object.
	 */
	public List<ServicesEntity> getServices() {
		return services;
	}

	public void setServices(List<ServicesEntity> services) {
		this.services = services;
	}

	public String getGoods_high_price() {
		return goods_high_price;
	}

	public void setGoods_high_price(String goods_high_price) {
		this.goods_high_price = goods_high_price;
	}

	public String getGoods_low_price() {
		return goods_low_price;
	}

	public void setGoods_low_price(String goods_low_price) {
		this.goods_low_price = goods_low_price;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
}
