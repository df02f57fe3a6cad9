/*
 * Generic response with an untyped infoMap map and a resultList of any type T.
 */
package com.calsaTo.model.constant;

import java.io.Serializable;
import java.util.Map;

/**
 * 接口返回：infoMap（flag、reason 等键值）与 resultList（类型为 T，通常是 List）
 */
public class ResultES<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Values are plain Objects, so callers convert them, e.g. with String.valueOf on the flag.
	 */
	private Map<String, Object> infoMap;
	/**
	 * Typed as T instead of List<T>, so the parse type decides the whole shape of resultList.
	 */
	private T resultList;

	public Map<String, Object> getInfoMap() {
		return infoMap;
	}

	public void setInfoMap(Map<String, Object> infoMap) {
		this.infoMap = infoMap;
	}

	public T getResultList() {
		return resultList;
	}

	public void setResultList(T resultList) {
		this.resultList = resultList;
	}
}
