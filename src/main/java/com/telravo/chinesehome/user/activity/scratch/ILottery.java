/*
 * Contract for loading lottery data and confirming a draw by code.
 */
package com.telravo.chinesehome.user.activity.scratch;

public interface ILottery {

    void getLotteryData(boolean needAlertLoading);

    void confirmLotteryData(String draw_code);

}
