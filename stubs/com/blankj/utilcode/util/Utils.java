// Stand-in for com.blankj:utilcode (not served by any registry): the members this app calls.
package com.blankj.utilcode.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * 全局 Application 持有者，其他 *Utils 通过它取得 Context。
 * 应在 Application.onCreate 中调用 {@link #init(Context)}（BaseApp 负责）。
 */
public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Application sApplication;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化工具类
     *
     * @param context 任意 Context，内部只保存其 ApplicationContext
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // Only the Application is stored; the library's init also registers activity lifecycle
        // callbacks to track the top activity, which this stub never does.
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            sApplication = (Application) app;
        } else if (context instanceof Application) {
            sApplication = (Application) context;
        }
    }

    /**
     * 获取 Application。未调用 init 时尝试从 ActivityThread 取当前 Application。
     */
    public static Application getApp() {
        if (sApplication != null) {
            return sApplication;
        }
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                sApplication = (Application) app;
                return sApplication;
            }
        } catch (Exception ignored) {
            // fall through
        }
        throw new NullPointerException("u should init first");
    }
}
