/*
 * Remote user operations, such as login, tickets, house diaries, comments, addresses and deposit
 * orders, are served by a class that implements IUserUseCase and keeps no fields. Every method
 * except fetch asks ApiServiceFactory.create for a UserApiService and returns that service's
 * Observable unchanged. No mapping, scheduling or error handling is added here. Arguments are
 * forwarded in the order received, and no method relies on another having run first.
 */
package com.telravo.chinesehome.library.data.user.repository;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.appupdate.AppUpdateWrap;
import com.telravo.chinesehome.library.base.bean.user.AddressWrap;
import com.telravo.chinesehome.library.base.bean.user.CheckGetTicketWrap;
import com.telravo.chinesehome.library.base.bean.user.HouseCreateBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.HouseImageWrap;
import com.telravo.chinesehome.library.base.bean.user.MessageBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.TicketWrap;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.bean.user.UserCommentsWrap;
import com.telravo.chinesehome.library.base.bean.user.UserMessageWrap;
import com.telravo.chinesehome.library.base.bean.user.UserWrap;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.coupon.bean.CouponWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.TopicWrap;
import com.telravo.chinesehome.library.domain.login.WxAccesToken;
import com.telravo.chinesehome.library.domain.user.bean.DopositOrderWrap;
import com.telravo.chinesehome.library.domain.user.bean.LatestHouseDraftWrap;
import com.telravo.chinesehome.library.domain.user.usecase.IUserUseCase;

import io.reactivex.Observable;

import java.util.List;

/**
 * A new service object is requested on every call and nothing is stored, so instances share no
 * state. Any reuse of the service object is up to ApiServiceFactory.
 */
public class UserRepository implements IUserUseCase {

    /**
     * opera_type is not range-checked here; any int reaches getVerificationCode as given.
     */
    @Override
    public Observable<BaseBeanWrap> fetchVerificationCode(String mobile, int opera_type) {
        return ApiServiceFactory.create(UserApiService.class)
                .getVerificationCode(mobile, opera_type);
    }

    /**
     * isAutoRegist is a String rather than a boolean and is forwarded untouched, so its accepted
     * values are whatever the caller and service agree on.
     */
    @Override
    public Observable<UserWrap> loginByMobileCode(String mobile, String verification, String isAutoRegist) {
        return ApiServiceFactory.create(UserApiService.class)
                .loginByMobileCode(mobile, verification, isAutoRegist);
    }

    /**
     * Only mobile and pass reach the service call; the type argument is not read anywhere in this
     * method.
     */
    @Override
    public Observable<UserWrap> loginByPass(String mobile, String pass, int type) {
        return ApiServiceFactory.create(UserApiService.class)
                .loginByPass(mobile, pass);
    }

    /**
     * Arguments reach the service in the same order, mobile, pass, verification, and the result is
     * typed as UserWrap, like the login calls.
     */
    @Override
    public Observable<UserWrap> reSetUserPass(String mobile, String pass, String verification) {
        return ApiServiceFactory.create(UserApiService.class)
                .reSetUserPass(mobile, pass, verification);
    }

    @Override
    public Observable<UserWrap> register(String cityId, String from, String sign, String mobile, String type) {
        return ApiServiceFactory.create(UserApiService.class)
                .register(cityId, from, sign, mobile, type);
    }

    @Override
    public Observable<UserMessageWrap> getUserMessage(String userId) {
        return ApiServiceFactory.create(UserApiService.class)
                .getUserMessage(userId);
    }

    /**
     * Returns a CheckGetTicketWrap, while getUserHavingTicket below takes the same two ids and
     * returns a TicketWrap.
     */
    @Override
    public Observable<CheckGetTicketWrap> CheckUserGetTicket(String UserId, String cityId) {
        return ApiServiceFactory.create(UserApiService.class)
                .CheckUserGetTicket(UserId, cityId);
    }

    @Override
    public Observable<TicketWrap> getUserHavingTicket(String UserId, String cityId) {
        return ApiServiceFactory.create(UserApiService.class)
                .getUserHavingTicket(UserId, cityId);
    }

    /**
     * Sixteen arguments are forwarded positionally in declared order. Since all but sex are
     * Strings, swapping two at a call site still compiles, so callers must match this order
     * exactly.
     */
    @Override
    public Observable<TicketWrap> getUserTicket(String userId, String phoneNum, String verification_code, String userName, int sex, String move_home_date, String city_id, String url, String fromPage, String keyword, String plan, String searchEngine, String channel_name, String se_ranking, String consult_page_zx, String fromtype) {
        return ApiServiceFactory.create(UserApiService.class)
                .getUserTicket(userId, phoneNum, verification_code, userName, sex, move_home_date, city_id, url, fromPage, keyword, plan, searchEngine, channel_name, se_ranking, consult_page_zx, fromtype);
    }


