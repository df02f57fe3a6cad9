/*
 * Two lottery calls: load data given a flag, and confirm a draw code.
 */
package com.telravo.chinesehome.user.activity.lottery;

public interface ILottery{

    void getLotteryData(boolean bChance);

    void confirmLotteryData(String draw_code);

}
