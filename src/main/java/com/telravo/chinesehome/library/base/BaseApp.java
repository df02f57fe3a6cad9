/*
 * Stores the running Application in a static field at onCreate and hands the same instance to
 * Utils, so code without a Context can reach one through getApp or getAppContext. Before onCreate
 * runs, getApp falls back to whatever instance Utils holds.
 */
package com.telravo.chinesehome.library.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Application基类
 * <p>
 * 1、保存全局唯一的Application实例，供没有Context的工具类（缓存、Toast、请求头等）使用
 * 2、初始化utilcode工具库
 */
public class BaseApp extends Application {

    private static BaseApp sApp;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before Utils.init, so getApp returns this instance from this point on.
        sApp = this;
        // utilcode 的 CacheUtils / NetworkUtils / ToastUtils 等都依赖这里保存的 Application
        Utils.init(this);
    }

    /**
     * 全局 Application。onCreate 之前（或 Application 不是 BaseApp 时）回退到 utilcode 持有的实例。
     */
    public static Application getApp() {
        if (sApp != null) {
            return sApp;
        }
        return Utils.getApp();
    }

    /**
     * 全局 Context（即 Application 本身）
     */
    public static Context getAppContext() {
        return getApp();
    }
}
