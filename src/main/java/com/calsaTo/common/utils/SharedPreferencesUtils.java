/*
 * Saves and loads app state as strings in several private SharedPreferences files: two separate
 * user files ("user_info" and "userInfo"), plus city, sale-state, header, app-config, ad-index and
 * update-flag files. Most files have a write, a read and a clear method. The write and read for a
 * file must use the same file name and key strings. Each clear method empties only its own file.
 * Write methods save with commit(), which writes synchronously on the calling thread; the returned
 * success flag is ignored everywhere.
 */
package com.calsaTo.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.constant.HeaderInfo;
import com.calsaTo.model.entity.UserPassword;
import com.calsaTo.model.zoe.entity.User;

/**
 * 本地存储用户信息
 * 
 */

public class SharedPreferencesUtils {
	/**
	 * 读取本地用户信息
	 * 
	 * @param context
	 * @return 返回用户信息
	 */
	public static UserPassword readSharedPreferences(Context context) {
		// "user_info" is a different file from the "userInfo" used by readSharedPreferencesUsera,
		// so the two user records never see each other's keys. Keys that are missing read back as
		// the empty default "".
		SharedPreferences share = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		String strName = share.getString("NAME", "");
		String strPassword = share.getString("PASSWORD", "");
		String access_token = share.getString("ACCESSTOKEN", "");
		String userId = share.getString("USERID", "");
		String macAddress = share.getString("MACADDRESS", "");
		UserPassword user = null;
		// A record is built when at least one of password and name is non-blank, as judged by
		// SharedPreferencesStringUtils.isBlank. For example, name "amy" with no stored password
		// still yields a UserPassword whose password is "". Only when both are blank does the
		// method return null.
		if (!(SharedPreferencesStringUtils.isBlank(strPassword) && SharedPreferencesStringUtils
				.isBlank(strName))) {
			user = new UserPassword();
			user.setPassword(strPassword);
			user.setUsername(strName);
			user.setAccess_token(access_token);
			user.setUserid(userId);
			user.setMacaddress(macAddress);
		}
		return user;
	}

	/**
	 * 写入本地用户信息
	 * 
	 * @param context
	 * @param username
	 *            ：用户名
	 * @param password
	 *            ：密码
	 */
	public static void writeSharedPreferences(Context context, String username,
			String password, String accessToken, String userId,
			String macAddress) {
		SharedPreferences share = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.putString("NAME", username);
		// The PASSWORD key is removed instead of written, so the password argument is never
		// stored. A later read finds no password and falls back to "", which leaves NAME alone
		// deciding whether a record comes back.
		editor.remove("PASSWORD");
		editor.putString("ACCESSTOKEN", accessToken);
		editor.putString("USERID", userId);
		editor.putString("MACADDRESS", macAddress);
		// commit() blocks until the file is written. Its boolean result is dropped, so a failed
		// write goes unreported to the caller.
		editor.commit();
	}

	/**
	 * 读取本地用户信息
	 * 
	 * @param context
	 * @return 返回用户信息
	 */
	public static User readSharedPreferencesUsera(Context context) {
		// Uses the "userInfo" file, which writeSharedPreferencesa fills and
		// removeSharedPreferences empties. Any key that was never written reads back as "".
		SharedPreferences share = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		String truename = share.getString("TRUENAME", "");
		String password = share.getString("PASSWORD", "");
		String mobile = share.getString("MOBILE", "");
		String homeaddress = share.getString("HOMEADDRESS", "");
		String cityid = share.getString("CITYID", "");
		String email = share.getString("EMAIL", "");
		String score = share.getString("SCORE", "");
		String vip = share.getString("VIP", "");

		String username = share.getString("USERNAME", "");
		String user_id = share.getString("USER_ID", "");
		String dymic_code = share.getString("DYNAMIC_CODE", "");
		User user = null;
		// A User is returned when USER_ID or MOBILE is non-blank; if both are blank the result is
		// null. All other fields are copied exactly as stored, including empty strings.
		if (!(SharedPreferencesStringUtils.isBlank(user_id) && SharedPreferencesStringUtils
				.isBlank(mobile))) {
			user = new User();
			user.setEmail(email);
			user.setHomeaddress(homeaddress);
			user.setPassword(password);
			user.setVip(vip);
			user.setTruename(truename);
			user.setScore(score);
			user.setCityid(cityid);
			user.setVip(vip);
			user.setUsername(username);
			user.setMobile(mobile);
			user.setUser_id(user_id);
			user.setDynamic_code(dymic_code);
		}
		return user;
	}

