/*
 * Lists explosion goods for the selected city, the current user and one second-level category in
 * the alternating grid of ExplosionGoodListAdapter2, inside its own layout. setCategoryItemData
 * must come before the first load, because the request reads the category id. When an
 * AppointGoodEvent arrives, forcePullToRefresh reloads the list from the server, so the booking
 * states the adapter shows come from fresh data.
 */
package com.telravo.chinesehome.good.fragment;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.good.adapter.ExplosionGoodListAdapter;
import com.telravo.chinesehome.good.adapter.ExplosionGoodListAdapter2;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.event.AppointGoodEvent;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.good.api.GoodApiService;
import com.telravo.chinesehome.library.domain.express.bean.Appoint;
import com.telravo.chinesehome.library.domain.express.bean.AppointWrap;

import io.reactivex.Observable;

/**
 * Description:爆炸单品
 */

public class ExplosionGoodListFragment extends BaseNormalVlayoutFragment<Appoint, AppointWrap, ExplosionGoodListAdapter> {

    private ExplosionGoodListAdapter2 explosionGoodListAdapter;
    private CategoryItemData mCategoryItemData;

    /*
     * 指定 二级分类 数据源
     * */
    public ExplosionGoodListFragment setCategoryItemData(CategoryItemData categoryItemData) {
        this.mCategoryItemData = categoryItemData;
        return this;
    }

    @Override
    protected boolean needregEvent() {
        return true;
    }

    @Override
    public void onEvent(Object event) {
        // The base handler runs first; events of any other type are ignored here.
        super.onEvent(event);
        if (null != event && event instanceof AppointGoodEvent) {
            //成功预约
            forcePullToRefresh();
        }
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {

        if (null == explosionGoodListAdapter) {
            explosionGoodListAdapter = new ExplosionGoodListAdapter2();
        }
        return explosionGoodListAdapter;
    }

    @Override
    protected Observable<AppointWrap> getMainContentObservable(int topage) {

        // The page size is 10 and the page number comes from the base class; 12 is sent as a fixed
        // argument next to the category id.
        return ApiServiceFactory.create(GoodApiService.class).
                getExplosionGoodList(CityManager.getSelectedCityId(), UserManager.getUserIdStr(),
                        mCategoryItemData.getId(), 12, topage, 10);
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_explosion_good_list;
    }
}
