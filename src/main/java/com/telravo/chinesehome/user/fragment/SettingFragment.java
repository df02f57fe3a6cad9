/*
 * Shows the settings screen and wires each row to an action. These cover editing profile and
 * password, rating the app, checking updates, showing the about page, giving feedback, clearing
 * the image cache and logging out. The push switch starts from a UserSetting object read from
 * ACache under one fixed key. A new one that enables push is created and stored when the key has
 * none. Each toggle updates that same object, registers or unregisters MiPush, and writes the
 * object back. The clear action clears Glide's disk cache on a worker thread and shows its
 * completion toast after a fixed delay.
 */
package com.telravo.chinesehome.user.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.library.base.BaseApp;
import com.telravo.chinesehome.library.base.bean.user.UserSetting;
import com.telravo.chinesehome.library.base.cache.ACacheManager;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.event.LoginQuitEvent;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.SystemUtil;
import com.telravo.chinesehome.library.base.widget.view.SlipButton;
import com.telravo.chinesehome.user.activity.ChangePassActivity;
import com.telravo.chinesehome.user.activity.ChangePersonalDataActivity;
import com.telravo.chinesehome.user.activity.FeedbackActivity;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.telravo.chinesehome.util.appupdate.AppCheckUpdateUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

public class SettingFragment extends BaseFragment {

    /**
     * ACache key under which the push preference object is read and written.
     */
    private static String USER_SETTING_INFO = "user_setting_info";
    LinearLayout ll_change_pass;

    LinearLayout ll_clear_data;

    LinearLayout ll_match_personal_data;

    LinearLayout ll_soft_comments;

    LinearLayout ll_feedback;

    TextView tv_version;

    LinearLayout ll_about;

    LinearLayout ll_check_app_update;
    Button login_out;

    /**
     * Derived from the cached setting in initView and used only to set the switch's starting
     * state.
     */
    private int pushStatus = 1;//默认开

    SlipButton splitbutton;
    private UserSetting mUserSetting;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mToolBar.hideRightImage();
        mToolBar.setMainTitle("设置");
        //修改密码
        ll_change_pass = (LinearLayout) rootView.findViewById(R.id.ll_change_pass);
        //清除数据
        ll_clear_data = (LinearLayout) rootView.findViewById(R.id.ll_clear_data);
        //完善个人资料
        ll_match_personal_data = (LinearLayout) rootView.findViewById(R.id.ll_match_personal_data);
        //软件评分
        ll_soft_comments = (LinearLayout) rootView.findViewById(R.id.ll_soft_comments);
        //意见反馈
        ll_feedback = (LinearLayout) rootView.findViewById(R.id.ll_feedback);

        tv_version = (TextView) rootView.findViewById(R.id.tv_version);
        //关于
        ll_about = (LinearLayout) rootView.findViewById(R.id.ll_about);
        //清空数据
        ll_clear_data = (LinearLayout) rootView.findViewById(R.id.ll_clear_data);
        //意见反馈
        ll_feedback = (LinearLayout) rootView.findViewById(R.id.ll_feedback);
        //登出
        login_out = (Button) rootView.findViewById(R.id.login_out);
        ll_check_app_update = (LinearLayout) rootView.findViewById(R.id.ll_check_app_update);

