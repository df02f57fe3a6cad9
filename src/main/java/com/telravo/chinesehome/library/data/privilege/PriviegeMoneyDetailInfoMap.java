/*
 * Holds the money figures for a privilege offer as floats and adds getSumprice, which derives one
 * total from part of them. Each setter stores its value unchanged and each getter returns it, with
 * no check on sign or range, so a negative amount set here lowers the total. Fields that are never
 * set stay at 0.
 */
package com.telravo.chinesehome.library.data.privilege;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

public class PriviegeMoneyDetailInfoMap extends BaseInfoMap {

    private float supplier_discount_amount;// 安心特惠
    private float cash_reward_amount; //维权奖励
    private float unify_cash_discount_rate;//平台全部使用奖励
    private float jb_discount_amount;// 聚保返现
    private float earnest_expansion_amount;//重金承诺
    private float exclusive_price;//专享价格

    /**
     * Carries no remark like the fields above, but it is one of the five terms that getSumprice
     * adds.
     */
    private float platform_discount_amount;

    /**
     * Free text stored alongside the amounts; it plays no part in getSumprice.
     */
    private String save_money_instructions;

    public float getPlatform_discount_amount() {
        return platform_discount_amount;
    }

    public void setPlatform_discount_amount(float platform_discount_amount) {
        this.platform_discount_amount = platform_discount_amount;
    }

    public String getSave_money_instructions() {
        return save_money_instructions;
    }

    public void setSave_money_instructions(String save_money_instructions) {
        this.save_money_instructions = save_money_instructions;
    }

    public float getCash_reward_amount() {
        return cash_reward_amount;
    }

    public void setCash_reward_amount(float cash_reward_amount) {
        this.cash_reward_amount = cash_reward_amount;
    }

    public float getEarnest_expansion_amount() {
        return earnest_expansion_amount;
    }

    public void setEarnest_expansion_amount(float earnest_expansion_amount) {
        this.earnest_expansion_amount = earnest_expansion_amount;
    }

    public float getSupplier_discount_amount() {
        return supplier_discount_amount;
    }

    public void setSupplier_discount_amount(float supplier_discount_amount) {
        this.supplier_discount_amount = supplier_discount_amount;
    }

    public float getExclusive_price() {
        return exclusive_price;
    }

    public void setExclusive_price(float exclusive_price) {
        this.exclusive_price = exclusive_price;
    }

    public float getJb_discount_amount() {
        return jb_discount_amount;
    }

    public void setJb_discount_amount(float jb_discount_amount) {
        this.jb_discount_amount = jb_discount_amount;
    }

    /**
     * Returns the stored rate as it is; getSumprice does not use this value.
     */
    public float getUnify_cash_discount_rate() {
        return unify_cash_discount_rate;
    }

    public void setUnify_cash_discount_rate(float unify_cash_discount_rate) {
        this.unify_cash_discount_rate = unify_cash_discount_rate;
    }

    /**
     * Adds five fields: the platform, supplier, jb, cash reward and earnest expansion amounts.
     * exclusive_price and unify_cash_discount_rate are not part of the sum, so changing them
     * leaves the total unchanged. Example: platform 10, supplier 20, jb 0, cash reward 5 and
     * earnest expansion 15 give 50.0. A field never set adds 0.
     */
    public float getSumprice() {
        return this.platform_discount_amount + this.supplier_discount_amount + this.jb_discount_amount + this.cash_reward_amount + this.earnest_expansion_amount;
    }
}
