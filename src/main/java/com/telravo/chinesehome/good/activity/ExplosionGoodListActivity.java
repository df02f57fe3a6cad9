/*
 * Screen listing featured products for booking, titled "爆品预约". For each CategoryItemData it is
 * given, it supplies an ExplosionGoodListFragment bound to that category.
 */
package com.telravo.chinesehome.good.activity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.good.fragment.ExplosionGoodListFragment;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;

/**
 *  描述: 爆品特价列表
 */

public class ExplosionGoodListActivity extends BaseAppointGoodListActivity {
    @Override
    protected Fragment generateFragment(CategoryItemData itemData) {
        // setCategoryItemData returns the fragment itself, so creation and binding fit in one
        // expression.
        return new ExplosionGoodListFragment().setCategoryItemData(itemData);
    }

    @Override
    protected String getMainTitle() {
        return "爆品预约";
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

}
