/*
 * Lets a logged-in user change their password. When the button is tapped, three text fields are
 * read and checked locally for blanks and for matching new values, then posted to the reset
 * endpoint together with the stored user id. The Volley reply decides the outcome: on success the
 * screen shows a toast and closes, a login-required reply logs the user out, and any other reply
 * shows the server's error text. A progress dialog covers the request. A separate Handler reads
 * result maps sent as message 0.
 */
package com.calsaTo.activity.ui.welcome;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.common.saripaar.annotation.Regex;
import com.calsaTo.common.saripaar.annotation.Required;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.HmUtil;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class ChangePwdActivity extends BasesActivity {

    private User loginUserInfo = null;
    private Button chagebtn;
    private String user_id = null;

    /**
     * Each password field must be non-empty and match 6 to 16 ASCII letters or digits; for example
     * "abc123" fits, while "abc_12" or a 5-character value does not.
     */
    @Required(order = 1)
    @Regex(pattern = "^[A-Za-z0-9]{6,16}$", order = 2, message = "格式错误")
    private EditText etjiuPassword;

    @Required(order = 1)
    @Regex(pattern = "^[A-Za-z0-9]{6,16}$", order = 2, message = "格式错误")
    private EditText etxinPassword;

    @Required(order = 1)
    @Regex(pattern = "^[A-Za-z0-9]{6,16}$", order = 2, message = "格式错误")
    private EditText etxinComfirmPw;

    private String compaswd;
    private String old_password;
    private String new_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        setHeaderTitle("修改密码");

        etjiuPassword = (EditText) findViewById(R.id.changejiu_Password);
        etxinPassword = (EditText) findViewById(R.id.changexin_Password);
        etxinComfirmPw = (EditText) findViewById(R.id.changexin_Passwords);

        // user_id stays null when no user is stored or the stored user has no id, and that null is
        // still put into the request map.
        loginUserInfo = HmUtil.getUser(mThis);
        if (loginUserInfo != null) {
            if (loginUserInfo.getUser_id() != null) {
                user_id = loginUserInfo.getUser_id();
            }

        }

        chagebtn = (Button) findViewById(R.id.chage_btn);
        chagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeinit();
            }
        });
    }

    public void changeinit() {

        // compaswd holds the first new-password entry and new_password the confirmation; only the
        // confirmation is sent, and the equality check below makes the two identical by then.
        old_password = etjiuPassword.getText().toString();
        compaswd = etxinPassword.getText().toString();
        new_password = etxinComfirmPw.getText().toString();

        // The blank check comes before the match check, so a form with any empty field reports
        // incomplete information rather than a mismatch.
        if ("".equals(old_password) || "".equals(compaswd) || "".equals(new_password)) {

            toastShortMsg(getString(R.string.incomplete_information));
        } else if (!compaswd.equals(new_password)) {
            toastShortMsg(getString(R.string.entered_passwords_differs));
        } else {
            DoChangepwd();

        }

    }

    private void DoChangepwd() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("old_password", old_password);
        params.put("new_password", new_password);
        // Both callbacks dismiss this dialog, so neither a server reply nor a network error leaves
        // it on screen.
        showDialog();
        final StringRequest changepassword = AppVolley.httpPost(mThis,
                "https://api.homeexpo.example/hxjb/user/account/v1.0/reset_password.do",
                params, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        if (AppVolley.isRequestSuccess(response)) {
                            toastShortMsg(getString(R.string.successfully));
                            finish();
                        } else if (AppVolley.isNeedLogin(response)) {
                            HmUtil.quitLogin(mThis);
                        } else {
                            toastShortMsg(AppVolley.Requesterror(response));
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network failure only dismisses the dialog; no message is shown and the
                        // screen stays open for another attempt.
                        dismissDialog();
                    }
                });
        mQueue.add(changepassword);

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 修改密码
                    ResultES resulta = (ResultES) msg.obj;
                    // Values are read from the result's info map as strings. A flag of "1" means
                    // success, and a need_relogin of "1" alongside it sends the user to log in
                    // again instead of closing the screen.
                    String flag = HmUtil.getStr(resulta.getInfoMap().get("flag"));
                    String reason = HmUtil.getStr(resulta.getInfoMap().get("reason"));
                    String need_relogin = HmUtil.getStr(resulta.getInfoMap().get("need_relogin"));
                    if ("1".equals(flag)) {
                        if ("1".equals(need_relogin)) {
                            HmUtil.quitLogin(mThis);
                            break;
                        }
                        toastShortMsg(getString(R.string.successfully));
                        finish();
                        break;
                    } else {
                        toastShortMsg(reason);
                        break;
                    }

            }
            // Runs for every message, after any case handled above.
            handleErrorMsg(msg);

        }

    };

}
