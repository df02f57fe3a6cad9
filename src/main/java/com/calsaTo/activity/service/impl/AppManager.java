/*
 * Keeps one process-wide stack of open activities so the app can finish all of them at once on
 * exit. Screens register through addActivity and leave through finishActivity, while
 * finishAllActivity and AppExit close everything and empty the stack.
 */
package com.calsaTo.activity.service.impl;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 应用程序 Activity 管理类：用于 Activity 管理和应用程序退出
 */
public class AppManager {

	/**
	 * Static and created on the first addActivity, so it is null until then; every method checks
	 * for that.
	 */
	private static Stack<Activity> activityStack;
	private static AppManager instance;

	private AppManager() {
	}

	/**
	 * 单一实例
	 */
	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 添加 Activity 到堆栈
	 */
	public void addActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		// An activity already on the stack (compared by equals) is not added twice.
		if (!activityStack.contains(activity)) {
			activityStack.add(activity);
		}
	}

	/**
	 * 结束指定的 Activity（已在结束中的不再重复 finish）
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			if (activityStack != null) {
				activityStack.remove(activity);
			}
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * 结束所有 Activity
	 */
	public void finishAllActivity() {
		if (activityStack == null) {
			return;
		}
		// Iterates over a copy, so the loop is not disturbed if activityStack changes while
		// activities are being finished.
		for (Activity activity : new Stack<Activity>() {
			{
				addAll(activityStack);
			}
		}) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activityStack.clear();
	}

	/**
	 * 退出应用程序：结束所有 Activity
	 */
	public void AppExit(Context context) {
		// The context argument is not used; any exception from finishing is printed and swallowed.
		try {
			finishAllActivity();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
