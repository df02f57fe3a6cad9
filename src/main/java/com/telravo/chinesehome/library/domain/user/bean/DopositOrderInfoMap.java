/*
 * Extends BaseListInfoMap with three nested objects: pay info, use-address info and a
 * PrerogativeOrder. Each stays null until its setter runs, and each getter returns the stored
 * reference.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class DopositOrderInfoMap extends BaseListInfoMap {
	private OrderPayInfo orderPayInfo;
	private UseAdressInfo useAdressInfo;
	private PrerogativeOrder prerogativeOrder;
	public OrderPayInfo getOrderPayInfo() {
		return orderPayInfo;
	}
	public void setOrderPayInfo(OrderPayInfo orderPayInfo) {
		this.orderPayInfo = orderPayInfo;
	}
	public UseAdressInfo getUseAdressInfo() {
		return useAdressInfo;
	}
	public void setUseAdressInfo(UseAdressInfo useAdressInfo) {
		this.useAdressInfo = useAdressInfo;
	}
	public PrerogativeOrder getPrerogativeOrder() {
		return prerogativeOrder;
	}
	public void setPrerogativeOrder(PrerogativeOrder prerogativeOrder) {
		this.prerogativeOrder = prerogativeOrder;
	}
}
