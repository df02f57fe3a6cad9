/*
 * Reuses the image-intro screen with module id -1, so no config images are looked up and only the
 * closed-appointment tip shows under its title.
 */
package com.telravo.chinesehome.express.activity;

/**
 * 预约排号暂未开放(模块4关闭时显示)
 */
public class AppointmentNotOpenActivity extends ExpressCommonImageActivity {

    @Override
    protected int getModuleId() {
        return -1;
    }

    @Override
    protected String getMainTitle() {
        return "预约排号";
    }

    @Override
    protected String getEmptyTip() {
        return "当前城市预约暂未开放，敬请期待";
    }
}
