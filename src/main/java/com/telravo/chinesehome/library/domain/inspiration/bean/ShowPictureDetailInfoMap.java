/*
 * Extends BaseListInfoMap with one ShowPictureDetail and an int is_show, both held through plain
 * accessors.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class ShowPictureDetailInfoMap extends BaseListInfoMap {

	private ShowPictureDetail detail;
	/**
	 * This is distinct from the detail's own is_show, and setting one leaves the other unchanged.
	 */
	private int is_show;

	public ShowPictureDetail getDetail() {
		return detail;
	}

	public void setDetail(ShowPictureDetail detail) {
		this.detail = detail;
	}


	public int getIs_show() {
		return is_show;
	}

	public void setIs_show(int is_show) {
		this.is_show = is_show;
	}
}
