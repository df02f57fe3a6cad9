/*
 * Declares the HTTP calls for orders, deposit orders, payment coupons and payments as a Retrofit
 * interface. Each method returns an RxJava Observable of a response wrapper bean. Every argument
 * is sent as a URL query parameter, including on POST calls, so requests carry no body. The paged
 * calls take topage and pagesize ints alongside the user id. Only the first method carries a
 * Domain-Name: order header. The two payment methods post to the same path and differ only in the
 * query parameters they send.
 */
package com.telravo.chinesehome.library.data.order.repository;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.domain.user.bean.DopositOrderWrap;
import com.telravo.chinesehome.library.domain.user.bean.MyPayCouponListWrap;
import com.telravo.chinesehome.library.domain.user.bean.OrderWrap;
import com.telravo.chinesehome.library.domain.user.bean.PayCouponWrap;
import com.telravo.chinesehome.library.domain.user.bean.PaymentWrap;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from these annotations, so a method's path, verb and query
 * names are its whole contract, and changing any of them changes the request. Nothing is sent
 * until the returned Observable is subscribed, and each call yields one wrapper holding the parsed
 * response. Query keys are appended in the order the parameters appear in each signature.
 */
public interface OrderApiService {

    /**
     * 获得我的装修，建材 --订单列表
     * order_type──订单类型 DECORATE─装修，MATERIAl--建材
     * @param user_id
     * @param order_type
     * @return
     */
    @Headers("Domain-Name: order")
    @POST("/order//orders-centre/union/v2.1/list")
    Observable<OrderWrap> getMineOrderList(@Query("user_id")String user_id, @Query("order_type")String order_type, @Query("order_status")String order_status, @Query("topage")int topage, @Query("pagesize")int pagesize);

    /**
     * 获得我的订金订单－－订金订单列表
     * @param user_id
     * @param table_type         ──获取多少个数据（1.全部2.待接单3.进行中4--待确认）
     * @param topage
     * @param pagesize
     * @return
     */
    @POST("/hxjb/prerogative/v1/my_prerogative_good_orders.do")
    Observable<DopositOrderWrap> getDopositOrderList(@Query("user_id")String user_id, @Query("table_type")String table_type, @Query("topage")int topage, @Query("pagesize")int pagesize);

    /**
     * 获得我的支付券--支付券列表
     * @param user_id
     * @param table_type              获取多少个数据(1,抵用券2，店铺券 - 现金3已使用4已过期)
     * @param topage
     * @param pagesize
     * @return
     */
    @GET(value = "/hxjb/prerogative/v1/my_prerogative_coupon_orders.do")
    Observable<PayCouponWrap> getPayCouponList(@Query("user_id")String user_id, @Query("category_id")String category_id, @Query("table_type")String table_type, @Query("topage")int topage, @Query("pagesize")int pagesize);

    /**
     * 获取我的支付券
     */
    @GET(value = " /hxjb/user/coupon/v1/get_user_prerogative_coupon.do")
    Observable<MyPayCouponListWrap> getMyPayCouponList(@Query("user_id")String user_id, @Query("category_id")String category_id);

    /**
     * 获取建材订单详情
     * @param user_id
     * @param order_num
     * @return
     */
    @GET(value = "/order/orders-centre/jc/v2.1/detail")
    Observable<OrderWrap> getOrderBuildingMaterialDetail(@Query("user_id") String user_id,@Query("order_num")String order_num);

    /**
     * 获取装修订单详情
     * @param user_id
     * @param order_num
     * @return
     */
    @GET(value = "/order/orders-centre/zx/v2.1/detail")
    Observable<OrderWrap> getOrderDecorateDetail(@Query("user_id") String user_id,@Query("order_num")String order_num);

    /**
     *  订单取消
     * @param user_id
     * @param order_id
     * @return
     */
    @POST("/order//order/v1.0/cancel")
    Observable<BaseBeanWrap> cancelOrder(@Query("user_id") String user_id, @Query("order_id") String order_id);


    /**
     * 支付
     */
    @POST("/order//v1.0/payment.do")
    Observable<PaymentWrap> payment(@Query("user_id") String user_id, @Query("jbseries_money_type") String jbseries_money_type, @Query("jbseries_sys") String  jbseries_sys, @Query("jbseries_orders") String jbseries_orders);


    /**
     * 支付
     */
    @POST("/order//v1.0/payment.do")
    Observable<PaymentWrap> payment_v_2_0(@Query("user_id") String user_id,@Query("order_number") String order_number ,@Query("dynamic_code") String dynamic_code );
}
