/*
 * Static wrappers around one shared Gson instance, for JSON to object and object to JSON.
 */
package com.calsaTo.common.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 转换工具
 */
public class GsonTools {

	/**
	 * Gson instances are thread-safe, so one is shared by all calls.
	 */
	private static final Gson GSON = new Gson();

	/**
	 * JSON 字符串转为指定类的对象
	 */
	public static <T> T jsonToBean(String json, Class<T> cls) {
		return GSON.fromJson(json, cls);
	}

	/**
	 * JSON 字符串转为指定类型（可带泛型，如 new TypeToken&lt;ResultES&lt;List&lt;User&gt;&gt;&gt;(){}.getType()）
	 */
	public static <T> T jsonToBeans(String json, Type type) {
		// Use this overload for generic targets, since a Class cannot carry type arguments.
		return GSON.fromJson(json, type);
	}

	/**
	 * 对象转为 JSON 字符串
	 */
	public static String objectToJson(Object obj) {
		return GSON.toJson(obj);
	}
}
