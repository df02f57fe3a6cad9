/*
 * Shows a user's coupons for one category as a paged list, headed by a separate privilege coupon
 * list and a title row. The base fragment loads the main list through getMainContentObservable,
 * ten per page, and doExtraHttpRequest starts the privilege request next to it. Each request
 * records in its own flag whether it came back empty, and showEmptyData shows the empty state only
 * when both are set. The category must be set through setCategoryItemData before loading, since
 * both requests read its id.
 */
package com.telravo.chinesehome.user.fragment;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.telravo.chinesehome.coupon.adapter.CouponListAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.order.repository.OrderApiService;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;
import com.telravo.chinesehome.library.domain.coupon.bean.CouponWrap;
import com.telravo.chinesehome.library.domain.user.bean.MyPayCouponList;
import com.telravo.chinesehome.library.domain.user.bean.MyPayCouponListWrap;
import com.telravo.chinesehome.user.adapter.MyCouponlistAdapter;
import com.telravo.chinesehome.user.adapter.MyCouponlistTitleAdapter;
import com.telravo.chinesehome.user.adapter.MyPriilegeCouponlistAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MyCouponFragment extends BaseNormalVlayoutFragment<Coupon, CouponWrap, CouponListAdapter> {
    /**
     * Category whose id filters both requests; its setter returns this so it can be chained when
     * the fragment is built.
     */
    private CategoryItemData mCategoryItemData;
    private MyCouponlistAdapter mCouponListAdapter;
    private MyCouponlistTitleAdapter myCouponlistTitleAdapter;
    /**
     * Empty flags: loaddeta for the first page of the main list, loadpridatadeta for the privilege
     * list; both start false.
     */
    private boolean loaddeta=false,loadpridatadeta=false;
    private MyPriilegeCouponlistAdapter myPriilegeCouponlistAdapter;

    public MyCouponFragment setCategoryItemData(CategoryItemData categoryItemData) {
        mCategoryItemData = categoryItemData;
        return this;
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (mCouponListAdapter == null) {
            mCouponListAdapter = new MyCouponlistAdapter();
        }

        return mCouponListAdapter;
    }

    @Override
    protected void doExtraHttpRequest() {
        super.doExtraHttpRequest();

        getPriCoupons();
    }

    @Override
    protected List<DelegateAdapter.Adapter> getHeaderAdapterList() {
        // The list order fixes the layout: the privilege list first, then the title row, both
        // above the main list. New adapters are created on each call and stored in the fields that
        // the load callbacks later update.
        List<DelegateAdapter.Adapter> headAdapterList = new ArrayList<>();

          myPriilegeCouponlistAdapter =new MyPriilegeCouponlistAdapter() ;
        headAdapterList.add(myPriilegeCouponlistAdapter);

        myCouponlistTitleAdapter = new MyCouponlistTitleAdapter();
        headAdapterList.add(myCouponlistTitleAdapter);

        return headAdapterList;
    }
    @Override
    protected void loadPageOneSuccess(CouponWrap data) {
        super.loadPageOneSuccess(data);
        // A non-empty first page clears the flag, so a later empty privilege response cannot show
        // the empty state; the title row is then updated with a blank Coupon.
        loaddeta=false;

        Coupon coupon = new Coupon();
        myCouponlistTitleAdapter.update(coupon);

    }

    @Override
    protected boolean needLazyLoad() {
        return true;
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected void loadPageOneEmpty(CouponWrap data) {
        super.loadPageOneEmpty(data);
        // If the privilege list has not yet come back empty, nothing is shown here; whichever
        // empty response arrives second shows the empty state.
        loaddeta=true;
        showEmptyData();
    }

    private  void getPriCoupons(){
        ApiHelper.Builder builder = new ApiHelper.Builder().context(mContext);

        ApiHelper apiHelper = builder.build();
        // Requested with the current app user id and the category id; the builder is given only
        // the context, and the request tag is empty.
        Observable<MyPayCouponListWrap> myPriilegeCouponObservable = ApiServiceFactory.create(OrderApiService.class)
                .getMyPayCouponList(UserManager.getAppUserId(mContext),mCategoryItemData.getId());

        apiHelper.fetch(myPriilegeCouponObservable, "", new ApiHelper.OnFetchListener<MyPayCouponListWrap>() {
            @Override
            public void onSuccess(MyPayCouponListWrap data) {
                List<MyPayCouponList> infos = data.getResultList();
                if(infos!=null&&infos.size()>0){
                    loadpridatadeta=false;
                    myPriilegeCouponlistAdapter.setDataList(infos);
                }else {
                    // Set while this list is empty, and cleared again once it returns items.
                    loadpridatadeta=true;
                    showEmptyData();
                }
            }

            @Override
            public void onError(HttpError httpError) {

            }
        });
    }

    // Shows the empty state only once both coupon lists came back empty
    private void showEmptyData() {
        // For example, an empty first page (loaddeta true) with two privilege coupons
        // (loadpridatadeta false) keeps the lists visible.
        if(loaddeta&&loadpridatadeta){
            showDataEmpty();
        }
    }

    @Override
    protected Observable<CouponWrap> getMainContentObservable(int topage) {
        // The base fragment passes the page number; the page size is fixed at 10.
        return ApiServiceFactory.create(UserApiService.class)
                .getMyCouponList(UserManager.getAppUserId(mContext), mCategoryItemData.getId(), topage, 10);
    }

}
