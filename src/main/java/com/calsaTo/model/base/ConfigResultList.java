/*
 * Holds one list of AppConfigIcon.
 */
package com.calsaTo.model.base;

import com.calsaTo.model.home.entity.AppConfigIcon;

import java.util.ArrayList;

public class ConfigResultList {
	private ArrayList<AppConfigIcon> home_nav_config;

	/**
	 * Reads home_nav_config; the accessor names say resultList, but no such field exists.
	 */
	public ArrayList<AppConfigIcon> getResultList() {
		return home_nav_config;
	}

	public void setResultList(ArrayList<AppConfigIcon> resultList) {
		this.home_nav_config = resultList;
	}

}
