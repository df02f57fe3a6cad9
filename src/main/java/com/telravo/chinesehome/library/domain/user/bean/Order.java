/*
 * Holds one order record as a mutable bean. Its get/set pairs only read or store a field, with no
 * conversion, validation or cross-field work. Identifiers, amounts, times and contact details sit
 * side by side, some as String and some as int or double, so callers must convert before they
 * compare or add values. Nested data is kept as lists of other beans, and their references are
 * stored and returned as they are. The String constants are codes for callers to compare against
 * stored fields; nothing in the class reads them.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class Order extends BaseBean {
    /**
     * Status codes are Strings, and so is order_status, so test them with equals rather than ==,
     * which compares references.
     */
    public static final String ORDER_STATUS_NEED_PAY = "1";
    public static final String ORDER_STATUS_HAD_PAY = "6";
    public static final String ORDER_STATUS_ALL = "";

    //1专区商品订单 2运费补差订单 4品牌超市的订单 0全部
    public static final String ORDER_TYPE_ALL = "0";
    public static final String ORDER_TYPE_SPECIAL_SCALE = "1";
    public static final String ORDER_TYPE_EXPRESS = "2";
    public static final String ORDER_TYPE_SUPER_BRAND="4";


    /**
     * Free text kept apart from order_comment_count; setting one never updates the other.
     */
    private String comment;
    private String order_id;
    private String user_id;
    private String receiver_name;
    private String receiver_tel;
    /**
     * An int that stays 0 until set; it is a different type from OrderPayInfo's String
     * pay_type_id.
     */
    private int pay_type;
    /**
     * paid_money and total_money are stored separately, and nothing here derives one from the
     * other or checks that paid_money does not exceed total_money.
     */
    private double paid_money;
    private double total_money;
    /**
     * Times such as earnest_time, full_pay_time and create_time are Strings kept exactly as given,
     * so their format is whatever the setter received.
     */
    private String earnest_time;
    private double earnest;
    /**
     * A String, while earnest is a double, so adding the two needs a parse first, e.g.
     * Double.parseDouble(getFull_pay_money()) + getEarnest().
     */
    private String full_pay_money;
    private String full_pay_time;
    /**
     * Null until set. The getter returns this same list, so a caller that changes it changes the
     * order too.
     */
    List<PrivilegeEearnest> prerogative_earnest_list;
    /**
     * The setter takes an ArrayList rather than a List, so a List of another kind must first be
     * copied into an ArrayList.
     */
    private ArrayList<Used_counpons> used_counpons;
    /**
     * Kept apart from status further down; the two are separate fields, and either may be set
     * without the other.
     */
    private String order_status;

    private String buyer_name;
    private String buyer_tel;
    private String receiver_address;
    private String address;
    private String create_time;
    private String subdistrict_name;
    /**
     * order_num, order_id, id, sub_order_num and reserve_number are independent fields; none is
     * filled from another.
     */
    private String order_num;
    private String area;
    private String budget;
    /**
     * city_id is a String, while venue_cityid is an int, so matching them needs a conversion.
     */
    private String city_id;
    /**
     * contract_amount and budget are Strings, like full_pay_money, not numbers.
     */
    private String contract_amount;
    private String decorate_type;
    private String house_type;
    private String mobile;
    private String real_name;


    private String reserve_id;
    private String reserve_number;
    private String shop_id;
    private String shop_logo;
    private String shop_name;
    private String status;
    private int venue_cityid;
    private String id;
    private String coupon_title;
    /**
     * Stays 0 until set; it is not computed from comment.
     */
    private int order_comment_count;
    private String sub_order_num;
    private String packet_type_id;

    
	/**
	 * is_share_orders, is_user_confirm and is_verify are ints rather than booleans, and they read
	 * 0 until set.
	 */
	private int is_share_orders;
    private int score;
    private int order_type;//1专区商品订单 2运费补差订单 4品牌超市的订单
    /**
     * A String held apart from the int order_type; the two are not kept in step.
     */
    private String biz_order_type;//订单类型
    private String activity_period;//活动期数
    private int is_user_confirm;

	/**
	 * Returns the stored reference, or null if none was set; no copy is made.
	 */
	public List<PrivilegeEearnest> getPrerogative_earnest_list() {
		return prerogative_earnest_list;
	}

	public void setPrerogative_earnest_list(
			List<PrivilegeEearnest> prerogative_earnest_list) {
		this.prerogative_earnest_list = prerogative_earnest_list;
	}

	public ArrayList<Used_counpons> getUsed_counpons() {
		return used_counpons;
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to it show up here.
	 */
	public void setUsed_counpons(ArrayList<Used_counpons> used_counpons) {
		this.used_counpons = used_counpons;
	}

	public String getEarnest_time() {
		return earnest_time;
	}

	public void setEarnest_time(String earnest_time) {
		this.earnest_time = earnest_time;
	}

	public String getFull_pay_time() {
		return full_pay_time;
	}

	public void setFull_pay_time(String full_pay_time) {
		this.full_pay_time = full_pay_time;
	}

	public String getPacket_type_id() {
		return packet_type_id;
	}

	public void setPacket_type_id(String packet_type_id) {
		this.packet_type_id = packet_type_id;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getOrder_comment_count() {
		return order_comment_count;
	}

	public void setOrder_comment_count(int order_comment_count) {
		this.order_comment_count = order_comment_count;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getDecorate_type() {
		return decorate_type;
	}

	public void setDecorate_type(String decorate_type) {
		this.decorate_type = decorate_type;
	}

	public String getBiz_order_type() {
		return biz_order_type;
	}

	public void setBiz_order_type(String biz_order_type) {
		this.biz_order_type = biz_order_type;
	}

	public String getCoupon_title() {
		return coupon_title;
	}

	public void setCoupon_title(String coupon_title) {
		this.coupon_title = coupon_title;
	}

	public int getIs_user_confirm() {
		return is_user_confirm;
	}

	public void setIs_user_confirm(int is_user_confirm) {
		this.is_user_confirm = is_user_confirm;
	}

	public String getActivity_period() {
		return activity_period;
	}

	public void setActivity_period(String activity_period) {
		this.activity_period = activity_period;
	}

	/**
	 * Compare with the ORDER_TYPE_* Strings only after conversion, as noted on those constants.
	 */
	public int getOrder_type() {
		return order_type;
	}

	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}

	public int getIs_share_orders() {
		return is_share_orders;
	}

	public void setIs_share_orders(int is_share_orders) {
		this.is_share_orders = is_share_orders;
	}

	public String getSub_order_num() {
		return sub_order_num;
	}

	public void setSub_order_num(String sub_order_num) {
		this.sub_order_num = sub_order_num;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * A double here, while PayCoupon and PrerogativeInfo keep coupon_value as a String, so copying
	 * between them needs parsing.
	 */
	private double coupon_value;
    /**
     * A double that stays 0.0 until set; nothing relates it to total_money.
     */
    private double agreement_price;


    public double getCoupon_value() {
		return coupon_value;
	}

	public void setCoupon_value(double coupon_value) {
		this.coupon_value = coupon_value;
	}

	public double getAgreement_price() {
		return agreement_price;
	}

	public void setAgreement_price(double agreement_price) {
		this.agreement_price = agreement_price;
	}

	public double getTotal_money() {
		return total_money;
	}

	public void setTotal_money(double total_money) {
		this.total_money = total_money;
	}

	public double getPaid_money() {
		return paid_money;
	}

	public void setPaid_money(double paid_money) {
		this.paid_money = paid_money;
	}

	public int getPay_type() {
		return pay_type;
	}

	public void setPay_type(int pay_type) {
		this.pay_type = pay_type;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getBuyer_name() {
        return buyer_name;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public String getBuyer_tel() {
        return buyer_tel;
    }

    public void setBuyer_tel(String buyer_tel) {
        this.buyer_tel = buyer_tel;
    }

    public int getVenue_cityid() {
        return venue_cityid;
    }

    public void setVenue_cityid(int venue_cityid) {
        this.venue_cityid = venue_cityid;
    }

    public String getFull_pay_money() {
        return full_pay_money;
    }

    public void setFull_pay_money(String full_pay_money) {
        this.full_pay_money = full_pay_money;
    }

    public double getEarnest() {
        return earnest;
    }

    public void setEarnest(double earnest) {
        this.earnest = earnest;
    }


    /**
     * A String, while most other money fields here are doubles.
     */
    private String freight_cost;

    public String getFreight_cost() {
        return freight_cost;
    }

    public void setFreight_cost(String freight_cost) {
        this.freight_cost = freight_cost;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }



    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_tel() {
        return receiver_tel;
    }

    public void setReceiver_tel(String receiver_tel) {
        this.receiver_tel = receiver_tel;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    private String verify_code;
    private String verify_code_desc;
    private int is_verify;

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getVerify_code_desc() {
        return verify_code_desc;
    }

    public void setVerify_code_desc(String verify_code_desc) {
        this.verify_code_desc = verify_code_desc;
    }

    public int getIs_verify() {
        return is_verify;
    }

    public void setIs_verify(int is_verify) {
        this.is_verify = is_verify;
    }

    private String award_type;
    private String award_name;
    private String award_status;
    /**
     * Stored as given and not derived from total_money, paid_money, earnest or any discount field.
     */
    private double payable_amount;

    public String getAward_type() {
        return award_type;
    }

    public void setAward_type(String award_type) {
        this.award_type = award_type;
    }

    public String getAward_name() {
        return award_name;
    }

    public void setAward_name(String award_name) {
        this.award_name = award_name;
    }

    public String getAward_status() {
        return award_status;
    }

    public void setAward_status(String award_status) {
        this.award_status = award_status;
    }

    public double getPayable_amount() {
        return payable_amount;
    }

    public void setPayable_amount(double payable_amount) {
        this.payable_amount = payable_amount;
    }

    /**
     * supplier_id is an int, while shop_id is a String.
     */
    private int supplier_id;
    private String supplier_name;
    private String supplier_tel;
    /**
     * A double stored on its own; no method here subtracts it from any total.
     */
    private double jb_discount_money;

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getSupplier_tel() {
        return supplier_tel;
    }

    public void setSupplier_tel(String supplier_tel) {
        this.supplier_tel = supplier_tel;
    }

    public double getJb_discount_money() {
        return jb_discount_money;
    }

    public void setJb_discount_money(double jb_discount_money) {
        this.jb_discount_money = jb_discount_money;
    }

    /**
     * Null until set; the setter and getter pass the same list reference through, with no copy.
     */
    private List<Salegoodsity> productList;


    public List<Salegoodsity> getProductList() {
        return productList;
    }

    public void setProductList(List<Salegoodsity> productList) {
        this.productList = productList;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getContract_amount() {
        return contract_amount;
    }

    public void setContract_amount(String contract_amount) {
        this.contract_amount = contract_amount;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getReserve_id() {
        return reserve_id;
    }

    public void setReserve_id(String reserve_id) {
        this.reserve_id = reserve_id;
    }

    public String getReserve_number() {
        return reserve_number;
    }

    public void setReserve_number(String reserve_number) {
        this.reserve_number = reserve_number;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubdistrict_name() {
        return subdistrict_name;
    }

    public void setSubdistrict_name(String subdistrict_name) {
        this.subdistrict_name = subdistrict_name;
    }
}
