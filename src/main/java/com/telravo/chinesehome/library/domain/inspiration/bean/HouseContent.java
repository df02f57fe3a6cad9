/*
 * Holds three strings, content, belonging and img_url, with plain accessors and no checks.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class HouseContent extends BaseBean{

	/**
	 * All three fields start as null, and the setters store null or empty values unchanged.
	 */
	private String content;
	private String belonging;
	private String img_url;

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getBelonging() {
		return belonging;
	}

	public void setBelonging(String belonging) {
		this.belonging = belonging;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
