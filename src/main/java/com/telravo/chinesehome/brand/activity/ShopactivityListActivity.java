/*
 * Screen that lists shop activities open for appointment, built on the appointment goods list base
 * class. It supplies the toolbar title and, for a category item passed in, a list fragment that
 * also carries the supplier activity header data.
 */
package com.telravo.chinesehome.brand.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.telravo.chinesehome.brand.fragment.ShopactivityListFragment;
import com.telravo.chinesehome.category.operate.HomeOperateManager;
import com.telravo.chinesehome.good.activity.BaseAppointGoodListActivity;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;

import java.util.List;

public class ShopactivityListActivity extends BaseAppointGoodListActivity {
    /**
     * Opens the screen with no extras; nothing in this class reads intent data.
     */
    public static void jump(Context context) {
        Navigator.DEFAULT.navigate(context, ShopactivityListActivity.class);
    }

    @Override
    protected String getMainTitle() {
        return "商户活动预约";
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }


    @Override
    protected Fragment generateFragment(CategoryItemData categoryItemData) {
        ShopactivityListFragment fragment = new ShopactivityListFragment();
        fragment.setCategoryItemData(categoryItemData);
        // The header data is taken from the HomeOperateManager singleton at the moment each
        // fragment is built.
        List<HomeOperate> data = HomeOperateManager.getInstance().getSupplierActivityHead();
        fragment.setHomeOperate(data);
        return fragment;
    }

}
