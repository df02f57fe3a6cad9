/*
 * Starts activities from a Context in three ways: directly, after a delay on the main thread, or
 * behind a login check. Callers pass a target Activity class and an optional Bundle of extras,
 * keyed by the string constants here. finishSelf closes the source only when it is an Activity.
 * When the user is logged out, the login-gated methods save the callback in the static
 * sAfterLoginCallback and open the login screen, and callAfterLogin later runs it once and clears
 * it. navigateToWebView and navigateToLogin build their own intents, one for a web page and one
 * for a login screen reached by intent action.
 */
package com.telravo.chinesehome.library.base.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telravo.chinesehome.library.base.BaseApp;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.telravo.chinesehome.library.base.manager.UserManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 封装跳转，传值等
 */

public class Navigator {

    /**
     * Shared instance used by navigateToWebView; all fields are static, so any instance behaves
     * the same.
     */
    public static Navigator DEFAULT = new Navigator();
    /**
     * Callback waiting for login. It is set only when a login-gated call finds the user logged
     * out, and cleared by callAfterLogin. A second gated call made before login overwrites the
     * first callback.
     */
    public static ICallback sAfterLoginCallback;


    /**
     * Intent extra keys; the sender and the target activity must use the same constant for a value
     * to arrive.
     */
    public static final  String ORDER_FLAG = "my_order_flag";
    public static final String MY_ORDER_POSTION_FLAG = "my_order_postion_flag";
    public static final String ORDER_INFO_FLAG = "order_info_flag";
    public static final String PAGE_TITLE_FLAG = "home_express_page_title_flag";
    public static final String POJO_FLAG = "home_express_pojo_flag";
    public static final String SELECT_TAB_FLAG = "select_tab_flag";
    public static final String SELECT_SUB_TAB_FLAG = "select_sub_tab_flag";
    public static final String BIZ_ORDER_TYPE = "biz_order_type";


    public static final String COMMENT_ORDER_TIME = "comment_order_time";
    public static final String COMMENT_CITY_ID = "comment_city_id";
    public static final String COMMENT_SHOP_ID = "comment_shop_id";
    public static final String COMMENT_SOURCE_ID = "comment_source_id";
    public static final String COMMENT_NUMS = "comment_nums";
    public static final String COMMENT_TYPE_FLAG = "comment_type_flag";

    public static final String FROM_TYPE = "from_type";


    public Navigator() {

    }


    /**
     * Starts a caller-built Intent as it is, adding no flags or extras.
     */
    public void navigate(Context from, Intent i) {
        from.startActivity(i);
    }

    public void navigate(Context from, Class<? extends Activity> to) {
        navigate(from, null, to, false);
    }

    public void navigate(Context from, Class<? extends Activity> to,boolean finishself) {
        navigate(from, null, to, finishself);
    }

    /**
     * Delayed navigation that leaves the source open.
     */
    public void navigateDelay(final Context from, final Class<? extends Activity> to,int ms) {
        navigateDelay(from, to,ms,false);
    }

