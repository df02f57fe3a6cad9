/*
 * Application object that holds app-wide settings and passes each screen's data request to
 * AppClient. Settings are read and written through AppConfig by key, and getAppId and isCheckUp
 * add defaults on top of that store. Most request methods pass this context, their arguments and a
 * Gson TypeToken for the generic result, so AppClient can parse the JSON reply into the right
 * shape. The table methods at the end instead post a form themselves through _postTable, adding
 * shared request headers from HeaderFactory. Every request method blocks on the network and
 * reports failure as AppException.
 */
package com.calsaTo.activity.service.impl;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.calsaTo.activity.AppException;
import com.calsaTo.common.constant.AppConfig;
import com.calsaTo.common.constant.Constant;
import com.calsaTo.common.utils.GsonTools;
import com.calsaTo.common.utils.SIMCardInfo;
import com.calsaTo.model.constant.HeaderInfo;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.constant.ResultJson;
import com.calsaTo.model.entity.Result;
import com.calsaTo.model.entity.SalePageity;
import com.calsaTo.model.entity.ShopCartity;
import com.calsaTo.model.entity.SiteMaps;
import com.calsaTo.model.home.entity.Couponity;
import com.calsaTo.model.home.entity.HomeAdvity;
import com.calsaTo.model.home.entity.LuckDoawity;
import com.calsaTo.model.sale.entity.Address;
import com.calsaTo.model.sale.entity.Results;
import com.calsaTo.model.zoe.entity.Helpity;
import com.calsaTo.model.zoe.entity.IntegralInfo;
import com.calsaTo.model.zoe.entity.Notice;
import com.calsaTo.model.zoe.entity.SaleOrderity;
import com.calsaTo.model.zoe.entity.Tickets;
import com.calsaTo.model.zoe.entity.UserProfile;
import com.calsaTo.network.HeaderFactory;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * 全局应用程序类：保存全局数据、读取配置，并把各界面的数据请求转给 AppClient（在子线程中调用）
 */
public class AppContext extends Application {

	private static final String TAG = "AppContext";

	/**
	 * Connect and read timeout for _postTable, in milliseconds (20 s).
	 */
	private static final int TIMEOUT = 20000;

	/** 百度地图引擎，第一次打开地图页时创建 */
	public BMapManager mBMapManager = null;

