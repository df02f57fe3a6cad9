/*
 * Empty marker interface extended by ILotteryViewModel; it declares no methods.
 */
package com.telravo.chinesehome.user.activity.lottery;

public interface IBaseViewModel {
}
