/*
 * Database row bean, mapped by the xUtils @Table annotation to the named table.
 */
package com.calsaTo.model.base;

import com.lidroid.xutils.db.annotation.Table;

/**
 * 设置信息，存入数据库：jpush 为 1 时接收推送，0 时关闭
 */
@Table(name = "hxjb_settinginfo_table")
public class SettingInfo {

	private int id;// ID
	/**
	 * Any int is accepted; nothing here limits it to 0 or 1.
	 */
	private int jpush;// 是否接收推送

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getJpush() {
		return jpush;
	}

	public void setJpush(int jpush) {
		this.jpush = jpush;
	}
}
