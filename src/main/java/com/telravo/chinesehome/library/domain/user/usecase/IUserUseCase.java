/*
 * Declares the user-side operations as methods that each return an RxJava Observable of a response
 * wrapper, on top of the list operations inherited from IBaseListUseCase typed to User. Callers
 * subscribe to get the result; how requests are sent and on which thread is left to
 * implementations. Most parameters are plain Strings in long runs, so the compiler cannot catch
 * two swapped arguments, and call sites must keep the declared order.
 */
package com.telravo.chinesehome.library.domain.user.usecase;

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
import com.telravo.chinesehome.library.domain.base.IBaseListUseCase;
import com.telravo.chinesehome.library.domain.coupon.bean.CouponWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.TopicWrap;
import com.telravo.chinesehome.library.domain.login.WxAccesToken;
import com.telravo.chinesehome.library.domain.user.bean.DopositOrderWrap;
import com.telravo.chinesehome.library.domain.user.bean.LatestHouseDraftWrap;

import io.reactivex.Observable;

public interface IUserUseCase extends IBaseListUseCase<User> {

    Observable<DopositOrderWrap> getDopositOrderDetail(String userId, String oderId);

    Observable<BaseBeanWrap> CanelDopositOrder(String userId, String oderId);

    /**
     * Carries two separate free-text reasons, plus the account bank and account code, together
     * with the user and order ids.
     */
    Observable<BaseBeanWrap> prerogativeRefund(String userId, String orderId, String refundReason, String prerogativeReason,
                                               String accountBank, String accountCode);

    /**
     * Takes the app id, secret, authorization code and grant type as separate strings and yields a
     * WxAccesToken rather than the usual wrapper type.
     */
    Observable<WxAccesToken> getWxAcceessToken(String appId, String secret, String code, String grantType);

    Observable<UserWrap> loginByMobileCode(String mobile, String smsCode, String channel);

    /**
     * Unlike loginByMobileCode, this takes an int type instead of a channel string.
     */
    Observable<UserWrap> loginByPass(String mobile, String password, int type);

    /**
     * Besides mobile, code and password, this takes the third-party profile fields openId,
     * nickname, unionId and headImg, plus the login type name.
     */
    Observable<UserWrap> bindingMobile(String mobile, String smsCode, String pass, String openId, String nickname,
                                       String unionId, String headImg, String thirdpartlogintype);

    Observable<UserWrap> register(String mobile, String smsCode, String passWord,
                                  String nick_name, String thirdpartlogintype);

    Observable<UserWrap> reSetUserPass(String mobile, String smsCode, String password);

    Observable<BaseBeanWrap> feedback(String phone, String content);

    Observable<BaseBeanWrap> fetchVerificationCode(String mobile, int smsType);

    Observable<UserCommentsWrap> getOrderComments(int des_userid, String orderid);

    /**
     * The four ratings are separate ints, firstScore through fourthScore, placed between the
     * content string and the image fields.
     */
    Observable<BaseBeanWrap> saveComments(String userid,
                                          String orderid, String content, int firstScore, int secondScore,
                                          int thirdScore, int fourthScore, String imagesurl,
                                          String imgsign, String imgver, String pics, int commentType,
                                          String supplierId, String activityId, String source);

    /**
     * GetTicketManager.getTicket fills all sixteen arguments in this order and passes empty
     * strings for the activity, supplier, url, image, item type and imgsign slots.
     */
    Observable<TicketWrap> getUserTicket(String userId, String mobile, String smsCode, String name, int sex,
                                         String address, String cityid, String activityid,
                                         String supplierid, String home_url, String imgurl, String
                                                 itemtype, String source, String channel, String imgsign, String ver);

    Observable<AppUpdateWrap> checkVersion(String mobileid, String version, String channel, String
            cityid);

    Observable<CouponWrap> getMyCouponList(String userId, String useStatus, int useNum, int typeId);

    /**
     * Unlike getMyCouponList, this takes no user id; only status, count and type are passed.
     */
    Observable<AddressWrap> getMyAddressList(String useStatus, int useNum, int typeId);

    /**
     * The only method here that takes no parameters.
     */
    Observable<TopicWrap> get_topic_list();

    Observable<BaseBeanWrap> addEditAddress(String userId, int activityId, String activityUrl, String imgsign, String imgver, String
            images, String source, String condtion, String remarks);

    Observable<HouseCreateBeanWrap> create_house_diary(String diaryId, String oderId, String imgUrl, String
            imgSign, String imgver, String title, String storyId, String houseId, String content, String tags, String
                                                               source, String videUrl);

    Observable<TicketWrap> getUserHavingTicket(String type, String id);

    /**
     * Carries both the new password and a separate confirmation value, sure; no comparison between
     * them happens at this interface level.
     */
    Observable<BaseBeanWrap> changePwd(String userId, String oldPassword, String newPassword, String sure, String imgsign);

    Observable<BaseBeanWrap> changeUserName(String userId, String userName, String url, String imgsign, String imgver);

    Observable<CheckGetTicketWrap> CheckUserGetTicket(String userId, String mobile);

    Observable<HouseImageWrap> get_house_image_list(String diaryid);

    Observable<BaseBeanWrap> saveZxCaseImages(String imagURls, String flag);

    /**
     * isDraft is an int flag, not a boolean.
     */
    Observable<BaseBeanWrap> update_house_diary(String userId, int isDraft, String house_diary_id, String oderId, String imgUrl, String
            imgSign, String imgver, String title, String content);

    Observable<LatestHouseDraftWrap> getLatest_House_Draft(String userId, String diaryid);

    Observable<BaseBeanWrap> release_House_Info(String user_id);

    Observable<BaseBeanWrap> delete_house_image(String user_id);

    Observable<BaseBeanWrap> release_beautiful(String title, String comment, String url, String imgsign, String imgver);

    Observable<UserMessageWrap> getUserMessage(String userid);

    /**
     * Takes the user id as an int here, while getUserMessage and most other methods take it as a
     * String.
     */
    Observable<MessageBeanWrap> getMessageList(String typeid, int userid);

    Observable<BaseBeanWrap> saveDelSelect(String userId, String model_id, String type_id);

}
