/*
 * Holds one DopositOrder record as plain mutable state: flat values such as amounts, names and
 * times, plus two nested lists, one of PrerogativeInfo entries and one of CouponVerificationCode
 * entries. Nothing is computed here, and calls need no particular order. Each getter returns the
 * field exactly as its matching setter last stored it. Field names are snake case and the
 * accessors repeat them, so the property names seen through the getters match the field names.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.domain.privilege.CouponVerificationCode;

import java.util.ArrayList;

/**
 * No constructor is declared, so a new instance starts with every String and list null and every
 * numeric field zero until a setter runs.
 */
public class DopositOrder extends BaseBean{
	
	/**
	 * Time values are held as long, while most amounts and counts below are held as String.
	 * Arithmetic on those strings needs parsing first, and the caller must handle a null or
	 * non-numeric string.
	 */
	private long activity_begin_date;
	private long activity_end_date;
	private String booth;
	private String brand_name;
	private String buy_count;
	private String city_name;
	private String earnest;
	private String earnest_worth_amount;
	private String exclusive_price;
	private String from_client;
	private String image_height;
	private String image_url;
	private String image_width;
	/**
	 * Flags are int rather than boolean, so an unset flag reads as 0, which looks the same as an
	 * explicit 0.
	 */
	private int is_earnest_expansion;
	private int is_platform;
	private String jb_order_num;
	private long order_create_time;
	private String order_id;
	private String order_num;
	/**
	 * order_status is a String while order_use_status further down is an int, so the two status
	 * values cannot be compared directly.
	 */
	private String order_status;
	private String pay_amount;
	private String pay_type_id;
	/**
	 * Stays null until setPrerogativeInfoList runs. The setter keeps the caller's list reference
	 * and the getter hands that same reference back, so an edit through either side changes this
	 * order's list.
	 */
	private ArrayList<PrerogativeInfo>  prerogativeInfoList;
	/**
	 * prerogative_id is an int, but prerogative_order_id just below is a String, so the two ids
	 * need different handling.
	 */
	private int prerogative_id;
	private String prerogative_order_id;
	private String prerogative_order_num;
	private long prerogative_use_time;
	private String price_unit;
	private String session;
	private String shop_name;
	private String supplier_id;
	private String supplier_name;
	private long sys_time;
	private int type_id;
	private long use_begin_date;
	private long use_end_date;
	private String user_id;
	private String user_mobile;
	private String venue_name;
	/**
	 * Follows the same sharing and null rules as prerogativeInfoList, and its element type comes
	 * from the privilege package.
	 */
	private ArrayList<CouponVerificationCode> prerogativeOrderUseCodeList;
	private int order_use_status;
	
