/*
 * Builds Volley StringRequests for GET and POST calls and interprets the JSON bodies that come
 * back. httpGet and httpPost both hand off to http, which attaches the parameter map and a fresh
 * set of device and user headers from HeaderFactory whenever Volley asks for headers. The caller
 * still has to add the returned request to a queue. The other static helpers parse a response
 * string, copy its "infoMap" object into a HashMap through getInfoMap, and test fields such as
 * flag, reason and need_relogin with getStr, treating any parse failure as a missing infoMap.
 */
package com.calsaTo.network;

import android.content.Context;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calsaTo.model.constant.HeaderInfo;
import com.calsaTo.model.constant.ResultJson;
import com.calsaTo.util.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppVolley {
	protected static final String TYPE_UTF8_CHARSET = "charset=utf-8";

	public static StringRequest httpGet(final Context context,
			String url, final Map<String, String> map,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		// Volley sends getParams as a body only for POST and PUT, so GET parameters are copied
		// into the query string here; a null or empty map leaves the URL as given.
		if (map != null && !map.isEmpty()) {
			Uri.Builder builder = Uri.parse(url).buildUpon();
			for (Map.Entry<String, String> entry : map.entrySet()) {
				builder.appendQueryParameter(entry.getKey(), entry.getValue());
			}
			url = builder.build().toString();
		}
		StringRequest http = http(context,Request.Method.GET, url,map, listener,
				errorListener);
		// A 20-second timeout with one retry and multiplier 1 means a GET is sent at most twice,
		// the second attempt waiting 20000 + 20000 × 1 = 40000 ms.
		http.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1f));
		return http;
	}

	public static StringRequest httpPost(final Context context,
			String url, final Map<String, String> map,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		// When logging is on, the map is iterated, so map must be non-null in that case.
		if (LogUtil.IS_ERR) {
			System.out.println("=======请求地址=======" + url);
			Iterator iterator = map.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
				System.out.println("参数：====" + entry.getKey() + "=======" + entry.getValue());
			}
		}
		StringRequest http = http(context, Request.Method.POST, url, map, listener, errorListener);
		// Zero retries, so a timed-out POST goes to errorListener once and is never resent
		// automatically.
		http.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, 0));
		return http;
	}

	private static StringRequest http(final Context context, int method,
			String url, final Map<String, String> map,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		StringRequest request = new StringRequest(method, url, listener,errorListener) {
			// Hands the caller's map to Volley as is; for POST it is form-encoded into the body.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return map;
			}

			// Built anew on every call, so the header values reflect whatever HeaderFactory reads
			// at send time, including a login that happened after the request was created.
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> mapheader = new HashMap<String, String>();
				HeaderInfo heninfo = HeaderFactory.getHeaderInfo(context);
				mapheader.put("mid", heninfo.getMid());
				mapheader.put("gps_mapid", heninfo.getGps_mapid());
				mapheader.put("macaddr", heninfo.getMacaddr());
				mapheader.put("nettype", heninfo.getNettype());
				mapheader.put("version", heninfo.getVersion());
				mapheader.put("primarykey", heninfo.getPrimarykey());
				mapheader.put("devicetype", heninfo.getDevicetype());
				mapheader.put("lat", heninfo.getLat());
				mapheader.put("lon", heninfo.getLon());
				mapheader.put("userid", heninfo.getUserid());
				mapheader.put("APPID", heninfo.getAppid());
				mapheader.put("dynamic_code", heninfo.getDynamic_code());
				return mapheader;
			}
		};
		return request;
	}

	/**
	 * True only when infoMap.flag reads "1", whatever the reason says; a null object or a missing
	 * infoMap gives false.
	 */
	public static boolean isimgSuccess(JSONObject jsonObject) {
		HashMap<String, Object> infoMap = getInfoMap(jsonObject);
		boolean issuccess = false;
		if (infoMap != null) {
			if ("1".equals(getStr(infoMap.get("flag")))) {
				issuccess = true;
			}
		}
		return issuccess;
	}

	/**
	 * 该HTTP请求是否执行成功
	 * 
	 * @param json
	 * @return true 成功，false 失败
	 */
	public static boolean isRequestSucces(ResultJson json) {
		boolean issuccess = false;
		// The cast expects ResultJson to hold a HashMap; success then needs both flag "1" and
		// reason exactly "successes".
		HashMap<String, Object> infoMap = (HashMap<String, Object>) json.getInfoMap();
		if (infoMap != null) {
			if ("1".equals(getStr(infoMap.get("flag")))
					&& "successes".equals(getStr(infoMap.get("reason")))) {
				issuccess = true;
			}
		}
		return issuccess;
	}

	public static String getStr(Object str) {
		// Examples: null gives "", a JSON null (whose toString is "null") gives "", and Integer 1
		// gives "1", so flag matches "1" whether the server sent a number or a string.
		return str == null ? "" : "null".equals(str.toString()) ? "" : str.toString();
	}
	public static boolean isRequestSuccess(String JSON) {
		JSONObject jsonObject = null;
		try {
			// On malformed JSON, jsonObject stays null and getInfoMap returns null, so the method
			// answers false instead of throwing.
			jsonObject = new JSONObject(JSON);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, Object> infoMap = getInfoMap(jsonObject);
		boolean issuccess = false;
		if (infoMap != null) {
			if ("1".equals(getStr(infoMap.get("flag")))
					&& "successes".equals(getStr(infoMap.get("reason")))) {
				issuccess = true;
			}
		}
		return issuccess;

	}
	/**
	 * 是否需要重新登录
	 *
	 * @param JSON
	 * @return true 需要，false 不需要
	 */
	public static boolean isNeedLogin(String JSON) {

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(JSON);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, Object> infoMap = getInfoMap(jsonObject);
		boolean issuccess = false;
		if (infoMap != null) {
			// Both flag and need_relogin must read "1"; with any other flag the answer is false
			// even if need_relogin is set.
			if ("1".equals(getStr(infoMap.get("flag")))
					&& "1".equals(getStr(infoMap.get("need_relogin")))) {
				issuccess = true;
			}
		}
		return issuccess;
	}
	/**
	 *
	 * @param JSON
	 * @return true 成功，false 失败
	 */
	public static boolean isSuccesses(String JSON) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(JSON);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, Object> infoMap = getInfoMap(jsonObject);
		boolean issuccess = false;
		if (infoMap != null) {
			if ("1".equals(getStr(infoMap.get("flag")))) {
				issuccess = true;
			}
		}
		return issuccess;
	}
	public static String Requesterror(String JSON) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(JSON);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, Object> infoMap = getInfoMap(jsonObject);
		String issuccess = "";
		if (infoMap != null) {

			// A present infoMap with no reason yields "", whereas an unparseable body or a missing
			// infoMap yields the fixed fallback message below.
			issuccess = getStr(infoMap.get("reason"));
		}else{
			issuccess = "获取数据失败！";
		}
		return issuccess;
	}
	public static String getCityid(String JSON) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(JSON);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, Object> infoMap = getInfoMap(jsonObject);
		// Stays null unless reason is "successes"; if it is but cityid is absent, getStr turns
		// that into "".
		String cityid = null;
		if (infoMap != null) {
			if ("successes".equals(getStr(infoMap.get("reason")))) {
				cityid = getStr(infoMap.get("cityid"));
			}
		}
		return cityid;

	}
	public static HashMap<String, Object> getInfoMap(JSONObject jsonObject) {
		HashMap<String, Object> infoMap = null;
		try {
			// Any failure here, such as null input or no "infoMap" key, is caught below and makes
			// the result null.
			JSONObject obj = jsonObject.getJSONObject("infoMap");
			infoMap = new HashMap<String, Object>();
			// JSONObject.names() returns null for an object with no keys, so an empty infoMap also
			// ends in the catch and yields null.
			for (int i = 0; i < obj.names().length(); i++) {
				if (obj.names() != null) {
					if (obj.get(obj.names().getString(i)) == null) {
						infoMap.put(obj.names().getString(i), "");
					} else {
						// JSON null values are stored as JSONObject.NULL, which getStr later reads
						// as "".
						infoMap.put(obj.names().getString(i), obj.get(obj.names().getString(i)));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			infoMap = null;
		}
		return infoMap;
	}


	/**
	 * Parses the string and returns its infoMap copy, or null when parsing or extraction fails.
	 */
	public static HashMap<String, Object> getRequesInfoMap(String JSON) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(JSON);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HashMap<String, Object> infoMap = getInfoMap(jsonObject);

		if (infoMap == null) {
			infoMap = null;
		}
		return infoMap;
	}
}
