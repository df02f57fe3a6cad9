/*
 * Shows the current user's lucky draw entries as a single list. The base list fragment subscribes
 * to getMainContentObservable and fills the adapter from getMainContentAdapter. The right toolbar
 * icon opens a page explaining the draw rules.
 */
package com.telravo.chinesehome.express.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.express.adapter.LuckyDrawAdapter;
import com.telravo.chinesehome.helper.ExpressNavigationHelper;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.express.bean.LuckyDraw;
import com.telravo.chinesehome.library.domain.express.bean.LuckyDrawWrap;

import io.reactivex.Observable;

public class LuckyDrawListFragment extends BaseListFragmentPro<LuckyDraw,LuckyDrawWrap,LuckyDrawAdapter> {


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    private LuckyDrawAdapter mLuckyDrawAdapter;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // This sets the text shown when the list comes back empty.
        setLoadEmptyTips("暂无可参加抽奖的订单");

        mToolBar.setRightImage(R.drawable.ic_coupon_tip);
        mToolBar.getRightImage().setVisibility(View.VISIBLE);
        mToolBar.getRightImage().setOnClickListener(v -> {
            // The rules page opens through the navigation helper with a fixed argument and title.
            ExpressNavigationHelper.expressNotOpen(mContext, 5, "抽奖规则说明");
        });

    }

    @Override
    protected BaseAdapterPro getMainContentAdapter() {
        // The adapter is created once and reused, so the base fragment always fills the same
        // instance.
        if (mLuckyDrawAdapter == null) {
            mLuckyDrawAdapter = new LuckyDrawAdapter();
        }
        return mLuckyDrawAdapter;
    }

    @Override
    protected Observable<LuckyDrawWrap> getMainContentObservable(final int topage) {
        // topage is ignored, so each load asks for the whole lucky draw list of the stored app
        // user.
        UserApiService userApiService = ApiServiceFactory.create(UserApiService.class);
        return userApiService.getLuckyDrawList(UserManager.getAppUserId(mContext));
    }


}
