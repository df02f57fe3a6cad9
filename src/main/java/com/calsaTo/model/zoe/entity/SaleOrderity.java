/*
 * Holds one sales order as a plain serializable bean: identity and status, supplier and receiver
 * contact details, money amounts, voucher and prize details, and the goods lines in productList.
 * Every field is private and is reached only through a matching getter and setter pair. Each pair
 * stores or returns the value unchanged, with no validation and no derived fields. Money amounts
 * use boxed Double and read as null until set, while int fields such as pay_type and order_type
 * read as 0 until set.
 */
package com.calsaTo.model.zoe.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 销售订单
 */
public class SaleOrderity implements Serializable {

    /**
     * Kept as text, unlike the int supplier_id, so no numeric parsing or range check applies to it
     * here.
     */
    private String order_id;
    /**
     * Held apart from order_id; nothing in this class relates the two or checks that either is
     * set.
     */
    private String order_number;
    private String user_id;                     //用户id
    private String supplier_name;               //供应商名称
    private String supplier_tel;                //供应商电话
    private String order_status;                //订单状态
    private String comment;                     //订单留言
    /**
     * Raw text; this class does no date parsing or format checking, so any ordering by time has to
     * parse it elsewhere.
     */
    private String create_time;                 //创建时间
    private String receiver_name;               //收货人姓名
    private String receiver_tel;                //收货人电话
    private String receiver_address;            //收货填写人详细地址

    private String buyer_name;                   //商户名称
    private String buyer_tel;                    //电话
    /**
     * Boxed, so an order whose total was never set returns null from getTotal_money rather than
     * 0.0, and unboxing that null in arithmetic throws NullPointerException.
     */
    private Double total_money;                  //支付总额
    private Double paid_money;                   //已支付总额
    /**
     * Primitive, so an unset payment type reads as 0 and cannot be told apart from an explicit 0.
     */
    private int pay_type;                        //支付方式
    private int score;                           //所得积分
    private Double coupon_value;                 //金额
    private int order_type;                      //订单类型
    private int is_share_orders;                 //是否是分享订单
    private String sub_order_num;                //子订单单号

    private String verify_code;                  //消费券码
    private String verify_code_desc;             //消费券使用规则
    /**
     * The initializer matches the int default, so a new order reads 0 here until setIs_verify is
     * called.
     */
    private int is_verify = 0;                    //消费券类型标记
    /**
     * Boxed like the other Double amounts, so it reads as null until setPayable_amount is called.
     */
    private Double payable_amount;               //本单应付金额
    private Double agreement_price;               //协议价
    /**
     * This field and full_pay_money are Strings although the other amounts are Double, so they
     * hold whatever text the setter received and need parsing before any arithmetic.
     */
    private String freight_cost;                  //运费
    private String full_pay_money;                //全款金额
    private Double earnest;                       //定金
    /**
     * An int city id, whereas other id-like fields here, such as user_id, are Strings.
     */
    private int venue_cityid;                     //场馆对应cityid

    /**
     * The three award fields are free text with no fixed set of values enforced here.
     */
    private String award_type;                    //中奖类型
    private String award_name;                    //中奖名称
    private String award_status;                  //中奖状态

    /**
     * Primitive, so it reads as 0 when no supplier id was set.
     */
    private int supplier_id;                     //场馆、供应商id
    private Double jb_discount_money;            //巨币折现金额

    /**
     * Goods lines of the order; null until setProductList is called, so callers iterating it must
     * handle null.
     */
    private List<Salegoodsity> productList;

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
     * Returns null when no coupon amount was ever set.
     */
    public Double getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(Double coupon_value) {
        this.coupon_value = coupon_value;
    }

    public Double getAgreement_price() {
        return agreement_price;
    }

    public void setAgreement_price(Double agreement_price) {
        this.agreement_price = agreement_price;
    }

    public Double getTotal_money() {
        return total_money;
    }

    public void setTotal_money(Double total_money) {
        this.total_money = total_money;
    }

    public Double getPaid_money() {
        return paid_money;
    }

    public void setPaid_money(Double paid_money) {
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

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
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

    public Double getEarnest() {
        return earnest;
    }

    public void setEarnest(Double earnest) {
        this.earnest = earnest;
    }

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

    public Double getPayable_amount() {
        return payable_amount;
    }

    public void setPayable_amount(Double payable_amount) {
        this.payable_amount = payable_amount;
    }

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

    public Double getJb_discount_money() {
        return jb_discount_money;
    }

    public void setJb_discount_money(Double jb_discount_money) {
        this.jb_discount_money = jb_discount_money;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it alter this order's
     * contents.
     */
    public List<Salegoodsity> getProductList() {
        return productList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so the caller and this order share one
     * list afterwards.
     */
    public void setProductList(List<Salegoodsity> productList) {
        this.productList = productList;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
