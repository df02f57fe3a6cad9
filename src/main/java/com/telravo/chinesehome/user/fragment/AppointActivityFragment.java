/*
 * Paged list of the user's booked shop activities, filled by the base list fragment from this
 * class's hooks. It hides the toolbar, lays items out vertically, keeps one adapter across calls,
 * and asks for each page with ten items for the app user id.
 */
package com.telravo.chinesehome.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityList;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityListWrap;
import com.telravo.chinesehome.user.adapter.AppointActivityAdapter;

import io.reactivex.Observable;

/**
 *
 * 我的预约活动
 */
public class AppointActivityFragment extends BaseListFragmentPro<ShopActivityList,ShopActivityListWrap,AppointActivityAdapter> {


    private AppointActivityAdapter mAppointDecorateComAdapter;

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected AppointActivityAdapter getMainContentAdapter() {
        // Created on first call and then reused, so repeated calls from the base class return the
        // same adapter and its data.
        if (mAppointDecorateComAdapter==null){
            mAppointDecorateComAdapter = new AppointActivityAdapter();
        }
        return mAppointDecorateComAdapter;
    }

    @Override
    protected Observable<ShopActivityListWrap> getMainContentObservable(int topage) {

        // topage comes from the base class; the page size is fixed at 10 items.
        return ApiServiceFactory.create(UserApiService.class).getMyShopActivitys(UserManager.getAppUserId(mContext),topage,10);
    }

}
