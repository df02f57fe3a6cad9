/*
 * Wraps an InfoMap and a list of BannerResultList entries; the accessors only store and return the
 * references, so either may be null.
 */
package com.calsaTo.model.base;

import java.util.ArrayList;

public class BannerResult {
	private InfoMap infoMap;
	private ArrayList<BannerResultList> resultList;

	public InfoMap getInfoMap() {
		return infoMap;
	}

	public void setInfoMap(InfoMap infoMap) {
		this.infoMap = infoMap;
	}

	public ArrayList<BannerResultList> getResultList() {
		return resultList;
	}

	public void setResultList(ArrayList<BannerResultList> resultList) {
		this.resultList = resultList;
	}

}