	/**
	 * 写入本地用户信息
	 * */
	@SuppressLint("CommitPrefEdits")
	public static void writeSharedPreferencesa(Context context,
			User longUser) {
		// longUser must be non-null, or the first getter throws, since this method has no try
		// block. A getter that returns null makes putString act like remove for that key, so the
		// stale value is dropped instead of kept.
		SharedPreferences share = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.putString("TRUENAME", longUser.getTruename());
		// As with the other user file, the password is deleted rather than saved, so after a read
		// back User.getPassword gives "".
		editor.remove("PASSWORD");
		editor.putString("MOBILE", longUser.getMobile());
		editor.putString("HOMEADDRESS", longUser.getHomeaddress());
		editor.putString("CITYID", longUser.getCityid());
		editor.putString("EMAIL", longUser.getEmail());
		editor.putString("SCORE", longUser.getScore());
		editor.putString("VIP", longUser.getVip());
		editor.putString("USER_ID", longUser.getUser_id());
		editor.putString("USERNAME", longUser.getUsername());
		editor.putString("DYNAMIC_CODE", longUser.getDynamic_code());
		editor.commit();
	}

	/**
	 * 写入本地城市信息
	 * */
	@SuppressLint("CommitPrefEdits")
	public static void writeSharedPreferencesCity(Context context,
			CityInfo cityInfo) {
		// A null cityInfo throws inside the try, and the exception is caught and dropped before
		// commit(). The file then keeps whatever was there before and the caller gets no signal.
		try {
			SharedPreferences share = context.getSharedPreferences("cityInfo",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = share.edit();
			editor.putString("IS_HOT", cityInfo.getIs_hot());
			editor.putString("CITY_CODE", cityInfo.getCity_code());
			editor.putString("ORDER", cityInfo.getOrder());
			editor.putString("CITY_ID", cityInfo.getCity_id());
			editor.putString("CITY_NAME", cityInfo.getCity_name());
			editor.putString("CITY_PY", cityInfo.getCity_py());
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * 读取本地城市信息
	 * */
	public static CityInfo readSharedPreferencesCity(Context context) {
		SharedPreferences share = context.getSharedPreferences("cityInfo",
				Context.MODE_PRIVATE);
		String is_hot = share.getString("IS_HOT", "");
		String city_code = share.getString("CITY_CODE", "");
		String order = share.getString("ORDER", "");
		String city_id = share.getString("CITY_ID", "");
		String city_name = share.getString("CITY_NAME", "");
		String city_py = share.getString("CITY_PY", "");
		CityInfo cityInfo = null;
		// The result is null only when both CITY_ID and CITY_NAME are blank. A city saved with
		// just a name is still returned, with its other fields as "".
		if (!(SharedPreferencesStringUtils.isBlank(city_id)
				&& SharedPreferencesStringUtils.isBlank(city_name))) {
			cityInfo = new CityInfo();
			cityInfo.setIs_hot(is_hot);
			cityInfo.setCity_code(city_code);
			cityInfo.setOrder(order);
			cityInfo.setCity_id(city_id);
			cityInfo.setCity_name(city_name);
			cityInfo.setCity_py(city_py);
		}
		return cityInfo;
	}

	/**
	 * 清空城市
	 */
	public static void removeSharedPreferencesCity(Context context) {
		SharedPreferences share = context.getSharedPreferences("cityInfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		// clear() removes every key in "cityInfo" and leaves the other files untouched.
		editor.clear().commit();
	}

	/**
	 * 清空
	 * */
	public static void removeSharedPreferences(Context context) {
		SharedPreferences share = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		// Only "userInfo" is emptied. The "user_info" file written by writeSharedPreferences keeps
		// its NAME, token, user id and address keys.
		editor.clear().commit();
	}

	/**
	 * 写入本地销售状态
	 * 
	 * @param context
	 * @param strSTATE
	 *            ：状态
	 */
	public static void writeSaledetaHint(Context context, String strSTATE) {
		SharedPreferences share = context.getSharedPreferences(
				"hxjb_salestate", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.putString("STATE", strSTATE);
		editor.commit();
	}

	/**
	 * 读取本地销售状态
	 * 
	 * @param context
	 * @return 返回销售状态，为空时返回null
	 */
	public static String readsaledetagint(Context context) {
		SharedPreferences share = context.getSharedPreferences(
				"hxjb_salestate", Context.MODE_PRIVATE);
		// A missing STATE key gives "", and a blank value is turned into null so callers check for
		// a single "no state" case.
		String readsaledeta = share.getString("STATE", "");
		if (SharedPreferencesStringUtils.isBlank(readsaledeta)) {
			readsaledeta = null;
		}
		return readsaledeta;
	}

	/**
	 * 清空
	 * */
	public static void removeSaledetas(Context context) {
		SharedPreferences share = context.getSharedPreferences(
				"hxjb_salestate", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		// This empties the whole "hxjb_salestate" file, after which readsaledetagint returns null.
		editor.clear().commit();
	}

	/**
	 * 写入本地headerInfo
	 * 
	 * */
	@SuppressLint("CommitPrefEdits")
	public static void writeSharedPreferencesheaderInfo(Context context,
			HeaderInfo headerInfo) {
		// Any exception from headerInfo's getters, such as a null headerInfo, is swallowed before
		// commit(), so no header keys change.
		try {
			SharedPreferences share = context.getSharedPreferences(
					"headerInfo", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = share.edit();
			editor.putString("MID", headerInfo.getMid());
			editor.putString("GPS_MAPID", headerInfo.getGps_mapid());
			editor.putString("MACADDR", headerInfo.getMacaddr());
			editor.putString("NETTYPE", headerInfo.getNettype());
			editor.putString("VERSION", headerInfo.getVersion());
			editor.putString("PRIMARYKEY", headerInfo.getPrimarykey());
			editor.putString("DEVICETYPE", headerInfo.getDevicetype());
			editor.putString("LAT", headerInfo.getLat());
			editor.putString("LON", headerInfo.getLon());
			editor.putString("USERID", headerInfo.getUserid());
			editor.putString("APPID", headerInfo.getAppid());
			editor.putString("DYNAMIC_CODE", headerInfo.getDynamic_code());
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * 读取本地headerInfo
	 * */
	public static HeaderInfo readSharedPreferencesheaderInfo(Context context) {
		SharedPreferences share = context.getSharedPreferences("headerInfo",
				Context.MODE_PRIVATE);
		String mid = share.getString("MID", "");
		String gps_mapid = share.getString("GPS_MAPID", "");
		String macaddr = share.getString("MACADDR", "");
		String nettype = share.getString("NETTYPE", "");
		String version = share.getString("VERSION", "");
		String primarykey = share.getString("PRIMARYKEY", "");
		String devicetype = share.getString("DEVICETYPE", "");
		String lat = share.getString("LAT", "");
		String lon = share.getString("LON", "");
		String userid = share.getString("USERID", "");
		String appid = share.getString("APPID", "");
		String dynamic_code = share.getString("DYNAMIC_CODE", "");
		// Unlike the other object readers, this one never returns null. An empty or cleared file
		// yields a HeaderInfo whose twelve fields are all "", so callers must check the fields
		// themselves.
		HeaderInfo hInfo = new HeaderInfo();
		hInfo.setMid(mid);
		hInfo.setGps_mapid(gps_mapid);
		hInfo.setMacaddr(macaddr);
		hInfo.setNettype(nettype);
		hInfo.setVersion(version);
		hInfo.setPrimarykey(primarykey);
		hInfo.setDevicetype(devicetype);
		hInfo.setLat(lat);
		hInfo.setLon(lon);
		hInfo.setUserid(userid);
		hInfo.setAppid(appid);
		hInfo.setDynamic_code(dynamic_code);
		return hInfo;
	}

	/**
	 * 清空
	 * */
	public static void removeSharedPreferencesheaderInfo(Context context) {
		SharedPreferences share = context.getSharedPreferences("headerInfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		// Clears every header key, so the next read returns the all-empty HeaderInfo described
		// above.
		editor.clear().commit();
	}

	/**
	 * 写入本地appConfigInfo
	 * 
	 * */
	@SuppressLint("CommitPrefEdits")
	public static void writeSharedPreferencesAppConfigInfo(Context context,
			String appConfigInfo) {
		try {
			SharedPreferences share = context.getSharedPreferences(
					"appConfigInfo", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = share.edit();
			// The whole config is stored as one string under APPCONFIGINDEX. Passing null removes
			// the key instead.
			editor.putString("APPCONFIGINDEX", appConfigInfo);
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * 读取本地appConfigInfo
	 * */
	public static String readSharedPreferencesAppConfigInfo(Context context) {
		SharedPreferences share = context.getSharedPreferences(
				"appConfigInfo", Context.MODE_PRIVATE);
		// Returns "" when nothing is stored, not null. Callers that test for null will not detect
		// a missing value.
		String appConfigIndex = share.getString("APPCONFIGINDEX", "");
		return appConfigIndex;
	}

	/**
	 * 清空appConfigInfo
	 * */
	public static void removeSharedPreferencesAppConfigInfo(Context context) {
		SharedPreferences share = context.getSharedPreferences(
				"appConfigInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.clear().commit();
	}

	/**
	 * 写入本地 adentityIndex
	 * 
	 * */
	@SuppressLint("CommitPrefEdits")
	public static void writeSharedPreferencesAdentityIndex(Context context,
			String adentityInfo) {
		try {
			SharedPreferences share = context.getSharedPreferences(
					"adentityIndex", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = share.edit();
			// A single string under ADENTITYINDEX. Failures inside the try are discarded in the
			// same way as the other guarded writers.
			editor.putString("ADENTITYINDEX", adentityInfo);
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * 读取本地 adentityIndex
	 * */
	public static String readSharedPreferencesAdentityIndex(Context context) {
		SharedPreferences share = context.getSharedPreferences("adentityIndex",
				Context.MODE_PRIVATE);
		// Returns "" when the key is absent, which matches the result after
		// removeSharedPreferencesAdentityIndex.
		String adentityInfoIndex = share.getString("ADENTITYINDEX", "");
		return adentityInfoIndex;
	}

	/**
	 * 清空 adentityIndex
	 * */
	public static void removeSharedPreferencesAdentityIndex(Context context) {
		SharedPreferences share = context.getSharedPreferences("adentityIndex",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.clear().commit();
	}

	/**
	 * 写入本地 isupdate
	 * 
	 * */
	@SuppressLint("CommitPrefEdits")
	public static void writeSharedPreferencesUpdate(Context context,
			String isupdate) {
		try {
			SharedPreferences share = context.getSharedPreferences("isupdate",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = share.edit();
			// The flag is kept as a string, not a boolean. Readers compare whatever text was
			// written here.
			editor.putString("ISUPDATE", isupdate);
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * 读取本地 isupdate
	 * */
	public static String readSharedPreferencesUpdate(Context context) {
		SharedPreferences share = context.getSharedPreferences("isupdate",
				Context.MODE_PRIVATE);
		// Returns "" if the flag was never written or has been cleared.
		String isupdate = share.getString("ISUPDATE", "");
		return isupdate;
	}

	/**
	 * 清空 isupdate
	 * */
	public static void removeSharedPreferencesUpdate(Context context) {
		SharedPreferences share = context.getSharedPreferences("isupdate",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		// Empties the "isupdate" file, so readSharedPreferencesUpdate goes back to returning "".
		editor.clear().commit();
	}

}