    /**
     * Emits one dummy item after ms milliseconds, then moves to the main thread so that
     * startActivity and finish run there. For example, ms = 500 opens `to` about half a second
     * after this call returns.
     */
    public void navigateDelay(final Context from, final Class<? extends Activity> to, int ms,boolean finisheslf) {
        Observable.just("")
                .delay(ms, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    navigate(from, to, finisheslf);
                });
    }

    public void navigate(Context fromContext, Bundle bundle, Class<? extends Activity> toClass) {
        navigate(fromContext, bundle, toClass, false);
    }

    /**
     * Static core used by most overloads. It builds an explicit Intent and copies extras only when
     * bundle is non-null. After starting the Intent, it finishes the source only when finishSelf
     * is true and the Context is an Activity, so an application Context is never finished.
     */
    public static void navigate(Context fromContext, Bundle bundle, Class<? extends Activity> toClass, boolean finishSelf) {
        Intent i = new Intent(fromContext, toClass);
        if (bundle!=null)
            i.putExtras(bundle);
        fromContext.startActivity(i);
        if (finishSelf && fromContext instanceof Activity) {
            ((Activity) fromContext).finish();
        }
    }


    /**
     * Same as the static four-argument form, but adds FLAG_ACTIVITY_NEW_TASK when needNewTaskStack
     * is true; Android needs that flag when the source Context is not an Activity.
     */
    public void navigate(Context fromContext, Bundle bundle, Class<? extends Activity> toClass, boolean finishSelf,boolean needNewTaskStack) {
        Intent i = new Intent(fromContext, toClass);
        if (needNewTaskStack)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle!=null)
            i.putExtras(bundle);
        fromContext.startActivity(i);
        if (finishSelf && fromContext instanceof Activity) {
            ((Activity) fromContext).finish();
        }
    }


    /**
     * Login-gated navigation that keeps the source open.
     */
    public static void navigateNeedLogin(Context fromContext,ICallback runnable, Class<? extends Activity> toLogin) {
        navigateNeedLogins(fromContext, runnable, toLogin,false);
    }

    /**
     * When logged in, it runs runnable at once (a null one is skipped) and opens nothing.
     * Otherwise it saves runnable for callAfterLogin and opens toLogin. The finish check after the
     * branch applies on both paths, so with finisheSelf true an Activity source closes even when
     * only the callback ran.
     */
    public static void navigateNeedLogins(Context fromContext,ICallback runnable, Class<? extends Activity> toLogin, boolean finisheSelf) {
        boolean isLogin = UserManager.getInstance(fromContext).isLoginIn(fromContext);
        if (isLogin) {
            if (runnable != null)
                runnable.call();
        } else {
            Navigator.sAfterLoginCallback = runnable;
            Navigator.navigate(fromContext, null, toLogin, finisheSelf);
        }
        if (finisheSelf && fromContext instanceof Activity) {
            ((Activity) fromContext).finish();
        }
    }

    /**
     * On the not-logged-in path finisheSelf is passed on to navigate, so an Activity source is
     * finished there only when the caller asks for it.
     */
    public void navigateNeedLogins(Context fromContext,ICallback runnable, Class<? extends Activity> toLogin, boolean finisheSelf,boolean needNewTaskStack) {
        boolean isLogin = UserManager.getInstance(fromContext).isLoginIn(fromContext);
        if (isLogin) {
            if (runnable != null)
                runnable.call();
        } else {
            Navigator.sAfterLoginCallback = runnable;
            navigate(fromContext, null, toLogin, finisheSelf, needNewTaskStack);
        }
        if (finisheSelf && fromContext instanceof Activity) {
            ((Activity) fromContext).finish();
        }
    }


    /**
     * Runs the saved callback, then clears it so later calls do not run it again; with nothing
     * saved it does nothing.
     */
    public void callAfterLogin() {
        if (sAfterLoginCallback != null) {
            sAfterLoginCallback.call();
            sAfterLoginCallback=null;
        }
    }

    public void navigateToWebView(Context from, String pojoUrl, String pageTitle) {
        Bundle b = new Bundle();
        if (!TextUtils.isEmpty(pojoUrl)) {
            if (!pojoUrl.contains("http")) {
                pojoUrl = "http://" + pojoUrl;
            }
            // An empty or null URL is left out of the bundle, as is an empty title below.
            b.putString(Navigator.POJO_FLAG, pojoUrl);
        }
        if (!TextUtils.isEmpty(pageTitle)) {
            b.putString(Navigator.PAGE_TITLE_FLAG, pageTitle);
        }
        Navigator.DEFAULT.navigate(from, b, WebViewActivity.class, false);
    }

    /**
     * Logs the user out first, then opens the login screen by intent action rather than by class.
     * NEW_TASK is required because the start comes from the application Context, not an Activity.
     */
    public void navigateToLogin() {
        UserManager.quitLogin(BaseApp.getAppContext());
        Intent loginIntent = new Intent();
        loginIntent.setAction("chinaexpress.login.activity");
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getAppContext().startActivity(loginIntent);
    }



}
