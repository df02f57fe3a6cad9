/*
 * Startup screen that starts the app config, decoration-knowledge, home-operation, token and
 * express-POI requests as soon as its view is set up, then picks the next screen. A first-launch
 * flag kept in SPUtils preferences sends a new install to the guide page. Later starts go to the
 * advertisement page or the home tab page, depending on HomeOperateManager. It then asks for a
 * group of runtime permissions, whose results come back through the listener field. When no user
 * is logged in, it turns a cached User object into the library User bean and logs it in.
 */
package com.telravo.chinesehome;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.category.operate.HomeOperateManager;
import com.telravo.chinesehome.category.zx.manager.ZxCategoryManager;
import com.telravo.chinesehome.data.model.user.User;
import com.telravo.chinesehome.library.base.cache.ACacheManager;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.token.TokenManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.express.repository.ExpressPoiRepository;
import com.telravo.chinesehome.universal.activity.AdvertisementActivity;
import com.telravo.chinesehome.universal.activity.GuideActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public class SplashActivity extends BaseActivity {

    private static final int REQUEST_CODE_SETTING = 300;
    private static final int REQUEST_CODE_PERMISSION_SINGLE = 100;
    /**
     * Passed to requestCode for the permission request and checked again in onFailed, so both must
     * use this same constant.
     */
    private static final int REQUEST_CODE_PERMISSION_MULTI = 101;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // 请求APP配置
        AppConfigManager.fetch();
        // 请求装修知识数据
        ZxCategoryManager.fetchZxCategory(mContext);
        // 请求首页运营数据
        HomeOperateManager.getInstance().fetchHomeOperate(SplashActivity.this, null, false);
        //请求APPToken
        TokenManager.getTokenFromCloud();
        // 预热请求
        ExpressPoiRepository.getInstance().fetch(null);
        // A missing key reads as true, so a fresh install or cleared preferences counts as a first
        // launch.
        if (isAppFirstLaunch()) {
            // APP第一次启动，导航至引导页面，记录APP已经第一次启动
            mNavigator.navigate(mContext, GuideActivity.class,true);
            // Runs right after navigating to the guide, so every later start takes the
            // advertisement or home branch.
            saveAppHadLaunched();
        } else {
            // APP非第一次启动，判断是否有广告信息
            if(hasAdvertisement()){
                // 有广告信息，导航至广告页
                mNavigator.navigateDelay(mContext, AdvertisementActivity.class, 500,true);
            }else{
                // 没有广告信息，导航至首页
                mNavigator.navigateDelay(mContext, HomeTabbarActivity.class, 500,true);
            }
        }
        // 开启权限申请
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION_MULTI)
                .permission(Permission.CAMERA, Permission.CONTACTS,
                        Permission.LOCATION, Permission.MICROPHONE,
                        Permission.PHONE,Permission.SENSORS,
                        Permission.SMS,Permission.STORAGE)
                .callback(listener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                .rationale(new RationaleListener() {
                    // Shows the library's rationale dialog, which carries the rationale so the
                    // request can go on after the user confirms.
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // 这里使用一个Dialog展示rationale来说明申请权限的原因，
                        // 并在Dialog的确定按钮中继续申请权限；
                        AndPermission.rationaleDialog(SplashActivity.this, rationale).show();
                    }
                })
                .start();
        // 未登录时使用本地缓存的用户信息登录
        if (!UserManager.isLoginIn()) {
            // The same key is cleared at the end of this block, so the cached user is read and
            // migrated at most once.
            Object o = ACacheManager.getCacheSync("user_cache_key"); // 读取缓存
            // Anything other than a data-model User, including null, is ignored, and the cache
            // entry is left as it is.
            if (o != null && o instanceof User) {
                User oldUser = (User) o;
                // Copies ten fields one by one from the data-model User into the library bean
                // User, which is the type UserManager.login accepts.
                com.telravo.chinesehome.library.base.bean.user.User user = new com.telravo.chinesehome.library.base.bean.user.User();
                user.setUser_id(oldUser.user_id);
                user.setMobile(oldUser.mobile);
                user.setEmail(oldUser.email);
                user.setSex(oldUser.sex);
                user.setUser_head_url(oldUser.user_head_url);
                user.setScore(oldUser.score);
                user.setHomeaddress(oldUser.homeaddress);
                user.setUser_nickname(oldUser.user_nickname);
                user.setUser_name(oldUser.user_name);
                user.setTruename(oldUser.truename);
                UserManager.getInstance(this).login(this, user);
                // Cleared only after login has been called, so a later start does not log the same
                // cached user in again.
                ACacheManager.clearCacheByKey("user_cache_key"); // 清除缓存
            }
        }
    }

    private boolean isAppFirstLaunch() {
        // Both this method and saveAppHadLaunched use the "SPLASH_FLAG" file and the
        // "IS_APP_FIRST_LAUNCH" key, so a rename must change both.
        SPUtils ins = SPUtils.getInstance("SPLASH_FLAG");
        return ins.getBoolean("IS_APP_FIRST_LAUNCH", true);
    }

    private void saveAppHadLaunched() {
        SPUtils ins = SPUtils.getInstance("SPLASH_FLAG");
        ins.put("IS_APP_FIRST_LAUNCH", false);
    }

    private boolean hasAdvertisement() {
        HomeOperateManager homeOperateManager = HomeOperateManager.getInstance();
        // Returns whatever HomeOperateManager reports at this moment, which is right after
        // fetchHomeOperate was called in initView.
        return homeOperateManager.hasAdvertisment();
    }

    /**
     * The callback receives the request code of the finished request (the multi-permission code
     * passed in initView).
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // Only the multi-permission request shows the denial toast, and other request codes
            // are ignored.
            if (REQUEST_CODE_PERMISSION_MULTI == requestCode) {
                HmUtil.showToast("用户拒绝了权限");
            }
        }
    };

}
