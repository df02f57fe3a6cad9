/*
 * Shows a single merchant activity by id: a head adapter with the activity itself, followed by
 * footer adapters for coupons, goods and a fixed footer. Data comes from one request in getData,
 * run from initView and again on retry, rather than from the paged observable. Pull-to-refresh is
 * disabled. A successful response fills the adapters, keeps the first detail for sharing and
 * reveals the share icon; an empty result shows the empty state and a failure shows the network
 * error.
 */
package com.telravo.chinesehome.brand.fragment;

import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.adapter.ActivityBpAdapter;
import com.telravo.chinesehome.brand.adapter.ActivityCouponAdapter;
import com.telravo.chinesehome.brand.adapter.ActivityDetailHeadAdapter;
import com.telravo.chinesehome.brand.adapter.ActivityFootAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityBp;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityCoupon;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityDetails;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityInfoMap;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityWrap;
import com.telravo.chinesehome.share.ShareUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * setData must be called before initView, since getData sends activity_id as it stands then.
 */
public class ShopactivityDetailsFragment extends BaseNormalVlayoutFragment<ShopActivityDetails, ShopActivityWrap, ActivityDetailHeadAdapter> {
    private ActivityDetailHeadAdapter adapter;
    private int activity_id;
    /**
     * First entry of the result list, used by doShare; it stays null until a non-empty response
     * arrives.
     */
    private ShopActivityDetails activityDetail;

    private ActivityCouponAdapter activityCouponAdapter;
    private ActivityBpAdapter activityBpAdapter;
    private ActivityFootAdapter activityFootAdapter;
    /**
     * Becomes true when either the coupon list or the goods list has entries; the head adapter
     * receives it.
     */
    private boolean showcoupon = false;


    public ShopactivityDetailsFragment() {

    }

    public ShopactivityDetailsFragment setData(int activityid) {
        activity_id = activityid;
        return this;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mSwipeRefreshLayout.setEnabled(false);
        mToolBar.setMainTitle("商户活动详情");
        mToolBar.setRightImage(R.drawable.ic_share);
        // doShare reads activityDetail, which is null until getData succeeds; onSuccess is where
        // this icon is made visible.
        mToolBar.mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare();
            }
        });
        getData();
    }

    private void doShare() {
        String title = activityDetail.getShop_name();
        String content = activityDetail.getActivity_name();
        String imagePath = activityDetail.getLogo();

        // Shares with a fixed type code 13 and the supplier activity id as a string, using the
        // shop name as title, the activity name as content and the logo as image.
        ShareUtil.showShare(mContext, 13, "" + activityDetail.getSupplier_activity_id(), title, content, imagePath);
    }

    @Override
    protected void onRetryBtnClicked() {
        super.onRetryBtnClicked();
        getData();
    }


    @Override
    protected boolean needToolbar() {
        return true;
    }

    @Override
    protected Observable<ShopActivityWrap> getMainContentObservable(int topage) {
        return null;
    }

    /**
     * Creates the head adapter once, so the base class and getData's onSuccess work on the same
     * instance.
     */
    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (adapter == null) {
            adapter = new ActivityDetailHeadAdapter();
        }
        return adapter;
    }

    /**
     * Builds the three footers in display order: coupons, goods, fixed footer. onSuccess fills the
     * first two through these fields, so this must run before a response arrives.
     */
    @Override
    protected List<DelegateAdapter.Adapter> getFooterAdapterList() {
        List<DelegateAdapter.Adapter> footerAdapterList = new ArrayList<>();

        activityCouponAdapter = new ActivityCouponAdapter();
        footerAdapterList.add(activityCouponAdapter);

        activityBpAdapter = new ActivityBpAdapter();
        footerAdapterList.add(activityBpAdapter);

        activityFootAdapter = new ActivityFootAdapter();
        footerAdapterList.add(activityFootAdapter);
        // The fixed footer gets one empty placeholder item so it renders a single row without
        // server data.
        List<ShopActivityCoupon> data = new ArrayList<>();
        data.add(new ShopActivityCoupon());
        activityFootAdapter.setDataList(data);
        return footerAdapterList;
    }

    private void getData() {
        showLoading();
        new ApiHelper.Builder().context(mContext)
                .build().fetch(
                ApiServiceFactory.create(BrandApiService.class).getShopActivity(CityManager.getSelectedCityId(), activity_id, UserManager.getUserIdStr()), "",
                new ApiHelper.OnFetchListener<ShopActivityWrap>() {
                    @Override
                    public void onError(HttpError httpError) {
                        hideLoading();
                        showNetError();
                    }

                    @Override
                    public void onSuccess(ShopActivityWrap data) {
                        hideLoading();
                        List<ShopActivityDetails> activityDetails = data.getResultList();
                        // Both lists come from the info map cast to ShopActivityInfoMap; either
                        // may be null or empty, and then the matching footer gets no data.
                        List<ShopActivityCoupon> coupons = ((ShopActivityInfoMap) data.getInfoMap()).getCouponList();
                        List<ShopActivityBp> goodbps = ((ShopActivityInfoMap) data.getInfoMap()).getBpList();
                        // Only a non-empty detail list counts as content; otherwise coupons and
                        // goods are ignored and the empty state shows.
                        if (activityDetails != null && activityDetails.size() > 0) {
                            activityDetail = activityDetails.get(0);
                            mToolBar.mRightImage.setVisibility(View.VISIBLE);
                            if (coupons != null && coupons.size() > 0) {
                                showcoupon = true;
                                activityCouponAdapter.setDataList(coupons);
                            }
                            if (goodbps != null && goodbps.size() > 0) {
                                showcoupon = true;
                                activityBpAdapter.setDataList(goodbps);
                            }
                            adapter.setShowcoupon(showcoupon);
                            adapter.setDataList(activityDetails);

                        } else {
                            showDataEmpty();
                        }

                    }
                }
        );
    }
}
