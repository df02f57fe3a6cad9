package com.telravo.chinesehome.library.data.privilege;

import java.io.Serializable;
import java.util.List;

/**
 * 内部数据接口封装
 */
public interface IPrivilege extends Serializable {

    /**
     * 优惠券图片
     *
     * @return
     */
    public List<IPrivilegeMedia> getTopBannerMedia();

    /**
     * 优惠券名称
     *
     * @return
     */
    public String getPrivilegeName();

    /**
     * 优惠券剩余数量
     *
     * @return
     */
    public int getStockCount();

    /**
     * 市场价格
     *
     * @return
     */
    public float getMarketPrice();

    /**
     * 享受金额
     *
     * @return
     */
    public float getExclusivePrice();



}
