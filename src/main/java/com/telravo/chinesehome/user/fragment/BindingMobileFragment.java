/*
 * Binds a phone number to an account that signed in through WeChat, Weibo or QQ. The host passes
 * in exactly one of the three social profiles through the setters before the user acts. The code
 * button sends an SMS request and, on success, starts a 60-second countdown on that button. The
 * bind button checks the phone and code, takes avatar, openid and nickname from the one profile
 * set, and sends them with a provider type. On success it saves the returned user and login type,
 * posts a LoginEvent, fetches the user's messages and closes the activity.
 */
package com.telravo.chinesehome.user.fragment;

import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppUserMessageManager;
import com.telravo.chinesehome.event.release.user.QqLoginEvent;
import com.telravo.chinesehome.event.release.user.WeiboLoginEvent;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.bean.user.UserWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.event.LoginEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.StringUtil;
import com.telravo.chinesehome.library.base.widget.view.EditTextWithClean;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.login.WxAccesToken;

/**
 * 绑定手机号
 */

public class BindingMobileFragment extends BaseFragment {
    TextView tv_agreement;
    TextView tv_get_mobile_code;
    EditTextWithClean edit_code_et;
    EditTextWithClean edit_mobile_et;
    Button btn_login_binding;
    /**
     * Only one of these three may be non-null. If none is set, or more than one is, bindingMobile
     * finds no matching branch and refuses the bind.
     */
    private WxAccesToken mWxAccesToken;
    private WeiboLoginEvent mWeiboLoginEvent;
    private QqLoginEvent mQqLoginEvent;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_bindingmobile;
    }

    @Override
    public void initView(View viewRoot) {
        super.initView(viewRoot);
        mToolBar.hideMainTitle();
        mToolBar.hideRightImage();
        tv_agreement = (TextView) viewRoot.findViewById(R.id.tv_agreement);
        tv_get_mobile_code = (TextView) viewRoot.findViewById(R.id.tv_get_mobile_code);
        edit_code_et = (EditTextWithClean) viewRoot.findViewById(R.id.edit_code_et);
        edit_mobile_et = (EditTextWithClean) viewRoot.findViewById(R.id.edit_mobile_et);
        btn_login_binding = (Button) viewRoot.findViewById(R.id.btn_login_binding);
        // Html.fromHtml renders the font tag so the agreement title shows in its own colour inside
        // the sentence.
        tv_agreement.setText(Html.fromHtml("注册即同意示例平台<font color='#ffbcbb'>《用户协议》</font>"));
        tv_get_mobile_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFetchsms();
            }
        });
        btn_login_binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindingMobile();
            }
        });
    }

    //绑定手机号
    private void bindingMobile() {
        String mobile = edit_mobile_et.getText().toString();
        String code = edit_code_et.getText().toString();
        if (HmUtil.isInvalidPhone(mobile)) {
            HmUtil.showToast("请输入正确的手机号码");
            return;
        }
        if (StringUtil.isNullOrEmpty(code)) {
            HmUtil.showToast("请输入手机验证码");
            return;
        }
        // Empty strings mark "no profile chosen". The check below rejects the request while any of
        // them is still empty.
        String headimgurl = "";
        String openid = "";
        String nickname = "";
        String type = "";
        // Each branch requires its own source and the absence of the other two. Example: if a
        // WeChat token and a QQ event are both set, no branch matches, all four strings stay "",
        // and the error toast is shown.
        if (mWxAccesToken != null && mQqLoginEvent == null && mWeiboLoginEvent == null) {
            headimgurl = mWxAccesToken.getHeadimgurl();
            openid = mWxAccesToken.getOpenid();
            nickname = mWxAccesToken.getNickname();
            type = "1";
        } else if (mQqLoginEvent != null && mWxAccesToken == null && mWeiboLoginEvent == null) {
            headimgurl = mQqLoginEvent.getHeadimgurl();
            openid = mQqLoginEvent.getOpenid();
            nickname = mQqLoginEvent.getNickname();
            type = "3";
        } else if (mWeiboLoginEvent != null && mWxAccesToken == null && mQqLoginEvent == null) {
            headimgurl = mWeiboLoginEvent.getHeadimgurl();
            openid = mWeiboLoginEvent.getOpenid();
            nickname = mWeiboLoginEvent.getNickname();
            type = "2";
        }
        // This also refuses the bind when the chosen provider returned an empty avatar, openid or
        // nickname.
        if ("".equals(headimgurl) || "".equals(openid) || "".equals(nickname) || "".equals(headimgurl)) {
            HmUtil.showToast("手机号码绑定异常，请重试");
            return;
        }
        // FORCE_UPDAE forces a fresh network call, and a dialog spinner covers the screen while it
        // runs.
        ApiHelper helper = new ApiHelper.Builder()
                .cachePloy(CachePloy.FORCE_UPDAE)
                .loadingType(LoadingType.DIALOG_LOADING)
                .context(getContext()).build();
        // A final copy is needed so the anonymous listener can read the provider type after the
        // request returns.
        final String finalType = type;
        // The selected city id, the literal "0", the phone, the profile fields, the provider type
        // and the SMS code go to the bind endpoint under the request tag "BINDING_MOBILE".
        helper.fetch(new UserRepository().bindingMobile(CityManager.getSelectedCityId(), "0", mobile, headimgurl, openid, nickname, type, code), "BINDING_MOBILE", new ApiHelper.OnFetchListener<UserWrap>() {
            @Override
            public void onError(HttpError httpError) {
                if (httpError != null && httpError.getErrorMessage() != null) {
                    HmUtil.showToast(httpError.getErrorMessage());
                }
            }

            @Override
            public void onSuccess(UserWrap userWrap) {
                if (userWrap.isRequestSuccess()) {
                    // The first element of the result list is taken as the bound user. A
                    // successful response is expected to carry at least one.
                    User mUser = userWrap.getResultList().get(0);
                    // Maps the request type back to the login-type name: "1" becomes weichat, "2"
                    // becomes weibo and "3" becomes qq. The name is saved both on the user and as
                    // the last login type.
                    if ("1".equals(finalType)) {
                        mUser.setLogintype("weichat");
                        UserManager.getInstance(mContext).setUserLastLoginType(mContext, "weichat");
                    } else if ("2".equals(finalType)) {
                        mUser.setLogintype("weibo");
                        UserManager.getInstance(mContext).setUserLastLoginType(mContext, "weibo");
                    } else if ("3".equals(finalType)) {
                        mUser.setLogintype("qq");
                        UserManager.getInstance(mContext).setUserLastLoginType(mContext, "qq");
                    }
                    // The user is stored as logged in before the navigator callback runs and
                    // before the LoginEvent is sent.
                    UserManager.getInstance(mContext).login(mContext, mUser);
                    mNavigator.callAfterLogin();
                    HmUtil.sendEvent(new LoginEvent());
                    HmUtil.showToast("登录成功");

                    AppUserMessageManager.fetch(mUser.getUser_id());
                    AppUserMessageManager.getUserRealseCase(mContext, mUser.getUser_id());
                    // Finishing the host activity closes the bind screen once login has been
                    // recorded.
                    getActivity().finish();
                } else {
                    HmUtil.showToast(userWrap.getReason());
                }
            }
        });
    }

    public void setmWxAccesToken(WxAccesToken mWxAccesToken) {
        this.mWxAccesToken = mWxAccesToken;
    }

    public void setmWeiboLoginEvent(WeiboLoginEvent mWeiboLoginEvent) {
        this.mWeiboLoginEvent = mWeiboLoginEvent;
    }

    /**
     * Countdown shown on the get-code button. It keeps the button disabled while running and
     * restores it when time runs out.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_mobile_code.setEnabled(false);
            // Integer division truncates. Example: 59,800 ms left shows "59秒".
            tv_get_mobile_code.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tv_get_mobile_code.setEnabled(true);
            tv_get_mobile_code.setText("获取验证码");
        }
    }

    //获取验证码
    private void getFetchsms() {
        final String mobile = edit_mobile_et.getText().toString();
        if (HmUtil.isInvalidPhone(mobile)) {
            HmUtil.showToast("请输入正确的手机号码");
            return;
        }
        ApiHelper helper = new ApiHelper.Builder()
                .cachePloy(CachePloy.FORCE_UPDAE)
                .loadingType(LoadingType.IOS_LOADING_TYPE)
                .context(getContext()).build();
        // The number 7 is passed as the second argument of the code request, where
        // ChangePassFragment passes 8.
        helper.fetch(new UserRepository().fetchVerificationCode(mobile, 7), "FETCH_VERIFICATION_CODE", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
            @Override
            public void onError(HttpError httpError) {
                if (httpError != null && httpError.getErrorMessage() != null) {
                    HmUtil.showToast(httpError.getErrorMessage());
                }
            }

            @Override
            public void onSuccess(BaseBeanWrap baseBeanWrap) {
                if (baseBeanWrap.isRequestSuccess()) {
                    // Runs for 60 seconds with a one-second tick, and starts only after the server
                    // accepts the SMS request.
                    new MyCount(60 * 1000, 1000).start();
                    HmUtil.showToast("验证码已经发送");
                } else {
                    HmUtil.showToast(baseBeanWrap.getReason());
                }
            }
        });
    }

    /**
     * Returns the QQ profile that bindingMobile will use, or null if none was set.
     */
    public QqLoginEvent getmQqLoginEvent() {
        return mQqLoginEvent;
    }

    public void setmQqLoginEvent(QqLoginEvent mQqLoginEvent) {
        this.mQqLoginEvent = mQqLoginEvent;
    }
}
