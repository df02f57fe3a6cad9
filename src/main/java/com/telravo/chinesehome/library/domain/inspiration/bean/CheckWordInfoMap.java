/*
 * Extends BaseInfoMap with a content string and an int isExist, both held through plain accessors.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

public class CheckWordInfoMap extends BaseInfoMap {

	private String content;
	/**
	 * Reads 0 until it is set.
	 */
	private int isExist;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getIsExist() {
		return isExist;
	}

	public void setIsExist(int isExist) {
		this.isExist = isExist;
	}
}
