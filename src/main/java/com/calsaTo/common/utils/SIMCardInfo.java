/*
 * Maps the SIM's operator code to a carrier name, using fixed prefixes for three Chinese carriers
 * and the SIM's own name otherwise. Every failure path returns an empty string.
 */
package com.calsaTo.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 手机 SIM 卡信息：运营商名称
 */
public class SIMCardInfo {

	/**
	 * Null when the service is unavailable; getProvidersName checks for that.
	 */
	private TelephonyManager telephonyManager;

	public SIMCardInfo(Context context) {
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * 按 SIM 卡的 MCC+MNC 判断运营商：中国移动、中国联通、中国电信，其他取卡上的名称，没有卡时为 ""
	 */
	public String getProvidersName() {
		if (telephonyManager == null) {
			return "";
		}
		String operator;
		// A missing phone permission gives an empty name instead of an exception.
		try {
			operator = telephonyManager.getSimOperator();
		} catch (SecurityException e) {
			return "";
		}
		if (operator == null) {
			operator = "";
		}
		// Prefix checks on the MCC+MNC string, so "46001" and any longer code starting with it
		// match the second branch.
		if (operator.startsWith("46000") || operator.startsWith("46002")
				|| operator.startsWith("46007")) {
			return "中国移动";
		} else if (operator.startsWith("46001") || operator.startsWith("46006")) {
			return "中国联通";
		} else if (operator.startsWith("46003") || operator.startsWith("46005")
				|| operator.startsWith("46011")) {
			return "中国电信";
		}
		// Unlisted codes, including an empty one, fall back to the name stored on the SIM.
		String name = telephonyManager.getSimOperatorName();
		return name == null ? "" : name;
	}
}