	/**
	 * 百度地图引擎的网络与授权回调：只记录结果
	 */
	public static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			Log.d(TAG, "map network state: " + iError);
		}

		@Override
		public void onGetPermissionState(int iError) {
			Log.d(TAG, "map permission state: " + iError);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * 获取 App 安装包信息
	 */
	public PackageInfo getPackageInfo() {
		// Never returns null: a missing package yields an empty PackageInfo, and versionName is
		// forced to "" so callers can use it without a null check.
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		if (info == null) {
			info = new PackageInfo();
		}
		if (info.versionName == null) {
			info.versionName = "";
		}
		return info;
	}

	/**
	 * 获取 App 唯一标识（第一次调用时生成并保存）
	 */
	public String getAppId() {
		// The ID is created once from a random UUID and stored through setProperty, so later calls
		// read back and return the same value.
		String uniqueID = getProperty(AppConfig.CONF_APP_UNIQUEID);
		if (TextUtils.isEmpty(uniqueID)) {
			uniqueID = UUID.randomUUID().toString();
			setProperty(AppConfig.CONF_APP_UNIQUEID, uniqueID);
		}
		return uniqueID;
	}

	/**
	 * 是否启动检查更新（未设置时默认检查）
	 */
	public boolean isCheckUp() {
		// Unset or empty means check. Otherwise Boolean.parseBoolean gives true only for "true" in
		// any letter case, so a stored "yes" or "1" turns the check off.
		String perf_checkup = getProperty(AppConfig.CONF_CHECKUP);
		if (TextUtils.isEmpty(perf_checkup)) {
			return true;
		}
		return Boolean.parseBoolean(perf_checkup);
	}

	/**
	 * 获取 mac 地址
	 */
	public String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(
				Context.WIFI_SERVICE);
		// Returns "" rather than null when there is no Wi-Fi service or no connection info.
		if (wifi == null) {
			return "";
		}
		WifiInfo info = wifi.getConnectionInfo();
		return info == null ? "" : info.getMacAddress();
	}

	/**
	 * 获取手机 sim 卡运营商名称（作为 nettype 请求头）
	 */
	public String getnettype() {
		return new SIMCardInfo(this).getProvidersName();
	}

	/**
	 * Thin passthroughs to the shared AppConfig for this context; getProperties returns whatever
	 * Properties object AppConfig hands back.
	 */
	public String getProperty(String key) {
		return AppConfig.getAppConfig(this).get(key);
	}

	public void setProperty(String key, String value) {
		AppConfig.getAppConfig(this).set(key, value);
	}

	public Properties getProperties() {
		return AppConfig.getAppConfig(this).get();
	}

	/*
	 * 获取场馆平面图信息
	 */
	public ResultES<List<SiteMaps>> getResultSiteMaps(String city_id) throws AppException {
		// The anonymous TypeToken subclass keeps the full generic type at run time, which a class
		// literal loses to erasure, and AppClient needs it to build the nested result objects.
		// Every delegate below follows the same pattern.
		return AppClient.getResultSiteMaps(this, city_id,
				new TypeToken<ResultES<List<SiteMaps>>>() {
				}.getType());
	}

	/*
	 * 获取城市优惠券
	 */
	public Results<List<Couponity>> getCouponList(String city_id, String user_id, int page,
			int pagesize) throws AppException {
		return AppClient.getCouponList(this, city_id, user_id, page, pagesize,
				new TypeToken<Results<List<Couponity>>>() {
				}.getType());
	}

	/*
	 * 领取优惠券
	 */
	public ResultES<List<Couponity>> AddCouPonByUserId(String coupon_id, String user_id)
			throws AppException {
		// AppClient receives user_id before coupon_id, the reverse of this method's own parameter
		// order.
		return AppClient.AddCouPonByUserId(this, user_id, coupon_id,
				new TypeToken<ResultES<List<Couponity>>>() {
				}.getType());
	}

	/*
	 * 获取产品可用优惠券 / 我的优惠券
	 */
	public ResultES<List<Couponity>> getGoodsCoupon(String user_id, String product_ids)
			throws AppException {
		// Likewise the arguments reach AppClient as product_ids, then user_id.
		return AppClient.GetGoodcoupon(this, product_ids, user_id,
				new TypeToken<ResultES<List<Couponity>>>() {
				}.getType());
	}

	/*
	 * 获取幸运大转盘列表
	 */
	public ResultES<List<LuckDoawity>> getLuckdoawList(String user_id) throws AppException {
		return AppClient.Getluckdoawlist(this, user_id,
				new TypeToken<ResultES<List<LuckDoawity>>>() {
				}.getType());
	}

	/*
	 * 摇一摇抽奖
	 */
	public ResultES<List<LuckDoawity>> lotteryjian(String user_id, String order_number)
			throws AppException {
		return AppClient.lotteryjian(this, user_id, order_number,
				new TypeToken<ResultES<List<LuckDoawity>>>() {
				}.getType());
	}

	/*
	 * 编辑用户资料
	 */
	public ResultES<List<UserProfile>> editUserProfile(String user_id, String user_name,
			String province_id, String city_id, String area_id, String address, String email)
			throws AppException {
		return AppClient.editUserProfile(this, user_id, user_name, province_id, city_id,
				area_id, address, email, new TypeToken<ResultES<List<UserProfile>>>() {
				}.getType());
	}

	/*
	 * 领取电子券
	 */
	public ResultES<List<Tickets>> addTickets(String user_id, String city_id)
			throws AppException {
		return AppClient.addTickets(this, user_id, city_id,
				new TypeToken<ResultES<List<Tickets>>>() {
				}.getType());
	}

	/*
	 * 领取电子券（城市在前）
	 */
	public ResultES<List<Tickets>> addTicketsByUseridCityid(String city_id, String user_id)
			throws AppException {
		// Passes user_id before city_id to AppClient, the reverse of this method's parameters,
		// while addTickets keeps user_id first in both.
		return AppClient.addTicketsByUseridCityid(this, user_id, city_id,
				new TypeToken<ResultES<List<Tickets>>>() {
				}.getType());
	}

	/*
	 * 获取电子券列表
	 */
	public ResultES<List<Tickets>> getTicketList(String user_id) throws AppException {
		return AppClient.getTicketList(this, user_id,
				new TypeToken<ResultES<List<Tickets>>>() {
				}.getType());
	}

	/*
	 * 获取使用帮助
	 */
	public Results<List<Helpity>> getRecentHelpsTatal(int page, int pagesize)
			throws AppException {
		return AppClient.Gethelplist(this, page, pagesize,
				new TypeToken<Results<List<Helpity>>>() {
				}.getType());
	}

	/*
	 * 用户反馈
	 */
	public Results<Object> Addfeedback(String user_id, String content) throws AppException {
		return AppClient.addFeedbacks(this, user_id, content,
				new TypeToken<Results<Object>>() {
				}.getType());
	}

	/*
	 * 取消订单
	 */
	public ResultJson Cancelorder(String user_id, String order_id) throws AppException {
		// Returns a plain ResultJson without a TypeToken, as do getCartGoodsNumber and the config
		// and location lookups below.
		return AppClient.CancelOrder(this, user_id, order_id);
	}

	/*
	 * 获取我的特价订单
	 */
	public ResultES<List<SaleOrderity>> getMySaleOrder(String user_id, String order_type,
			String order_status, int page, int pagesize) throws AppException {
		return AppClient.GetMySaleOrder(this, user_id, order_type, order_status, page,
				pagesize, new TypeToken<ResultES<List<SaleOrderity>>>() {
				}.getType());
	}

	/*
	 * 获取我的统一订单（按订单状态筛选）
	 */
	public ResultES<List<SaleOrderity>> getMyUnifyOrder(String user_id, String order_type,
			String order_status, int page, int pagesize) throws AppException {
		// Goes through the same AppClient call and result type as getMySaleOrder; only the
		// order_type and order_status values the caller passes tell the two apart.
		return AppClient.GetMySaleOrder(this, user_id, order_type, order_status, page,
				pagesize, new TypeToken<ResultES<List<SaleOrderity>>>() {
				}.getType());
	}

	/*
	 * 获取会员积分记录
	 */
	public ResultES<List<IntegralInfo>> getIntegral(String user_id, int page, int pagesize)
			throws AppException {
		return AppClient.getIntegral(this, user_id, page, pagesize,
				new TypeToken<ResultES<List<IntegralInfo>>>() {
				}.getType());
	}

	/*
	 * 获取收货地址
	 */
	public ResultES<List<Address>> getAddressList(String user_id) throws AppException {
		return AppClient.GetAddresslist(this, user_id,
				new TypeToken<ResultES<List<Address>>>() {
				}.getType());
	}

	/*
	 * 添加/编辑收货地址
	 */
	public Results<List<Address>> AddEditAddress(String user_id, int opera_type,
			String consignee, String mobile, String province_id, String city_id,
			String area_id, String address, String address_id) throws AppException {
		return AppClient.AddEditAddress(this, user_id, opera_type, consignee, mobile,
				province_id, city_id, area_id, address, address_id,
				new TypeToken<Results<List<Address>>>() {
				}.getType());
	}

	/*
	 * 消息通知列表
	 */
	public ResultES<List<Notice>> getNoticeList(String user_id, int page, int pagesize)
			throws AppException {
		return AppClient.getNoticeList(this, user_id, page, pagesize,
				new TypeToken<ResultES<List<Notice>>>() {
				}.getType());
	}

	/*
	 * 获取购物车列表
	 */
	public ResultES<List<ShopCartity>> getShopcardlist(String user_id) throws AppException {
		return AppClient.GetSopcardlist(this, user_id,
				new TypeToken<ResultES<List<ShopCartity>>>() {
				}.getType());
	}

	/*
	 * 加入购物车
	 */
	public ResultES<Object> Addgoodshopcard(String user_id, String product_id, int quantity)
			throws AppException {
		return AppClient.Addgoodshopcard(this, user_id, product_id, quantity,
				new TypeToken<ResultES<Object>>() {
				}.getType());
	}

	/*
	 * 删除购物车商品
	 */
	public ResultES<Object> Removegoodshopcard(String user_id, String item_ids)
			throws AppException {
		return AppClient.Removegoodhopcard(this, user_id, item_ids,
				new TypeToken<ResultES<Object>>() {
				}.getType());
	}

	/*
	 * 获取购物车商品数量等消息
	 */
	public ResultJson getCartGoodsNumber(String user_id) throws AppException {
		return AppClient.getCartGoodsNumber(this, user_id);
	}

	/*
	 * 生成特价订单
	 */
	public ResultES<Object> AddSaleOrders(String user_id, String address_id, int pay_type,
			String dynamic_code, String order_info, String city_id, int score)
			throws AppException {
		return AppClient.addSaleOrder(this, user_id, address_id, pay_type, dynamic_code,
				order_info, city_id, score, new TypeToken<ResultES<Object>>() {
				}.getType());
	}

	/*
	 * 获取主页热销、新品
	 */
	public ResultES<List<SalePageity>> getSalehomelist(String city_id, int sale_type, int page,
			int pagesize) throws AppException {
		return AppClient.GetSalehomelist(this, city_id, sale_type, page, pagesize,
				new TypeToken<ResultES<List<SalePageity>>>() {
				}.getType());
	}

	/*
	 * 获取首页精品推荐
	 */
	public ResultES<List<Map<String, List<HomeAdvity>>>> getGoodlistES(String city_id)
			throws AppException {
		return AppClient.GetGoodslistES(this, city_id,
				new TypeToken<ResultES<List<Map<String, List<HomeAdvity>>>>>() {
				}.getType());
	}

	/*
	 * 获取应用相关配置值
	 */
	public ResultJson GetAppConfigJson(String city_id, String app_name, int app_version,
			String client_type) throws AppException {
		// A class literal is enough here because ResultJson is not generic.
		return AppClient.getAppConfigJson(this, city_id, app_name, app_version, client_type,
				ResultJson.class);
	}

	/*
	 * 根据坐标获取城市信息
	 */
	public ResultJson getCityIdByLatLng(double lat, double lng) throws AppException {
		return AppClient.getCityIdByLatLng(this, lat, lng, ResultJson.class);
	}

	/*
	 * 提交咨询：向数据表 tablename 添加一条记录，field 为 key=value 逗号分隔
	 */
	public Result addFeedback(String client_secret, String access_token, String userid,
			String tablename, String field) throws AppException {
		// Posts the form to the ADDFEEDBACK URL; field carries the new record as comma-separated
		// key=value pairs, for example "name=a,phone=b".
		return _postTable(Constant.URLS.ADDFEEDBACK, new NameValuePair[] {
				new NameValuePair("client_secret", client_secret),
				new NameValuePair("access_token", access_token),
				new NameValuePair("userid", userid),
				new NameValuePair("tablename", tablename),
				new NameValuePair("field", field) });
	}

	/*
	 * 保存路线：向数据表 tablename 添加一条记录
	 */
	public Result addLine(String client_secret, String access_token, String userid,
			String tablename, String field) throws AppException {
		// Saving a route reuses the same endpoint and form fields as addFeedback; only the table
		// name and field content differ.
		return addFeedback(client_secret, access_token, userid, tablename, field);
	}

	/*
	 * 删除路线：删除数据表 tablename 中满足 condition 的记录
	 */
	public Result removeMapline(String client_secret, String access_token, String userid,
			String tablename, String condition) throws AppException {
		// Same form as addFeedback, but it posts condition instead of field and goes to the
		// DELETEMAPLINE URL.
		return _postTable(Constant.URLS.DELETEMAPLINE, new NameValuePair[] {
				new NameValuePair("client_secret", client_secret),
				new NameValuePair("access_token", access_token),
				new NameValuePair("userid", userid),
				new NameValuePair("tablename", tablename),
				new NameValuePair("condition", condition) });
	}

	/**
	 * 以表单方式 POST 到数据表接口，返回 Result（codes 为 0 表示成功）
	 */
	private Result _postTable(String url, NameValuePair[] params) throws AppException {
		// A fresh HttpClient per call, so no connection or client state is shared between
		// requests.
		HttpClient httpClient = new HttpClient();
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(TIMEOUT);
		httpClient.getHttpConnectionManager().getParams().setSoTimeout(TIMEOUT);
		// Uses AppClient's UTF_8 as the content charset, so non-ASCII form values are encoded with
		// it.
		httpClient.getParams().setContentCharset(AppClient.UTF_8);
		PostMethod httpPost = new PostMethod(url);
		String responseBody;
		try {
			// Any failure while building headers, including a null HeaderInfo, is swallowed. The
			// request then goes out with whatever headers were already set.
			HeaderInfo heninfo = HeaderFactory.getHeaderInfo(this);
			httpPost.setRequestHeader("mid", heninfo.getMid());
			httpPost.setRequestHeader("version", heninfo.getVersion());
			httpPost.setRequestHeader("primarykey", heninfo.getPrimarykey());
			httpPost.setRequestHeader("userid", heninfo.getUserid());
			httpPost.setRequestHeader("APPID", heninfo.getAppid());
		} catch (Exception e) {
			// 请求头取不到时照常发送
		}
		try {
			httpPost.setRequestBody(params);
			int statusCode = httpClient.executeMethod(httpPost);
			// Any status but 200 becomes a status-code AppException; for example, 500 gives
			// TYPE_HTTP_CODE with code 500. It is neither an HttpException nor an IOException, so
			// it passes both catches unchanged.
			if (statusCode != HttpStatus.SC_OK) {
				throw AppException.http(statusCode);
			}
			// The body is read inside the try, before finally releases the connection back to the
			// manager.
			responseBody = httpPost.getResponseBodyAsString();
		} catch (HttpException e) {
			// Protocol errors map to TYPE_HTTP_ERROR. HttpException extends IOException, so this
			// catch has to come before the IOException one.
			throw AppException.http(e);
		} catch (IOException e) {
			// Other I/O failures, such as timeouts or an unreachable host, map to TYPE_NETWORK.
			throw AppException.network(e);
		} finally {
			// Runs on every path, including the status-code throw, so the connection is always
			// released.
			httpPost.releaseConnection();
		}
		try {
			// Parsing happens after the connection is released; any failure while converting the
			// body, including a malformed reply, becomes TYPE_XML.
			return GsonTools.jsonToBean(responseBody, Result.class);
		} catch (Exception e) {
			throw AppException.xml(e);
		}
	}
}
