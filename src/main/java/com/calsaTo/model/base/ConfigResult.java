/*
 * Wraps an InfoMap and a list of ConfigResultList entries; the accessors only store and return the
 * references, so either may be null.
 */
package com.calsaTo.model.base;

import java.util.ArrayList;

public class ConfigResult {
	private InfoMap infoMap;
	private ArrayList<ConfigResultList> resultList;

	public InfoMap getInfoMap() {
		return infoMap;
	}

	public void setInfoMap(InfoMap infoMap) {
		this.infoMap = infoMap;
	}

	public ArrayList<ConfigResultList> getResultList() {
		return resultList;
	}

	public void setResultList(ArrayList<ConfigResultList> resultList) {
		this.resultList = resultList;
	}

}
