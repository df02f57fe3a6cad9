/*
 * Holds one province node at the top of the region tree, with its cities in a list that is handed
 * out and stored by reference.
 */
package com.telravo.chinesehome.library.base.cityregion;

import java.util.List;

/**
 * A province of the region XML (name, index, code) with its cities.
 */
public class ProvinceModel {

	private String province;
	private String index;
	private String code;
	/**
	 * Null until set, so check it before walking down to the districts.
	 */
	private List<CityModel> city_list;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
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

	public List<CityModel> getCity_list() {
		return city_list;
	}

	public void setCity_list(List<CityModel> city_list) {
		this.city_list = city_list;
	}
}
