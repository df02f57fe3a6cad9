/*
 * Callbacks through which a lottery presenter drives a page: new card data, loading and error
 * states, network failure and confirmed draws.
 */
package com.telravo.chinesehome.user.activity.lottery;

import com.telravo.chinesehome.library.base.bean.user.Lottery;

public interface ILotteryViewModel extends IBaseViewModel{

    void refreshLotteryPage(int lottery_count, Lottery lottery, int unCommentOrderCount, String draw_code, String ruleDescription);

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadErrorPage();

    void onNetworkInvalid();

    void onConfirmSuccess();
}
