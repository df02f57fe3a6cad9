/*
 * Static helpers used across the app for login state, stored city and location, value conversion,
 * request cache keys, links, images, toasts, events and pager scrolling. Login state, header info
 * and city are all read back from SharedPreferencesUtils on every call, so a value saved elsewhere
 * takes effect at once. Screens that need a logged-in user go through jumpNeedLogin, which either
 * runs the action now or parks it in the static callBack and opens the login screen. Most value
 * conversions forward to the library helper of the same name.
 */
package com.calsaTo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.Toast;

import com.calsaTo.activity.ui.welcome.LoginActivity;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.interfaces.ICallBack;
import com.calsaTo.interfaces.ShareCallback;
import com.calsaTo.model.base.MessageRefresh;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.constant.HeaderInfo;
import com.calsaTo.model.zoe.entity.SaleOrderity;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.model.zoe.entity.UserBankInfo;
import com.calsaTo.widget.SharePopWindow;
import com.google.gson.reflect.TypeToken;
import com.telravo.chinesehome.library.base.util.ChannelUtil;
import com.telravo.chinesehome.library.base.util.GlideUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import de.greenrobot.event.EventBus;

/**
 * 常用工具：登录用户、城市与定位、取值转换、图片显示、事件与提示等
 * （取值转换与时间格式化沿用 library.base 的 HmUtil）
 */
public class HmUtil {

	/**
	 * 需要登录才能继续的操作：登录成功后由登录页回调并清空
	 */
	public static ICallBack callBack;

	/** 未选城市时的默认城市（上海） */
	private static final String DEFAULT_CITY_ID = "1";

	// ------------------------------------------------------------ 用户

	/**
	 * 读取本地保存的登录用户，未登录时为 null
	 */
	public static User getUser(Context context) {
		return SharedPreferencesUtils.readSharedPreferencesUsera(context);
	}

	/**
	 * 保存登录用户
	 */
	public static void saveUser(Context context, User user) {
		if (user != null) {
			SharedPreferencesUtils.writeSharedPreferencesa(context, user);
		}
	}

	/**
	 * 当前用户 id，未登录时为 ""
	 */
	public static String getUserId(Context context) {
		User user = getUser(context);
		return user == null ? "" : getStr(user.getUser_id());
	}

	public static boolean isLoginIn(Context context) {
		// Login depends only on a non-empty stored user id, so a saved user without an id counts
		// as logged out.
		return !TextUtils.isEmpty(getUserId(context));
	}

	/**
	 * 已登录时直接执行回调；未登录时记下回调并打开登录页，登录成功后再执行
	 */
	public static void jumpNeedLogin(Context context, ICallBack iCallBack) {
		if (isLoginIn(context)) {
			if (iCallBack != null) {
				iCallBack.OnCallBack();
			}
		} else {
			// Only one pending action is kept; a second call before login finishes replaces the
			// first.
			callBack = iCallBack;
			startLogin(context);
		}
	}

	/**
	 * 退出登录：清除本地用户、请求头里的用户信息、提现账户与消息数量
	 */
	public static void quitLogin(Context context) {
		SharedPreferencesUtils.removeSharedPreferences(context);
		HeaderInfo headerInfo = SharedPreferencesUtils.readSharedPreferencesheaderInfo(context);
		if (headerInfo != null) {
			// The header info is written back with user id and dynamic code blanked, so later
			// requests built from it carry no user.
			headerInfo.setUserid("");
			headerInfo.setDynamic_code("");
			SharedPreferencesUtils.writeSharedPreferencesheaderInfo(context, headerInfo);
		}
		// Cached withdrawal accounts and message counts belong to the old user and are dropped so
		// the next login starts empty.
		DBUtil.deleteAll(context, UserBankInfo.class);
		DBUtil.deleteAll(context, MessageRefresh.class);
	}

	/**
	 * 登录失效：退出登录并提示重新登录
	 */
	public static void loginagain(Context context) {
		quitLogin(context);
		showTip(context, "登录已失效，请重新登录");
		startLogin(context);
	}

