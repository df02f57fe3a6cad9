/*
 * Extends BaseListInfoMap with one FeedUsecaseDetail and an int is_show, both held through plain
 * accessors.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;

public class FeedDetailInfoMap extends BaseListInfoMap {

	private FeedUsecaseDetail case_detail;
	/**
	 * This is separate from the is_show inside case_detail, and neither setter copies its value to
	 * the other.
	 */
	private int is_show;

	public FeedUsecaseDetail getCase_detail() {
		return case_detail;
	}

	public void setCase_detail(FeedUsecaseDetail case_detail) {
		this.case_detail = case_detail;
	}

	public int getIs_show() {
		return is_show;
	}

	public void setIs_show(int is_show) {
		this.is_show = is_show;
	}
}
