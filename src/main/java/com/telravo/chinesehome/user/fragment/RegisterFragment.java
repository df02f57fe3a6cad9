/*
 * Registers a user by phone number and SMS verification code, then logs them in. Tapping the code
 * link validates the phone and requests a code. On success, a 60-second countdown runs and blocks
 * re-requests. Tapping register validates both fields and submits them with the selected city id.
 * A successful reply logs the first returned user in, broadcasts a login event, refreshes that
 * user's counts and closes the host activity. The agreement text opens a web page built for the
 * selected city.
 */
package com.telravo.chinesehome.user.fragment;

import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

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
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.StringUtil;
import com.telravo.chinesehome.library.base.widget.view.EditTextWithClean;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;

public class RegisterFragment extends BaseFragment {

    TextView tv_agreement;

    EditTextWithClean edit_mobile_et;

    EditTextWithClean edit_code_et;

    TextView btn_register;


    TextView tv_get_mobile_code;



    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mToolBar.hideMainTitle();
        mToolBar.hideRightImage();
        tv_agreement = (TextView) rootView.findViewById(R.id.tv_agreement);
        tv_agreement.setText(Html.fromHtml("注册即同意示例平台<font color='#ffbcbb'>《用户协议》</font>"));

        edit_mobile_et = (EditTextWithClean) rootView.findViewById(R.id.edit_mobile_et);
        edit_code_et = (EditTextWithClean) rootView.findViewById(R.id.edit_code_et);
        btn_register = (TextView) rootView.findViewById(R.id.btn_register);
        tv_get_mobile_code = (TextView) rootView.findViewById(R.id.tv_get_mobile_code);


        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });

        tv_get_mobile_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取验证码
                getFetchsms();

            }
        });
        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement page address carries the currently selected city id, so it changes
                // with the user's city choice.
                String sitegame = "http://wap.homefair.example/app/p.do?cid=" + CityManager.getSelectedCityId() + "&code=yhxy";
                mNavigator.navigateToWebView(mContext, sitegame, "用户协议");
            }
        });
    }

    private void register() {
        String phone = edit_mobile_et.getText().toString();
        String code = edit_code_et.getText().toString();
        // The phone is checked first, so an invalid phone with an empty code shows only the phone
        // message and sends nothing.
        if (HmUtil.isInvalidPhone(phone)) {
            HmUtil.showToast("请输入11位合法手机号码！");
            return;
        }
        if (StringUtil.isNullOrEmpty(code)) {
            HmUtil.showToast("请输入验证码！");
            return;
        }
        // A new helper is built per request. It forces a network fetch and shows a loading dialog
        // while the call runs.
        ApiHelper apiHelper = new ApiHelper.Builder().cachePloy(CachePloy.FORCE_UPDAE).loadingType(LoadingType.DIALOG_LOADING).context(getContext()).build();
        // The city id is turned into a string by concatenation because the register call takes
        // string arguments.
        apiHelper.fetch(new UserRepository().register(""+CityManager.getSelectedCityId(), "0", "1", phone, code), "LOGIN_REGISTER", new ApiHelper.OnFetchListener<UserWrap>() {
            @Override
            public void onError(HttpError httpError) {
                // A null error is ignored silently, so the user sees no message in that case.
                if (httpError != null) {
                    HmUtil.showToast(httpError.getErrorMessage());
                }
            }

            @Override
            public void onSuccess(UserWrap userWrap) {
                // A delivered reply can still be a rejection. In that case the server's reason is
                // shown and the screen stays open.
                if (userWrap.isRequestSuccess()) {
                    HmUtil.showToast("注册成功，已为您自动登录");
                    // The result list must hold at least one user, since only index 0 is read.
                    User mUser = userWrap.getResultList().get(0);
                    // The login type is set before UserManager stores the user, so the stored
                    // session records a mobile-code login.
                    mUser.setLogintype("mobilecode");
                    UserManager.getInstance(mContext).login(mContext, mUser);
                    mNavigator.callAfterLogin();
                    //登录成功发送事件
                    HmUtil.sendEvent(new LoginEvent());
                    //获取登录用户消息数
                    AppUserMessageManager.fetch(mUser.getUser_id());
                    //获取登录用户发布案列数
                    AppUserMessageManager.getUserRealseCase(mContext, mUser.getUser_id());
                    // The host activity is closed only after login, the event and both count
                    // fetches have been started.
                    getActivity().finish();
                } else {
                    HmUtil.showToast(userWrap.getReason());
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getFetchsms() {
        String phone = edit_mobile_et.getText().toString();
        if (HmUtil.isInvalidPhone(phone)) {
            HmUtil.showToast("请输入正确的手机号码");
            return;
        } else {
            // Focus moves to the code field as soon as the phone passes validation, before the
            // request is sent.
            edit_mobile_et.clearFocus();
            edit_code_et.requestFocus();
            ApiHelper apiHelper = new ApiHelper.Builder().cachePloy(CachePloy.FORCE_UPDAE).loadingType(LoadingType.DIALOG_LOADING).context(getContext()).build();
            apiHelper.fetch(new UserRepository().fetchVerificationCode(phone, 1), "FETCH_VERIFICATION_CODE", new ApiHelper.OnFetchListener<BaseBeanWrap>() {

                @Override
                public void onError(HttpError httpError) {
                    if (httpError != null) {
                        HmUtil.showToast(httpError.getErrorMessage());
                    }
                }

                @Override
                public void onSuccess(BaseBeanWrap baseBeanWrap) {
                    if (baseBeanWrap.isRequestSuccess()) {
                        // 60000 ms with a 1000 ms interval gives about 60 one-second ticks. A new
                        // timer is started on each successful send.
                        MyCount myCount = new MyCount(60000, 1000);
                        myCount.start();
                        HmUtil.showToast("验证码已经发送");
                    } else {
                        HmUtil.showToast(baseBeanWrap.getReason());
                    }
                }
            });
        }
    }

    /**
     * Inner class so the timer can reach tv_get_mobile_code. The button text goes from a seconds
     * count back to the original label when it finishes.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() { // 计时完毕时触发
            // Re-enabling happens only here, so the link stays disabled for the whole countdown.
            tv_get_mobile_code.setEnabled(true);
            tv_get_mobile_code.setText("获取验证码");

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            tv_get_mobile_code.setEnabled(false);
            // Integer division truncates, so 45500 ms remaining shows as 45.
            tv_get_mobile_code.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
