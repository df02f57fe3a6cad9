/*
 * Sends form requests to a fixed set of backend endpoints and turns the replies into objects. Each
 * public method fills a HashMap of named fields and passes it, with an endpoint URL, to one of
 * three private senders. _post and _get decode the body into the caller's Type through GsonTools,
 * while _postGetJson decodes into ResultJson and rejects replies whose flag is "0". All three
 * senders turn the map into multipart parts, create a fresh HttpClient and PostMethod for each
 * attempt, add device headers from HeaderFactory, and make up to three attempts on I/O failures.
 * The only shared mutable state is the static appUserAgent string and the https registration that
 * getHttpClient repeats on each call.
 */
package com.calsaTo.activity.service.impl;

import android.util.Log;

import com.calsaTo.activity.AppException;
import com.calsaTo.common.utils.GsonTools;
import com.calsaTo.common.utils.JsonUtils;
import com.calsaTo.model.constant.HeaderInfo;
import com.calsaTo.model.constant.ResultJson;
import com.calsaTo.network.HeaderFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;

/**
 * Every member is static, so callers never create an instance, and no request depends on state
 * left by an earlier one except the cached user-agent string.
 */
public class AppClient {
	/**
	 * Charset name used for each text part and as the client's content charset.
	 */
	public final static String UTF_8 = "UTF-8";
	public final static String DESC = "descend";
	public final static String ASC = "ascend";

	/**
	 * Values are in milliseconds, so 20000 is 20 seconds; getHttpClient applies this to connection
	 * setup on the connection manager.
	 */
	private final static int TIMEOUT_CONNECTION = 20000;
	/**
	 * Read timeout in milliseconds, set both on the connection manager and on each PostMethod.
	 */
	private final static int TIMEOUT_SOCKET = 20000;

	/**
	 * Built on the first getUserAgent call and reused by every later request in the process.
	 */
	private static String appUserAgent;
	/**
	 * Total attempts, not extra retries: with 3, a request is sent at most three times by the
	 * loops below, with a one-second pause after each of the first two failures.
	 */
	private static final int RETRY_TIME = 3;

	/**
	 * Builds "A", the Android release digits left-padded with zeros to four, "JB", the app
	 * versionName digits padded the same way, then "LEMK". For example, release "4.4" and
	 * versionName "1.2.3" give "A0044JB0123LEMK".
	 */
	private static String getUserAgent(AppContext appContext) {
		if (appUserAgent == null || appUserAgent == "") {
			StringBuilder ua = new StringBuilder("");
			ua.append("A");// android 客户端
			// Dots are removed before padding, so "4.4" becomes "44" and the padding loop below
			// adds two zeros.
			String ster = android.os.Build.VERSION.RELEASE.replace(".", "");
			// The loop runs 4 minus the digit count times, each pass adding one leading zero; when
			// there are already four or more digits it runs zero times, and nothing is cut off.
			for (int i = 0; i < 4
					- android.os.Build.VERSION.RELEASE.replace(".", "").length(); i++) {
				if (i < 4
						- android.os.Build.VERSION.RELEASE.replace(".", "")
								.length()) {
					ster = "0" + ster;
				}
			}
			ua.append(ster);
			ua.append("JB");// jabo
			// versionName comes from the package info that AppContext exposes and is padded by the
			// same rule as the release string.
			String versionCode = appContext.getPackageInfo().versionName
					.replace(".", "");
			for (int i = 0; i < 4
					- appContext.getPackageInfo().versionName.replace(".", "")
							.length(); i++) {
				if (i < 4
						- appContext.getPackageInfo().versionName.replace(".",
								"").length()) {
					versionCode = "0" + versionCode;
				}
			}
			ua.append(versionCode);
			ua.append("LEMK");// app类型
			// Storing the result means later calls skip the building steps and return the same
			// string.
			appUserAgent = ua.toString();
		}
		return appUserAgent;
	}

