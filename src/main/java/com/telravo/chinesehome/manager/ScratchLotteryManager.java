/*
 * Reports lottery state from AppConfigManager's lottery config; its package-private constructor
 * means code outside this package obtains it through AppManagerService.
 */
package com.telravo.chinesehome.manager;

import android.content.Context;

import com.telravo.chinesehome.appConfig.AppConfigManager;

public class ScratchLotteryManager {
    // 是否有刮刮乐活动
    private boolean hasScratchLotteryActivity;

    //刮刮乐中奖跳转的广告链接
    private String lotteryAdvImageUrl;

    ScratchLotteryManager() {
    }

    public boolean isHasScratchLotteryActivity() {
        // Active only if the config exists, draw_status is 1 and draw_end_time is later than
        // System.currentTimeMillis, so the end time is compared as epoch milliseconds.
        return AppConfigManager.getLotteryConfig() != null && AppConfigManager.getLotteryConfig().getDraw_status() == 1
                && AppConfigManager.getLotteryConfig().getDraw_end_time() > System.currentTimeMillis();
    }

    void setHasScratchLotteryActivity(boolean hasScratchLotteryActivity) {
        this.hasScratchLotteryActivity = hasScratchLotteryActivity;
    }

    public String getLotteryAdvImageUrl() {
        return lotteryAdvImageUrl;
    }

    public String getGlobeLotteryRule() {
        String rule = "";
        return rule + AppConfigManager.getLotteryConfig().getRule_description();
    }

    public void loadLotteryActivityData(Context context) {
    }
}
