/*
 * Declares the HTTP calls the app makes for user accounts, messages, bookings, favourites,
 * coupons, publishing, lotteries, tickets and prepaid deposit orders, as a Retrofit interface
 * whose calls each return an RxJava Observable of a response wrapper. Relative paths resolve
 * against the Retrofit base URL, while the full URLs replace it. Methods marked with "Domain-Name"
 * add that header to the request. Nothing is kept between calls. The verification_code taken by
 * login, register, password reset, mobile binding and ticket calls is sent alongside
 * getVerificationCode, which POSTs only a mobile and opera_type.
 */
package com.telravo.chinesehome.library.data.user.api;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.appupdate.AppUpdateWrap;
import com.telravo.chinesehome.library.base.bean.user.AddressWrap;
import com.telravo.chinesehome.library.base.bean.user.AppointBaseWrap;
import com.telravo.chinesehome.library.base.bean.user.CheckGetTicketWrap;
import com.telravo.chinesehome.library.base.bean.user.HouseCreateBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.HouseImageWrap;
import com.telravo.chinesehome.library.base.bean.user.LotteryListWrap;
import com.telravo.chinesehome.library.base.bean.user.MessageBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.PartnerLoginWrap;
import com.telravo.chinesehome.library.base.bean.user.TicketWrap;
import com.telravo.chinesehome.library.base.bean.user.UserCommentsWrap;
import com.telravo.chinesehome.library.base.bean.user.UserMessageWrap;
import com.telravo.chinesehome.library.base.bean.user.UserWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ProductWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityListWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShopWrap;
import com.telravo.chinesehome.library.domain.coupon.bean.CouponWrap;
import com.telravo.chinesehome.library.domain.express.bean.LuckyDrawDetailWrap;
import com.telravo.chinesehome.library.domain.express.bean.LuckyDrawWrap;
import com.telravo.chinesehome.library.domain.home.bean.ArticalWrap;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiaryWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.TopicWrap;
import com.telravo.chinesehome.library.domain.login.WxAccesToken;
import com.telravo.chinesehome.library.domain.pay.PayInfoWrap;
import com.telravo.chinesehome.library.domain.user.bean.DecorateAppointWrap;
import com.telravo.chinesehome.library.domain.user.bean.DopositOrderWrap;
import com.telravo.chinesehome.library.domain.user.bean.LatestHouseDraftWrap;
import com.telravo.chinesehome.library.domain.user.bean.LotteryResultWrap;
import com.telravo.chinesehome.library.domain.user.bean.PayCouponWrap;
import com.telravo.chinesehome.library.domain.user.bean.SystemMessageWrap;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApiService {

    /**
     * 编辑收货信息
     */
    @POST("/hxjb/user/address/v1.0/update_delivery_address.do")
    Observable<BaseBeanWrap> addEditAddress(@Query("user_id") String user_id,
                                            @Query("opera_type") int opera_type,
                                            @Query("recipients") String recipients,
                                            @Query("mobile") String mobile,
                                            @Query("province") String province,
                                            @Query("city") String city,
                                            @Query("district") String district,
                                            @Query("address") String address,
                                            @Query("address_id") String address_id);

    /**
     * 删除消息
     * user_id  ids   以,分割,为空，清空所有消息，不为空，删除消息ID集合的数据
     */
    @POST("/hxjb/user_msg/v3/del")
    Observable<BaseBeanWrap> deleteMessage(@Query("user_id") String user_id,
                                           @Query("ids") String ids);

    /**
     * 获取消息列表
     * user_id  type_ids  以逗号分隔
     */
    @GET("/hxjb/user_msg/v3/list")
    Observable<MessageBeanWrap> getUserMessageList(@Query("user_id") String user_id,
                                                   @Query("type_ids") String type_ids,
                                                   @Query("toPage") int toPage,
                                                   @Query("pageSize") int pageSize);

    /**
     * 消息中心列表
     */
    @GET("/hxjb//user_msg/v3/center")
    Observable<MessageBeanWrap> getHomeMessageList(@Query("user_id") String user_id,
                                                   @Query("topage") int topage,
                                                   @Query("pagesize") int pagesize);

    /**
     * 消息标记为已读
     */
    @POST("/hxjb/user_msg/v3/mark_as_read")
    Observable<BaseBeanWrap> markMessageRead(@Query("user_id") String user_id,
                                             @Query("ids") String ids,
                                             @Query("type_ids") String type_ids);

    /**
     * 获取系统消息
     */
    @GET("/hxjb/user_msg/v3/content")
    Observable<SystemMessageWrap> getMessageContent(@Query("content_id") String content_id);

    /**
     * 系统消息标记为已读
     */
    @POST("/hxjb/user_msg/v3/mark_as_read/push_msg")
    Observable<BaseBeanWrap> markSystemMessageRead(@Query("user_id") String user_id,
                                                   @Query("message_id") String message_id);

    /**
     * 删除系统消息
     */
    @POST("/hxjb/user_msg/v3/del/push_msg")
    Observable<BaseBeanWrap> deleteSystemMessage(@Query("user_id") String user_id,
                                                 @Query("message_id") String message_id);

    /**
     * 全部标记为已读
     */
    @POST("/hxjb/user_msg/v3/mark_as_read/all_msg")
    Observable<BaseBeanWrap> markAllMessageRead(@Query("user_id") String user_id);

    /**
     * 确认量房
     */
    @GET("/hxjb/reserve/v2.1/zx_confirm_measure")
    Observable<BaseBeanWrap> confirmMeasure(@Query("user_id") String user_id,
                                            @Query("reserve_number") String reserve_number);

    /**
     * 确认签约
     */
    @GET("/hxjb/reserve/v2.1/zx_confirm_contract")
    Observable<BaseBeanWrap> confirmContract(@Query("user_id") String user_id,
                                             @Query("reserve_number") String reserve_number,
                                             @Query("amount") float amount);

    /**
     * 评论详情
     */
    @GET("/hxjb/comment/v2.1/detail")
    Observable<UserCommentsWrap> getOrderComments(@Query("type_id") int type_id,
                                                  @Query("source_id") String source_id);

    /**
     * 保存评论
     */
    @POST("/hxjb/comment/v2.1/save")
    Observable<BaseBeanWrap> saveComments(@Query("city_id") String city_id,
                                          @Query("content") String content,
                                          @Query("image_urls") String image_urls,
                                          @Query("score_design") int score_design,
                                          @Query("score_progress") int score_progress,
                                          @Query("score_quality") int score_quality,
                                          @Query("score_service") int score_service,
                                          @Query("source_id") String source_id,
                                          @Query("type_id") String type_id,//进度2，工地3，售后4
                                          @Query("user_id") String user_id,
                                          @Query("shop_id") String shop_id,
                                          @Query("rank") int rank,
                                          @Query("from_client") String from_client,
                                          @Query("src") String src,
                                          @Query("uid") String uid);

    /**
     * 用户预约装修订单
     */
    @GET("/hxjb/user/reserve/v2.1/zx_reserve_list")
    Observable<DecorateAppointWrap> getUserAppointDecorateList(@Query("user_id") String user_id,
                                                               @Query("topage") int topage,
                                                               @Query("pagesize") int pagesize);

    /**
     * 用户预约产品订单
     */
    @GET("/hxjb/user/info/v3/reserve/goods_list")
    Observable<AppointBaseWrap> getUserGoodsList(@Query("user_id") String user_id,
                                                 @Query("topage") int topage,
                                                 @Query("pagesize") int pagesize);

    /**
     * 用户预约品牌活动
     */
    @GET("/hxjb/user/info/v3/reserve/activity_list")
    Observable<ShopActivityListWrap> getMyShopActivitys(@Query("user_id") String user_id,
                                                        @Query("topage") int topage,
                                                        @Query("pagesize") int pagesize);

    /**
     * 用户预约集采订单
     */
    @GET("/hxjb/user/info/v3/reserve/jc_list")
    Observable<AppointBaseWrap> getUserJCList(@Query("user_id") String user_id,
                                              @Query("topage") int topage,
                                              @Query("pagesize") int pagesize);

    /**
     * 删除房屋图片
     */
    @POST("/hxjb/publish/v3/house_image/del")
    Observable<BaseBeanWrap> delete_house_image(@Query("case_image_ids")String case_image_ids);

    /**
     * 删除收藏信息
     * resource_ids 以，为分割      image_ids 以，为分割
     */
    @POST("/hxjb/user/info/v3/case/del")
    Observable<BaseBeanWrap> saveDelSelect(@Query("case_ids") String caseIds,
                                           @Query("image_ids") String imageIds,
                                           @Query("user_id") String user_id);

    /**
     * 用户收藏美图
     */
    @GET("/hxjb/user/info/v3/collect/list")
    Observable<FeedWrap> getUserCollectionShowPictureList(@Query("user_id") String user_id,
                                                          @Query("type_id") String type_id,//4美图
                                                          @Query("topage") int topage,
                                                          @Query("pagesize") int pagesize);

    /**
     * 用户的用例
     */
    @GET("/hxjb/user/info/v3/publish/list")
    Observable<HouseDiaryWrap> getUserHouseDiary(@Query("type_id") int type_id,
                                                 @Query("user_id") String user_id,
                                                 @Query("topage") int topage,
                                                 @Query("pagesize") int pagesize);
    /**
     * 用户的踩白用例
     */
    @GET("/hxjb/user/info/v3/publish/list")
    Observable<FeedWrap> getUserTopicDiary(@Query("type_id") int type_id,
                                           @Query("user_id") String user_id,
                                           @Query("topage") int topage,
                                           @Query("pagesize") int pagesize);

    /**
     * 用户收藏文章
     */
    @GET("/hxjb/user/info/v3/collect/list")
    Observable<ArticalWrap> getUserCollectionArticalList(@Query("user_id") String user_id,
                                                         @Query("type_id") String type_id,//5文章
                                                         @Query("topage") int topage,
                                                         @Query("pagesize") int pagesize);

    /**
     * 用户收藏用例
     */
    @GET("/hxjb/user/info/v3/collect/list")
    Observable<FeedWrap> getUserCollectionUseCaseList(@Query("user_id") String user_id,
                                                      @Query("type_id") String type_id,//1用例
                                                      @Query("topage") int topage,
                                                      @Query("pagesize") int pagesize);

    /**
     * 用户收藏商品
     */
    @GET("/hxjb/user/info/v3/collect/list")
    Observable<ProductWrap> getUserCollectionGoodsList(@Query("user_id") String user_id,
                                                       @Query("type_id") String type_id,//3商品
                                                       @Query("topage") int topage,
                                                       @Query("pagesize") int pagesize);

    /**
     * 用户收藏专题
     */
    @GET("/hxjb/user/info/v3/collect/list")
    Observable<TopicWrap> getUserCollectionTopicList(@Query("user_id") String user_id,
                                                     @Query("type_id") String type_id,//6专题
                                                     @Query("topage") int topage,
                                                     @Query("pagesize") int pagesize);

    /**
     * 用户收藏日记
     */
    @GET("/hxjb/user/info/v3/collect/list")
    Observable<FeedWrap> getUserCollectionHouseDiaryList(@Query("user_id") String user_id,
                                                         @Query("type_id") String type_id,//2日记
                                                         @Query("topage") int topage,
                                                         @Query("pagesize") int pagesize);

    /**
     * 用户收藏品牌
     */
    @GET("/hxjb/user/info/v3/collect/list")
    Observable<ShopWrap> getUserCollectionShopList(@Query("user_id") String user_id,
                                                   @Query("type_id") String type_id,//9品牌
                                                   @Query("topage") int topage,
                                                   @Query("pagesize") int pagesize);

    /**
     * 反馈信息
     */
    @POST("/hxjb/feedback/v1.0/user_feedback.do")
    Observable<BaseBeanWrap> feedback(@Query("user_id") String user_id,
                                      @Query("content") String content);

    /**
     * 获取等待入住绑定的优惠券列表
     */
    @POST("/hxjb/coupon/v2.0/get_category_coupon.do")
    Observable<CouponWrap> getCouponList(@Query("city_id") String city_id,
                                         @Query("user_id") String user_id,
                                         @Query("category_id") String category_id,
                                         @Query("topage") int topage,
                                         @Query("pagesize") int page_size);

    /**
     * 获取可购买的品牌优惠券列表
     */
    @GET("/hxjb/coupon/v3/list")
    Observable<CouponWrap> getBrandCouponList(@Query("cityId") String cityId,
                                              @Query("pagesize") int pagesize,
                                              @Query("topage") int topage,
                                              @Query("user_id") String user_id);

    /**
     * 领取优惠券
     */
    @POST("/hxjb/coupon/v1.0/get_a_coupon.do")
    Observable<BaseBeanWrap> getUserCoupon(@Query("city_id") String city_id,
                                           @Query("user_id") String user_id,
                                           @Query("coupon_id") String coupon_id,
                                           @Query("src") String src,
                                           @Query("uis") String uis);

    /**
     * 获取我的优惠券列表
     */
    @POST("/hxjb/user/coupon/v2.0/get_user_category_coupon.do")
    Observable<CouponWrap> getMyCouponList(@Query("user_id") String user_id,
                                           @Query("category_id") String category_id,
                                           @Query("topage") int topage,
                                           @Query("pagesize") int page_size);

    /**
     * 获取我的地址列表
     */
    @POST("/hxjb/user/address/v1.0/query_delivery_address.do")
    Observable<AddressWrap> getMyAddressList(@Query("user_id") String user_id,
                                             @Query("topage") int topage,
                                             @Query("pagesize") int pagesize);

    /**
     * 刷新用户的积分和金币
     */
    @POST("/hxjb/user/message/v1.0/refresh_user_message.do")
    Observable<UserMessageWrap> refreshUserScore(@Query("user_id") String user_id);

    /**
     * 用户的消息和统计（待付款、待评价、可用优惠券、美图和日记数、积分等）
     */
    @GET("/hxjb/user/info/v3/msg/list")
    Observable<UserMessageWrap> getUserMessage(@Query("user_id") String user_id);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("/hxjb/user/info/v3/reset_password")
    Observable<BaseBeanWrap> changePwd(@Query("mobile") String mobile,
                                       @Field("password") String password,
                                       @Field("rePassword") String password2,
                                       @Query("user_id") String user_id,
                                       @Query("verification_code") String verification_code);

    /**
     * 修改用户名
     */
    @POST("/hxjb/user/account/v1.0/modify_user_info.do")
    Observable<BaseBeanWrap> changeUserName(@Query("user_id") String user_id,
                                            @Query("user_name") String user_name,
                                            @Query("user_head_url") String user_head_url,
                                            @Query("user_nickname") String user_nickname,
                                            @Query("mobile") String mobile);

    /**
     * 用户抽奖列表
     */
    @GET("/hxjb/drawaward/user/v1.0/draw_codes")
    Observable<LotteryListWrap> getLotteryCodes(@Query("city_id") String city_id,
                                                @Query("user_id") String user_id);

    /**
     * 开始抽奖
     */
    @POST("/hxjb/drawaward/v1.0/go")
    Observable<LotteryResultWrap> startLottery(@Query("city_id") String city_id,
                                               @Query("draw_code") String draw_code,
                                               @Query("stage") int stage,
                                               @Query("user_id") String user_id);

    /**
     * 先发送 获取验证码
     */
    @POST("/hxjb/message/v1.0/get_verification_code.do")
    Observable<BaseBeanWrap> getVerificationCode(@Query("mobile") String mobile, @Query("opera_type") int opera_type);

    /**
     * 重置 密码
     */
    @FormUrlEncoded
    @POST("/hxjb/user/account/v1.0/forgot_password.do")
    Observable<UserWrap> reSetUserPass(@Query("mobile") String mobile,
                                       @Query("verification_code") String verification_code,
                                       @Field("new_password") String new_password);

    /**
     * 打开APP 检查更新
     */
    @POST("/hxjb/version/v1.0/check_appversion.do")
    Observable<AppUpdateWrap> checkVersion(@Query("user_id") String user_id,
                                           @Query("client_type") String client_type,
                                           @Query("app_version") String app_version,
                                           @Query("app_name") String app_name);

    /**
     * 用户注册
     */
    @POST("/hxjb/user/account/v3/regist")
    Observable<UserWrap> register(@Query("city_id") String city_id,
                                  @Query("fromtype") String fromtype,
                                  @Query("is_send_sms") String is_send_sms,//1-发送 0-不发送
                                  @Query("mobile") String mobile,
                                  @Query("verification_code") String verification_code);

    /**
     * 用户 合作方登录
     */
    @GET("/hxjb/user/account/v3/partner_login")
    Observable<PartnerLoginWrap> partnerLogin(@Query("partner_head_image_url") String partner_head_image_url,
                                              @Query("partner_id") String partner_id,
                                              @Query("partner_nickname") String partner_nickname,
                                              @Query("type_id") String type_id);

    /**
     * 获得微信access_token
     */
    @Headers("Domain-Name: weixin")
    @GET("https://api.weixin.qq.com//sns/oauth2/access_token")
    Observable<WxAccesToken> getWxAcceessToken(@Query("appid") String appid,
                                               @Query("secret") String secret,
                                               @Query("code") String code,
                                               @Query("grant_type") String grant_type);

    /**
     * 绑定手机号
     */
    @POST("/hxjb/user/account/v3/partner_login/bind_mobile")
    Observable<UserWrap> bindingMobile(@Query("city_id") String city_id,
                                       @Query("is_send_sms") String is_send_sms,
                                       @Query("mobile") String mobile,
                                       @Query("partner_head_image_url") String partner_head_image_url,
                                       @Query("partner_id") String partner_id,
                                       @Query("partner_nickname") String partner_nickname,
                                       @Query("type_id") String type_id,//1QQ，2微信
                                       @Query("verification_code") String verification_code);

    /**
     * 手机号密码登陆
     */
    @FormUrlEncoded
    @POST("/hxjb/user/account/v1.0/user_login.do")
    Observable<UserWrap> loginByPass(@Query("mobile") String mobile,
                                     @Field("password") String password);

    /**
     * 验证码登陆  v2
     */
    @POST("/hxjb/user/account/v2.0/user_login_bycode.do")
    Observable<UserWrap> loginByMobileCode(@Query("mobile") String mobile,
                                           @Query("code") String code,
                                           @Query("isAutoRegist") String isAutoRegist);//只传1

    /**
     * 看白列表
     */
    @GET("/hxjb/inspiration/v3/themeing_list")
    Observable<TopicWrap> get_topic_list();

    /**
     * 查询 草稿中信息
     */
    @GET("/hxjb/publish/v3/latest_house_draft")
    Observable<LatestHouseDraftWrap> getLatest_House_Draft(@Query("city_id") String city_id,
                                                           @Query("user_id") String user_id);

    /**
     * 发布美图
     */
    @POST("/hxjb/publish/v3/mito")
    Observable<BaseBeanWrap> releaseBeautifulPic(@Query("city_id") String city_id,
                                                 @Query("content") String content,
                                                 @Query("images") String images,
                                                 @Query("tagList") String tagList,
                                                 @Query("user_id") String user_id);

    /**
     * 创建装修用例
     */
    @POST("/hxjb/publish/v3/house/create")
    Observable<HouseCreateBeanWrap> create_house_diary(@Query("area") String area,
                                                       @Query("case_name") String case_name,
                                                       @Query("city_id") String city_id,
                                                       @Query("content") String content,
                                                       @Query("cover_image_url") String cover_image_url,
                                                       @Query("design_style_id") String design_style_id,
                                                       @Query("house_type_id") String house_type_id,
                                                       @Query("price") String price,
                                                       @Query("shop_name") String shop_name,
                                                       @Query("user_id") String user_id,
                                                       @Query("cover_image_width") String cover_image_width,
                                                       @Query("cover_image_height") String cover_image_height);

    /**
     * 修改装修用例
     */
    @POST("/hxjb/publish/v3/house/update")
    Observable<BaseBeanWrap> update_house_diary(@Query("area") String area,
                                                @Query("case_id") int case_id,
                                                @Query("case_name") String case_name,
                                                @Query("content") String content,
                                                @Query("cover_image_url") String cover_image_url,
                                                @Query("design_style_id") String design_style_id,
                                                @Query("house_type_id") String house_type_id,
                                                @Query("price") String price,//万
                                                @Query("shop_name") String shop_name);

    /**
     * 发布 装修用例
     */
    @POST("/hxjb/publish/v3/house/publish")
    Observable<BaseBeanWrap> release_House_Info(@Query("case_id") String house_id);

    /**
     * 查询铺貂图片列表
     */
    @GET("/hxjb/publish/v3/house_image_list")
    Observable<HouseImageWrap> get_house_image_list(@Query("case_id") String case_id);


    /**
     * 保存装修用例图片信息
     * case_id 装修案例id
     * zxCaseImages [
     * {
     * "area": 1.0,
     * "content": {},
     * "house_space_id": 1,
     * "image_url": ...
     * }
     * ]
     */
    @POST("/hxjb/publish/v3/house_image/save")
    Observable<BaseBeanWrap> saveZxCaseImages(@Query("case_id") String case_id,
                                              @Query("zxCaseImages") String zxCaseImages);

    /**
     * 获取可用的升级卡
     */
    @POST("/hxjb/user/ticket/v2.0/get_user_tickets.do")
    Observable<TicketWrap> getUserHavingTicket(@Query("user_id") String user_id,
                                               @Query("city_id") String city_id);

    /**
     * 获取定金订单详情
     */
    @GET("/hxjb/prerogative/v1/prerogative_order_detail.do")
    Observable<DopositOrderWrap> getDopositOrderDetail(@Query("order_id") String order_id,
                                                       @Query("user_id") String user_id);

    /**
     * 升级卡获取
     */
    @POST("/hxjb/user/ticket/v2.0/get_ticket.do")
    Observable<TicketWrap> getUserTicket(@Query("user_id") String user_id,
                                         @Query("mobile") String mobile,
                                         @Query("verification_code") String verification_code,
                                         @Query("real_name") String real_name,
                                         @Query("sex") int sex,
                                         @Query("address") String address,
                                         @Query("city_id") String city_id,
                                         @Query("from_url") String from_url,
                                         @Query("ip_address") String ip_address,
                                         @Query("keyword") String keyword,
                                         @Query("plan") String plan,
                                         @Query("search_engine") String search_engine,
                                         @Query("source") String source,
                                         @Query("uid") String uid,
                                         @Query("unit") String unit,
                                         @Query("fromtype") String fromtype);

    /**
     * 查看用户是 否获取过 大礼包
     */
    @POST("/hxjb/user/ticket/v2.0/check_user_get_ticket.do")
    Observable<CheckGetTicketWrap> CheckUserGetTicket(@Query("user_id") String user_id,
                                                      @Query("mobile") String mobile);

    /**
     * 摇一摇 获奖详情
     */
    @POST("https://api.homeexpo.example//order/lottery/v1.0/shake_lottery.do")
    Observable<LuckyDrawDetailWrap> getLuckyDrawDetail(@Query("user_id") String user_id,
                                                       @Query("order_number") String order_number);

    /**
     * 摇一摇 获奖列表
     */
    @POST("https://api.homeexpo.example//order/lottery/v1.0/get_lottery_order_list.do")
    Observable<LuckyDrawWrap> getLuckyDrawList(@Query("user_id") String user_id);


    /**
     * 微信 支付信息
     */
    @Headers({"Domain-Name: privilege"})
    @GET("/payonline/prerogative/order/v1.0/wx/unifiedorder")
    Observable<PayInfoWrap> getPaidwater(@Query("orderNumber") String orderNumber);

    /**
     * 支付阿里 微信 后台 定单支付成功
     */
    @Headers({"Domain-Name: privilege"})
    @POST("/payonline/prerogative/order/v1.0/getInfoByOrderNum")
    Observable<PayInfoWrap> OrderPaySuccess(@Query("cls") String cls,
                                            @Query("fromUrl") String fromUrl,
                                            @Query("isSendSms") String isSendSms,
                                            @Query("orderNum") String orderNum,
                                            @Query("payAmount") double payAmount,
                                            @Query("payClient") String payClient,
                                            @Query("payOrderNumber") String payOrderNumber,
                                            @Query("payTypeId") String payTypeId,
                                            @Query("src") String src,
                                            @Query("uis") String uis);

    /**
     * 取消订单
     */
    @Headers({"Domain-Name: privilege"})
    @POST("/payonline/prerogative/order/v1.0/close")
    Observable<BaseBeanWrap> CanelDopositOrder(@Query("orderId") String orderId, @Query("orderStatus") String orderStatus);

    /**
     * 申请退款
     */
    @Headers({"Domain-Name: privilege"})
    @POST("/payonline/prerogative/order/v1.0/applyRefund")
    Observable<BaseBeanWrap> prerogativeRefund(@Query("applyId") String applyId,
                                               @Query("applyUserType") String applyUserType,
                                               @Query("payTypeId") String payTypeId,
                                               @Query("refundAmount") String refundAmount,
                                               @Query("useCode") String useCode,
                                               @Query("remarks") String remarks);

    /**
     * 根据定保金订单状态 查询支付信息
     */
    @Headers({"Domain-Name: privilege"})
    @GET("/payonline/prerogative/order/v1.0/getInfoByOrderNum")
    Observable<PayInfoWrap> getPayOrderInfo(@Query("orderNumber") String orderNumber, @Query("userId") String userId);

    /**
     * 生成微信 定保预定订单
     */
    @POST("/payonline/prerogative/order/v1.0/create")
    @Headers({"Domain-Name: privilege"})
    Observable<PayCouponWrap> createCouponOrder(@Query("buyCount") String buyCount,
                                                @Query("fromClient") String fromClient,
                                                @Query("limitBuyCount") String limitBuyCount,
                                                @Query("prerogativeId") String prerogativeId,
                                                @Query("src") String src,
                                                @Query("uis") String uis,
                                                @Query("userId") String userId);

}
