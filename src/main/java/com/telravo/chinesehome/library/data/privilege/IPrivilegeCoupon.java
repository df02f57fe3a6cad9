/*
 * Adds coupon-specific accessors to the IPrivilege contract: cover image, usage text, stacking
 * flag, id, shelf status, validity window, highlights and purchase limit.
 */
package com.telravo.chinesehome.library.data.privilege;

import java.util.List;

public interface IPrivilegeCoupon  extends IPrivilege{

    /**
     * 优惠券封面
     */
    public String getCoverImage();

    /**
     * 优惠券使用介绍
     */
    public String getUserdesc();

    /**
     * 是否可以同时使用
     * @return
     */
    public boolean isCanCommonUse();

    /**
     * 优惠券ID
     * @return
     */
    public int getPrivilegeId();

    /**
     * 优惠券上下架状态
     * @return
     */
    public int getshelf_status();

    /**
     * 优惠券开始时间
     * @return
     */
    public long getCouponbeginTime();

    /**
     * Returns the end of the validity window as a long, paired with getCouponbeginTime.
     */
    public long getCouponendTime();

    /**
     * 优惠券服务介绍
     */
    public List<String> getserviceHighValues();

    /**
     * 限客户常用
     * @return
     */
    public int getLimit_buy_count();


}
