/*
 * Status block of a response, with public fields and matching accessors.
 */
package com.calsaTo.model.base;

import java.io.Serializable;

/**
 * 接口返回的 infoMap：flag 为 "1" 表示成功，reason 为说明，nextPage 大于 0 表示还有下一页
 */
public class InfoMap implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a String, so success is tested by comparing its text to "1".
	 */
	public String flag;
	public String reason;
	public String need_relogin;
	/**
	 * Primitive int, so a missing value reads as 0, which means there is no next page.
	 */
	public int nextPage;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getNeed_relogin() {
		return need_relogin;
	}

	public void setNeed_relogin(String need_relogin) {
		this.need_relogin = need_relogin;
	}

	public int getNextPage() {
		return nextPage;
	}

	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}
}