        ll_match_personal_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //完善个人资料
                mNavigator.navigate(mContext, ChangePersonalDataActivity.class);
            }
        });

        ll_change_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigate(mContext, ChangePassActivity.class);
            }
        });

        ll_soft_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                softScoring();
            }
        });
        //检查更新
        ll_check_app_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });

        ll_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //意见反馈
            }
        });

        ll_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfigManager.AppConfigavigateToMultiple(mContext, 1, "关于示例平台");
            }
        });

        ll_clear_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear();
            }
        });


        // A view keeps only one click listener, so this call replaces the empty one set on
        // ll_feedback above.
        ll_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //意见反馈
                mNavigator.navigate(mContext,FeedbackActivity.class);
            }
        });

        // The version label is filled once when the view is built.
        tv_version.setText("当前版本:" + SystemUtil.getCurrentVersion(mContext));

        login_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applicationExit();
            }
        });
        splitbutton = (SlipButton) rootView.findViewById(R.id.splitbutton);

        // Read synchronously so the switch can be set before initView returns.
        mUserSetting = ACacheManager.getCacheSync(USER_SETTING_INFO);

        // A first run with no cached setting stores a push-enabled default. Every write in this
        // class uses the same 31536000 lifetime.
        if (mUserSetting == null) {
            pushStatus = 1;//设置默认
            mUserSetting = new UserSetting();
            mUserSetting.setPush(1);
            ACacheManager.cacheSync(USER_SETTING_INFO, mUserSetting, 31536000);
        } else {
            // Only 0 counts as off. Any other stored value, such as 1 or 2, turns the switch on.
            if (mUserSetting.isPush() == 0) {
                pushStatus = 0;
            } else {
                pushStatus = 1;
            }
        }

        if (pushStatus == 1) {
            splitbutton.setCheck(true);
        } else {
            splitbutton.setCheck(false);
        }

        splitbutton.SetOnChangedListener(new SlipButton.OnChangedListener() {

            @Override

            public void OnChanged(boolean CheckState) {
                //checkState为当前状态，根据当前的状态更新UI上的显示
                if (!CheckState) {

                    //如果关闭推送，取消订阅
                    HmUtil.showToast("推送已关闭");
                    // The in-memory setting is updated in both branches, and the single write
                    // below persists whichever value was chosen.
                    mUserSetting.setPush(0);
                    MiPushClient.unregisterPush(mContext);

                } else {

                    HmUtil.showToast("推送已开启");
                    mUserSetting.setPush(1);
                    // Turning push on registers with MiPush again using the app id and key passed
                    // here.
                    MiPushClient.registerPush(mContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
                }
                ACacheManager.cacheSync(USER_SETTING_INFO, mUserSetting, 31536000);
            }

        });

    }

    /**
     * 清理缓存
     */
    public void cleanCacheDate() {
        // Clears only Glide's disk image cache. The ACache data is not touched. Glide clears its
        // disk cache only on a background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(BaseApp.getAppContext()).clearDiskCache();
            }
        }).start();
    }

    private void checkUpdate() {
        AppCheckUpdateUtil.checkNewVersionWithTip(mContext);
    }

    //软件评分
    public void softScoring() {
        // Opens the app's store page. If no installed app handles the market scheme, the exception
        // branch shows a toast instead.
        try {

            //跳到应用市场进行评分
            Uri uri = Uri.parse("market://details?id=com.telravo.chinesehome");

            Intent intentt = new Intent(Intent.ACTION_VIEW, uri);

            // NEW_TASK lets the store page open as its own task.
            intentt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intentt);

        } catch (ActivityNotFoundException ex) {

            HmUtil.showToast("您的手机还没安装应用市场");
            ex.printStackTrace();
        }
    }

    /**
     * Shows only the completion toast. clear schedules it.
     */
    Runnable clearCacheRunnable = new Runnable() {
        @Override
        public void run() {
            HmUtil.showToast("缓存清理完毕");
        }
    };

    public void clear() {
        HmUtil.showToast("缓存清理中.....");
        cleanCacheDate();
        // The toast's timing comes from a fixed 2000 ms delay, not from the clearing thread
        // ending. The Handler posts on the looper of the thread that calls clear.
        new Handler().postDelayed(clearCacheRunnable, 2000);
    }

    //登出
    private void applicationExit() {
        // quitLogin is given the login screen class. The logout event is sent after it returns.
        UserManager.getInstance(mContext).quitLogin(mContext, LoginActivity.class);
        HmUtil.sendEvent(new LoginQuitEvent());
        // The cache key embeds the selected city's name, so a selected city must exist here. That
        // removes the home config entry cached for that city.
        ACacheManager.clearCacheByKey("/hxjb/config/v2.0/get_app_home_config.do?city=" + CityManager.getInstance().getSelectedCity().getCity_name());
        HmUtil.showToast("已登出");
    }
}
