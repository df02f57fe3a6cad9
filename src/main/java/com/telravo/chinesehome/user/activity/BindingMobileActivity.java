/*
 * Opens the mobile-binding screen after a third-party login. parseIntent takes the "PARTIES_LOGIN"
 * extra and stores it in the one field that matches its type: WxAccesToken, QqLoginEvent or
 * WeiboLoginEvent. getContentFragment hands that value to a newly built BindingMobileFragment.
 * Missing extras, or a value of any other type, end the screen with a toast.
 */
package com.telravo.chinesehome.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.chinesehome.event.release.user.QqLoginEvent;
import com.telravo.chinesehome.event.release.user.WeiboLoginEvent;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.domain.login.WxAccesToken;
import com.telravo.chinesehome.user.fragment.BindingMobileFragment;

import java.io.Serializable;

public class BindingMobileActivity extends BaseActivity {

    BindingMobileFragment mBindingMobileFragment;

    WxAccesToken mWxAccesToken = null;
    QqLoginEvent mQqLongEvent = null;
    WeiboLoginEvent mWeiboLoginEvent = null;

    @Override
    protected Fragment getContentFragment() {
        if (mBindingMobileFragment == null) {
            mBindingMobileFragment = new BindingMobileFragment();
            // Passes a credential only when exactly one of the three fields is set; parseIntent
            // sets at most one, so otherwise the fragment gets none.
            if (mWxAccesToken != null && mQqLongEvent == null && mWeiboLoginEvent == null) {
                mBindingMobileFragment.setmWxAccesToken(mWxAccesToken);
            } else if (mQqLongEvent != null && mWxAccesToken == null && mWeiboLoginEvent == null) {
                mBindingMobileFragment.setmQqLoginEvent(mQqLongEvent);
            } else if (mWeiboLoginEvent != null && mQqLongEvent == null && mWxAccesToken == null) {
                mBindingMobileFragment.setmWeiboLoginEvent(mWeiboLoginEvent);
            }
        }
        return mBindingMobileFragment;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle data = intent.getExtras();
        if (data != null) {
            // The type checks run in the order WxAccesToken, QqLoginEvent, WeiboLoginEvent; a null
            // value falls through to the else branch.
            Serializable se = data.getSerializable("PARTIES_LOGIN");
            if (se != null && se instanceof WxAccesToken) {
                mWxAccesToken = (WxAccesToken) se;
            } else if (se != null && se instanceof QqLoginEvent) {
                mQqLongEvent = (QqLoginEvent) se;
            } else if (se != null && se instanceof WeiboLoginEvent) {
                mWeiboLoginEvent = (WeiboLoginEvent) se;
            } else {
                HmUtil.showToast("三方登录异常");
                finish();
            }
        } else {
            HmUtil.showToast("三方登录异常");
            finish();
        }

    }
}
