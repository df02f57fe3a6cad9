/*
 * Shows a login screen that switches between SMS-code login and password login. It checks the
 * phone number and the second field on the device, then sends the request through ApiHelper and
 * UserRepository. The loginType field is set by the two toggle buttons and decides which request
 * the login button sends. On a successful reply, the first returned user is stored through
 * UserManager along with how they logged in, a LoginEvent is posted and the host activity is
 * finished. WeChat taps start an auth request here, QQ and Weibo taps go to LoginActivity, and a
 * countdown locks the code button after a code is sent.
 */
package com.telravo.chinesehome.user.fragment;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppUserMessageManager;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.bean.user.UserWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.event.LoginEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.StringUtil;
import com.telravo.chinesehome.library.base.widget.view.EditTextWithClean;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.user.activity.ForgetPassActivity;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.telravo.chinesehome.user.activity.RegisterActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class LoginFragment extends BaseFragment {


    private Button tv_mobile_code_login;
    private Button tv_pass_login;
    private Button tv_forget_pass_login;
    private LinearLayout ll_login_by_pass;
    private LinearLayout ll_login_by_mobilecode;
    private TextView btn_login;
    private EditTextWithClean edit_mobile_et;
    private EditTextWithClean edit_code_et;
    private EditTextWithClean edit_pass_et;
    private TextView tv_get_mobile_code;
    /**
     * Chooses the login request: 1 sends SMS-code login and any other value sends password login.
     * It starts at 1, so the code form is the default, and only the two toggle buttons change it.
     */
    private int loginType = 1;
    private ImageView ic_center_weichat;
    /**
     * Created again on each WeChat tap by wxLogreg; null until the first tap.
     */
    private IWXAPI wxapi;
    private ImageView ic_center_weibo;
    private ImageView ic_center_qq;
    private ImageView img_last_login_weichat, img_last_login_weibo, img_last_login_qq;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mToolBar.hideRightImage();
        mToolBar.hideMainTitle();
        // The right toolbar text becomes the register link; its click listener is attached in
        // loadView.
        mToolBar.setRightTextView("注册");
        mToolBar.showRightTextView();
        loadView(view);
    }

    public void loadView(View view) {

        tv_mobile_code_login = (Button) view.findViewById(R.id.tv_mobile_code_login);
        tv_pass_login = (Button) view.findViewById(R.id.tv_pass_login);
        tv_forget_pass_login = (Button) view.findViewById(R.id.tv_forget_pass_login);

        ll_login_by_pass = (LinearLayout) view.findViewById(R.id.ll_login_by_pass);
        ll_login_by_mobilecode = (LinearLayout) view.findViewById(R.id.ll_login_by_mobilecode);

        btn_login = (TextView) view.findViewById(R.id.btn_login);

        tv_get_mobile_code = (TextView) view.findViewById(R.id.tv_get_mobile_code);

        edit_mobile_et = (EditTextWithClean) view.findViewById(R.id.edit_mobile_et);
        edit_code_et = (EditTextWithClean) view.findViewById(R.id.edit_code_et);
        edit_pass_et = (EditTextWithClean) view.findViewById(R.id.edit_pass_et);
        ic_center_weichat = (ImageView) view.findViewById(R.id.ic_center_weichat);
        ic_center_weibo = (ImageView) view.findViewById(R.id.ic_center_weibo);
        ic_center_qq = (ImageView) view.findViewById(R.id.ic_center_qq);

        img_last_login_weichat = (ImageView) view.findViewById(R.id.img_last_login_weichat);
        img_last_login_weibo = (ImageView) view.findViewById(R.id.img_last_login_weibo);
        img_last_login_qq = (ImageView) view.findViewById(R.id.img_last_login_qq);

        tv_mobile_code_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code mode shows the code form, hides the password form and offers the switch
                // back to password login; the forgot-password link stays visible in both modes.
                loginType = 1;
                ll_login_by_mobilecode.setVisibility(View.VISIBLE);
                ll_login_by_pass.setVisibility(View.GONE);
                tv_forget_pass_login.setVisibility(View.VISIBLE);
                tv_pass_login.setVisibility(View.VISIBLE);
                tv_mobile_code_login.setVisibility(View.GONE);
            }
        });
        tv_pass_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Password mode is the mirror image of code mode: it shows the password form and
                // offers the switch back to code login.
                loginType = 2;
                ll_login_by_mobilecode.setVisibility(View.GONE);
                ll_login_by_pass.setVisibility(View.VISIBLE);
                tv_forget_pass_login.setVisibility(View.VISIBLE);
                tv_pass_login.setVisibility(View.GONE);
                tv_mobile_code_login.setVisibility(View.VISIBLE);
            }
        });
        tv_forget_pass_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigate(mContext, ForgetPassActivity.class);
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 登陆
                 */
                if (loginType == 1) {
                    LoginByMobileCode();
                } else {
                    loginByPass();
                }
            }
        });

        tv_get_mobile_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFetchsms();
            }
        });

        mToolBar.mTextRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigate(mContext, RegisterActivity.class, true);
            }
        });


        // Only the three third-party values mark an icon. A stored "password" or "mobilecode",
        // which the two login methods below write, or a null value reaches the else branch and
        // hides all three.
        String lastLoginFlag = UserManager.getUserLastLoginTypeFromDisk(mContext);

        if (lastLoginFlag != null && "weichat".equals(lastLoginFlag)) {
            img_last_login_weichat.setVisibility(View.VISIBLE);
        } else if (lastLoginFlag != null && "weibo".equals(lastLoginFlag)) {
            img_last_login_weibo.setVisibility(View.VISIBLE);
        } else if (lastLoginFlag != null && "qq".equals(lastLoginFlag)) {
            img_last_login_qq.setVisibility(View.VISIBLE);
        }else {

            // no previous third-party login
            img_last_login_qq.setVisibility(View.GONE);
            img_last_login_weichat.setVisibility(View.GONE);
            img_last_login_weibo.setVisibility(View.GONE);
        }

        // Each of these clicks casts the host to LoginActivity, so the fragment must sit inside a
        // LoginActivity or the tap throws ClassCastException.
        ic_center_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoginActivity) mContext).loginByQQ();
            }
        });

        ic_center_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoginActivity) mContext).loginByWeibo();
            }
        });

        ic_center_weichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxLogreg();
            }
        });
    }

    private void loginByPass() {
        // The keyboard is hidden first so that the toast or the loading dialog is not covered.
        KeyboardUtils.hideSoftInput(getActivity());
        String mobile = edit_mobile_et.getText().toString();
        String pass = edit_pass_et.getText().toString();
        // The checks run in order, so only one toast shows. For example, a valid phone with a
        // blank password shows only the password prompt.
        if (HmUtil.isInvalidPhone(mobile)) {
            HmUtil.showToast("请输入正确的手机号码");
        } else if (StringUtil.isNullOrEmpty(pass)) {
            HmUtil.showToast("请输入账号密码");
        } else {
            // The builder asks for no caching and a blocking loading dialog with a tip while the
            // login request runs.
            ApiHelper helper = new ApiHelper.Builder()
                    .cachePloy(CachePloy.NONE_CACHE)
                    .loadingType(LoadingType.DIALOG_LOADING)
                    .loadingTip("登录中...")
                    .context(getContext())
                    .build();
            // onSuccess receives any reply the server sends. isRequestSuccess then separates a
            // refusal, whose reason is shown, from a real login.
            helper.fetch(new UserRepository().loginByPass(mobile, pass,0), "LOGIN", new ApiHelper.OnFetchListener<UserWrap>() {
                @Override
                public void onSuccess(UserWrap userWrap) {
                    if (userWrap.isRequestSuccess()) {
                        // Takes the first user in the result list. Both the user's login type and
                        // the stored last login type become "password", which loadView will not
                        // match to any third-party icon next time.
                        User mUser = userWrap.getResultList().get(0);
                        mUser.setLogintype("password");
                        UserManager.getInstance(mContext).login(mContext, mUser);
                        UserManager.getInstance(mContext).setUserLastLoginType(mContext, "password");
                        mNavigator.callAfterLogin();
                        // The message fetches use the newly stored user's id and run only after
                        // the login is saved.
                        AppUserMessageManager.fetch(mUser.getUser_id());
                        AppUserMessageManager.getUserRealseCase(mContext, mUser.getUser_id());
                        HmUtil.sendEvent(new LoginEvent());
                        HmUtil.showToast("登录成功");
                        // Finishing the host activity closes the login screen as soon as login
                        // succeeds.
                        getActivity().finish();
                    } else {
                        HmUtil.showToast(userWrap.getReason());
                    }
                }

                @Override
                public void onError(HttpError httpError) {
                    // An error without a message shows nothing, so the dialog simply closes.
                    if (httpError != null && httpError.getErrorMessage() != null) {
                        HmUtil.showToast(httpError.getErrorMessage());
                    }
                }
            });
        }
    }

    /**
     * Follows the same flow as loginByPass with a few differences: the keyboard stays open, the
     * dialog has no custom tip, and the last login type "mobilecode" is written before the user is
     * stored.
     */
    private void LoginByMobileCode() {
        String mobile = edit_mobile_et.getText().toString();
        String code = edit_code_et.getText().toString();
        if (HmUtil.isInvalidPhone(mobile)) {
            HmUtil.showToast("请输入正确的手机号码");
        } else if (StringUtil.isNullOrEmpty(code)) {
            HmUtil.showToast("请输入手机验证码");
        } else {
            ApiHelper helper = new ApiHelper.Builder()
                    .cachePloy(CachePloy.NONE_CACHE)
                    .loadingType(LoadingType.DIALOG_LOADING)
                    .context(getContext())
                    .build();
            helper.fetch(new UserRepository().loginByMobileCode(mobile, code,"0"), "LOGIN", new ApiHelper.OnFetchListener<UserWrap>() {
                @Override
                public void onSuccess(UserWrap userWrap) {
                    if (userWrap.isRequestSuccess()) {
                        User mUser = userWrap.getResultList().get(0);
                        mUser.setLogintype("mobilecode");
                        UserManager.getInstance(mContext).setUserLastLoginType(mContext, "mobilecode");
                        UserManager.getInstance(mContext).login(mContext, mUser);
                        mNavigator.callAfterLogin();
                        HmUtil.sendEvent(new LoginEvent());
                        HmUtil.showToast("登录成功");
                        AppUserMessageManager.fetch(mUser.getUser_id());
                        AppUserMessageManager.getUserRealseCase(mContext, mUser.getUser_id());
                        getActivity().finish();
                    } else {
                        HmUtil.showToast(userWrap.getReason());
                    }
                }

                @Override
                public void onError(HttpError httpError) {
                    if (httpError != null && httpError.getErrorMessage() != null) {
                        HmUtil.showToast(httpError.getErrorMessage());
                    }
                }
            });
        }

    }

    /**
     * Only the phone number is checked here; an empty code field does not matter for sending a
     * code.
     */
    private void getFetchsms() {
        String mobile = edit_mobile_et.getText().toString();
        if (HmUtil.isInvalidPhone(mobile)) {
            HmUtil.showToast("请输入正确的手机号码");
        } else {
            ApiHelper helper = new ApiHelper.Builder()
                    .cachePloy(CachePloy.NONE_CACHE)
                    .loadingType(LoadingType.DIALOG_LOADING)
                    .context(getContext())
                    .build();
            helper.fetch(new UserRepository().fetchVerificationCode(mobile, 4), "FETCH_VERIFICATION_CODE", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                @Override
                public void onSuccess(BaseBeanWrap baseBeanWrap) {
                    if (baseBeanWrap.isRequestSuccess()) {
                        // Starts a new 60 000 ms countdown that ticks every 1 000 ms and runs only
                        // after the server confirms the send. A failed send leaves the button
                        // usable.
                        new MyCount(60000, 1000).start();
                        HmUtil.showToast("验证码已经发送");
                    } else {
                        HmUtil.showToast(baseBeanWrap.getReason());
                    }
                }

                @Override
                public void onError(HttpError httpError) {
                    if (httpError != null && httpError.getErrorMessage() != null) {
                        HmUtil.showToast(httpError.getErrorMessage());
                    }
                }
            });
            // Focus moves to the code field as soon as the request is sent, without waiting for
            // the reply.
            edit_mobile_et.clearFocus();
            edit_code_et.requestFocus();
        }

    }

    /**
     * 微信登录
     */
    private void wxLogreg() {
        HmUtil.showToast("正在打开微信...");
        // Registers the app id before asking whether WeChat is installed. sendReq only hands the
        // request to WeChat, and nothing in this method reads the answer.
        wxapi = WXAPIFactory.createWXAPI(mContext, null);
        wxapi.registerApp("YOUR_WX_APP_ID");
        if (!wxapi.isWXAppInstalled()) {
            HmUtil.showToast("您还未安装微信");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "hxjb_app_login";
            wxapi.sendReq(req);
        }
    }

    /**
     * Keeps the code button disabled while it counts down and enables it again when the countdown
     * ends.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_mobile_code.setEnabled(false);
            // Integer division drops the milliseconds, so 42 800 ms left shows "42秒".
            tv_get_mobile_code.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tv_get_mobile_code.setEnabled(true);
            // Restores the button text and lets the user request another code.
            tv_get_mobile_code.setText("获取验证码");
        }
    }
}
