/*
 * Public-field bean that groups one brand's BrandInfo with lists of Appoint goods series,
 * BrandImpress images and page coupons. Each field stays null until it is assigned.
 */
package com.telravo.chinesehome.library.domain.brand.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;
import com.telravo.chinesehome.library.domain.express.bean.Appoint;

import java.util.ArrayList;

public class BrandDetail extends BaseBean {
    public  BrandInfo brandInfo ;
    public  ArrayList<Appoint> goodsSeries ; // 产品及名称
    public  ArrayList<BrandImpress> brandImpress ; // 品牌印象
    public  ArrayList<Coupon> pageCouponList ;//优惠信息

}