    @Override
    public Observable<List<User>> fetch() {
        return null;
    }


    /**
     * The page size is fixed at 10 here. For example, getMessageList(id, 3) becomes
     * getHomeMessageList(id, 3, 10), and callers cannot change the size.
     */
    @Override
    public Observable<MessageBeanWrap> getMessageList(String userId, int toPage) {
        return ApiServiceFactory.create(UserApiService.class)
                .getHomeMessageList(userId, toPage, 10);
    }

    /**
     * Maps to releaseBeautifulPic. imgsSting and tagsId are single Strings, so any joining of
     * several images or tags must already be done by the caller.
     */
    @Override
    public Observable<BaseBeanWrap> release_beautiful(String cityId, String content, String imgsSting, String tagsId, String userId) {
        return ApiServiceFactory.create(UserApiService.class)
                .releaseBeautifulPic(cityId, content, imgsSting, tagsId, userId);
    }

    /**
     * Twelve Strings are forwarded in declared order, including the cover width and height. The
     * result is a HouseCreateBeanWrap, whereas update_house_diary returns a plain BaseBeanWrap.
     */
    @Override
    public Observable<HouseCreateBeanWrap> create_house_diary(String house_area, String case_name, String cityId,
                                                              String content, String cover_image_url, String designStyleId,
                                                              String houseTypeId, String house_price, String company_name, String userId,
                                                              String cover_image_width, String cover_image_height) {
        return ApiServiceFactory.create(UserApiService.class)
                .create_house_diary(house_area, case_name, cityId, content, cover_image_url, designStyleId, houseTypeId, house_price, company_name, userId, cover_image_width, cover_image_height);
    }

    /**
     * image_datas is one String, so a batch of images must be encoded into it before this call.
     */
    @Override
    public Observable<BaseBeanWrap> saveZxCaseImages(String case_id, String image_datas) {
        return ApiServiceFactory.create(UserApiService.class)
                .saveZxCaseImages(case_id, image_datas);
    }

    @Override
    public Observable<LatestHouseDraftWrap> getLatest_House_Draft(String cityId, String userId) {
        return ApiServiceFactory.create(UserApiService.class)
                .getLatest_House_Draft(cityId, userId);
    }

    @Override
    public Observable<BaseBeanWrap> release_House_Info(String caseId) {
        return ApiServiceFactory.create(UserApiService.class)
                .release_House_Info(caseId);
    }

    @Override
    public Observable<HouseImageWrap> get_house_image_list(String caseId) {
        return ApiServiceFactory.create(UserApiService.class)
                .get_house_image_list(caseId);
    }

    @Override
    public Observable<BaseBeanWrap> delete_house_image(String imageId) {
        return ApiServiceFactory.create(UserApiService.class)
                .delete_house_image(imageId);
    }

    @Override
    public Observable<TopicWrap> get_topic_list() {
        return ApiServiceFactory.create(UserApiService.class)
                .get_topic_list();
    }

    /**
     * Unlike create_house_diary, this takes house_unit as an int and has no cityId, userId or
     * cover size parameters. houseTypeId also comes before designStyleId here, the reverse of
     * create_house_diary, and each method forwards in its own order.
     */
    @Override
    public Observable<BaseBeanWrap> update_house_diary(String house_area, int house_unit, String case_name,
                                                       String content, String cover_image_url, String houseTypeId,
                                                       String designStyleId, String house_price, String company_name) {
        return ApiServiceFactory.create(UserApiService.class)
                .update_house_diary(house_area, house_unit, case_name, content, cover_image_url, houseTypeId,
                        designStyleId, house_price, company_name);
    }

    @Override
    public Observable<BaseBeanWrap> saveDelSelect(String source_id, String type_id, String userId) {
        return ApiServiceFactory.create(UserApiService.class)
                .saveDelSelect(source_id, type_id, userId);
    }

    /**
     * appid, secret and code all come from the caller and pass straight to the service. The result
     * is typed WxAccesToken rather than one of the user wrappers.
     */
    @Override
    public Observable<WxAccesToken> getWxAcceessToken(String appid, String secret, String code, String grant_type) {
        return ApiServiceFactory.create(UserApiService.class)
                .getWxAcceessToken(appid, secret, code, grant_type);
    }

    @Override
    public Observable<BaseBeanWrap> feedback(String userId, String content) {
        return ApiServiceFactory.create(UserApiService.class)
                .feedback(userId, content);
    }

