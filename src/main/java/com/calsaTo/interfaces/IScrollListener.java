package com.calsaTo.interfaces;

/**
 * listView 滑动 监听的接口
 */
public interface IScrollListener {

	/**
	 * 处理列表滑动
	 * 
	 * @param firstItem
	 */
	public void handleListScroll(int firstItem);
}