	/**
	 * Sends the fields as one multipart POST and parses the reply as ResultJson. It throws
	 * AppException for transport failures, for non-200 statuses and for a flag of "0", and returns
	 * null when the reply cannot be parsed.
	 */
	private static ResultJson _postGetJson(AppContext appContext, String url,
			Map<String, Object> params, Map<String, File> files)
			throws AppException {
		String userAgent = getUserAgent(appContext);
		PostMethod httpPost = null;
		// post表单参数处理
		int length = (params == null ? 0 : params.size())
				+ (files == null ? 0 : files.size());
		System.out.println(url);

		// Parts are filled in HashMap iteration order, text fields first and files after, so their
		// order in the body is not fixed.
		Part[] parts = new Part[length];
		int i = 0;
		if (params != null)
			for (String name : params.keySet()) {
				// String.valueOf turns each value into text; a null value is sent as the text
				// "null", unlike _MakeURL, which skips nulls.
				parts[i++] = new StringPart(name, String.valueOf(params
						.get(name)), UTF_8);
			}
		if (files != null)
			for (String file : files.keySet()) {
				try {
					// The map key becomes the part name. A missing file throws
					// FileNotFoundException, which is only logged at debug level before the loop
					// moves to the next key.
					parts[i++] = new FilePart(file, files.get(file));
				} catch (FileNotFoundException e) {
					Log.d("", "", e);
				}
			}
		String responseBody = "";
		int time = 0;
		// Retry loop: the counter "time" rises only on HttpException or IOException, and a
		// successful read leaves the loop through break.
		do {
			try {
				HttpClient httpClient = null;
				// A new client and a new PostMethod are made on every attempt, so nothing from a
				// failed attempt, such as its connection or cookies, is carried into the next one.
				httpClient = getHttpClient();
				httpPost = getHttpPost(url, userAgent, appContext);
				// The same parts array is wrapped again on each attempt, so a retry sends the same
				// fields and files.
				httpPost.setRequestEntity(new MultipartRequestEntity(parts,
						httpPost.getParams()));
				int statusCode = httpClient.executeMethod(httpPost);
				// Only status 200 is accepted; any other status, such as 404 or 500, is thrown as
				// AppException.http carrying that code.
				if (statusCode != HttpStatus.SC_OK) {
					throw AppException.http(statusCode);
				}
				// The body must be read into a string here, before the finally block releases the
				// connection.
				responseBody = httpPost.getResponseBodyAsString();
				break;
			} catch (HttpException e) {
				// In Commons HttpClient, HttpException is a subclass of IOException, so this
				// handler has to come before the IOException one; both share the same attempt
				// budget.
				time++;
				// Trace: the first failure sets time to 1 and the second sets it to 2, and each
				// sleeps one second and retries; the third sets it to 3 and falls through to the
				// throw.
				if (time < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					// In a do-while, continue goes to the loop condition, which is still true
					// here, so the request is sent again.
					continue;
				}
				// 发生致命的异常，可能是协议不对或者返回的内容有问题
				throw AppException.http(e);
			} catch (IOException e) {
				// Plain I/O failures such as timeouts or refused connections count toward the same
				// three attempts but are thrown as AppException.network on the last one.
				time++;
				if (time < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					continue;
				}
				// 发生网络异常
				throw AppException.network(e);
			} finally {
				// 释放连接
				if (httpPost != null)
					httpPost.releaseConnection();
			}
		} while (time < RETRY_TIME);

		// ResultJSON对象解析
		ResultJson resultJSON = null;
		// Parsing runs only after a 200 reply, since every other path out of the loop throws.
		try {
			// getBytes uses the platform default charset to turn the body back into bytes for
			// JsonUtils.
			resultJSON = JsonUtils.fromJson(new ByteArrayInputStream(
					responseBody.getBytes()), ResultJson.class);

			// flag为0时视为请求被拒绝
			if (resultJSON != null
					&& "0".equals(resultJSON.getInfoMap().get("flag")
							.toString())) {
				System.out.println(resultJSON.getInfoMap().get("reason")
						.toString());
				System.out.println(resultJSON.getInfoMap().get("flag")
						.toString());

				// A reply with flag "0" arrives with status 200 but is raised as an HTTP 403
				// AppException; the reason and flag are only printed to standard output.
				throw AppException.http(403);
			}
		} catch (AppException e) {
			// Rethrown explicitly so that the generic handler below does not turn the rejection
			// into a null result.
			throw e;
		} catch (Exception e) {
			// Any other failure, including a reply without an info map or without a flag entry,
			// ends here, and the method returns null instead of throwing.
			resultJSON = null;
		}
		return resultJSON;
	}