    /**
     * Fifteen arguments are forwarded positionally. The four int scores sit between image_url and
     * attachId, and type_id is the only other int, so mixing up the String fields around them
     * still compiles.
     */
    @Override
    public Observable<BaseBeanWrap> saveComments(String city_id, String content, String image_url, int mianfeisheji,
                                                 int mianfeishigong, int pingjianzhiliang, int fuwutaidu,
                                                 String attachId, String xieyiId, String user_id,
                                                 String merchantId, int type_id,
                                                 String visitor_system, String playform_id, String area_id) {

        return ApiServiceFactory.create(UserApiService.class)
                .saveComments(city_id, content, image_url, mianfeisheji, mianfeishigong,
                        pingjianzhiliang, fuwutaidu, attachId, xieyiId, user_id, merchantId,
                        type_id, visitor_system, playform_id, area_id);

    }

    /**
     * The caller supplies the page size but there is no page-number parameter, unlike
     * getMyAddressList.
     */
    @Override
    public Observable<CouponWrap> getMyCouponList(String userId, String status, int type, int pageSize) {
        return ApiServiceFactory.create(UserApiService.class)
                .getMyCouponList(userId, status, type, pageSize);
    }

    @Override
    public Observable<BaseBeanWrap> changeUserName(String userId, String userName, String changeType, String type_id,
                                                   String user_head_url) {
        return ApiServiceFactory.create(UserApiService.class)
                .changeUserName(userId, userName, changeType, type_id, user_head_url);
    }

    /**
     * Comments are looked up by mobile rather than by user id.
     */
    @Override
    public Observable<UserCommentsWrap> getOrderComments(int type, String mobile) {
        return ApiServiceFactory.create(UserApiService.class)
                .getOrderComments(type, mobile);
    }

    /**
     * All eight parameters are Strings and are forwarded in declared order, so a misordered call
     * still compiles.
     */
    @Override
    public Observable<UserWrap> bindingMobile(String cityId, String from, String sign, String mobile, String headimgurl, String type, String third_party_unionid, String verification_code) {
        return ApiServiceFactory.create(UserApiService.class)
                .bindingMobile(cityId, from, sign, mobile, headimgurl, type, third_party_unionid, verification_code);
    }

    @Override
    public Observable<BaseBeanWrap> changePwd(String mobile, String password, String hxjb_login_password, String user_id, String verification_code) {
        return ApiServiceFactory.create(UserApiService.class)
                .changePwd(mobile, password, hxjb_login_password, user_id, verification_code);
    }

    /**
     * Both page and pageSize come from the caller, unlike getMessageList, which fixes the size at
     * 10.
     */
    @Override
    public Observable<AddressWrap> getMyAddressList(String userId, int page, int pageSize) {
        return ApiServiceFactory.create(UserApiService.class)
                .getMyAddressList(userId, page, pageSize);
    }

    /**
     * type and addressId are both passed on; this method does not itself decide between adding and
     * editing an address.
     */
    @Override
    public Observable<BaseBeanWrap> addEditAddress(String userId, int type, String userName, String userMobile, String provinceId, String cityId, String districtId, String detail, String addressId) {
        return ApiServiceFactory.create(UserApiService.class)
                .addEditAddress(userId, type, userName, userMobile, provinceId, cityId, districtId, detail, addressId);
    }

    /**
     * versionCode is a String, so no numeric comparison of versions happens here.
     */
    @Override
    public Observable<AppUpdateWrap> checkVersion(String os_type, String versionCode, String appType, String fromtype) {
        return ApiServiceFactory.create(UserApiService.class)
                .checkVersion(os_type, versionCode, appType, fromtype);
    }

    @Override
    public Observable<DopositOrderWrap> getDopositOrderDetail(String dopositOrderId, String from) {
        return ApiServiceFactory.create(UserApiService.class)
                .getDopositOrderDetail(dopositOrderId, from);
    }

    /**
     * status is a String and is forwarded as is; no check is made on which values are allowed.
     */
    @Override
    public Observable<BaseBeanWrap> CanelDopositOrder(String dopositOrderId, String status) {
        return ApiServiceFactory.create(UserApiService.class)
                .CanelDopositOrder(dopositOrderId, status);
    }

    /**
     * total_amount is a String and is not parsed or validated here, so its format is whatever the
     * caller supplies.
     */
    @Override
    public Observable<BaseBeanWrap> prerogativeRefund(String applyCode, String applyUserType, String channel_id, String total_amount, String userName, String bank_no) {
        return ApiServiceFactory.create(UserApiService.class)
                .prerogativeRefund(applyCode, applyUserType, channel_id, total_amount, userName, bank_no);
    }

}
