/*
 * Hosts LoginFragment and runs the QQ and Weibo authorization callbacks. Every third-party
 * identity, including WeChat tokens that arrive as events, goes through the same partnerLogin
 * request. A bound account (user id and mobile both present) is stored through UserManager and the
 * page closes; an unbound one is sent to BindingMobileActivity with its event object. The SDK
 * listeners are kept in fields because onActivityResult must route authorization results back to
 * them, and mToRegister decides in onDestroy whether Navigator's pending after-login callback
 * survives.
 */
package com.telravo.chinesehome.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.telravo.chinesehome.appConfig.AppUserMessageManager;
import com.telravo.chinesehome.event.release.user.QqLoginEvent;
import com.telravo.chinesehome.event.release.user.WeiboLoginEvent;
import com.telravo.chinesehome.library.base.bean.user.PartnerLoginWrap;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.LoginEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.login.WxAccesToken;
import com.telravo.chinesehome.sinaapi.WeiboConstants;
import com.telravo.chinesehome.user.fragment.LoginFragment;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 登录页: 显示 LoginFragment(验证码/密码登录、微信登录),并负责 QQ、微博三方登录。
 * <p>
 * 三方登录流程: 三方授权 -> 取三方用户信息(openid、昵称、头像) -> 合作方登录(partner_login);
 * 已绑定手机号的账号直接登录,未绑定的带着 QqLoginEvent / WeiboLoginEvent / WxAccesToken(键 PARTIES_LOGIN)去绑定手机号页。
 * 微信授权的结果由 wxapi.WXEntryActivity 换成 WxAccesToken,以事件交给本页做合作方登录。
 * 也由 Navigator.navigateToLogin 通过 action "chinaexpress.login.activity" 打开。
 */
public class LoginActivity extends BaseActivity {

    /**
     * QQ 互联的 APP_ID
     */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * 三方登录信息在 Bundle 中的键,BindingMobileActivity 按运行时类型区分
     */
    public static final String PARTIES_LOGIN = "PARTIES_LOGIN";

    /**
     * 合作方登录的类型, 与 BindingMobileFragment 一致: 1 微信, 2 微博, 3 QQ
     */
    private static final String PARTNER_TYPE_WEIXIN = "1";
    private static final String PARTNER_TYPE_WEIBO = "2";
    private static final String PARTNER_TYPE_QQ = "3";

    private LoginFragment mLoginFragment;

    /**
     * Created on the first QQ login and reused afterwards; fetchQQUserInfo reads its token, so it
     * is only usable after a successful login call.
     */
    private Tencent mTencent;
    /**
     * Kept so onActivityResult can pass the QQ result back. It stays null until loginByQQ runs and
     * is replaced on every call.
     */
    private IUiListener mQQLoginListener;
    /**
     * Set by loginByWeibo; onActivityResult forwards results to it only after that.
     */
    private SsoHandler mSsoHandler;
    /**
     * True when the latest activity started from this page was RegisterActivity; read in
     * onDestroy.
     */
    private boolean mToRegister;

    /**
     * 打开登录页(未登录时点击需要登录的操作)
     */
    public static void jumpToLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected Fragment getContentFragment() {
        // Created once and reused, so repeated calls return the same fragment instance.
        if (mLoginFragment == null) {
            mLoginFragment = new LoginFragment();
        }
        return mLoginFragment;
    }

