/*
 * A dialog that asks for a mobile number and an SMS verification code, then hands both to a
 * listener for re-login. The confirm button checks that both fields are non-empty before passing
 * their text to the listener, and the cancel button only notifies the listener. The get-code
 * button checks the number, requests a code through the user repository with a loading dialog and
 * no cache, and on a successful reply starts a 60-second countdown on itself. The button and field
 * references are filled in initView, and the countdown relies on them.
 */
package com.telravo.chinesehome.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.view.dialog.SweetDialog;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.widget.listener.ReLoginListener;

public class ReLoginDialog extends SweetDialog {

    /**
     * Filled by initView and null until then; the countdown timer below also writes to
     * tv_get_mobile_code.
     */
    TextView edit_mobile_et;
    TextView edit_code_et;
    TextView tv_get_mobile_code;
    /**
     * May stay null, in which case confirm and cancel do nothing beyond input checks.
     */
    ReLoginListener mReLoginListener;

    public ReLoginDialog(Context context) {
        super(context);
    }

    public ReLoginDialog(Context context, int theme) {
        super(context, theme);
    }

    protected ReLoginDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void initView(View v) {
        edit_mobile_et= (TextView) v.findViewById(R.id.edit_mobile_et);
        edit_code_et= (TextView) v.findViewById(R.id.edit_code_et);
        tv_get_mobile_code= (TextView) v.findViewById(R.id.tv_get_mobile_code);
        TextView tv_ok= (TextView) v.findViewById(R.id.tv_ok);
        TextView tv_cancel= (TextView) v.findViewById(R.id.tv_cancel);
        RxViewUtil.setClick(tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here, not the format of the number, so any non-empty
                // text passes.
                if(edit_mobile_et.getText().toString()==null || edit_mobile_et.getText().toString().length()==0 ){
                    HmUtil.showToast("请输入正确的手机号码");
                    return;
                }
                if(edit_code_et.getText().toString()==null || edit_code_et.getText().toString().length()==0 ){
                    HmUtil.showToast("手机验证码不能为空");
                    return;
                }
                // Both values are read again from the views at click time, so edits made after
                // validation are not possible in between.
                if(mReLoginListener!=null){
                    mReLoginListener.onClickedLogin(edit_mobile_et.getText().toString(),edit_code_et.getText().toString());
                }

            }
        });
        RxViewUtil.setClick(tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mReLoginListener!=null){
                    mReLoginListener.onClickedCanel();
                }
            }
        });
        RxViewUtil.setClick(tv_get_mobile_code, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(edit_mobile_et.getText().toString()==null || edit_mobile_et.getText().toString().length()==0 ){
                    HmUtil.showToast("请输入正确的手机号码");
                    return;
                }
                // A new helper is built on every click, and the dialog's own context hosts the
                // loading dialog it shows.
                ApiHelper mApiHelper = new ApiHelper.Builder().cachePloy(CachePloy.NONE_CACHE).loadingType(LoadingType.DIALOG_LOADING).context(getContext()).build();
                mApiHelper.fetch(
                        new UserRepository().fetchVerificationCode(edit_mobile_et.getText().toString(), 4),
                        "FETCH_VERIFICATION_CODE",
                        new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                            @Override
                            public void onError(HttpError httpError) {
                                // An error with no message, or a null error, shows nothing to the
                                // user.
                                if (httpError != null && httpError.getErrorMessage() != null) {
                                    HmUtil.showToast(httpError.getErrorMessage());
                                }
                            }

                            @Override
                            public void onSuccess(BaseBeanWrap baseBeanWrap) {
                                // onSuccess only means a reply arrived, and isRequestSuccess
                                // decides whether a code was actually sent; otherwise the server's
                                // reason is shown.
                                if (baseBeanWrap.isRequestSuccess()) {
                                    // The countdown runs for 60000 ms with a tick every 1000 ms;
                                    // each tick shows whole seconds left, e.g. 45300 ms remaining
                                    // gives 45300 / 1000 = 45.
                                    MyCount mc = new MyCount(60 * 1000, 1000);
                                    mc.start();
                                    HmUtil.showToast("验证码已经发送");
                                } else {
                                    HmUtil.showToast(baseBeanWrap.getReason());
                                }
                            }
                        });
            }
        });
    }
    /**
     * Replaces any earlier listener; passing null turns the confirm and cancel callbacks off.
     */
    public void setReLoginListener(ReLoginListener listener){
        mReLoginListener=listener;
    }
    /**
     * Inner, not static, so it reaches the dialog's tv_get_mobile_code field directly.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the button from sending another request while the
            // countdown shows.
            tv_get_mobile_code.setEnabled(false);
            tv_get_mobile_code.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores both the enabled state and the original label once the full interval has
            // elapsed.
            tv_get_mobile_code.setEnabled(true);
            tv_get_mobile_code.setText("获取验证码");
        }
    }
}
