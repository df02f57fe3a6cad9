/*
 * Mutable pair of a request URL and its raw JSON text, held together until parsed.
 */
package com.calsaTo.model.base;

/**
 * 待解析的接口返回：请求地址与返回的 JSON 字符串（来自缓存或网络）
 */
public class PasreJsonMode {

	private String url;
	/**
	 * Holds cached or fresh text alike; nothing here checks that it is valid JSON.
	 */
	private String jsonStr;

	public PasreJsonMode(String url, String jsonStr) {
		this.url = url;
		this.jsonStr = jsonStr;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getJsonStr() {
		return jsonStr;
	}

	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}
}
