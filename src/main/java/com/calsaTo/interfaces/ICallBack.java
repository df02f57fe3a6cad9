package com.calsaTo.interfaces;

/**
 * 回调接口
 */
public interface ICallBack {
	/**
	 * 操作回调
	 */
	public void OnCallBack();
}
