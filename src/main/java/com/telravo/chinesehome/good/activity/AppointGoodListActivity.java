/*
 * Concrete list screen for discounted appointment goods: it supplies the toolbar title and one
 * AppointGoodListFragment per category, which the base class places in its tabbed pager.
 */
package com.telravo.chinesehome.good.activity;

import android.support.v4.app.Fragment;

import com.telravo.chinesehome.good.fragment.AppointGoodListFragment;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;

public class AppointGoodListActivity extends BaseAppointGoodListActivity {
    @Override
    protected Fragment generateFragment(CategoryItemData categoryItemData) {
        return new AppointGoodListFragment().setCategoryItemData(categoryItemData);
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

    @Override
    protected String getMainTitle() {
        return "特惠预约";
    }
}
