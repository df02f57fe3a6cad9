package com.calsaTo.interfaces;

import android.view.View;

/**
 * 加载页面的接口规范
 */
public interface ILoadPage {

	/**
	 * 获得要加载的布局文件Id
	 * 
	 * @return 布局文件Id
	 */
	public int getInflateLayout();

	/**
	 * 初始化控件
	 * 
	 * @param mainView
	 */
	public void initView(View mainView);

	/**
	 * 取得显示数据
	 */
	public void accessData();

	/**
	 * 重新加载当前页面
	 */
	public void reloadPage();
	
}
