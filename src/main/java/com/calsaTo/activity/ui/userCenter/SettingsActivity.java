/*
 * Settings screen. It restores the push-notification switch from a stored SettingInfo record and
 * wires rows for password change, cache clearing, update check, feedback, store rating and an
 * about page. A button that calls HmUtil.quitLogin is shown only while HmUtil.isLoginIn reports a
 * login. onCreate runs initpush before initview because initview sets the switch from pushStatus.
 * An update check starts a worker thread that sleeps, then posts to a main-thread handler, and
 * only that handler calls UpdateApp.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.calsaTo.activity.ui.welcome.ChangePwdActivity;
import com.calsaTo.activity.ui.welcome.CityLocationActivity;
import com.calsaTo.common.utils.NetWorkUtils;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.telravo.chinesehome.library.base.widget.view.SlipButton;
import com.calsaTo.common.utils.UIHelper;
import com.calsaTo.common.utils.UpdateApp;
import com.calsaTo.interfaces.ICallBack;
import com.calsaTo.model.base.SettingInfo;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.util.DBUtil;
import com.calsaTo.util.HmUtil;

import java.util.LinkedList;
import java.util.List;

public class SettingsActivity extends BasesActivity implements View.OnClickListener {
    private RelativeLayout mrl_seting_chagepad;
    private Button mbtn_seting_switch;
    private RelativeLayout mrl_seting_wipecache;
    private RelativeLayout mrl_seting_appupdate;
    private RelativeLayout mrl_seting_feedback;
    private RelativeLayout mrl_seting_appscroe;
    private RelativeLayout mrl_seting_aboutapp;
    // 推送开启
    private SlipButton sb_seting_push;

    /**
     * Holds the latest update-check thread; each tap starts a new one without waiting for any
     * earlier one.
     */
    private Thread splashTread;
    private CityInfo cityInfo = null;
    private String city_id = null;
    private TextView versions_tv;
    private Context context;
    // 推送 状态
    private int pushStatus = 1;
    /**
     * The stored settings record, shared by initpush and the switch listener; each switch change
     * writes it back through DBUtil.
     */
    private SettingInfo settinginfo;
    private static final int MSG_SLEEP_OVER_DO_CHECK_UPDATE = 0;
    private static final int MSG_SLEEP_OVER_START_LOGIN = 1;
    /**
     * Passed to Thread.sleep, so the value is in milliseconds, which makes it one second.
     */
    private static final int SLEEP_SECONDS = 1000;
    private static List<Activity> appActivities = new LinkedList<Activity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        setHeaderTitle("设置");
        // Set before initview, which uses it to read the app version.
        context = this;
        initpush();
        initview();
        cityInfo = SharedPreferencesUtils
                .readSharedPreferencesCity(getAppContext());
        if (cityInfo != null) {
            city_id = cityInfo.getCity_id();
        } else {
            // With no saved city the city picker opens; the about page reads the saved city again
            // while city_id is still null.
            Intent i = new Intent(this, CityLocationActivity.class);
            i.putExtra("type", "1");
            startActivity(i);
        }
        // 开启推送和关闭推送
        sb_seting_push.SetOnChangedListener(new SlipButton.OnChangedListener() {

            @Override
            public void OnChanged(boolean CheckState) {
                // Turning the switch off saves jpush 0 and then stops JPush; turning it on saves 1
                // and then resumes JPush, so the stored value follows the last switch position.
                if (!CheckState) {
                    settinginfo.setJpush(0);
                    DBUtil.saveSingleObject(mThis, settinginfo);
                    JPushInterface.stopPush(getApplicationContext());
                } else {
                    settinginfo.setJpush(1);
                    DBUtil.saveSingleObject(mThis, settinginfo);
                    JPushInterface.resumePush(getApplicationContext());
                }

            }
        });
        mbtn_seting_switch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HmUtil.quitLogin(mThis);
            }
        });

    }

    private void initpush() {
        // 是否开启过推送
        settinginfo = (SettingInfo) DBUtil.getSingleObject(mThis,
                SettingInfo.class);
        // With no stored record, push defaults to on: a record with jpush 1 is saved and JPush is
        // resumed. With a record, any value other than 0 counts as on.
        if (settinginfo == null) {
            settinginfo = new SettingInfo();
            pushStatus = 1;
            settinginfo.setJpush(1);
            DBUtil.saveSingleObject(mThis, settinginfo);
            JPushInterface.resumePush(getApplicationContext());
        } else {
            if (settinginfo.getJpush() == 0) {
                pushStatus = 0;
                JPushInterface.stopPush(getApplicationContext());
            } else {
                pushStatus = 1;
                JPushInterface.resumePush(getApplicationContext());
            }
        }
    }

    public void initview() {
        mrl_seting_chagepad = (RelativeLayout) findViewById(R.id.rl_seting_changepad); // 修改密码
        mrl_seting_wipecache = (RelativeLayout) findViewById(R.id.rl_setting_wipecache);// 清除缓存
        mrl_seting_appupdate = (RelativeLayout) findViewById(R.id.rl_seting_update);// 应用更新
        mrl_seting_feedback = (RelativeLayout) findViewById(R.id.rl_setting_feedback);// 意见反馈
        mrl_seting_appscroe = (RelativeLayout) findViewById(R.id.rl_seting_appscroe);// 应用评分
        mrl_seting_aboutapp = (RelativeLayout) findViewById(R.id.rl_seting_aboutapp);// 应用介绍
        mbtn_seting_switch = (Button) findViewById(R.id.setting_bank_btn);// 切换
        sb_seting_push = (SlipButton) findViewById(R.id.splitbutton);// 开关
        versions_tv = (TextView) findViewById(R.id.setings_versions_tv);// 版本
        // pushStatus must already be set by initpush, or the switch shows the field's default of
        // 1.
        if (pushStatus == 1) {
            sb_seting_push.setCheck(true);
        } else {
            sb_seting_push.setCheck(false);
        }
        mrl_seting_feedback.setOnClickListener(this);
        mrl_seting_chagepad.setOnClickListener(this);
        mrl_seting_wipecache.setOnClickListener(this);
        mrl_seting_appupdate.setOnClickListener(this);
        mrl_seting_appscroe.setOnClickListener(this);
        mrl_seting_aboutapp.setOnClickListener(this);
        UIHelper uiHelper = new UIHelper();
        // Builds the version label shown under the settings rows.
        String version = uiHelper.getCurrentVersion(context);
        versions_tv.setText("当前版本号V" + version);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the button follows a login or logout done on another screen.
        if (HmUtil.isLoginIn(mThis)) {
            mbtn_seting_switch.setVisibility(View.VISIBLE);
        } else {
            mbtn_seting_switch.setVisibility(View.GONE);
        }
    }

    /**
     * 监听界面跳转回来的结果信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked: any screen that returns code 0 (RESULT_CANCELED) starts
        // an update check when the network is available.
        switch (resultCode) {

            case 0:
                if (NetWorkUtils.CheckNetwork(this)) {
                    splashTread = new SplashThread();
                    splashTread.start();
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SLEEP_OVER_DO_CHECK_UPDATE:
                    doCheckUpdate();
                    break;
                default:
                    break;
            }
        }
    };



    /**
     * Reached only from the handler, so UpdateApp is called on the UI thread.
     */
    private void doCheckUpdate() {
        UpdateApp updateManager = UpdateApp.getUpdateApp();
        updateManager.checkAppUpdate(this, true, 2);
    }

    private class SplashThread extends Thread {
        public void run() {
            try {
                Thread.sleep(SLEEP_SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Message 1 goes to the handler's default case and does nothing; doCheckUpdate runs
            // only when isCheckUp returns true.
            handler.sendEmptyMessage(MSG_SLEEP_OVER_START_LOGIN);

            if (getAppContext().isCheckUp()) {
                handler.sendEmptyMessage(MSG_SLEEP_OVER_DO_CHECK_UPDATE);
            } else {
                handler.sendEmptyMessage(MSG_SLEEP_OVER_START_LOGIN);
            }
        }
    }

    /**
     * 显示缓存清理提示，两秒后提示清理完毕
     */
    public void clear() {
        showDialogmsg("缓存清理中.....");
        Handler handler = new Handler();
        handler.postDelayed(cjRunnable, 2000);
    }

    /**
     * Posted by clear through a main-thread Handler, so dismissDialog and the toast run on the UI
     * thread two seconds later.
     */
    Runnable cjRunnable = new Runnable() {
        public void run() {
            SettingsActivity.this.dismissDialog();
            SettingsActivity.this.toastShortMsg("缓存清理完毕");
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 修改密码
            case R.id.rl_seting_changepad:
                // The login check and the opening of ChangePwdActivity are handled through this
                // callback passed to HmUtil.jumpNeedLogin.
                HmUtil.jumpNeedLogin(mThis, new ICallBack() {

                    @Override
                    public void OnCallBack() {
                        Intent itent = new Intent();
                        itent.setClass(SettingsActivity.this,
                                ChangePwdActivity.class);
                        startActivity(itent);
                    }
                });
                break;
            // 清空缓存
            case R.id.rl_setting_wipecache:
                clear();
                break;
            // 应用更新
            case R.id.rl_seting_update:
                // Same update path as a returning result code 0: a network check, then the delayed
                // thread.
                if (NetWorkUtils.CheckNetwork(this)) {
                    splashTread = new SplashThread();
                    splashTread.start();
                }
                break;
            // 意见反馈
            case R.id.rl_setting_feedback:
                HmUtil.jumpNeedLogin(mThis, new ICallBack() {

                    @Override
                    public void OnCallBack() {
                        Intent itentfeedback = new Intent();
                        itentfeedback.setClass(SettingsActivity.this,
                                FeedbackActivity.class);
                        startActivity(itentfeedback);
                    }
                });

                break;
            // 应用评分
            case R.id.rl_seting_appscroe:
                try {
                    // The market scheme with this package name asks a store app to show the
                    // listing. If no app handles it, startActivity throws
                    // ActivityNotFoundException, which is caught below and shown as a toast.
                    Uri uri = Uri.parse("market://details?id="
                            + getPackageName());
                    Intent in = new Intent(Intent.ACTION_VIEW, uri);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in);
                } catch (ActivityNotFoundException anfe) {
                    toastShortMsg("您的手机还没安装应用市场");
                    anfe.printStackTrace();
                }

                break;
            // 关于我们
            case R.id.rl_seting_aboutapp:
                // city_id is still null if no city was saved when the screen opened, so it is read
                // again here. If it is still null, string concatenation puts the text null into
                // the cid parameter.
                if (city_id == null) {
                    cityInfo = SharedPreferencesUtils
                            .readSharedPreferencesCity(getAppContext());
                    if (cityInfo != null) {
                        city_id = cityInfo.getCity_id();
                    }
                }
                Intent i = new Intent();
                i.setClass(this, WebViewActivity.class);
                String sitegame = "http://wap.expo-app.example/app/p.do?cid="
                        + city_id + "&code=zxb";
                // The page title and the URL go to WebViewActivity under the keys
                // ExhibitioActivity and Exh_url.
                i.putExtra("ExhibitioActivity", "关于我们");// 标题
                i.putExtra("Exh_url", sitegame);
                startActivity(i);
                break;

        }

    }

}
