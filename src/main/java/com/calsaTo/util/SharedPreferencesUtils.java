/*
 * Holds static helpers for two jobs: filling numbered placeholders in text and splitting
 * query-style text into name/value pairs, and saving, reading and clearing small string values in
 * private SharedPreferences files. Each write/read/clear group shares one file name and key set,
 * so a read sees what the last matching write committed. Clearing wipes the whole file. Writes use
 * commit, so the values are on disk when the call returns.
 */
package com.calsaTo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calsaTo.model.constant.HeaderInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SharedPreferencesUtils {

	/**
	 * 用参数替换字符串中的{0}、{1}等占位符
	 * 
	 * @param src
	 *            String
	 * @param params
	 *            String[]
	 * @return String
	 */
	public static String fillStringByArgs(String src, String... params) {
		// Only single-digit indexes match, so "{10}" is left as is; an index with no matching
		// entry in params throws ArrayIndexOutOfBoundsException.
		String regx = "\\{(\\d)\\}";
		Matcher mc = Pattern.compile(regx).matcher(src);
		// The matcher scans the original text while src is rebuilt. String.replace swaps every
		// copy of the placeholder at once. Example: "Hi {0}, {1}" with ("A", "B") gives "Hi A, B".
		while (mc.find()) {
			src = src.replace(mc.group(), params[Integer.parseInt(mc.group(1))]);
		}
		return src;
	}

	/**
	 * Only null and "" count as blank; "  " does not.
	 */
	public static boolean isBlank(String text) {
		return text == null || "".equals(text);
	}

	public static List<NameValuePair> getParamFromString(String params) {
		// Both sides must hold at least one character other than '?' or '&', and no URL decoding
		// is done. Example: "a.do?x=1&k=a=b&e=" yields (x,1) and (k=a,b), because the greedy name
		// backtracks to the last '='. "a.do" and "e=" yield nothing.
		String regx = "([^?&]+)=([^?&]+)";
		Matcher mc = Pattern.compile(regx).matcher(params);
		List<NameValuePair> mparms = new ArrayList<NameValuePair>();
		while (mc.find()) {
			mparms.add(new BasicNameValuePair(mc.group(1), mc.group(2)));
		}
		return mparms;
	}

	public static void writeSharedPreferences(Context context, String strName,
			String strPassword, String access_token, String userId,
			String macAddress) {
		// 获得SharedPreferences实例
		SharedPreferences user = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);

		// 获取编辑器
		SharedPreferences.Editor userEditor = user.edit();
		// 设置属性
		userEditor.putString("NAME", strName);
		// Drops any stored password. The strPassword argument is not written.
		userEditor.remove("PASSWORD");
		userEditor.putString("ACCESSTOKEN", access_token);
		userEditor.putString("USERID", userId);
		userEditor.putString("MACADDRESS", macAddress);
		// commit writes synchronously, so the values can be read at once after this returns.
		userEditor.commit();

	}

	public static void removeSharedPreferences(Context context) {

		// 获得SharedPreferences实例
		SharedPreferences user = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor userEditor = user.edit();
		// clear removes every key in the "userInfo" file, not just one.
		userEditor.clear().commit();

	}

	public static void writeSaledetaHint(Context context, String strSTATE) {
		// 获得SharedPreferences实例
		SharedPreferences saledeta = context.getSharedPreferences(
				"hxjb_salestate", Context.MODE_PRIVATE);

		// 获取编辑器
		SharedPreferences.Editor saleEditor = saledeta.edit();
		// 设置属性
		saleEditor.putString("STATE", strSTATE);
		saleEditor.commit();

	}

	/**
	 * Unlike the other readers, this one returns null rather than "" when STATE is missing or
	 * empty. Callers must check for null.
	 */
	public static String readsaledetagint(Context context) {
		String readsaledeta;
		// 获得SharedPreferences实例
		SharedPreferences saledeta = context.getSharedPreferences(
				"hxjb_salestate", Context.MODE_PRIVATE);
		// 读数据
		readsaledeta = saledeta.getString("STATE", "");
		if (isBlank(readsaledeta)) {
			readsaledeta = null;
		}
		return readsaledeta;
	}

	public static void removeSaledetas(Context context) {

		// 获得SharedPreferences实例
		SharedPreferences saledetas = context.getSharedPreferences(
				"hxjb_salestate", Context.MODE_PRIVATE);
		SharedPreferences.Editor userEditor = saledetas.edit();
		// Clears the whole "hxjb_salestate" file, so a later read returns null.
		userEditor.clear().commit();

	}

	/** 保存请求头的参数 */
	public static void writeSharedPreferencesheaderInfo(Context context,
			HeaderInfo headerInfo) {
		// Any exception is swallowed, including a NullPointerException from a null headerInfo. The
		// caller gets no signal that nothing was saved.
		try {
			// 获得SharedPreferences实例
			SharedPreferences hinfo = context.getSharedPreferences(
					"headerInfo", Context.MODE_PRIVATE);

			// 获取编辑器
			SharedPreferences.Editor headerInfoEditor = hinfo.edit();
			// 设置属性
			headerInfoEditor.putString("MID", headerInfo.getMid()); // 唯一标识符
			// Android treats putString with a null value as removing that key, so a null getter
			// result makes the reader return "" for that field.
			headerInfoEditor.putString("GPS_MAPID", headerInfo.getGps_mapid()); // mapid
			headerInfoEditor.putString("MACADDR", headerInfo.getMacaddr()); // 手机的MAC地址
			headerInfoEditor.putString("NETTYPE", headerInfo.getNettype()); // 网络的类型
			headerInfoEditor.putString("VERSION", headerInfo.getVersion()); // 版本号
			headerInfoEditor.putString("PRIMARYKEY", headerInfo.getPrimarykey()); // 备用字段
			headerInfoEditor.putString("DEVICETYPE", headerInfo.getDevicetype()); // 手机类型
			headerInfoEditor.putString("LAT", headerInfo.getLat()); // 纬度
			headerInfoEditor.putString("LON", headerInfo.getLon()); // 经度
			headerInfoEditor.putString("USERID", headerInfo.getUserid()); // 用户Id
			headerInfoEditor.putString("APPID", headerInfo.getAppid()); // APPID值
			headerInfoEditor.putString("DYNAMIC_CODE", headerInfo.getDynamic_code()); // DYNAMIC_CODE值
			// If an earlier put throws, this commit is never reached and no field is stored.
			headerInfoEditor.commit();
		} catch (Exception e) {
		}
	}

	/** 获取请求头的参数 */
	public static HeaderInfo readSharedPreferencesheaderInfo(Context context) {
		// 获得SharedPreferences实例
		SharedPreferences headerInfo = context.getSharedPreferences("headerInfo"
				, Context.MODE_PRIVATE);
		// 读数据
		String mid = headerInfo.getString("MID", "");
		// A missing key reads as "". Combined with the null-removal rule above, a field saved as
		// null comes back as "".
		String gps_mapid = headerInfo.getString("GPS_MAPID", "");
		String macaddr = headerInfo.getString("MACADDR", "");
		String nettype = headerInfo.getString("NETTYPE", "");
		String version = headerInfo.getString("VERSION", "");
		String primarykey = headerInfo.getString("PRIMARYKEY", "");
		String devicetype = headerInfo.getString("DEVICETYPE", "");
		String lat = headerInfo.getString("LAT", "");
		String lon = headerInfo.getString("LON", "");
		String userid = headerInfo.getString("USERID", "");
		String appid = headerInfo.getString("APPID", "");
		String dynamic_code = headerInfo.getString("DYNAMIC_CODE", "");
		
		// Always returns a new, non-null HeaderInfo, even when nothing was ever saved.
		HeaderInfo hInfo = new HeaderInfo();
		hInfo.setMid(mid); // 唯一标识符
		hInfo.setGps_mapid(gps_mapid); // mapid
		hInfo.setMacaddr(macaddr); // 手机的MAC地址
		hInfo.setNettype(nettype); // 网络的类型
		hInfo.setVersion(version); // 版本号
		hInfo.setPrimarykey(primarykey); // 备用字段
		hInfo.setDevicetype(devicetype); // 手机类型
		hInfo.setLat(lat); // 纬度
		hInfo.setLon(lon); // 经度
		hInfo.setUserid(userid); // 用户Id
		hInfo.setAppid(appid); // APPID值
		hInfo.setDynamic_code(dynamic_code); // DYNAMIC_CODE值
		return hInfo;

	}

	/** 清除请求头的参数 */
	public static void removeSharedPreferencesheaderInfo(Context context) {

		// 获得SharedPreferences实例
		SharedPreferences headerInfo = context.getSharedPreferences(
				"headerInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor headerInfoEditor = headerInfo.edit();
		// Clears every header field, so the next read returns a HeaderInfo with all fields "".
		headerInfoEditor.clear().commit();

	}

	/** 保存AppConfigIndex的参数 */
	public static void writeSharedPreferencesAppConfigInfo(Context context,
			String appConfigInfo) {
		try {
			// 获得SharedPreferences实例
			SharedPreferences hinfo = context.getSharedPreferences(
					"appConfigInfo", Context.MODE_PRIVATE);

			// 获取编辑器
			SharedPreferences.Editor headerInfoEditor = hinfo.edit();
			// 设置属性
			headerInfoEditor.putString("APPCONFIGINDEX", appConfigInfo);
			// Replaces the single APPCONFIGINDEX value. Failures are swallowed like in the header
			// writer.
			headerInfoEditor.commit();
		} catch (Exception e) {
		}
	}

	/** 获取AppConfigIndex的参数 */
	public static String readSharedPreferencesAppConfigInfo(Context context) {
		// 获得SharedPreferences实例
		SharedPreferences appConfigInfo = context.getSharedPreferences(
				"appConfigInfo", Context.MODE_PRIVATE);
		// 读数据
		String appConfigIndex = appConfigInfo.getString("APPCONFIGINDEX", "");

		// Returns "" both when nothing was saved and after a clear.
		return appConfigIndex;

	}

	/** 清除AppConfigIndex的参数 */
	public static void removeSharedPreferencesAppConfigInfo(Context context) {

		// 获得SharedPreferences实例
		SharedPreferences appConfigInfo = context.getSharedPreferences(
				"appConfigInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor headerInfoEditor = appConfigInfo.edit();
		// Clears the whole "appConfigInfo" file.
		headerInfoEditor.clear().commit();

	}
	
	/** 保存AdentityIndex的参数 */
	public static void writeSharedPreferencesAdentityIndex(Context context,
			String adentityInfo) {
		try {
			// 获得SharedPreferences实例
			SharedPreferences adinfo = context.getSharedPreferences(
					"adentityIndex", Context.MODE_PRIVATE);

			// 获取编辑器
			SharedPreferences.Editor adInfoEditor = adinfo.edit();
			// 设置属性
			adInfoEditor.putString("ADENTITYINDEX", adentityInfo);
			// Replaces the single ADENTITYINDEX value; exceptions are silently dropped.
			adInfoEditor.commit();
		} catch (Exception e) {
		}
	}

	/** 获取AdentityIndex的参数 */
	public static String readSharedPreferencesAdentityIndex(Context context) {
		// 获得SharedPreferences实例
		SharedPreferences adentityInfo = context.getSharedPreferences(
				"adentityIndex", Context.MODE_PRIVATE);
		// 读数据
		String adentityInfoIndex = adentityInfo.getString("ADENTITYINDEX", "");

		// Yields "" when the key is absent.
		return adentityInfoIndex;

	}

	/** 清除AdentityIndex的参数 */
	public static void removeSharedPreferencesAdentityIndex(Context context) {

		// 获得SharedPreferences实例
		SharedPreferences adentityInfo = context.getSharedPreferences(
				"adentityIndex", Context.MODE_PRIVATE);
		SharedPreferences.Editor adInfoEditor = adentityInfo.edit();
		// Clears the whole "adentityIndex" file.
		adInfoEditor.clear().commit();

	}
	/** 保存ISUPDATE的参数 */
	public static void writeSharedPreferencesUpdate(Context context,
			String isupdate) {
		try {
			// 获得SharedPreferences实例
			SharedPreferences isupdateinfo = context.getSharedPreferences(
					"isupdate", Context.MODE_PRIVATE);

			// 获取编辑器
			SharedPreferences.Editor isupdateEditor = isupdateinfo.edit();
			// 设置属性
			isupdateEditor.putString("ISUPDATE", isupdate);
			// The flag is kept as a string, not a boolean, so callers compare text values.
			isupdateEditor.commit();
		} catch (Exception e) {
		}
	}

	/** 获取ISUPDATE的参数 */
	public static String readSharedPreferencesUpdate(Context context) {
		// 获得SharedPreferences实例
		SharedPreferences isupdateinfo = context.getSharedPreferences(
				"isupdate", Context.MODE_PRIVATE);
		// 读数据
		String isupdate = isupdateinfo.getString("ISUPDATE", "");

		// Returns "" when unset or after the clear below.
		return isupdate;

	}

	/** 清除ISUPDATE的参数 */
	public static void removeSharedPreferencesUpdate(Context context) {

		// 获得SharedPreferences实例
		SharedPreferences isupdateinfo = context.getSharedPreferences(
				"isupdate", Context.MODE_PRIVATE);
		SharedPreferences.Editor isupdateEditor = isupdateinfo.edit();
		// Clears the whole "isupdate" file, so the next read gives "".
		isupdateEditor.clear().commit();

	}
	

}
