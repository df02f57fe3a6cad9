/*
 * Extends BaseInfoMap with a single string, reserve_id, held through plain accessors.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

public class ReverseInfoMap extends BaseInfoMap {

	/**
	 * Null until it is set.
	 */
	private String reserve_id;

	public String getReserve_id() {
		return reserve_id;
	}

	public void setReserve_id(String reserve_id) {
		this.reserve_id = reserve_id;
	}
}
