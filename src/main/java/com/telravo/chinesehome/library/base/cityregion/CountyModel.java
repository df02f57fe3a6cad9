/*
 * Holds one district leaf of the region tree as three strings with plain accessors and no
 * children.
 */
package com.telravo.chinesehome.library.base.cityregion;

/**
 * A district (county) of the region XML: name, index and code.
 */
public class CountyModel {

	private String county;
	private String index;
	/**
	 * Text, so compare it with equals rather than ==.
	 */
	private String code;

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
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
}
