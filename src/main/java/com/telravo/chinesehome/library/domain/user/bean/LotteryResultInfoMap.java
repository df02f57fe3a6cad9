/*
 * Carries one award result as plain fields and derives one check from the award type.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseInfoMap;

public class LotteryResultInfoMap extends BaseInfoMap {
	private String award_id;
	private String award_description;
	private String award_name;
	private int award_type;



	public String getAward_id() {
		return award_id;
	}

	public void setAward_id(String award_id) {
		this.award_id = award_id;
	}

	public String getAward_description() {
		return award_description;
	}

	public void setAward_description(String award_description) {
		this.award_description = award_description;
	}

	public String getAward_name() {
		return award_name;
	}

	public void setAward_name(String award_name) {
		this.award_name = award_name;
	}

	public int getAward_type() {
		return award_type;
	}

	public void setAward_type(int award_type) {
		this.award_type = award_type;
	}

	/**
	 * True only when award_type is 1. An unset type reads 0, so a fresh instance reports no hit,
	 * and a type of 2 also gives false.
	 */
	public boolean isHitLottery() {
		return getAward_type() == 1;
	}

}
