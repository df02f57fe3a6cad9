package com.telravo.chinesehome.library.data.privilege.repository;

import com.telravo.chinesehome.library.data.privilege.PrivilegeCouponDetailWrap;
import com.telravo.chinesehome.library.data.privilege.PrivilegeGoodDetailWrap;
import com.telravo.chinesehome.library.data.privilege.PrivilegeGoodsWrap;
import com.telravo.chinesehome.library.data.privilege.PrivilegeMoneyDetailWrap;
import com.telravo.chinesehome.library.data.privilege.api.PrivilegeConstant;
import com.telravo.chinesehome.library.domain.privilege.PrivilegeCouponListWrap;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 特权接口
 */
public interface PrivilegeService {

    /**
     * 获取特权商品列表
     */
    @GET(PrivilegeConstant.GET_PRIVILEGE_GOOGS_LIST)
    Observable<PrivilegeGoodsWrap> getPrivilegeGoods(
            @Query("supplier_id") String supplier_id,
            @Query("city_id") String city_id,
            @Query("user_id") String user_id,
            @Query("topage") int topage,
            @Query("pagesize") int pagesize
    );

    /**
     * 获取特权券列表
     */
    @GET(PrivilegeConstant.GET_PRIVILEGE_COUPONS_LIST)
    Observable<PrivilegeCouponListWrap> getPrivilegeCouponList(
            @Query("city_id") String city_id,
            @Query("category_id") String category_id
    );

    /**
     * 获取特权商品详情信息
     */
    @GET(PrivilegeConstant.GET_PRIVILEGE_GOOGS_DETAILS)
    Observable<PrivilegeGoodDetailWrap> getPrivilegeGoodsDetails(
            @Query("prerogative_id") int prerogative_id,
            @Query("user_id") String user_id
    );

    /**
     * 获取特权券详情信息
     */
    @GET(PrivilegeConstant.GET_PRIVILEGE_COUPON_DETAILS)
    Observable<PrivilegeCouponDetailWrap> getPrivilegeCouponDetails(
            @Query("prerogative_id") int prerogative_id
    );

    /**
     * 获取特权省钱说明
     */
    @GET(PrivilegeConstant.GET_PRIVILEGE_MONEY_DETAILS)
    Observable<PrivilegeMoneyDetailWrap> getPrivilegeMoney(
            @Query("prerogative_id") int prerogative_id
    );

}
