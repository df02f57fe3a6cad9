/*
 * Extends BaseInfoMap with two independent Topic lists, theme_header and theme_activiting, held
 * through plain accessors.
 */
package com.telravo.chinesehome.library.domain.inspiration.bean;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

import java.util.List;

public class TopicInfoMap extends BaseInfoMap {

	/**
	 * Uses the fully qualified java.util.List, which is the same type as the imported List on the
	 * next field.
	 */
	private java.util.List<Topic> theme_header;
	private List<Topic> theme_activiting;

	public List<Topic> getTheme_activiting() {
		return theme_activiting;
	}

	public void setTheme_activiting(List<Topic> theme_activiting) {
		this.theme_activiting = theme_activiting;
	}

	public java.util.List<Topic> getTheme_header() {
		return theme_header;
	}

	public void setTheme_header(java.util.List<Topic> theme_header) {
		this.theme_header = theme_header;
	}
}
