/*
 * Shows the signed-in user's appointed goods as a paged vertical list with no toolbar. The
 * inherited list machinery is given three things: a linear layout manager, one adapter reused
 * across calls, and a request per page that asks the user API for 10 entries belonging to the
 * current app user.
 */
package com.telravo.chinesehome.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telravo.chinesehome.library.base.bean.user.AppointBase;
import com.telravo.chinesehome.library.base.bean.user.AppointBaseWrap;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.user.adapter.AppointGoodsAdapter;

import io.reactivex.Observable;

public class AppointGoodsFragment extends BaseListFragmentPro<AppointBase, AppointBaseWrap, AppointGoodsAdapter> {


    /**
     * Created on first request in getMainContentAdapter and then reused, so every call hands back
     * the same adapter instance.
     */
    private AppointGoodsAdapter mAppointGoodsAdapter;

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected AppointGoodsAdapter getMainContentAdapter() {
        // Lazy creation keeps one adapter for the fragment's lifetime instead of building a new
        // one per call.
        if (mAppointGoodsAdapter == null) {
            mAppointGoodsAdapter = new AppointGoodsAdapter();
        }
        return mAppointGoodsAdapter;
    }

    @Override
    protected Observable<AppointBaseWrap> getMainContentObservable(int topage) {
        // Page size is fixed at 10. The page number comes straight from the caller, and the user
        // id is read from UserManager on each request.
        return ApiServiceFactory.create(UserApiService.class)
                .getUserGoodsList(UserManager.getAppUserId(mContext), topage, 10);
    }
}
