/*
 * Extends IPrivilege with the accessors a deposit-based package reads: deposit amounts, stock,
 * included platform and shop coupons, venue booth and time, and highlights. PriviegeGoodDetail is
 * one implementation.
 */
package com.telravo.chinesehome.library.data.privilege;

import java.util.List;

/**
 * 优惠券，优惠套餐通用描述接口
 */
public interface IPrivilegeGood extends IPrivilege {

    /**
     * 优惠券描述
     *
     * @return
     */
    public String getDesciription();

    /**
     * 优惠券封面
     *
     * @return
     */
    public String getCoverImage();

    /**
     * 优惠券ID
     *
     * @return
     */
    public int getPrivilegeId();

    /**
     * 订金
     *
     * @return
     */
    public  float getEarnestPrice();

    /**
     * In PriviegeGoodDetail this returns the earnest_worth_amount field unchanged.
     */
    public float getEarnestWorthAmount();

    /**
     * 该优惠是否还有库存
     *
     * @return
     */
    public boolean isStockAviable();

    /**
     * In PriviegeGoodDetail this is true only when the raw is_earnest_expansion value is 1.
     */
    public boolean isEarnestCanExpansion();

    /**
     * 优惠券已购买个数
     *
     * @return
     */
    public String getBuyings();

    /**
     * 包含平台券
     *
     * @return
     */
    public List<PriPtCouponList> getPrerogativeCouponList();

    /**
     * 包含店券
     * @return
     */
    public List<PriShopCoupon> getShopCouponList();

    /**
     * Price unit text; PriviegeGoodDetail returns its price_unit field.
     */
    public String getUnitprice();

    /**
     * 货位号
     * @return
     */
    public String getBooth();

    /**
     * 场地地址,使用时间
     *
     * @return
     */
    public String getUsertimeAddress();

    /**
     * 服务亮点
     *
     * @return
     */
    public List<String> serviceHighValues();

    /**
     * 限客户常用 ~~~支付券字段
     * @return
     */
    public int getLimit_buy_count();

    /**
     * Raw shelf and use-type codes, which PriviegeGoodDetail passes through without interpreting
     * them.
     */
    public int getShelf_status();
    public int getUseTypeId();


}
