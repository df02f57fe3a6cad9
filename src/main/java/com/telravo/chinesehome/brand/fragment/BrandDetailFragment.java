/*
 * Shows one brand's detail page as a header holding the brand info, followed by a flat list of
 * coupon, product series and brand image rows. getMainContentObservable fetches getBrandDetails
 * for mBrand and posts the first result's brandInfo to the header adapter on the UI thread. It
 * then flattens that result's coupons, series and images through getNewBranddateils into the
 * shared brandDetails list, which becomes the page result. setmBrand must be called before the
 * toolbar is built or data is requested, since both read mBrand. A GetUserCouponEvent forces a
 * refresh, and paging is off, so one response holds the whole list.
 */
package com.telravo.chinesehome.brand.fragment;

import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.telravo.chinesehome.brand.adapter.BrandDetailAdapter;
import com.telravo.chinesehome.brand.adapter.BrandDetailHeaderAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.event.GetUserCouponEvent;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.Brand;
import com.telravo.chinesehome.library.domain.brand.bean.BrandDetail;
import com.telravo.chinesehome.library.domain.brand.bean.BrandDetailWrap;
import com.telravo.chinesehome.library.domain.brand.bean.BrandDetails;
import com.telravo.chinesehome.library.domain.brand.bean.BrandDetailsWrap;
import com.telravo.chinesehome.library.domain.brand.bean.BrandImpress;
import com.telravo.chinesehome.library.domain.brand.bean.BrandInfo;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;
import com.telravo.chinesehome.library.domain.express.bean.Appoint;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class BrandDetailFragment extends BaseNormalVlayoutFragment<BrandDetails,
        BrandDetailsWrap, BrandDetailAdapter> {

    private BrandDetailAdapter hmActivityListAdapter;
    private Brand mBrand;

    /**
     * Must run before initToolbar and before any fetch; both dereference mBrand without a null
     * check.
     */
    public void setmBrand(Brand mBrand) {
        this.mBrand = mBrand;
    }

    @Override
    protected boolean needregEvent() {
        return true;
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if(object!=null){
            if(object instanceof GetUserCouponEvent){
                // Any GetUserCouponEvent reloads the whole page, so the coupon rows are fetched
                // again from the server.
                forcePullToRefresh();
            }
        }
    }

    @Override
    protected void initToolbar(View view) {
        super.initToolbar(view);
        mToolBar.setMainTitle(mBrand.getName());
        mToolBar.getRightImage().setVisibility(View.GONE);
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (hmActivityListAdapter == null) {
            hmActivityListAdapter = new BrandDetailAdapter();
        }
        return hmActivityListAdapter;
    }

    /**
     * Assigned in getHeaderAdapterList and filled later from the fetch callback, so that method
     * must have run before the first response arrives.
     */
    private BrandDetailHeaderAdapter mHeaderAdapter;

    @Override
    protected List<DelegateAdapter.Adapter> getHeaderAdapterList() {
        List<DelegateAdapter.Adapter> detailHeaderAdapters = new ArrayList<>();
        // Each call makes a new header adapter and replaces the field, so the fetch updates
        // whichever adapter the last call returned.
        mHeaderAdapter = new BrandDetailHeaderAdapter();
        detailHeaderAdapters.add(mHeaderAdapter);
        return detailHeaderAdapters;
    }

    @Override
    protected Observable<BrandDetailsWrap> getMainContentObservable(int topage) {
        return ApiServiceFactory.create(BrandApiService.class)
                .getBrandDetails(mBrand.getBrand_id()).map(new Function<BrandDetailWrap,
                        BrandDetailsWrap>() {
                    @Override
                    public BrandDetailsWrap apply(BrandDetailWrap brandDetailWrap) throws Exception {
                        // Only the first element of the result list is used; a null or empty list
                        // shows the response's reason as a toast instead of building rows.
                        if (brandDetailWrap.getResultList() != null && brandDetailWrap
                                .getResultList().size()>0 ) {
                            BrandDetail brand=brandDetailWrap.getResultList().get(0);
                            // The map function runs on the thread that delivers the response, so
                            // the header update is posted to the UI thread and may land after the
                            // main list is returned.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<BrandInfo> brandInfos=new ArrayList<>();
                                    brandInfos.add(brand.brandInfo);
                                    mHeaderAdapter.setDataList(brandInfos);
                                }
                            });

                            // Refills brandDetails before the wrapper below takes a reference to
                            // it.
                            getNewBranddateils(brand);
                            BrandDetailsWrap brandDetailsWrap=new BrandDetailsWrap();
                            BaseListInfoMap infoMap=new BaseListInfoMap();
                            // The wrapper is built locally rather than parsed, so its info map is
                            // created and flagged "1" by hand.
                            infoMap.setFlag("1");
                            brandDetailsWrap.setInfoMap(infoMap);
                            // The wrapper holds the same list instance that the next fetch clears
                            // and refills, not a copy.
                            brandDetailsWrap.setResultList(brandDetails);
                            return brandDetailsWrap;
                        } else {
                            HmUtil.showToast(brandDetailWrap.getReason());
                            return null;
                        }
                    }
                });
    }

    /**
     * Shared across fetches and cleared at the start of each flatten, so rows never pile up
     * between refreshes.
     */
    ArrayList<BrandDetails> brandDetails=new ArrayList<>();
    /**
     * Appends all coupons, then goods series, then brand images; only the first row of each group
     * gets isone true. Two coupons and three images give coupon true, coupon false, image true,
     * image false, image false. A null or empty group adds no rows.
     */
    private  void getNewBranddateils(BrandDetail brand){
        brandDetails.clear();
        ArrayList<Coupon> coupon=brand.pageCouponList;
        if(coupon!=null&&coupon.size()>0){
            for(int i=0;i<coupon.size();i++){
                BrandDetails details=new BrandDetails();
                if(i==0){
                    details.setIsone(true);
                }else {
                    details.setIsone(false);
                }

                details.setCoupon(coupon.get(i));
                brandDetails.add(details);
            }
        }
        ArrayList<Appoint> good=brand.goodsSeries;
        if(good!=null&&good.size()>0){
            for(int i=0;i<good.size();i++){
                BrandDetails details=new BrandDetails();
                if(i==0){
                    details.setIsone(true);
                }else {
                    details.setIsone(false);
                }

                details.setGoodinfo(good.get(i));
                brandDetails.add(details);
            }
        }
        ArrayList<BrandImpress> brandimg=brand.brandImpress;
        if(brandimg!=null&&brandimg.size()>0){
            for(int i=0;i<brandimg.size();i++){
                BrandDetails details=new BrandDetails();
                 if(i==0){
                    details.setIsone(true);
                }else {
                     details.setIsone(false);
                 }


                // Only image_url is taken from each BrandImpress.
                details.setImage_url(brandimg.get(i).image_url);
                brandDetails.add(details);
            }
        }


    }

    @Override
    protected boolean needLoadMore() {
        // The whole list comes from one request, so load-more is turned off.
        return false;
    }

    @Override
    public int getInflateLayoutId() {
        return com.telravo.chinesehome.R.layout.fragment_brand_detail_layout;
    }
}
