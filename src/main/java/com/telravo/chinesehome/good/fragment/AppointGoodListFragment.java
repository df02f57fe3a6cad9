/*
 * Pages through appointment goods for the selected city, the current user and one second-level
 * category, and displays them with AppointGoodListAdapter. setCategoryItemData must be called
 * before the first load, since getMainContentObservable reads the category id without a null
 * check.
 */
package com.telravo.chinesehome.good.fragment;

import com.telravo.chinesehome.good.adapter.AppointGoodListAdapter;
import com.telravo.chinesehome.good.adapter.ExplosionGoodListAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.good.api.GoodApiService;
import com.telravo.chinesehome.library.domain.express.bean.Appoint;
import com.telravo.chinesehome.library.domain.express.bean.AppointWrap;

import io.reactivex.Observable;

public class AppointGoodListFragment extends BaseNormalVlayoutFragment<Appoint,AppointWrap,ExplosionGoodListAdapter>{

    private AppointGoodListAdapter mAppointGoodAdapter;
    private CategoryItemData mCategoryItemData;
    /*
    * 指定 二级分类 数据源
    * */
    public AppointGoodListFragment setCategoryItemData(CategoryItemData categoryItemData) {
        this.mCategoryItemData = categoryItemData;
        return this;
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {

        // The adapter is built once and reused across calls.
        if (null == mAppointGoodAdapter) {
            mAppointGoodAdapter = new AppointGoodListAdapter();
        }

        return mAppointGoodAdapter ;
    }

    @Override
    protected Observable<AppointWrap> getMainContentObservable(int topage) {
        // Each page asks for 10 items at the page number the base class passes in; 9 is sent as a
        // fixed argument next to the category id.
        return ApiServiceFactory.create(GoodApiService.class).
                getAppointGoodList(CityManager.getSelectedCityId(), UserManager.getUserIdStr(),
                        mCategoryItemData.getId(), 9, topage, 10);
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }
}
