/*
 * Changes the signed-in user's password using an SMS verification code. The phone number is filled
 * in from the stored user and cannot be typed. The get-code button requests a code and starts a
 * 60-second countdown. The toolbar's right-hand "完成" text runs submitConfirm, which checks the
 * fields in order and only then calls doChangePwd.
 */
package com.telravo.chinesehome.user.fragment;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.view.EditTextWithClean;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;

/**
 * 修改密码
 */

public class ChangePassFragment extends BaseFragment {
    EditTextWithClean edit_code_et;
    EditTextWithClean et_newpass;
    EditTextWithClean et_re_newpass;
    TextView tv_get_mobile_code;
    /**
     * A plain TextView here: it shows the stored user's number instead of taking input.
     */
    TextView edit_mobile_et;
    /**
     * Set by submitConfirm and read by doChangePwd, so doChangePwd is only valid after
     * submitConfirm has filled them.
     */
    private String newPwd;
    private String confirmPwd;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_changepass;
    }

    @Override
    public void initView(View viewRoot) {
        super.initView(viewRoot);
        mToolBar.hideMainTitle();
        mToolBar.showRightTextView();
        mToolBar.setRightTextView("完成");
        mToolBar.setMainTitle("修改密码");
        mToolBar.hideRightImage();
        edit_code_et = (EditTextWithClean) viewRoot.findViewById(R.id.edit_code_et);
        et_newpass = (EditTextWithClean) viewRoot.findViewById(R.id.et_newpass);
        et_re_newpass = (EditTextWithClean) viewRoot.findViewById(R.id.et_re_newpass);
        tv_get_mobile_code = (TextView) viewRoot.findViewById(R.id.tv_get_mobile_code);
        edit_mobile_et = (TextView) viewRoot.findViewById(R.id.edit_mobile_et);
        // With no stored user the field stays empty, so submitConfirm later stops at the
        // empty-phone message.
        if (UserManager.getUser(mContext) != null) {
            edit_mobile_et.setText(UserManager.getUser(mContext).getMobile());
        }
        tv_get_mobile_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFetchsms();
            }
        });
        // The right-hand toolbar text is the only submit trigger on this screen.
        mToolBar.mTextRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitConfirm();
            }
        });
    }

    //提交修改密码
    private void submitConfirm() {
        confirmPwd = et_re_newpass.getText().toString();
        newPwd = et_newpass.getText().toString();
        // Checks run in order and stop at the first failure, so only one toast is shown per tap.
        if ("".equals(edit_mobile_et.getText().toString())) {
            HmUtil.showToast("手机号码不能为空");
        } else if ("".equals(edit_code_et.getText().toString())) {
            HmUtil.showToast("请填写短信验证码");
        } else if ("".equals(newPwd)) {
            HmUtil.showToast("请设置您的密码");
        } else if ("".equals(confirmPwd)) {
            HmUtil.showToast("请填写您的确认密码");
        } else if (!newPwd.matches("^[A-Za-z0-9]{6,16}")) {
            HmUtil.showToast("新密码6-16位，由数字、字母或组合而成");
        } else if (!confirmPwd.equals(newPwd)) {
            HmUtil.showToast("两次密码不一致");
        } else {
            doChangePwd();
        }
    }

    //发送修改密码请求
    private void doChangePwd() {
        ApiHelper helper = new ApiHelper.Builder()
                .cachePloy(CachePloy.FORCE_UPDAE)
                .loadingType(LoadingType.IOS_LOADING_TYPE)
                .context(getContext()).build();
        // newPwd is sent twice, as the new and the confirm value, because submitConfirm has
        // already proved they are equal. The user id comes from UserManager.getUserIdStr().
        helper.fetch(new UserRepository().changePwd(edit_mobile_et.getText().toString(), newPwd, newPwd, UserManager.getUserIdStr(), edit_code_et.getText().toString()), "CHANGE_PWD", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
            @Override
            public void onError(HttpError httpError) {
                if (httpError != null && httpError.getErrorMessage() != null) {
                    HmUtil.showToast(httpError.getErrorMessage());
                }
            }
            @Override
            public void onSuccess(BaseBeanWrap baseBeanWrap) {
                if (baseBeanWrap.isRequestSuccess()) {
                    HmUtil.showToast("密码修改成功");
                    // The screen closes only after the server reports success. A failure keeps it
                    // open and shows the server's reason.
                    getActivity().finish();
                } else {
                    HmUtil.showToast(baseBeanWrap.getReason());
                }
            }
        });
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
        // The number 8 is passed as the second argument of the code request for this screen.
        helper.fetch(new UserRepository().fetchVerificationCode(mobile, 8), "FETCH_VERIFICATION_CODE", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
            @Override
            public void onError(HttpError httpError) {
                if (httpError != null && httpError.getErrorMessage() != null) {
                    HmUtil.showToast(httpError.getErrorMessage());
                }
            }
            @Override
            public void onSuccess(BaseBeanWrap baseBeanWrap) {
                if (baseBeanWrap.isRequestSuccess()) {
                    new MyCount(60 * 1000, 1000).start();
                    HmUtil.showToast("验证码已经发送");
                } else {
                    HmUtil.showToast(baseBeanWrap.getReason());
                }
            }
        });
    }

    /**
     * Same countdown as on the binding screen. The code button stays disabled and shows whole
     * seconds left until the 60 seconds end.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_mobile_code.setEnabled(false);
            tv_get_mobile_code.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tv_get_mobile_code.setEnabled(true);
            tv_get_mobile_code.setText("获取验证码");
        }
    }
}
