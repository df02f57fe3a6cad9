/*
 * Generic list response: a typed InfoMap status plus a list of T.
 */
package com.calsaTo.model.base;

import java.io.Serializable;
import java.util.List;

/**
 * 列表接口的通用返回：infoMap 与 resultList（元素类型为 T，用 HmUtil.type(CommonResult.class, T.class) 解析）
 */
public class CommonResult<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private InfoMap infoMap;
	/**
	 * T is erased at runtime, so a parser needs the full parameterized type to build the right
	 * element objects.
	 */
	private List<T> resultList;

	public InfoMap getInfoMap() {
		return infoMap;
	}

	public void setInfoMap(InfoMap infoMap) {
		this.infoMap = infoMap;
	}

	public List<T> getResultList() {
		return resultList;
	}

	public void setResultList(List<T> resultList) {
		this.resultList = resultList;
	}
}
