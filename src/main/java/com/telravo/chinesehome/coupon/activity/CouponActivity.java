/*
 * Coupon center screen built on the shared category-tab goods list activity. It supplies the
 * title, a help button in the toolbar, the category lists from app config, and one CouponFragment
 * per category, each given the coupon operation banner.
 */
package com.telravo.chinesehome.coupon.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.category.operate.ExpressOperateManager;
import com.telravo.chinesehome.coupon.fragment.CouponFragment;
import com.telravo.chinesehome.good.activity.BaseAppointGoodListActivity;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;

/**
 * 领券中心
 * 每个优惠券分类(第一个为“全部优惠券”)一页 CouponFragment，顶部为家博会配置的领券运营图。
 */
public class CouponActivity extends BaseAppointGoodListActivity {

    @Override
    protected String getMainTitle() {
        return "领券中心";
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // 优惠券使用说明
        mToolbar.getRightImage().setVisibility(View.VISIBLE);
        // The right image, made visible on the line above, opens the coupon usage rules module
        // from app config under the title passed here.
        mToolbar.getRightImage().setOnClickListener(v ->
                AppConfigManager.AppConfigavigateToMultiple(mContext, AppConfigManager.MODULE_COUPON_USE_RULE, "优惠券使用说明"));
    }

    @Override
    protected void initCategory() {
        // Both the category items and their tab names are read from AppConfigManager with the flag
        // true; the two lists are filled together in this one hook.
        mCategoryItemList = AppConfigManager.getCouponCategoryList(true);
        mCategoryItemNameList = AppConfigManager.getCategoryStringList(true);
    }

    @Override
    protected Fragment generateFragment(CategoryItemData categoryItemData) {
        CouponFragment couponFragment = new CouponFragment().setCategoryItemData(categoryItemData);
        // Every page receives the same operation object from ExpressOperateManager, so the top
        // banner is identical across all categories.
        couponFragment.setHomeOperate(ExpressOperateManager.getCouponOpearte());
        return couponFragment;
    }
}