	private static void startLogin(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK, or Android throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	// ------------------------------------------------------------ 城市与定位

	/**
	 * 当前城市 id，未选择时为上海
	 */
	public static String getCityId(Context context) {
		CityInfo cityInfo = SharedPreferencesUtils.readSharedPreferencesCity(context);
		// A stored city without an id is treated like no city at all.
		if (cityInfo == null || TextUtils.isEmpty(cityInfo.getCity_id())) {
			return DEFAULT_CITY_ID;
		}
		return cityInfo.getCity_id();
	}

	/**
	 * 定位经度（保存在请求头信息中），没有时为 0
	 */
	public static double getX(Context context) {
		HeaderInfo headerInfo = SharedPreferencesUtils.readSharedPreferencesheaderInfo(context);
		return headerInfo == null ? 0 : getDouble(headerInfo.getLon());
	}

	/**
	 * 定位纬度（保存在请求头信息中），没有时为 0
	 */
	public static double getY(Context context) {
		HeaderInfo headerInfo = SharedPreferencesUtils.readSharedPreferencesheaderInfo(context);
		return headerInfo == null ? 0 : getDouble(headerInfo.getLat());
	}

	public static String getChannel(Context context) {
		return ChannelUtil.getChannel(context);
	}

	// ------------------------------------------------------------ 取值转换

	public static String getStr(Object str) {
		return com.telravo.chinesehome.library.base.util.HmUtil.getStr(str);
	}

	public static int getInt(Object str) {
		return com.telravo.chinesehome.library.base.util.HmUtil.getInt(str);
	}

	public static double getDouble(Object str) {
		return com.telravo.chinesehome.library.base.util.HmUtil.getDouble(str);
	}

	public static long getLong(Object str) {
		// Worked results: a Long 5 gives 5; "12.9" parses as a double and the cast truncates to
		// 12; "-3.7" gives -3; " 7 " is trimmed and gives 7; "abc" gives 0.
		if (str == null) {
			return 0;
		}
		if (str instanceof Number) {
			return ((Number) str).longValue();
		}
		try {
			return (long) Double.parseDouble(str.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * "true" 或 "1" 为 true
	 */
	public static boolean getBoolean(String str) {
		// Matching ignores case and surrounding spaces: "TRUE" and " 1 " give true, while "yes"
		// and "0" give false.
		return "true".equalsIgnoreCase(getStr(str).trim()) || "1".equals(getStr(str).trim());
	}

	/**
	 * 取出接口返回 JSON 中的 infoMap，解析失败时为空表
	 */
	public static HashMap<String, Object> getInfoMap(String json) {
		try {
			return com.telravo.chinesehome.library.base.util.HmUtil.getInfoMap(new JSONObject(json));
		} catch (JSONException e) {
			// A JSON syntax error and a NullPointerException (for example from a null string) both
			// yield a new empty map, so callers can read it without null checks.
			return new HashMap<String, Object>();
		} catch (NullPointerException e) {
			return new HashMap<String, Object>();
		}
	}

	public static String formatTime(String format, long timeInMillis) {
		return com.telravo.chinesehome.library.base.util.HmUtil.formatTime(format, timeInMillis);
	}

	/**
	 * 泛型类型，如 type(CommonResult.class, CityInfo.class) 即 CommonResult&lt;CityInfo&gt;，供 Gson 解析
	 */
	public static Type type(Class<?> raw, Type... args) {
		return TypeToken.getParameterized(raw, args).getType();
	}

	// ------------------------------------------------------------ 地址

	/**
	 * 请求地址加上参数（按参数名排序），用作缓存的 key
	 */
	public static String getPostUrl(String url, Map<String, String> params) {
		// With no parameters the url comes back unchanged, with no trailing "?".
		if (params == null || params.isEmpty()) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url);
		// A url that already has a query gets "&" instead, so the parameters join its existing
		// query.
		sb.append(url.indexOf('?') < 0 ? '?' : '&');
		boolean first = true;
		// Copying into a TreeMap sorts by parameter name, so the same parameters in any order give
		// the same key: {page=2, city=1} on "list" gives "list?city=1&page=2".
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			if (!first) {
				sb.append('&');
			}
			first = false;
			sb.append(entry.getKey()).append('=').append(getStr(entry.getValue()));
		}
		return sb.toString();
	}

	/**
	 * 补全链接：去掉首尾空白，没有协议头时加上 http://
	 */
	public static String getFixUrl(String url) {
		String fixed = getStr(url).trim();
		if (fixed.length() == 0) {
			return fixed;
		}
		if (!fixed.startsWith("http://") && !fixed.startsWith("https://")) {
			fixed = "http://" + fixed;
		}
		return fixed;
	}

	// ------------------------------------------------------------ 界面

	public static void displayImage(Context context, ImageView imageView, String url) {
		GlideUtil.loadImage(imageView, url);
	}

	public static void displayImage(Context context, ImageView imageView, String url,
			int placeHolder) {
		GlideUtil.loadImage(imageView, url, placeHolder);
	}

	/**
	 * 简单提示，可在子线程调用
	 */
	public static void showTip(final Context context, final String str) {
		if (context == null) {
			return;
		}
		// A toast must be shown from the main thread; calls from other threads are posted to the
		// main looper and run there later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	public static void postEvent(Object event) {
		EventBus.getDefault().post(event);
	}

	/**
	 * 弹出分享到微信、微博的选择框
	 */
	public static void shareToSinaAndWeixin(Activity activity, String content, String imageUrl,
			View parent, SaleOrderity saleOrderity, ShareCallback callback) {
		SharePopWindow sharePopWindow = new SharePopWindow(activity, content, imageUrl,
				saleOrderity, callback);
		sharePopWindow.show(parent);
	}

	/**
	 * 放慢 ViewPager 自动翻页的滚动速度
	 */
	public static void fixViewPagerScrollSpeed(ViewPager viewPager) {
		try {
			// Reflection on the pager's private "mScroller" field; if it is missing or not
			// accessible, the stack trace is printed and the pager keeps its own scroller.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext(),
					new DecelerateInterpolator());
			field.set(viewPager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scroller that ignores any requested duration and always scrolls for DURATION milliseconds,
	 * so every page change takes the same time.
	 */
	private static class FixedSpeedScroller extends Scroller {

		private static final int DURATION = 800;

		FixedSpeedScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			super.startScroll(startX, startY, dx, dy, DURATION);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			super.startScroll(startX, startY, dx, dy, DURATION);
		}
	}
}