	/**
	 * Builds a query string from the fields with _MakeURL but still sends a POST, and the same
	 * fields also go in the multipart body. Transport, status and retry handling match
	 * _postGetJson; the reply is decoded into the given Type.
	 */
	private static <T> T _get(AppContext appContext, String url,
			Map<String, Object> params, Map<String, File> files, Type type)
			throws AppException {
		// Only non-null values reach the query string; see _MakeURL.
		url = _MakeURL(url, params);
		System.out.println(url);
		String userAgent = getUserAgent(appContext);
		PostMethod httpPost = null;
		// post表单参数处理
		int length = (params == null ? 0 : params.size())
				+ (files == null ? 0 : files.size());
		Part[] parts = new Part[length];
		int i = 0;
		if (params != null)
			for (String name : params.keySet()) {
				parts[i++] = new StringPart(name, String.valueOf(params
						.get(name)), UTF_8);
			}
		if (files != null)
			for (String file : files.keySet()) {
				try {
					parts[i++] = new FilePart(file, files.get(file));
				} catch (FileNotFoundException e) {
					Log.d("", "", e);
				}
			}
		String responseBody = "";
		int time = 0;
		do {
			try {
				HttpClient httpClient = null;
				httpClient = getHttpClient();
				httpPost = getHttpPost(url, userAgent, appContext);
				httpPost.setRequestEntity(new MultipartRequestEntity(parts,
						httpPost.getParams()));
				int statusCode = httpClient.executeMethod(httpPost);
				if (statusCode != HttpStatus.SC_OK) {
					throw AppException.http(statusCode);
				}
				responseBody = httpPost.getResponseBodyAsString();
				break;
			} catch (HttpException e) {
				time++;
				if (time < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					continue;
				}
				// 发生致命的异常，可能是协议不对或者返回的内容有问题
				throw AppException.http(e);
			} catch (IOException e) {
				time++;
				if (time < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					continue;
				}
				// 发生网络异常
				throw AppException.network(e);
			} finally {
				// 释放连接
				if (httpPost != null)
					httpPost.releaseConnection();
			}
		} while (time < RETRY_TIME);

		// ResultJSON对象解析
		T requestResult = null;
		try {
			// GsonTools decodes into whatever Type the caller passes, and the caller's T must
			// match it.
			requestResult = GsonTools.jsonToBeans(responseBody, type);
		} catch (Exception e) {
			// A decode failure prints the stack trace and returns null, so callers must check for
			// null even after a 200 reply.
			requestResult = null;
			e.printStackTrace();
		}
		return requestResult;
	}

