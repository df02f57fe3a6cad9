/*
 * Static Jackson 1.x helpers sharing one ObjectMapper. Every method catches any exception, logs a
 * warning and returns null, so a null result means either JSON null or a failure.
 */
package com.calsaTo.common.utils;

import android.util.Log;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import java.io.InputStream;

/**
 * Jackson（1.x）JSON 工具：未知字段忽略，解析或序列化失败时记录日志并返回 null
 */
public class JsonUtils {

	private static final String TAG = "JsonUtils";

	/**
	 * Configured once in the static block, before any method can use it.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	static {
		// JSON properties with no matching field are skipped instead of failing the whole parse.
		MAPPER.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	public static <T> T fromJson(InputStream is, Class<T> valueType) {
		try {
			return MAPPER.readValue(is, valueType);
		} catch (Exception e) {
			Log.w(TAG, "fromJson failed: " + e);
			return null;
		}
	}

	public static <T> T fromJson(String json, Class<T> valueType) {
		try {
			return MAPPER.readValue(json, valueType);
		} catch (Exception e) {
			Log.w(TAG, "fromJson failed: " + e);
			return null;
		}
	}

	/**
	 * For generic targets such as lists, where a Class cannot carry the element type.
	 */
	public static <T> T fromJson(String json, TypeReference<T> typeReference) {
		try {
			return MAPPER.readValue(json, typeReference);
		} catch (Exception e) {
			Log.w(TAG, "fromJson failed: " + e);
			return null;
		}
	}

	/**
	 * Returns null instead of throwing when serialization fails.
	 */
	public static String toStr(Object obj) {
		try {
			return MAPPER.writeValueAsString(obj);
		} catch (Exception e) {
			Log.w(TAG, "toStr failed: " + e);
			return null;
		}
	}
}
