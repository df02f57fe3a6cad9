/*
 * Paged list of the user's decoration company appointments, driven by the base list fragment
 * through these hooks. It has no toolbar and a vertical layout, uses a single lazily created
 * adapter, and requests ten items per page for the app user id.
 */
package com.telravo.chinesehome.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.user.bean.DecorateAppoint;
import com.telravo.chinesehome.library.domain.user.bean.DecorateAppointWrap;
import com.telravo.chinesehome.user.adapter.AppointDecorateComAdapter;

import io.reactivex.Observable;

/**
 *
 * 预约装修公司
 */
public class AppointDecorateComFragment extends BaseListFragmentPro<DecorateAppoint,DecorateAppointWrap,AppointDecorateComAdapter> {


    private AppointDecorateComAdapter mAppointDecorateComAdapter;

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected AppointDecorateComAdapter getMainContentAdapter() {
        // Created on first call and reused afterwards; onDestroy needs this instance to exist.
        if (mAppointDecorateComAdapter==null){
            mAppointDecorateComAdapter = new AppointDecorateComAdapter();
        }
        return mAppointDecorateComAdapter;
    }

    @Override
    protected Observable<DecorateAppointWrap> getMainContentObservable(int topage) {
        // topage is supplied by the base class; the page size is fixed at 10.
        return ApiServiceFactory.create(UserApiService.class).getUserAppointDecorateList(UserManager.getAppUserId(mContext),topage,10);
    }

    @Override
    public void onDestroy() {
        // Removes every pending callback and message on the adapter's handler before the fragment
        // is torn down, so none of them run afterwards. This needs getMainContentAdapter to have
        // run at least once.
        mAppointDecorateComAdapter.mPostHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
