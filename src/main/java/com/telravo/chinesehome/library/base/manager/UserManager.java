/*
 * Tracks the logged-in user, persisting the User object in ACacheManager under USER_CACHE_KEY and
 * deriving a logged-in or logged-out UserState from whether its user id is empty. getInstance
 * re-runs the state check on every call, and most static getters read the user straight from the
 * disk cache instead of the in-memory copy. Logging out clears the cache entry and the in-memory
 * user, then opens a given activity.
 */
package com.telravo.chinesehome.library.base.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telravo.chinesehome.library.base.BaseApp;
import com.telravo.chinesehome.library.base.bean.user.LoginUserState;
import com.telravo.chinesehome.library.base.bean.user.UnLoginUserState;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.bean.user.UserState;
import com.telravo.chinesehome.library.base.cache.ACacheManager;

/**
 * 用户管理类
 */
public class UserManager {

    private static volatile UserManager instance = null;
    /**
     * Static, so it survives across getInstance calls; it is set true after a check or login and
     * false by the instance quitLogin methods.
     */
    private static boolean loginStateChecked = false;
    private UserState userState;

    private UserManager() {
    }

    public static UserManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        instance.checkUserLoginState(context);

        return instance;
    }

    //保证去登录界面和登录成功 mUser 不为空
    public void checkUserLoginState(Context context) {
        // Reloads from disk when never checked or after mUser was cleared, e.g. by the static
        // quitLogin, which leaves the flag true but nulls mUser.
        if (!loginStateChecked || mUser == null) {
            mUser = getLoginUserFromDisk(context);
            // getLoginUserFromDisk never returns null, so a missing cache entry yields an empty
            // User and the logged-out state.
            if (!TextUtils.isEmpty(mUser.getUser_id())) {
                setUserState(new LoginUserState());
            } else {
                setUserState(new UnLoginUserState());
            }
            loginStateChecked = true;
        }
    }

    public void setUserState(UserState userState) {
        this.userState = userState;
    }

    public UserState getUserState() {
        return this.userState;
    }

    //如果并不是很明白登录逻辑，不要调用这个方法
    public void login(Context context, User user) {
        //登录信息缓存到硬盘，有效期一年
        ACacheManager.cacheSync( USER_CACHE_KEY, user, 31536000);

        //设置state为已登录状态
        setUserState(new LoginUserState());
        // The 31536000 s lifetime is 365 × 86400, one year; mUser is not assigned here, and the id
        // getters read the stored user from disk instead.
        loginStateChecked = true;

    }

    // 需要当前Activity 和 要退出到的activity
    public void quitLogin(Context context,Class<? extends Activity> activity) {
        //清除缓存的登录信息
        ACacheManager.clearCacheByKey(USER_CACHE_KEY);
        mUser = null;

        //设置state为未登录状态
        setUserState(new UnLoginUserState());
        loginStateChecked = false;

        //跳转到指定界面
        Intent intent = new Intent(context, activity);
        // The cast below requires the context to be an Activity; any other Context type throws
        // ClassCastException after the new activity has been started.
        context.startActivity(intent);
        ((Activity) context).finish();

    }

    public boolean isLogin() {
        return this.userState.isLogin();
    }

    private static User mUser = null;

    public static final String USER_CACHE_KEY = "v300_user_cache_key";
    public static final String USER_CACHE_KEY_BEFORE_V300 = "user_cache_key";
    public static final String USER_LAST_LOGIN_TYPE_CACHE_KEY = "user_last_login_type_cache_key";

    private static User getLoginUserFromDisk(Context context) {
        // Reads the disk cache on each call; getUser, the login checks and getUserId all go
        // through here.
        User user = ACacheManager.getCacheSync( USER_CACHE_KEY);

        if (user == null) {
            user = new User();
        }
        return user;

    }

    public static User getUser(Context context) {
        return getLoginUserFromDisk(context);
    }

    public static String getUserMobile(Context context) {
        User user = UserManager.getUser(context);

        if (user != null) {
            return user.getMobile();
        }
        return "";
    }

    public static String getUserName(Context context) {
        User user = UserManager.getUser(context);

        if (user != null) {
            return user.getTruename();
        }
        return "";
    }

    public String getUserId(Context context) {
        User user = getUser(context);
        return user.getUser_id();
    }

    public static String getUserIdStr() {
        Context context = BaseApp.getAppContext();
        if (UserManager.isLoginIn(context)) {
            // isLoginIn has already confirmed the id is non-empty, so the result is the stored
            // user id; otherwise it is the empty string.
            return "" + UserManager.getAppUserId(context);
        }
        return "";
    }

    public static String getUserIdStr(Context context) {
        if (context == null) {
            context = BaseApp.getAppContext();
        }

        if (UserManager.isLoginIn(context)) {
            return "" + UserManager.getAppUserId(context);
        }
        return "";
    }


    public static String getAppUserId(Context context) {
        // Going through getInstance runs the login state check as a side effect before the id is
        // read.
        UserManager userManager = UserManager.getInstance(context);

        return userManager.getUserId(context);

    }

    public static String getDynamicCode(Context context) {

        if (UserManager.isLoginIn(context)) {
            User user = UserManager.getUser(context);
            return "" + user.getDynamic_code();
        }
        return "";
    }

    public static boolean isLoginIn() {
        Context context = BaseApp.getAppContext();
        // The null test always passes, because getUser always returns an object, so login status
        // rests on the user id being non-empty.
        return UserManager.getUser(context) != null && !TextUtils.isEmpty(UserManager.getAppUserId(context));
    }

    public static boolean isLoginIn(Context context) {
        return UserManager.getUser(context) != null && !TextUtils.isEmpty(UserManager.getAppUserId(context));
    }

    public static void quitLogin(Context context) {
        // Unlike the instance quitLogin, this leaves userState and loginStateChecked as they are;
        // the next getInstance reloads because mUser is null.
        ACacheManager.clearCacheByKey(USER_CACHE_KEY);

        mUser = null;
    }


    public void setUserLastLoginType(Context context, String login_type) {
        //登录方式缓存到本地，有效期一年
        ACacheManager.cacheSync( USER_LAST_LOGIN_TYPE_CACHE_KEY, login_type, 31536000);
    }

    public static String getUserLastLoginTypeFromDisk(Context context) {
        String login_type = ACacheManager.getCacheSync( USER_LAST_LOGIN_TYPE_CACHE_KEY);

        if (login_type == null) {
            login_type = null;
        }
        return login_type;

    }

    // 需要当前Activity 和 要退出到的activity
    public void quitLoginNoClose(Context context,Class<? extends Activity> activity) {
        //清除缓存的登录信息
        ACacheManager.clearCacheByKey(USER_CACHE_KEY);
        mUser = null;

        //设置state为未登录状态
        setUserState(new UnLoginUserState());
        loginStateChecked = false;

        //跳转到指定界面
        Intent intent = new Intent(context, activity);
        // Same as quitLogin, except the current activity is not finished and no cast to Activity
        // is made.
        context.startActivity(intent);

    }

}
