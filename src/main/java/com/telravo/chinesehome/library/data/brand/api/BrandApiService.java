/*
 * Declares the Retrofit contract for brand hall and shop pages: each method binds one path from
 * BrandApiConstant to an RxJava Observable of a response wrapper, and Retrofit generates the
 * implementation. Arguments go out as URL query parameters through @Query, or as form body fields
 * through @Field on methods marked @FormUrlEncoded, so several @POST methods still carry all their
 * data in the query string. Paging names differ by endpoint: some methods take pageIndex and
 * pageSize, others topage and pagesize, so callers must use the pair of the method they call. Two
 * supplier reservation methods share one path and differ only in whether supplier_poi_id and
 * type_id are sent.
 */
package com.telravo.chinesehome.library.data.brand.api;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.domain.brand.bean.AlbumWrap;
import com.telravo.chinesehome.library.domain.brand.bean.BrandDetailWrap;
import com.telravo.chinesehome.library.domain.brand.bean.BrandWrap;
import com.telravo.chinesehome.library.domain.brand.bean.CommentAwardWrap;
import com.telravo.chinesehome.library.domain.brand.bean.CompanyDetailsWrap;
import com.telravo.chinesehome.library.domain.brand.bean.DesignerHomeWrap;
import com.telravo.chinesehome.library.domain.brand.bean.DesignerWrap;
import com.telravo.chinesehome.library.domain.brand.bean.GalleryCaseWrap;
import com.telravo.chinesehome.library.domain.brand.bean.HotGoodsWrap;
import com.telravo.chinesehome.library.domain.brand.bean.MitoWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ProductInfoMapWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShareCommentWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityListWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShopBannerWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShopHomeWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShopWrap;
import com.telravo.chinesehome.library.domain.brand.bean.StoryInfoWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ZxShopInfoWrap;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BrandApiService {


    /**
     * 品牌馆 栏目主页接口
     */
    @POST(BrandApiConstant.GET_BRAND_TAB_HOME)
    Observable<ShopWrap> getBrandTabHome(@Query("category_first") String category_first
            , @Query("category_second") String category_second
            , @Query("city_id") String city_id
            , @Query("district") String district
            , @Query("lat") String lat
            , @Query("lon") String lon
            , @Query("sort_type") int sort_type
            , @Query("pageIndex") int pageIndex
            , @Query("pageSize") int pageSize
    );

    /**
     * Sends a POST whose only input is brand_id in the query string, with no form body. Because
     * the argument is a primitive int it is always present; for example, brand_id 12 produces a
     * request to GET_BRAND_DETAIL with ?brand_id=12 appended.
     */
    @POST(BrandApiConstant.GET_BRAND_DETAIL)
    Observable<BrandDetailWrap> getBrandDetails(@Query("brand_id") int brand_id

    );

    /**
     * 品牌列表
     */
    @GET(BrandApiConstant.GET_BRAND_LIST)
    Observable<BrandWrap> getBrandList(@Query("city_id") String city_id
            , @Query("category_id") String category_id
            , @Query("topage") int topage
            , @Query("pagesize") int pagesize
    );

    /**
     * 品牌 商品详情接口
     */
    @GET(BrandApiConstant.GET_PRODUCT_DETAILS)
    Observable<ProductInfoMapWrap> getProductDetails(@Query("series_id") int series_id
            , @Query("user_id") String userId
    );

    /**
     * 查询品牌馆 栏目简单店铺列表信息
     */
    @GET(BrandApiConstant.GET_SIMPLE_BRAND_TAB_HOME)
    Observable<ShopWrap> getSimpleBrandTabHome(@Query("category_first") String category_first
            , @Query("category_second") String category_second
            , @Query("city_id") String city_id
            , @Query("sort_type") int sort_type
            , @Query("topage") int topage
            , @Query("pagesize") int pagesize
    );

    /**
     * 耗材类商家 商品列表
     */
    @GET(BrandApiConstant.GET_SHOP_PRODUCTS)
    Observable<HotGoodsWrap> getShopProducts(@Query("shop_id") int shop_id
            , @Query("pageIndex") int pageIndex
            , @Query("pageSize") int pageSize
    );

    /**
     * 耗材类商家 精品推荐
     */
    @GET(BrandApiConstant.GET_SHOP_HOMES)
    Observable<ShopHomeWrap> getShopHome(@Query("city_id") String city_id
            , @Query("lat") String lat
            , @Query("lon") String lon
            , @Query("shop_id") int shop_id
            , @Query("shop_type_id") int shop_type_id
            , @Query("user_id") String userId
    );

    /**
     * 装修类商家 商家主页(商家介绍)
     */
    @GET(BrandApiConstant.GET_COMPANY_HOME)
    Observable<CompanyDetailsWrap> getCompanyHome(@Query("city_id") String city_id
            , @Query("shop_id") int shop_id
            , @Query("shop_type_id") int shop_type_id
            , @Query("user_id") String user_id

    );

    /**
     * 取获奖信息接口
     */
    @GET(BrandApiConstant.GET_COMMENTAWARD_LIST)
    Observable<CommentAwardWrap> getCommentAward(@Query("city_id") String city_id);


    /**
     * 分享点评列表
     */
    @GET(BrandApiConstant.GET_SHARECOMMENT_LIST)
    Observable<ShareCommentWrap> getShareComment(@Query("supplier_category_id") int supplier_category_id
            , @Query("city_id" )String city_id
            , @Query("topage") int topage
            , @Query("pagesize") int pagesize
    );

    /**
     *商家点评列表
     */
    @GET(BrandApiConstant.GET_SHOPCOMMENT_LIST)
    Observable<ShareCommentWrap> getShopComment(@Query("city_id") String city_id
            , @Query("shop_id") int shop_id
            , @Query("topage") int topage
            , @Query("pagesize") int pagesize
    );


    /**
     * 活动预约
     */
    @FormUrlEncoded
    @POST(BrandApiConstant.GET_RESERVATION_ACTIVITY)
    Observable<BaseBeanWrap> getActivityReservation(@Field("user_id") String user_id
            , @Field("city_id") String city_id
            , @Field("from_client") String from_client
            , @Field("from_source_id") String from_source_id
            , @Field("is_send_sms") int is_send_sms
            , @Field("mobile") String mobile
    );


    /**
     * 装修类店铺预约（含商家评论接口）
     */
    @POST(BrandApiConstant.GET_ZXSHOP_RESERVATION)
    Observable<BaseBeanWrap> doZxshopReservation(@Query("city_id") String city_id
            , @Query("shop_id") int shop_id
            , @Query("user_id") String user_id
            , @Query("from_sys") String from_sys
            , @Query("is_send_sms") int is_send_sms
            , @Query("reserve_type") String reserve_type
    );


    /**
     * 耗材类店铺预约（含商家评论接口）
     * type_id=2表示预约门店,0表示预约商家
     */
    @FormUrlEncoded
    @POST(BrandApiConstant.GET_JCSHOP_RESERVATION)
    Observable<BaseBeanWrap> doJcAddressReservation(@Field("user_id") String user_id
            , @Field("city_id") String city_id
            , @Field("supplier_id") int supplier_id
            , @Field("supplier_poi_id") int supplier_poi_id
            , @Field("type_id") int type_id

    );



    /**
     * 耗材类店铺预约（含商家评论接口）
     */
    @FormUrlEncoded
    @POST(BrandApiConstant.GET_JCSHOP_RESERVATION)
    Observable<BaseBeanWrap> doJcshopReservation(@Field("user_id") String user_id
            , @Field("city_id") String city_id
            , @Field("supplier_id") int supplier_id

    );


    /**
     * 装修类商家 商家主页(作品案例)
     */
    @GET(BrandApiConstant.GET_GALLERY_CASE)
    Observable<GalleryCaseWrap> getCompanyCase(@Query("city_id") String city_id
            , @Query("shop_id") int shop_id
            , @Query("pageIndex") int pageIndex
            , @Query("pageSize") int pageSize
    );


    /**
     * 装修类商家 商家主页（企业相册）
     */
    @GET(BrandApiConstant.GET_SHOP_PHOTO)
    Observable<AlbumWrap> getShopPhotos(@Query("shop_id") int shop_id
    );


    /**
     * 装修类商家 商家主页（企业相册和历史活动是否需要请求接口）
     */
    @GET(BrandApiConstant.GET_ZXSHOP_INFO)
    Observable<ZxShopInfoWrap> getZxShopInfo(@Query("shop_id") int shop_id
            , @Query("shop_type_id") int shop_type_id

    );


    /**
     * 装修类商家 商家主页banner
     */
    @GET(BrandApiConstant.GET_SHOP_BANNER)
    Observable<ShopBannerWrap> getShopBannner(@Query("shop_id") int shop_id

    );


    /**
     * 设计师列表
     */
    @GET(BrandApiConstant.GET_DESIGNER_LIST)
    Observable<DesignerWrap> getDisgnerList(@Query("pageIndex") int pageIndex
            , @Query("pageSize") int pageSize
            , @Query("shop_id") int shop_id
    );

    /**
     * 设计师情况
     */
    @GET(BrandApiConstant.GET_DESIGNER_HOME)
    Observable<DesignerHomeWrap> getDisgnerHome(@Query("designer_id") int designer_id
    );


    /**
     *品牌故事
     */
    @GET(BrandApiConstant.GET_SHOP_STORY)
    Observable<StoryInfoWrap> getbrandstory(@Query("shop_id") int shop_id
    );


    /**
     *商家店铺动态
     */
    @POST(BrandApiConstant.GET_SHOP_DYNAMIC)

    Observable<MitoWrap> getShopMito(
            @Query("pageIndex") int pageIndex
            , @Query("pageSize") int pageSize
            , @Query("shop_id") int shop_id
            , @Query("user_id") String user_id
    );


    /**
     *商家店铺活动
     */
    @GET(BrandApiConstant.GET_SHOP_ACTIVITYS)
    Observable<ShopActivityListWrap> getShopActivityList(@Query("category_id") String category_id
            , @Query("city_id") String city_id
            , @Query("is_recommend") int is_recommend
            , @Query("user_id") String user_id
            , @Query("topage") int topage
            , @Query("pagesize") int pagesize
    );


    /**
     *商家店铺活动详情
     */
    @GET( BrandApiConstant.GET_SHOP_ACTIVITYS_DETAILS)
    Observable<ShopActivityWrap> getShopActivity(@Query("city_id") String city_id
            , @Query("supplier_activity_id") int supplier_activity_id
            , @Query("user_id") String user_id
    );

}
