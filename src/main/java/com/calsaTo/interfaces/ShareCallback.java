package com.calsaTo.interfaces;

/**
 * 分享回调
 */
public interface ShareCallback {
	/**
	 * 操作回调
	 */
	public void OnCallBack(int result);
}
