/*
 * Holds an untyped interface reply as a loose key-value info map plus a raw result list, so
 * callers read keys and cast entries themselves.
 */
package com.calsaTo.model.constant;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 未指定类型的接口返回（Jackson 解析）：infoMap 键值与 resultList 原始列表
 */
public class ResultJson implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Values keep the types the parser chose: with Jackson's untyped mapping, nested objects
	 * arrive as maps, arrays as lists and numbers as Integer, Long or Double.
	 */
	private Map<String, Object> infoMap;
	private List<Object> resultList;

	public Map<String, Object> getInfoMap() {
		return infoMap;
	}

	public void setInfoMap(Map<String, Object> infoMap) {
		this.infoMap = infoMap;
	}

	public List<Object> getResultList() {
		return resultList;
	}

	public void setResultList(List<Object> resultList) {
		this.resultList = resultList;
	}
}
