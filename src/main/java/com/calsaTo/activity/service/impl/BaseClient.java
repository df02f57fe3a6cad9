package com.calsaTo.activity.service.impl;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.calsaTo.common.utils.JsonUtils;
import com.calsaTo.interfaces.ICallBack;
import com.calsaTo.model.base.MessageRefresh;
import com.calsaTo.model.constant.ResultJson;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.DBUtil;
import com.calsaTo.util.HmUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that post to the server on a fresh Volley queue each call; network errors are
 * ignored and the callback is not invoked on failure.
 */
public class BaseClient {

	public static void getMessageRefreshStatus(final Context context,
			final ICallBack callBack) {
		// Volley.newRequestQueue starts a new queue with its own worker threads on every call.
		RequestQueue mQueue = Volley.newRequestQueue(context);
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", HmUtil.getUserId(context));
		StringRequest quotedpricerequest = AppVolley
				.httpPost(
						context,
						"http://api.shop.example/app/user/message/v1.0/refresh_user_message.do",
						map,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								InputStream is = new ByteArrayInputStream(
										response.getBytes());
								// The body is parsed before the success check, so a non-JSON body
								// fails here whatever isRequestSuccess would report.
								ResultJson msgfresh = JsonUtils.fromJson(
										is, ResultJson.class);
								if (AppVolley.isRequestSuccess(response)) {
									Map<String, Object> infoMap = msgfresh
											.getInfoMap();
									MessageRefresh messageRefresh = new MessageRefresh();
									messageRefresh.setCart_goods_num(HmUtil
											.getInt(infoMap
													.get("cart_goods_num")));
									messageRefresh.setScore(HmUtil
											.getLong(infoMap.get("score")));
									messageRefresh
											.setUnread_message_num(HmUtil
													.getInt(infoMap
															.get("unread_message_num")));
									// Deleting first keeps exactly one MessageRefresh row stored,
									// holding the latest counts.
									DBUtil.deleteAll(context,
											MessageRefresh.class);
									DBUtil.saveSingleObject(context,
											messageRefresh);
								}
								// Invoked on any response that reaches this listener, whether or
								// not the request succeeded, so callers must re-read stored state
								// rather than assume it changed.
								if (callBack != null) {
									callBack.OnCallBack();
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError eror) {

							}
						});
		mQueue.add(quotedpricerequest);
	}

	
	
	
	public static void getLactionCityid(final Context context,
			final ICallBack callBack) {
		RequestQueue mQueue = Volley.newRequestQueue(context);
		Map<String, String> map = new HashMap<String, String>();
		
		
		// Both the x and y parameters carry the user id.
		map.put("x", HmUtil.getUserId(context));
		map.put("y", HmUtil.getUserId(context));
		StringRequest quotedpricerequest = AppVolley
				.httpPost(
						context,
						"http://api.shop.example/app/user/message/v1.0/refresh_user_message.do",
						map,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								InputStream is = new ByteArrayInputStream(
										response.getBytes());
								ResultJson msgfresh = JsonUtils.fromJson(
										is, ResultJson.class);
								// msgfresh is dereferenced before the success check, so a body
								// that parses to null throws here.
								Map<String, Object> infoMap = msgfresh
										.getInfoMap();
								if (AppVolley.isRequestSuccess(response)) {
									
								}
								if (callBack != null) {
									callBack.OnCallBack();
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError eror) {

							}
						});
		mQueue.add(quotedpricerequest);
	}
	
	
	public static void getCityList(final Context context,final ICallBack callBack){
		RequestQueue mQueue = Volley.newRequestQueue(context);
		Map<String, String> map = new HashMap<String, String>();
		StringRequest quotedpricerequest = AppVolley
				.httpPost(
						context,
						"http://api.shop.example/app/user/message/v1.0/refresh_user_message.do",
						map,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								InputStream is = new ByteArrayInputStream(
										response.getBytes());
								ResultJson json = JsonUtils.fromJson(
										is, ResultJson.class);
								if (AppVolley.isRequestSuccess(response)) {
									
								}
								if (callBack != null) {
									callBack.OnCallBack();
								}

							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError eror) {

							}
						});
		mQueue.add(quotedpricerequest);
	}
}
