/*
 * Shows the signed-in user's JC entries as a paged vertical list with no toolbar. The inherited
 * list machinery receives a linear layout manager, one adapter reused across calls, and a per-page
 * request to the user API for 10 entries of the current app user.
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
import com.telravo.chinesehome.user.adapter.AppointJCAdapter;

import io.reactivex.Observable;

public class AppointJCFragment extends BaseListFragmentPro<AppointBase, AppointBaseWrap, AppointJCAdapter> {

    /**
     * Built on the first call to getMainContentAdapter and returned unchanged afterwards.
     */
    private AppointJCAdapter mAppointJCAdapter;

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected AppointJCAdapter getMainContentAdapter() {
        if (mAppointJCAdapter == null) {
            mAppointJCAdapter = new AppointJCAdapter();
        }
        return mAppointJCAdapter;
    }

    @Override
    protected Observable<AppointBaseWrap> getMainContentObservable(int topage) {
        // Requests 10 entries per page for the current user id. The page index is passed through
        // without change.
        return ApiServiceFactory.create(UserApiService.class)
                .getUserJCList(UserManager.getAppUserId(mContext), topage, 10);
    }
}
