/*
 * Wraps a LotteryResultInfoMap and turns its contents into a Lottery value.
 */
package com.telravo.chinesehome.library.domain.user.bean;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.Lottery;

public class LotteryResultWrap extends BaseBeanWrap<LotteryResultInfoMap> {
	/**
	 * Copies the id, name, description and derived hit flag from the info map into a new Lottery,
	 * so later edits to the result do not write back. It throws NullPointerException if no info
	 * map was set.
	 */
	public Lottery getLockLottery(){
		Lottery lotteryResultModel = new Lottery();
		lotteryResultModel.setAward_id(getInfoMap().getAward_id());
		lotteryResultModel.setAward_name(getInfoMap().getAward_name());
		lotteryResultModel.setAward_description(getInfoMap().getAward_description());
		lotteryResultModel.setHitLottery(getInfoMap().isHitLottery());

		return lotteryResultModel;
	}

	/**
	 * Supplies an empty info map so getLockLottery still works, yielding null strings and a hit
	 * flag of false.
	 */
	public static LotteryResultWrap mockLotteryResult(){
		LotteryResultWrap lotteryResultWrap =  new LotteryResultWrap();
		lotteryResultWrap.setInfoMap(new LotteryResultInfoMap());
		return  lotteryResultWrap;
	}
}
