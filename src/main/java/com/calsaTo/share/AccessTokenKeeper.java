/*
 * Persists one OAuth access token in a private SharedPreferences file and rebuilds a token object
 * from it. Write, read and clear all open the same preferences file and key, so a value written
 * here is what the next read parses. Only the token string is stored; the read side wraps it in a
 * Bundle for the SDK's parser.
 */
package com.calsaTo.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存/读取新浪微博的授权令牌（SharedPreferences）
 */
public class AccessTokenKeeper {

	/**
	 * Shared by the write, read and clear methods; the clear method wipes every entry in this
	 * file, not just the token key.
	 */
	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";
	private static final String KEY_ACCESS_TOKEN = "access_token";

	/**
	 * 保存令牌
	 */
	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		// A missing context or token makes the write a silent no-op, so nothing earlier is
		// overwritten.
		if (context == null || token == null) {
			return;
		}
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(KEY_ACCESS_TOKEN, token.getToken());
		// commit() writes synchronously, so a read straight after this call sees the new value.
		editor.commit();
	}

	/**
	 * 读取令牌，从未保存时令牌为空字符串
	 */
	public static Oauth2AccessToken readAccessToken(Context context) {
		if (context == null) {
			return null;
		}
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		// parseAccessToken takes a Bundle, so the stored string is placed under the same key the
		// parser reads.
		Bundle bundle = new Bundle();
		bundle.putString(KEY_ACCESS_TOKEN, pref.getString(KEY_ACCESS_TOKEN, ""));
		return Oauth2AccessToken.parseAccessToken(bundle);
	}

	/**
	 * 清空令牌
	 */
	public static void clear(Context context) {
		if (context == null) {
			return;
		}
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		// Removes every entry in the file, so a later read finds no saved value and builds its
		// token from the empty default.
		pref.edit().clear().commit();
	}
}
