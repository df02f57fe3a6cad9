/*
 * Carries the extras of a push message: the JSON shown above maps field by field onto this bean
 * when parsed. The type field selects which screen the receiver opens, and param holds the product
 * id or topic address that screen needs.
 */
package com.calsaTo.common.jpush;

// 设置　50
//发送内容　"{\"badge\":1,\"param\":\"\",\"businessId\":\"\",\"type\":50}"

//商品　１
//发送内容　"{\"badge\":1,\"param\":\"商品id\",\"businessId\":\"\",\"type\":1}"

//商品专题　２
//发送内容　"{\"badge\":1,\"param\":\"商品专题地址\",\"businessId\":\"\",\"type\":2}"

//参会抽奖　21
//发送内容　"{\"badge\":1,\"param\":\"\",\"businessId\":\"\",\"type\":21}"

//参会优惠券　22
//发送内容　"{\"badge\":1,\"param\":\"\",\"businessId\":\"\",\"type\":22}"

public class Notification {
	
	private int badge;//角标
	private String param;//商品id或专题地址
	private String businessId;//业务
	/**
	 * Matched against the receiver's codes 50, 1, 2, 21 and 22; any other value falls to its
	 * default branch.
	 */
	private int type;
	
	/**
	 * The last argument fills the type field.
	 */
	public Notification(int badge, String param, String businessId,
			int noticetype) {
		super();
		this.badge = badge;
		this.param = param;
		this.businessId = businessId;
		this.type = noticetype;
	}
	public int getBadge() {
		return badge;
	}
	public void setBadge(int badge) {
		this.badge = badge;
	}
	public String getParam() {
		return param;
	}
	public void setParam(String param) {
		this.param = param;
	}
	public String getBusinessId() {
		return businessId;
	}
	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	
}
