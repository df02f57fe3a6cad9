/*
 * Unlike the other not-open screens, this one returns a real config module id, so configured
 * images are shown and the tip appears only when that module has none.
 */
package com.telravo.chinesehome.express.activity;

import com.telravo.chinesehome.appConfig.AppConfigManager;

/**
 * 索票暂未开放
 * 显示 APP 配置中“索票未开放”模块(MODULE_NOTOPEN_TICKET_IMG)的图片，没有配置图片时显示提示。
 */
public class GetTicketNotOpenActivity extends ExpressCommonImageActivity {

    @Override
    protected int getModuleId() {
        return AppConfigManager.MODULE_NOTOPEN_TICKET_IMG;
    }

    @Override
    protected String getMainTitle() {
        return "索票";
    }

    @Override
    protected String getEmptyTip() {
        return "本届展会索票暂未开放，敬请期待";
    }
}
