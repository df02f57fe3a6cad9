/*
 * Supplies a shared list-screen base class with a fixed title, the good category lists and a
 * factory that makes one BrandListFragment per category item. jump opens it through the default
 * Navigator with no extras.
 */
package com.telravo.chinesehome.brand.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.brand.fragment.BrandListFragment;
import com.telravo.chinesehome.good.activity.BaseAppointGoodListActivity;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;
import com.telravo.chinesehome.library.base.navigator.Navigator;

public class BrandAllListActivity extends BaseAppointGoodListActivity {

    public static void jump(Context context) {
        Navigator.DEFAULT.navigate(context, BrandAllListActivity.class);
    }

    @Override
    protected String getMainTitle() {
        return "参展品牌";
    }


    @Override
    protected Fragment generateFragment(CategoryItemData item) {
        BrandListFragment brandListFragment = new BrandListFragment();
        brandListFragment.setCategoryItemData(item);
        return brandListFragment;
    }

    @Override
    protected void initCategory() {
        // Both lists are read with the same true argument, so the items and their display names
        // come from the same category source.
        mCategoryItemList = AppConfigManager.getGoodCategoryList(true);
        mCategoryItemNameList = AppConfigManager.getGoodCategoryStringList(true);
    }

}
