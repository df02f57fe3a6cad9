/*
 * Describes one activity item as a serializable bean: ids linking it to a supplier, brand,
 * contract, activity and award card, plus brand text, participant count, time window, quantity,
 * rate, image locations and tags. Each field passes straight through its getter and setter with no
 * validation, so for example end_time may be set earlier than begin_time without complaint.
 * Numeric fields start at 0 and strings at null.
 */
package com.calsaTo.model.moneygohome;

import java.io.Serializable;

public class MoneyGoHome implements Serializable {
    /**
     * Fixing the version at 1L keeps instances written by one build readable by another while the
     * fields stay compatible; changing it breaks reading of older streams. Being public, other
     * code can read it as well.
     */
    public static final long serialVersionUID = 1L;
    /**
     * id is the only long identifier; the supplier, activity, brand, contract and card ids are
     * ints, so only id can hold values above 2147483647.
     */
    private long id; // 活动商品ID
    private int supplier_id; // 供应链ID
    private int activity_id; // 商品ID
    private String supplier_name; // 供应链名称
    private int brand_id; // 品牌ID
    private int contract_id; // 合同ID
    private String brand_logo_url; // 品牌LOGO
    private String brief; // 品牌介绍
    private String brand_name; // 品牌名称
    /**
     * draw_count and quantity are plain ints with no bounds checks, so nothing here rejects a
     * negative count.
     */
    private int draw_count; // 参与人数
    private long begin_time; // 开抢时间
    private long end_time; // 结束时间
    private int activity_card_id; // 奖卡ID
    private int quantity; // 商品数量
    /**
     * A float keeps about seven significant digits, so a rate such as 0.1 is held as roughly
     * 0.100000001; compare or display it with rounding.
     */
    private float assume_rate; // 奖卡面值(赠送比例)
    private String detail_images; // 详情图片地址
    private String list_image; // 列表图片地址
    private String tags; // 标签

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getContract_id() {
        return contract_id;
    }

    public void setContract_id(int contract_id) {
        this.contract_id = contract_id;
    }

    public String getBrand_logo_url() {
        return brand_logo_url;
    }

    public void setBrand_logo_url(String brand_logo_url) {
        this.brand_logo_url = brand_logo_url;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getDraw_count() {
        return draw_count;
    }

    public void setDraw_count(int draw_count) {
        this.draw_count = draw_count;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getActivity_card_id() {
        return activity_card_id;
    }

    public void setActivity_card_id(int activity_card_id) {
        this.activity_card_id = activity_card_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public float getAssume_rate() {
        return assume_rate;
    }

    public void setAssume_rate(float assume_rate) {
        this.assume_rate = assume_rate;
    }

    public String getDetail_images() {
        return detail_images;
    }

    public void setDetail_images(String detail_images) {
        this.detail_images = detail_images;
    }

    public String getList_image() {
        return list_image;
    }

    public void setList_image(String list_image) {
        this.list_image = list_image;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
