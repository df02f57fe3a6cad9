/*
 * Carries an unread-message count, a cart goods count and a score; the xUtils Table annotation
 * maps the class to a database table.
 */
package com.calsaTo.model.base;

import com.lidroid.xutils.db.annotation.Table;

/**
 * 消息类，用于更新消息数量，存入数据库
 */
@Table(name = "hxjb_messageinfo_table")
public class MessageRefresh {

	/**
	 * id has no getter or setter in this class.
	 */
	private int id;// ID
	private int unread_message_num;// 未读消息数量
	private int cart_goods_num;// 购物车商品数量
	/**
	 * score is a long, while both counts are ints.
	 */
	private long score;
	public int getCart_goods_num() {
		return cart_goods_num;
	}
	public void setCart_goods_num(int cart_goods_num) {
		this.cart_goods_num = cart_goods_num;
	}
	public int getUnread_message_num() {
		return unread_message_num;
	}
	public void setUnread_message_num(int unread_message_num) {
		this.unread_message_num = unread_message_num;
	}
	public long getScore() {
		return score;
	}
	public void setScore(long score) {
		this.score = score;
	}
		

}