    /**
     * QQ登录
     */
    public void loginByQQ() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
        }
        // A new listener is built on each call, and onActivityResult uses whichever one was made
        // last.
        mQQLoginListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // 授权成功返回 {"openid":..,"access_token":..,"expires_in":..}
                if (!(response instanceof JSONObject)) {
                    HmUtil.showToast("QQ登录失败");
                    return;
                }
                JSONObject json = (JSONObject) response;
                String openid = json.optString("openid");
                String accessToken = json.optString("access_token");
                // Both fields must be non-empty. The access token is only checked here; the
                // user-info request uses the token held inside mTencent.
                if (TextUtils.isEmpty(openid) || TextUtils.isEmpty(accessToken)) {
                    HmUtil.showToast("QQ登录失败");
                    return;
                }
                fetchQQUserInfo(openid);
            }

            @Override
            public void onError(UiError error) {
                HmUtil.showToast("QQ登录失败" + (error != null && error.errorMessage != null ? ":" + error.errorMessage : ""));
            }

            @Override
            public void onCancel() {
                HmUtil.showToast("已取消QQ登录");
            }
        };
        HmUtil.showToast("正在打开QQ...");
        mTencent.login(this, "all", mQQLoginListener);
    }

    /**
     * 微博登录
     */
    public void loginByWeibo() {
        AuthInfo authInfo = new AuthInfo(this, WeiboConstants.APP_KEY, WeiboConstants.REDIRECT_URL, WeiboConstants.SCOPE);
        mSsoHandler = new SsoHandler(this, authInfo);
        HmUtil.showToast("正在打开微博...");
        mSsoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                // 授权成功返回 access_token、uid 等
                Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
                // The uid is read straight from the callback bundle because the profile request
                // needs it, parsed as a number.
                String uid = values == null ? null : values.getString("uid");
                if (accessToken == null || TextUtils.isEmpty(accessToken.getToken()) || TextUtils.isEmpty(uid)) {
                    HmUtil.showToast("微博登录失败");
                    return;
                }
                fetchWeiboUserInfo(uid, accessToken);
            }

            @Override
            public void onWeiboException(WeiboException e) {
                HmUtil.showToast("微博登录失败");
            }

            @Override
            public void onCancel() {
                HmUtil.showToast("已取消微博登录");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 授权页面的结果交回给各自的SDK
        if (mQQLoginListener != null) {
            // Forwarded only once loginByQQ has created a listener. Both SDKs receive every
            // result, whatever its request code.
            Tencent.onActivityResultData(requestCode, resultCode, data, mQQLoginListener);
        }
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 取QQ用户信息(昵称、头像)
     */
    private void fetchQQUserInfo(final String openid) {
        new UserInfo(mContext, mTencent.getQQToken()).getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // A response that is not JSON becomes an empty object, so ret defaults to -1 and
                // ends in the failure toast; only ret 0 counts as success.
                JSONObject info = response instanceof JSONObject ? (JSONObject) response : new JSONObject();
                if (info.optInt("ret", -1) != 0) {
                    HmUtil.showToast("获取用户信息失败,请重试");
                    return;
                }
                // figureurl_qq_2 is used as the avatar URL. The event carries openid, nickname and
                // avatar, and the same object becomes the binding-page payload when needed.
                QqLoginEvent event = new QqLoginEvent(openid, info.optString("nickname"), info.optString("figureurl_qq_2"));
                partnerLogin(event.getHeadimgurl(), event.getOpenid(), event.getNickname(), PARTNER_TYPE_QQ, event);
            }

            @Override
            public void onError(UiError error) {
                HmUtil.showToast("获取用户信息失败,请重试");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 取微博用户信息(昵称、头像)
     */
    private void fetchWeiboUserInfo(final String uid, Oauth2AccessToken accessToken) {
        // Long.parseLong turns the uid string into the numeric id the profile call takes;
        // onComplete has already checked that it is non-empty.
        new UsersAPI(mContext, WeiboConstants.APP_KEY, accessToken).show(Long.parseLong(uid), new RequestListener() {
            @Override
            public void onComplete(String response) {
                try {
                    JSONObject info = new JSONObject(response);
                    // The Weibo uid is used as the openid, with screen_name as the nickname and
                    // avatar_large as the avatar.
                    WeiboLoginEvent event = new WeiboLoginEvent(uid, info.optString("screen_name"), info.optString("avatar_large"));
                    partnerLogin(event.getHeadimgurl(), event.getOpenid(), event.getNickname(), PARTNER_TYPE_WEIBO, event);
                } catch (JSONException e) {
                    HmUtil.showToast("获取用户信息失败,请重试");
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                HmUtil.showToast("获取用户信息失败,请重试");
            }
        });
    }

    /**
     * 合作方登录: 已绑定手机号则直接登录, 否则去绑定手机号
     */
    private void partnerLogin(String headimgurl, String openid, String nickname, final String type, final Serializable partiesLogin) {
        // Sent with CachePloy.NONE_CACHE and a loading dialog showing the login tip;
        // "PARTNER_LOGIN" is the tag passed with the fetch.
        new ApiHelper.Builder()
                .cachePloy(CachePloy.NONE_CACHE)
                .loadingType(LoadingType.DIALOG_LOADING)
                .loadingTip("登录中...")
                .context(mContext)
                .build()
                .fetch(ApiServiceFactory.create(UserApiService.class).partnerLogin(headimgurl, openid, nickname, type),
                        "PARTNER_LOGIN", new ApiHelper.OnFetchListener<PartnerLoginWrap>() {
                            @Override
                            public void onSuccess(PartnerLoginWrap data) {
                                User user = null;
                                // Only the first entry of the result list is used. Null data, a
                                // failed flag or an empty list all leave user null and lead to the
                                // binding page.
                                if (data != null && data.isRequestSuccess() && data.getResultList() != null
                                        && !data.getResultList().isEmpty()) {
                                    user = data.getResultList().get(0);
                                }
                                // An account counts as logged in only with both a user id and a
                                // mobile. For example, a user_id with an empty mobile still goes
                                // to binding.
                                if (user != null && !TextUtils.isEmpty(user.getUser_id()) && !TextUtils.isEmpty(user.getMobile())) {
                                    // The type code maps to a login-type name: "3" gives "qq", "2"
                                    // gives "weibo", and anything else, including "1", gives
                                    // "weichat".
                                    loginSuccess(user, PARTNER_TYPE_QQ.equals(type) ? "qq" : PARTNER_TYPE_WEIBO.equals(type) ? "weibo" : "weichat");
                                } else {
                                    // 还没有绑定手机号
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable(PARTIES_LOGIN, partiesLogin);
                                    mNavigator.navigate(mContext, bundle, BindingMobileActivity.class);
                                }
                            }

                            @Override
                            public void onError(HttpError httpError) {
                                // An error without a message is dropped with no toast.
                                if (httpError != null && httpError.getErrorMessage() != null) {
                                    HmUtil.showToast(httpError.getErrorMessage());
                                }
                            }
                        });
    }

    /**
     * The login type is set on the user before UserManager stores it, so the stored user carries
     * it. The pending after-login callback runs before LoginEvent is sent and the page finishes.
     */
    private void loginSuccess(User user, String loginType) {
        user.setLogintype(loginType);
        UserManager.getInstance(mContext).setUserLastLoginType(mContext, loginType);
        UserManager.getInstance(mContext).login(mContext, user);
        mNavigator.callAfterLogin();
        HmUtil.sendEvent(new LoginEvent());
        HmUtil.showToast("登录成功");
        AppUserMessageManager.fetch(user.getUser_id());
        AppUserMessageManager.getUserRealseCase(mContext, user.getUser_id());
        finish();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // 在绑定手机号页完成登录后,关闭登录页
        if (event instanceof LoginEvent && UserManager.isLoginIn()) {
            // Only reached when the user is actually logged in, so a LoginEvent that arrives while
            // still logged out leaves the page open.
            finish();
        } else if (event instanceof WxAccesToken) {
            // 微信授权后 WXEntryActivity 换到的 access_token 和用户信息
            WxAccesToken token = (WxAccesToken) event;
            // WeChat tokens take the same partner-login path as QQ and Weibo, with type "1".
            partnerLogin(token.getHeadimgurl(), token.getOpenid(), token.getNickname(), PARTNER_TYPE_WEIXIN, token);
        }
    }

    /**
     * Every start recomputes mToRegister, so only the latest launch counts. An intent with no
     * component, such as an implicit one, counts as not going to register.
     */
    @Override
    public void startActivity(Intent intent) {
        // 去注册时登录页随之关闭, 等登录的操作留给注册后执行
        mToRegister = intent.getComponent() != null && RegisterActivity.class.getName().equals(intent.getComponent().getClassName());
        super.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 没有登录就离开了登录页: 等登录的操作作废, 不在以后的登录时执行
        if (!UserManager.isLoginIn() && !mToRegister) {
            Navigator.sAfterLoginCallback = null;
        }
    }
}
