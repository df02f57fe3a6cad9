/*
 * Holds one city node of the region tree as strings, with its districts in a list.
 */
package com.telravo.chinesehome.library.base.cityregion;

import java.util.List;

/**
 * A city of the region XML (name, index, code) with its districts.
 */
public class CityModel {

	private String city;
	/**
	 * Index and code are strings, so compare them with equals, not as numbers.
	 */
	private String index;
	private String code;
	/**
	 * Null until set and handed out by reference, so check it before iterating.
	 */
	private List<CountyModel> county_list;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<CountyModel> getCounty_list() {
		return county_list;
	}

	public void setCounty_list(List<CountyModel> county_list) {
		this.county_list = county_list;
	}
}