	public long getActivity_begin_date() {
		return activity_begin_date;
	}
	public void setActivity_begin_date(long activity_begin_date) {
		this.activity_begin_date = activity_begin_date;
	}
	public long getActivity_end_date() {
		return activity_end_date;
	}
	public void setActivity_end_date(long activity_end_date) {
		this.activity_end_date = activity_end_date;
	}
	public int getIs_earnest_expansion() {
		return is_earnest_expansion;
	}
	public void setIs_earnest_expansion(int is_earnest_expansion) {
		this.is_earnest_expansion = is_earnest_expansion;
	}
	public int getPrerogative_id() {
		return prerogative_id;
	}
	public void setPrerogative_id(int prerogative_id) {
		this.prerogative_id = prerogative_id;
	}
	public int getOrder_use_status() {
		return order_use_status;
	}
	public void setOrder_use_status(int order_use_status) {
		this.order_use_status = order_use_status;
	}
	public String getPrice_unit() {
		return price_unit;
	}
	public void setPrice_unit(String price_unit) {
		this.price_unit = price_unit;
	}
	public String getOrder_num() {
		return order_num;
	}
	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}
	public long getSys_time() {
		return sys_time;
	}
	public void setSys_time(long sys_time) {
		this.sys_time = sys_time;
	}
	public String getBuy_count() {
		return buy_count;
	}
	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}
	public String getEarnest() {
		return earnest;
	}
	public void setEarnest(String earnest) {
		this.earnest = earnest;
	}
	public String getEarnest_worth_amount() {
		return earnest_worth_amount;
	}
	public void setEarnest_worth_amount(String earnest_worth_amount) {
		this.earnest_worth_amount = earnest_worth_amount;
	}
	public String getExclusive_price() {
		return exclusive_price;
	}
	public void setExclusive_price(String exclusive_price) {
		this.exclusive_price = exclusive_price;
	}
	public String getImage_height() {
		return image_height;
	}
	public void setImage_height(String image_height) {
		this.image_height = image_height;
	}
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public String getImage_width() {
		return image_width;
	}
	public void setImage_width(String image_width) {
		this.image_width = image_width;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	/**
	 * Reads prerogative_name, which is declared at the end of the class; a Java field can be used
	 * anywhere in the class regardless of where it is declared.
	 */
	public String getPrerogative_name() {
		return prerogative_name;
	}
	public void setPrerogative_name(String prerogative_name) {
		this.prerogative_name = prerogative_name;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public String getBooth() {
		return booth;
	}
	public void setBooth(String booth) {
		this.booth = booth;
	}
	public String getBrand_name() {
		return brand_name;
	}
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	public String getCity_name() {
		return city_name;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public String getFrom_client() {
		return from_client;
	}
	public void setFrom_client(String from_client) {
		this.from_client = from_client;
	}
	public String getJb_order_num() {
		return jb_order_num;
	}
	public void setJb_order_num(String jb_order_num) {
		this.jb_order_num = jb_order_num;
	}
	public long getOrder_create_time() {
		return order_create_time;
	}
	public void setOrder_create_time(long order_create_time) {
		this.order_create_time = order_create_time;
	}
	public String getOrder_status() {
		return order_status;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public String getPay_amount() {
		return pay_amount;
	}
	public void setPay_amount(String pay_amount) {
		this.pay_amount = pay_amount;
	}
	public String getPay_type_id() {
		return pay_type_id;
	}
	public void setPay_type_id(String pay_type_id) {
		this.pay_type_id = pay_type_id;
	}
	/**
	 * Returns null rather than an empty list when nothing was set, so a caller that iterates the
	 * result must check for null first.
	 */
	public ArrayList<PrerogativeInfo> getPrerogativeInfoList() {
		return prerogativeInfoList;
	}
	public void setPrerogativeInfoList(ArrayList<PrerogativeInfo> prerogativeInfoList) {
		this.prerogativeInfoList = prerogativeInfoList;
	}
	public String getPrerogative_order_id() {
		return prerogative_order_id;
	}
	public void setPrerogative_order_id(String prerogative_order_id) {
		this.prerogative_order_id = prerogative_order_id;
	}
	public String getPrerogative_order_num() {
		return prerogative_order_num;
	}
	public void setPrerogative_order_num(String prerogative_order_num) {
		this.prerogative_order_num = prerogative_order_num;
	}
	public long getPrerogative_use_time() {
		return prerogative_use_time;
	}
	public void setPrerogative_use_time(long prerogative_use_time) {
		this.prerogative_use_time = prerogative_use_time;
	}
	public String getSession() {
		return session;
	}
	public void setSession(String session) {
		this.session = session;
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
	public int getType_id() {
		return type_id;
	}
	public void setType_id(int type_id) {
		this.type_id = type_id;
	}
	public long getUse_begin_date() {
		return use_begin_date;
	}
	public void setUse_begin_date(long use_begin_date) {
		this.use_begin_date = use_begin_date;
	}
	public long getUse_end_date() {
		return use_end_date;
	}
	public void setUse_end_date(long use_end_date) {
		this.use_end_date = use_end_date;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_mobile() {
		return user_mobile;
	}
	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
	}
	public String getVenue_name() {
		return venue_name;
	}
	public void setVenue_name(String venue_name) {
		this.venue_name = venue_name;
	}
	public int getIs_platform() {
		return is_platform;
	}
	public void setIs_platform(int is_platform) {
		this.is_platform = is_platform;
	}
	
	
	
	/**
	 * Has the same null rule as getPrerogativeInfoList: an unset list comes back as null.
	 */
	public ArrayList<CouponVerificationCode> getPrerogativeOrderUseCodeList() {
		return prerogativeOrderUseCodeList;
	}
	public void setPrerogativeOrderUseCodeList(ArrayList<CouponVerificationCode> prerogativeOrderUseCodeList) {
		this.prerogativeOrderUseCodeList = prerogativeOrderUseCodeList;
	}
	/**
	 * An ordinary field backing getPrerogative_name and setPrerogative_name, placed after all the
	 * accessors.
	 */
	private String prerogative_name;
}
