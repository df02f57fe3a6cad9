/*
 * Callback for a position, a failed URL, or a finished request's URL, JSON and AjaxStatus.
 */
package com.calsaTo.interfaces;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

public interface OnCallBack {

	public void onGet(int position);

	public void onGetBinError(String url);

	public void onGetFinish(String url, JSONObject json, AjaxStatus status);
}
