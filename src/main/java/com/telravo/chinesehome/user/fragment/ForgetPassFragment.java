/*
 * Runs a password-reset screen for a phone-number account. The user first requests an SMS code,
 * then submits the code together with a new password typed twice. getFetchsms checks the phone
 * number and asks UserRepository for a code. On success it starts MyCount, which locks the code
 * button with a seconds countdown. reSetPass checks every field before calling reSetUserPass, and
 * on success it moves to LoginActivity. Both requests build their own ApiHelper that forces a
 * fresh fetch and shows a loading dialog. The view fields are set in initView, and the click
 * handlers and the timer rely on them.
 */
package com.telravo.chinesehome.user.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.UserWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.view.EditTextWithClean;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.user.activity.LoginActivity;

public class ForgetPassFragment extends BaseFragment {

    /**
     * Bound in initView, so the click handlers and MyCount can only run after it.
     */
    private EditTextWithClean edit_mobile_et, edit_code_et, et_newpass, et_re_newpass;
    private TextView tv_get_mobile_code;
    private Button btn_resetpass;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_forgetpass;
    }

    @Override
    public void initView(View parent) {
        super.initView(parent);
        mToolBar.hideMainTitle();
        // The right-hand toolbar text becomes a link back to the login screen, and its click
        // handler is attached at the end of initView.
        mToolBar.showRightTextView();
        mToolBar.setRightTextView("登录");
        mToolBar.setMainTitle("找回密码");
        mToolBar.hideRightImage();
        edit_mobile_et = (EditTextWithClean) parent.findViewById(R.id.edit_mobile_et);
        edit_code_et = (EditTextWithClean) parent.findViewById(R.id.edit_code_et);
        et_newpass = (EditTextWithClean) parent.findViewById(R.id.et_newpass);
        et_re_newpass = (EditTextWithClean) parent.findViewById(R.id.et_re_newpass);
        tv_get_mobile_code = (TextView) parent.findViewById(R.id.tv_get_mobile_code);
        btn_resetpass = (Button) parent.findViewById(R.id.btn_resetpass);
        tv_get_mobile_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFetchsms();
            }
        });
        btn_resetpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSetPass();
            }
        });
        mToolBar.mTextRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigate(mContext, LoginActivity.class, true);
            }
        });
    }

    /*
     重置密码
     */
    private void reSetPass() {
        String phone = edit_mobile_et.getText().toString();
        String verifyCode = edit_code_et.getText().toString();
        String password = et_newpass.getText().toString();
        String passwordture = et_re_newpass.getText().toString();
        // The checks run in order, and the first one that fails shows its toast and sends nothing.
        // The phone is checked, then the code, then the length, then the content, then the confirm
        // field, then whether the two passwords match.
        if (HmUtil.isInvalidPhone(phone)) {
            HmUtil.showToast("请输入11位合法手机号码！");
        } else if (TextUtils.isEmpty(verifyCode)) {
            HmUtil.showToast("验证码不能为空!");
        } else if ((password.length()<6)||(password.length()>16)) {
            HmUtil.showToast("密码为6-16位数字和字母！");
        } else if (HmUtil.isInvalidPassword(password)) {
            HmUtil.showToast("密码为6-16位数字和字母！");
        } else if (TextUtils.isEmpty(passwordture)) {
            HmUtil.showToast("请在填写一次密码");
        } else if (!password.equals(passwordture)) {
            HmUtil.showToast("两次输入的密码不一致！");
        } else {
            ApiHelper api = new ApiHelper.Builder()
                    .cachePloy(CachePloy.FORCE_UPDAE)
                    .loadingType(LoadingType.DIALOG_LOADING)
                    .context(getContext()).build();
            // Passes the phone, the code and the new password to the reset request, with "LOGIN"
            // as the request tag.
            api.fetch(new UserRepository().reSetUserPass(phone, verifyCode, password), "LOGIN", new ApiHelper.OnFetchListener<UserWrap>() {
                @Override
                public void onError(HttpError e) {
                    // A null error or a null message gives the user no feedback.
                    if (e != null && e.getErrorMessage() != null) {
                        HmUtil.showToast(e.getErrorMessage());
                    }
                }

                @Override
                public void onSuccess(UserWrap result) {
                    // The server can answer and still report failure. In that case its reason text
                    // is shown instead.
                    if (result.isRequestSuccess()) {
                        HmUtil.showToast("重置成功");
                        mNavigator.navigate(mContext, LoginActivity.class, true);
                    } else {
                        String msg = result.getReason();
                        HmUtil.showToast(msg);
                    }
                }
            });
        }
    }

    /*
      发送短信验证码数据
     */
    private void getFetchsms() {
        String mobie = edit_mobile_et.getText().toString();
        if (HmUtil.isInvalidPhone(mobie)) {
            HmUtil.showToast("请输入正确的手机号码");
        } else {
            ApiHelper api = new ApiHelper.Builder()
                    .cachePloy(CachePloy.FORCE_UPDAE)
                    .loadingType(LoadingType.DIALOG_LOADING)
                    .context(getContext()).build();
            // The repository call gets the literal 2 as its second argument, under the
            // "FETCH_VERIFICATION_CODE" tag.
            api.fetch(new UserRepository().fetchVerificationCode(mobie, 2), "FETCH_VERIFICATION_CODE", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                @Override
                public void onError(HttpError e) {
                    if (e != null && e.getErrorMessage() != null) {
                        HmUtil.showToast(e.getErrorMessage());
                    }
                }

                @Override
                public void onSuccess(BaseBeanWrap result) {
                    if (result.isRequestSuccess()) {
                        // Runs for 60,000 ms with a tick every 1,000 ms, so the label counts down
                        // about 60 seconds. A new timer is started on each successful send.
                        new MyCount(60000, 1000).start();
                        HmUtil.showToast("验证码已经发送");
                    } else {
                        String msg = result.getReason();
                        HmUtil.showToast(msg);
                    }
                }
            });
        }
    }

    /**
     * An inner class, so it can reach the fragment's tv_get_mobile_code directly.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label once the countdown ends.
            tv_get_mobile_code.setEnabled(true);
            tv_get_mobile_code.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_mobile_code.setEnabled(false);
            // Integer division drops the fraction, so 59,400 ms remaining shows as "59秒". Each
            // tick also keeps the button disabled.
            tv_get_mobile_code.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
