/*
 * Reuses the image-intro screen with module id -1, so initView skips the config lookup and shows
 * only this tip under the coupon center title.
 */
package com.telravo.chinesehome.coupon.activity;

import com.telravo.chinesehome.express.activity.ExpressCommonImageActivity;

/**
 * 领券暂未开放(优惠券模块3关闭时显示)
 */
public class CouponNotOpenActivity extends ExpressCommonImageActivity {

    @Override
    protected int getModuleId() {
        return -1;
    }

    @Override
    protected String getMainTitle() {
        return "领券中心";
    }

    @Override
    protected String getEmptyTip() {
        return "当前城市领券暂未开放，敬请期待";
    }
}
