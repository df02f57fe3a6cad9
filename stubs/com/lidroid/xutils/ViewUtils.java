// Stand-in for com.lidroid.xutils (xUtils 2, not served by any registry): the members this app calls.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 注解注入：把标了 @ViewInject(id) 的字段赋为对应的 View。
 * 找字段时沿着类继承链向上（到 android / java 的框架类为止），所以基类里声明的字段也会被注入。
 * 找不到的 View 不赋值，因此同一个对象可以对不同的根 View 分几次注入。
 */
public class ViewUtils {

    private static final String TAG = "ViewUtils";

    private ViewUtils() {
    }

    /** 在 Activity 的内容里查找 */
    public static void inject(Activity activity) {
        injectObject(activity, new ViewFinder(activity, null));
    }

    /** 在给定的根 View 里查找，注入到 handler（如 Fragment、ViewHolder）的字段 */
    public static void inject(Object handler, View view) {
        injectObject(handler, new ViewFinder(null, view));
    }

    private static void injectObject(Object handler, ViewFinder finder) {
        Class<?> type = handler.getClass();
        while (type != null && !isFrameworkClass(type)) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                View view = finder.findViewById(viewInject.value());
                if (view == null) {
                    continue;
                }
                if (!field.getType().isInstance(view)) {
                    Log.e(TAG, "@ViewInject " + type.getName() + "." + field.getName() + ": found "
                            + view.getClass().getName() + ", field is " + field.getType().getName());
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(handler, view);
                } catch (IllegalAccessException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
            type = type.getSuperclass();
        }
    }

    private static boolean isFrameworkClass(Class<?> type) {
        String name = type.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }

    private static class ViewFinder {
        private final Activity activity;
        private final View view;

        ViewFinder(Activity activity, View view) {
            this.activity = activity;
            this.view = view;
        }

        View findViewById(int id) {
            if (activity != null) {
                return activity.findViewById(id);
            }
            return view == null ? null : view.findViewById(id);
        }
    }
}
