/*
 * Holds one privilege-goods detail response as plain fields on top of what BaseListInfoMap
 * carries. No method computes or checks anything: each getter returns exactly what its matching
 * setter last stored. Nothing initializes the fields, so every list and object is null until its
 * setter runs, and callers must null-check before iterating. The goods record sits in prerogative,
 * and media, configs, parameters, a session address and two coupon lists are stored alongside it.
 */
package com.telravo.chinesehome.library.data.privilege;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

import java.util.List;

public class PriviegeGoodDetailInfoMap extends BaseListInfoMap {

    private String buyInstructions;//购买说明

    /**
     * A list of PrerogativeConfig entries; getPrerogativeConfigs hands back the stored reference
     * itself, so a caller that changes the list changes this object too.
     */
    private List<PrerogativeConfig> prerogativeConfigs;

    private SessionAdressInfo sessionAdressInfo;

    private List<PrerogativeInfo> prerogativeParameters;

    /**
     * The goods record itself is a single PriviegeGoodDetail, not a list, so when it is absent it
     * reads as null rather than as an empty list.
     */
    private PriviegeGoodDetail prerogative;

    private List<PrivilegeMedia> prerogativeMedias;

    /**
     * Shop coupons are typed PriShopCoupon and are kept apart from prerogativeCouponList below,
     * whose element type is PriPtCouponList, so passing one list to the other's setter does not
     * compile.
     */
    private List<PriShopCoupon> couponList;

    private List<PriPtCouponList> prerogativeCouponList;

    public SessionAdressInfo getSessionAdressInfo() {
        return sessionAdressInfo;
    }

    public void setSessionAdressInfo(SessionAdressInfo sessionAdressInfo) {
        this.sessionAdressInfo = sessionAdressInfo;
    }

    public List<PrerogativeInfo> getPrerogativeParameters() {
        return prerogativeParameters;
    }

    public void setPrerogativeParameters(List<PrerogativeInfo> prerogativeParameters) {
        this.prerogativeParameters = prerogativeParameters;
    }

    public List<PrerogativeConfig> getPrerogativeConfigs() {
        return prerogativeConfigs;
    }

    public void setPrerogativeConfigs(List<PrerogativeConfig> prerogativeConfigs) {
        this.prerogativeConfigs = prerogativeConfigs;
    }

    public PriviegeGoodDetail getPrerogative() {
        return prerogative;
    }

    public void setPrerogative(PriviegeGoodDetail prerogative) {
        this.prerogative = prerogative;
    }

    public List<PrivilegeMedia> getPrerogativeMedias() {
        return prerogativeMedias;
    }

    public void setPrerogativeMedias(List<PrivilegeMedia> prerogativeMedias) {
        this.prerogativeMedias = prerogativeMedias;
    }

    public List<PriShopCoupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<PriShopCoupon> couponList) {
        this.couponList = couponList;
    }

    public List<PriPtCouponList> getPrerogativeCouponList() {
        return prerogativeCouponList;
    }

    public void setPrerogativeCouponList(List<PriPtCouponList> prerogativeCouponList) {
        this.prerogativeCouponList = prerogativeCouponList;
    }

    public String getBuyInstructions() {
        return buyInstructions;
    }

    public void setBuyInstructions(String buyInstructions) {
        this.buyInstructions = buyInstructions;
    }
}