	/**
	 * Sends the fields as a multipart POST to the URL as given, with the same retry and status
	 * rules as _postGetJson, and decodes the reply into the given Type. Almost every public method
	 * goes through this sender.
	 */
	private static <T> T _post(AppContext appContext, String url,
			Map<String, Object> params, Map<String, File> files, Type type)
			throws AppException {

		String userAgent = getUserAgent(appContext);
		PostMethod httpPost = null;
		// post表单参数处理
		int length = (params == null ? 0 : params.size())
				+ (files == null ? 0 : files.size());
		System.out.println(url);
		Part[] parts = new Part[length];
		int i = 0;
		if (params != null)
			for (String name : params.keySet()) {
				parts[i++] = new StringPart(name, String.valueOf(params
						.get(name)), UTF_8);
			}
		if (files != null)
			for (String file : files.keySet()) {
				try {
					parts[i++] = new FilePart(file, files.get(file));
				} catch (FileNotFoundException e) {
					Log.d("", "", e);
				}
			}
		String responseBody = "";
		int time = 0;
		do {
			try {
				HttpClient httpClient = null;
				httpClient = getHttpClient();
				httpPost = getHttpPost(url, userAgent, appContext);
				httpPost.setRequestEntity(new MultipartRequestEntity(parts,
						httpPost.getParams()));
				int statusCode = httpClient.executeMethod(httpPost);
				if (statusCode != HttpStatus.SC_OK) {
					throw AppException.http(statusCode);
				}
				responseBody = httpPost.getResponseBodyAsString();
				break;
			} catch (HttpException e) {
				time++;
				if (time < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					continue;
				}
				// 发生致命的异常，可能是协议不对或者返回的内容有问题
				throw AppException.http(e);
			} catch (IOException e) {
				time++;
				if (time < RETRY_TIME) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					continue;
				}
				// 发生网络异常
				throw AppException.network(e);
			} finally {
				// 释放连接
				if (httpPost != null)
					httpPost.releaseConnection();
			}
		} while (time < RETRY_TIME);
		// ResultJSON对象解析
		T requestResult = null;
		try {
			// The body is decoded as is, with no flag check, so a rejected request comes back as
			// an ordinary object.
			requestResult = GsonTools.jsonToBeans(responseBody, type);
		} catch (Exception e) {
			// Any decode failure is printed and leaves requestResult null, which is returned.
			e.printStackTrace();
		}
		return requestResult;
	}

	/**
	 * 获得HttpClient对象
	 * 
	 * @return
	 */
	private static HttpClient getHttpClient() {
		// MySecureProtocolSocketFactory supplies the sockets for every https connection made after
		// this registration.
		ProtocolSocketFactory fcty = new MySecureProtocolSocketFactory();
		// Protocol.registerProtocol writes to a static registry, so each call replaces the
		// process-wide "https" entry, port 443, for every HttpClient in the process, not just this
		// one.
		Protocol.registerProtocol("https", new Protocol("https", fcty, 443));
		// A new client on each call means a new HttpState, so cookies from earlier requests are
		// not sent.
		HttpClient httpClient = new HttpClient();
		httpClient.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
		// The library's default retry handler can itself retry an attempt before an IOException
		// reaches the outer loops, so one logical request may be sent more often than RETRY_TIME.
		httpClient.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
				new DefaultHttpMethodRetryHandler());

		// 设置连接超时时间
		httpClient.getHttpConnectionManager().getParams()
				.setConnectionTimeout(TIMEOUT_CONNECTION);
		// 设置读取数据超时时间
		httpClient.getHttpConnectionManager().getParams()
				.setSoTimeout(TIMEOUT_SOCKET);
		// 设置字符编码
		httpClient.getParams().setContentCharset(UTF_8);

		// Character set, timeouts and cookie policy are set before the client is returned, and the
		// caller uses it for one request only.
		return httpClient;
	}

	/**
	 * 获得PostMethod对象
	 * 
	 * @param url
	 * @param userAgent
	 * @param appcontent
	 * @return
	 */
	private static PostMethod getHttpPost(String url, String userAgent,
			final AppContext appcontent) {
		// The URL is used as given; _get has already added any query string.
		PostMethod httpPost = new PostMethod(url);
		// 设置读取数据超时时间
		httpPost.getParams().setSoTimeout(TIMEOUT_SOCKET);
		// Header values come from HeaderFactory on every request, so changes to the location, user
		// or network fields show up on the next call.
		try {
			// Any exception here, for example from HeaderFactory or a getter, is swallowed below;
			// headers set before the failure stay, and the rest are left out.
			HeaderInfo heninfo = HeaderFactory.getHeaderInfo(appcontent);
			httpPost.setRequestHeader("mid", heninfo.getMid());
			httpPost.setRequestHeader("gps_mapid", heninfo.getGps_mapid());
			httpPost.setRequestHeader("macaddr", heninfo.getMacaddr());
			httpPost.setRequestHeader("nettype", heninfo.getNettype());
			httpPost.setRequestHeader("version", heninfo.getVersion());
			httpPost.setRequestHeader("primarykey", heninfo.getPrimarykey());
			httpPost.setRequestHeader("devicetype", heninfo.getDevicetype());
			httpPost.setRequestHeader("lat", heninfo.getLat());
			httpPost.setRequestHeader("lon", heninfo.getLon());
			httpPost.setRequestHeader("userid", heninfo.getUserid());
			httpPost.setRequestHeader("APPID", heninfo.getAppid());
			httpPost.setRequestHeader("dynamic_code",
					heninfo.getDynamic_code());
		} catch (Exception e) {
		}
		// The method is always returned, even when no device headers could be set.
		return httpPost;
	}

	/**
	 * 把非空参数拼接到URL的查询串中
	 * 
	 * @param p_url
	 * @param params
	 * @return
	 */
	private static String _MakeURL(String p_url, Map<String, Object> params) {
		// With no fields, the URL is returned unchanged, with no "?" added.
		if (params == null || params.isEmpty()) {
			return p_url;
		}
		StringBuilder url = new StringBuilder(p_url);
		// A "?" is added only if the URL has none; otherwise the new fields are appended after the
		// existing query with "&".
		if (url.indexOf("?") < 0)
			url.append('?');

		// Entries with a null value are skipped; names and values are appended as String.valueOf
		// gives them, with no URL encoding.
		for (String name : params.keySet()) {
			Object obj = params.get(name);
			if (obj != null) {
				url.append('&').append(name).append('=').append(
						String.valueOf(params.get(name)));
			}
		}
		return url.toString().replace("?&", "?");
	}

	/**
	 * 获取验证码数据
	 * 
	 * @param appContext
	 * @param mobile
	 * @param opera_type
	 * @param type
	 * @return
	 * @throws AppException
	 */
	public static <T> T getValidate(AppContext appContext, String mobile,
			String opera_type, Type type) throws AppException {
		// opera_type is passed through as given and tells the endpoint which action the code is
		// for.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", mobile);
		params.put("opera_type", opera_type);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/message/v1.0/get_verification_code.do",
				params, null, type);
		return resultJson;
	}

	/**
	 * 注册接口
	 * 
	 * @param appContext
	 * @param city_id
	 * @param mobile
	 * @param password
	 * @param verification_code
	 * @param type
	 * @return
	 * @throws AppException
	 */
	public static <T> T getRegister(AppContext appContext, String city_id,
			String mobile, String password, String verification_code, Type type)
			throws AppException {
		// All four fields go as text parts in one multipart POST; empty strings are still sent as
		// parts.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("city_id", city_id);
		params.put("verification_code", verification_code);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/user/account/v1.0/user_register.do",
				params, null, type);
		return resultJson;
	}

	/**
	 * 找回密码
	 * 
	 * @param appContext
	 * @param mobile
	 * @param new_password
	 * @param verification_code
	 * @param type
	 * @return
	 * @throws AppException
	 */
	public static <T> T getFindpassword(AppContext appContext, String mobile,
			String new_password, String verification_code, Type type)
			throws AppException {
		// The mobile number and verification code are checked by the server, and this method
		// returns whatever the reply decodes to.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", mobile);
		params.put("new_password", new_password);
		params.put("verification_code", verification_code);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/user/account/v1.0/forgot_password.do",
				params, null, type);
		return resultJson;
	}

	/*
	 * 修改登陆密码
	 */
	public static <T> T doChangepwd(AppContext appContext, String user_id,
			String old_password, String new_password, Type type)
			throws AppException {
		// Changes the password of the given user_id; the old password is sent along with the new
		// one.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("old_password", old_password);
		params.put("new_password", new_password);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/user/account/v1.0/reset_password.do",
				params, null, type);
		return resultJson;
	}

	/*
	 * 获取首页焦点轮播图
	 */
	public static <T> T gethomeadverlist(AppContext appContext, String city_id,
			String position, Type type) throws AppException {
		// Uses the same endpoint and fields as getIndexAdentity; getIndexAdentityJson returns the
		// raw ResultJson from it.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("city_id", city_id);
		params.put("position", position);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/advertisement/v1.0/get_banners_by_position.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取首页精品推荐
	 */
	public static <T> T GetGoodslist(AppContext appContext, String city_id,
			Type type) throws AppException {
		// Uses the same endpoint and field as GetGoodslistES.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("city_id", city_id);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/product/v1.0/get_home_products.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取主页热销，新品
	 */
	public static <T> T GetSalehomelist(AppContext appContext, String city_id,
			int sale_type, int page, int pagesize, Type type)
			throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("city_id", city_id);
		params.put("sale_type", sale_type);
		// The page number goes under the key "topage"; every paged method in this class uses that
		// key with "pagesize".
		params.put("topage", page);
		params.put("pagesize", pagesize);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/product/v1.0/get_special_sale_list.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 商品详情接口
	 */
	public static <T> T GetGooddetas(AppContext appContext,
			String goods_series_id, String base_info_flag, String source_from,
			Type type) throws AppException {
		// All three fields are sent as given; base_info_flag and source_from are plain strings,
		// with no checks here.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("goods_series_id", goods_series_id);
		params.put("base_info_flag", base_info_flag);
		params.put("source_from", source_from);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/product/v1.0/get_products_by_series.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取收货地址信息
	 */
	public static <T> T GetAddresslist(AppContext appContext, String user_id,
			Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/user/address/v1.0/query_delivery_address.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 加入购物车
	 */
	public static <T> T Addgoodshopcard(AppContext appContext, String user_id,
			String product_id, int quantity, Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("product_id", product_id);
		// The int quantity is sent in text form by String.valueOf, for example 2 becomes "2".
		params.put("quantity", quantity);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/order/cart/v1.0/add_to_cart.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取购物车列表
	 */
	public static <T> T GetSopcardlist(AppContext appContext, String user_id,
			Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/order/cart/v1.0/get_cart_items.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 删除购物车商品
	 */
	public static <T> T Removegoodhopcard(AppContext appContext,
			String user_id, String item_ids, Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		// item_ids is one string, so the caller must build any list of ids into it.
		params.put("item_ids", item_ids);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/order/cart/v1.0/remove_item_from_cart.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取幸运大转盘 列表。
	 */
	public static <T> T Getluckdoawlist(AppContext appContext, String user_id,
			Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/order/lottery/v1.0/get_lottery_order_list.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取会员线下订单
	 */
	public static <T> T GetSiteOrder(AppContext appContext, String user_id,
			String order_type, int page, int pagesize, Type type)
			throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		// GetSiteOrder, GetMySaleOrder and GetMyUnifyOrder all post to my_order_list.do; only the
		// order_type value and, for sale orders, order_status differ.
		params.put("user_id", user_id);
		params.put("order_type", order_type);
		params.put("topage", page);
		params.put("pagesize", pagesize);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/order/orders-centre/v1.0/my_order_list.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取会员特价订单
	 */
	public static <T> T GetMySaleOrder(AppContext appContext, String user_id,
			String order_type, String order_status, int page, int pagesize,
			Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("order_type", order_type);
		params.put("order_status", order_status);
		params.put("topage", page);
		params.put("pagesize", pagesize);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/order/orders-centre/v1.0/my_order_list.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取会员正常统一订单
	 */
	public static <T> T GetMyUnifyOrder(AppContext appContext, String user_id,
			String order_type, int page, int pagesize, Type type)
			throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("order_type", order_type);
		params.put("topage", page);
		params.put("pagesize", pagesize);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/order/orders-centre/v1.0/my_order_list.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取城市优惠券
	 */
	public static <T> T getCouponList(AppContext appContext, String city_id,
			String user_id, int page, int pagesize, Type type)
			throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("city_id", city_id);
		params.put("user_id", user_id);
		params.put("topage", page);
		params.put("pagesize", pagesize);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/coupon/v1.0/get_coupon_by_city.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取产品优惠券
	 */
	public static <T> T GetGoodcoupon(AppContext appContext,
			String product_ids, String user_id, Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("product_ids", product_ids);
		params.put("user_id", user_id);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/user/coupon/v1.0/get_user_coupon.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 生成特价订单
	 */
	public static <T> T addSaleOrder(AppContext appContext, String user_id,
			String address_id, int pay_type, String dynamic_code,
			String order_info, String city_id, int score, Type type)
			throws AppException {
		// pay_type and score are ints and are sent as text; dynamic_code also appears as a device
		// header set in getHttpPost.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("address_id", address_id);
		params.put("pay_type", pay_type);
		params.put("dynamic_code", dynamic_code);
		params.put("order_info", order_info);
		params.put("city_id", city_id);
		params.put("score", score);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/order/specialsale/v1.0/save_order.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 添加优惠券
	 */
	public static <T> T AddCouPonByUserId(AppContext appContext,
			String user_id, String coupon_id, Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("coupon_id", coupon_id);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/coupon/v1.0/get_a_coupon.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取帮助接口
	 */
	public static <T> T Gethelplist(AppContext appContext, int page,
			int pagesize, Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("topage", page);
		params.put("pagesize", pagesize);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/help-info/v1.0/get_help_infomation.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 用户反馈接口
	 */
	public static <T> T addFeedbacks(AppContext appContext, String user_id,
			String content, Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("content", content);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/feedback/v1.0/user_feedback.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 用户会员卡列表
	 */
	public static <T> T getMemberCard(AppContext appContext, String user_id,
			Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/user/card/v1.0/get_member_cards.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取电子券列表
	 */
	public static <T> T getTicketList(AppContext appContext, String user_id,
			Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/user/ticket/v1.0/get_user_tickets.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 添加电子券
	 */
	public static <T> T addTicketsByUseridCityid(AppContext appContext,
			String user_id, String city_id, Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		// Same endpoint and fields as addTickets, so the two methods send identical requests.
		params.put("user_id", user_id);
		params.put("city_id", city_id);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/user/ticket/v1.0/get_ticket.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 编辑用户资料
	 */
	public static <T> T editUserProfile(AppContext appContext, String user_id,
			String user_name, String province_id, String city_id,
			String area_id, String address, String email, Type type)
			throws AppException {
		// Each field put here becomes one text part; keys not put in the map are not sent.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("user_name", user_name);
		params.put("province_id", province_id);
		params.put("city_id", city_id);
		params.put("area_id", area_id);
		params.put("address", address);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/user/account/v1.0/modify_user_info.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 添加电子券
	 */
	public static <T> T addTickets(AppContext appContext, String user_id,
			String city_id, Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("city_id", city_id);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/user/ticket/v1.0/get_ticket.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 消息通知列表
	 */
	public static <T> T getNoticeList(AppContext appContext, String user_id,
			int page, int pagesize, Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("topage", page);
		params.put("pagesize", pagesize);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/user/message/v1.0/get_user_messages.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 添加编辑地址
	 */
	public static <T> T AddEditAddress(AppContext appContext, String user_id,
			int opera_type, String consignee, String mobile,
			String province_id, String city_id, String area_id, String address,
			String address_id, Type type) throws AppException {
		// Parameter names differ from the field names sent: consignee goes as "recipients",
		// province_id as "province", city_id as "city" and area_id as "district".
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("opera_type", opera_type);
		params.put("recipients", consignee);
		params.put("mobile", mobile);
		params.put("province", province_id);
		params.put("city", city_id);
		params.put("district", area_id);
		params.put("address", address);
		params.put("address_id", address_id);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/user/address/v1.0/update_delivery_address.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 用户登录
	 */
	public static <T> T login(AppContext appContext, String mobile,
			String password, Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		// The password is sent as a plain text part; the https registration in getHttpClient
		// governs the transport.
		params.put("mobile", mobile);
		params.put("password", password);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/user/account/v1.0/user_login.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取首页精品推荐(ES)
	 */
	public static <T> T GetGoodslistES(AppContext appContext, String city_id,
			Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("city_id", city_id);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/product/v1.0/get_home_products.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取首页焦点轮播图
	 */
	public static <T> T getIndexAdentity(AppContext appContext, String city_id,
			String position, Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("city_id", city_id);
		params.put("position", position);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/advertisement/v1.0/get_banners_by_position.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取首页焦点轮播图 ,返回json
	 */
	public static ResultJson getIndexAdentityJson(AppContext appContext,
			String city_id, String position) throws AppException {
		// Goes through _postGetJson, so a reply with flag "0" throws AppException.http(403)
		// instead of being returned.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("city_id", city_id);
		params.put("position", position);
		ResultJson resultJson = _postGetJson(appContext,
				"https://api.home-expo.example/app/advertisement/v1.0/get_banners_by_position.do",
				params, null);
		return resultJson;

	}

	/*
	 * 版本更新检查
	 */
	public static <T> T checkVersionEs(AppContext appContext,
			String client_type, String app_version, String app_name, Type type)
			throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("client_type", client_type);
		params.put("app_version", app_version);
		params.put("app_name", app_name);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/version/v1.0/check_appversion.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取应用相关配置值
	 */
	public static <T> T getAppConfig(AppContext appContext, String city_id,
			String app_name, String app_version, String client_type, Type type)
			throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("client_type", client_type);
		params.put("app_version", app_version);
		params.put("app_name", app_name);
		params.put("city_id", city_id);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/config/v1.0/get_app_config.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取会员电子列表二维码。条形码 信息
	 */
	public static <T> T getMemberImage(AppContext appContext, String city_id,
			String user_id, String biz_type, String biz_code, Type type)
			throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("city_id", city_id);
		params.put("user_id", user_id);
		params.put("biz_type", biz_type);
		params.put("biz_code", biz_code);

		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/code/v1.0/use_as_barcode.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 根据坐标获取城市信息，x取第二个参数，y取第一个参数
	 */
	public static <T> T getCityIdByLatLng(AppContext appContext, double lat,
			double lon, Type type) throws AppException {
		// The server takes x as longitude and y as latitude, so lon goes under "x" and lat under
		// "y".
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("x", lon);
		params.put("y", lat);
		// The only caller of _get: the coordinates go in the query string and in the multipart
		// body.
		T resultJson = _get(appContext,
				"https://api.home-expo.example/msv/rest/v1/map/getcityinfobyxy.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取开通城市列表
	 */
	public static <T> T getOpenCity(AppContext appContext, Type type)
			throws AppException {
		// An empty map gives a zero-length parts array, so the POST carries a multipart body with
		// no parts.
		Map<String, Object> params = new HashMap<String, Object>();
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/city/v1.0/get_city_list.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取场馆平面图信息
	 */
	public static <T> T getResultSiteMaps(AppContext appContext,
			String city_id, Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("city_id", city_id);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/config/v1.0/get_venue_plane_graph.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 幸运大转盘抽奖
	 */
	public static <T> T lotteryjian(AppContext appContext, String user_id,
			String order_number, Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("order_number", order_number);
		T resultJson = _post(appContext,
				"https://api.home-expo.example/order/lottery/v1.0/shake_lottery.do",
				params, null, type);
		return resultJson;

	}

	/*
	 * 获取应用相关配置值
	 */
	public static ResultJson getAppConfigJson(AppContext appContext,
			String city_id, String app_name, int app_version,
			String client_type, Type type) throws AppException {
		// Same endpoint as getAppConfig but through _postGetJson; app_version is an int here and
		// is sent as text.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("city_id", city_id);
		params.put("app_name", app_name);
		params.put("app_version", app_version);
		params.put("client_type", client_type);

		ResultJson resultJson = _postGetJson(appContext,
				"https://api.home-expo.example/app/config/v1.0/get_app_config.do",
				params, null);
		return resultJson;

	}

	/*
	 * 支付tocken
	 */
	public static ResultJson getpayment(AppContext appContext, String user_id,
			String order_number, String dynamic_code) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("order_number", order_number);
		params.put("dynamic_code", dynamic_code);
		// Uses _postGetJson, so the caller gets the ResultJson, or an AppException when the flag
		// is "0".
		ResultJson resultJson = _postGetJson(appContext,
				"https://api.home-expo.example/order/v1.0/payment.do", params,
				null);
		return resultJson;

	}

	/*
	 * 获取购物车的商品数量
	 */
	public static ResultJson getCartGoodsNumber(AppContext appContext,
			String user_id) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		// Despite the method name, this posts to the refresh_user_message.do endpoint, and the
		// reply is returned as ResultJson.
		ResultJson resultJson = _postGetJson(appContext,
				"https://api.home-expo.example/app/user/message/v1.0/refresh_user_message.do",
				params, null);
		return resultJson;
	}

	/*
	 * 取消订单
	 */
	public static ResultJson CancelOrder(AppContext appContext, String user_id,
			String order_id) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("order_id", order_id);
		// The endpoint path is used as given; this method adds nothing to it.
		ResultJson resultJson = _postGetJson(appContext,
				"https://api.home-expo.example/order/order/v1.0/cancel",
				params, null);
		return resultJson;
	}

	/*
	 * 获取会员积分
	 */
	public static <T> T getIntegral(AppContext appContext, String user_id,
			int page, int pagesize, Type type) throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", user_id);
		params.put("topage", page);
		params.put("pagesize", pagesize);
		// Same paging keys as the other list calls; the reply is decoded into the caller's Type.
		T resultJson = _post(appContext,
				"https://api.home-expo.example/app/user/score/v1.0/user_score_usage_record.do",
				params, null, type);
		return resultJson;

	}

}
