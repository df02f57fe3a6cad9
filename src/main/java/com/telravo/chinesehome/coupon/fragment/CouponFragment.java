/*
 * Shows one category's coupons as a paged vlayout list, with header adapters above it for optional
 * operate data and for privilege coupons. The base fragment loads pages through
 * getMainContentObservable, and doExtraHttpRequest fetches the privilege coupons separately. Flags
 * record which sources came back empty. showEmptyData shows an empty state only once both the
 * first coupon page and the privilege list are empty. A GetUserCouponEvent is passed to the list
 * adapter along with its coupon id.
 */
package com.telravo.chinesehome.coupon.fragment;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.telravo.chinesehome.coupon.adapter.CouponHeadOperateAdapter;
import com.telravo.chinesehome.coupon.adapter.CouponListAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.event.GetUserCouponEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.privilege.repository.PrivilegeService;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;
import com.telravo.chinesehome.library.domain.coupon.bean.CouponWrap;
import com.telravo.chinesehome.library.domain.privilege.PrivilegeCouponList;
import com.telravo.chinesehome.library.domain.privilege.PrivilegeCouponListWrap;
import com.telravo.chinesehome.privilege.adapter.PrivilegeCouponAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseNormalVlayoutFragment<Coupon, CouponWrap, CouponListAdapter> {

    private CategoryItemData mCategoryItemData;
    private CouponListAdapter mCouponListAdapter;
    private HomeOperate mHomeOperate;


    /**
     * Must be set before any request, because its id is the category for both the coupon list
     * query and the privilege coupon query. Returns this so the call can be chained after
     * construction.
     */
    public CouponFragment setCategoryItemData(CategoryItemData itemData) {
        mCategoryItemData = itemData;
        return this;
    }

    private CouponHeadOperateAdapter adapter;
    /**
     * True when getHeaderAdapterList found no operate data and so built no
     * CouponHeadOperateAdapter. In that case showEmptyData uses the base empty view instead of the
     * header's no-data view.
     */
    private boolean loadAddeta=  false;
    /**
     * Set when the first coupon page was empty. loadpridatadeta is set when the privilege query
     * returned no items or failed.
     */
    private boolean loaddeta  = false;
    private boolean loadpridatadeta = false;



    public void setHomeOperate(HomeOperate homeOperate){
        mHomeOperate = homeOperate;
    };

    @Override
    protected void doExtraHttpRequest() {
        super.doExtraHttpRequest();
        // Only the callbacks set these flags true, so they are cleared before each refresh.
        // Otherwise an earlier empty result could show the empty state while the new requests are
        // still running.
        loaddeta = false;
        loadpridatadeta = false;
        getPriCoupons();
    }

    @Override
    public void onEvent(Object t) {
        super.onEvent(t);
        if (t != null && t instanceof GetUserCouponEvent){
            // The adapter exists only after getMainContentAdapter has run, so an event that
            // arrives earlier is dropped.
            if (mCouponListAdapter != null){
                GetUserCouponEvent event = (GetUserCouponEvent) t;
                mCouponListAdapter.onGetCouponSuccess(event.getCoupon_id());
            }
        }
    }




    @Override
    protected void loadPageOneEmpty(CouponWrap data) {
        super.loadPageOneEmpty(data);
        loaddeta   = true;
        showEmptyData();
    }


    private void showEmptyData(){
        // When loadAddeta is false the operate header was created, so adapter is not null in the
        // else branch. Removing the load-more adapter stops paging.
        if(loaddeta&&loadpridatadeta){
            if(loadAddeta){
                showDataEmpty();
            }else{
                adapter.setShow_nodate(true);
                adapter.notifyDataSetChanged();
              removeLoadMoreAdapter();
            }
        }
    }

    @Override
    protected boolean needregEvent() {
        return true;
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (mCouponListAdapter == null) {
            mCouponListAdapter = new CouponListAdapter();
        }
        return mCouponListAdapter;
    }

    @Override
    protected Observable<CouponWrap> getMainContentObservable(int topage) {
        // Each page holds 10 coupons. The city id is turned into a String by concatenation.
        return ApiServiceFactory.create(UserApiService.class)
                .getCouponList(CityManager.getSelectedCityId()+"", UserManager.getAppUserId(mContext), mCategoryItemData.getId(), topage, 10);
    }


    @Override
    protected List<DelegateAdapter.Adapter> getHeaderAdapterList() {
        List<DelegateAdapter.Adapter> headAdapterList = new ArrayList<>();
        // The operate adapter comes first when there is operate data. The privilege coupon adapter
        // is always added after it.
        if (null != mHomeOperate) {
            adapter = new CouponHeadOperateAdapter();
            adapter.setHomeOperate(mHomeOperate);
            headAdapterList.add(adapter);
        }else{
            loadAddeta = true;
        }
        privilegeCouponAdapter  = new PrivilegeCouponAdapter();
        headAdapterList.add(privilegeCouponAdapter);
        return headAdapterList;
    }


    /**
     * 优惠券
     */
    private PrivilegeCouponAdapter privilegeCouponAdapter;
    
    @Override
    protected boolean needLazyLoad() {
        return true;
    }




    @Override
    protected boolean needToolbar() {
        return false;
    }

    //拿优惠券
    private void getPriCoupons() {
        new ApiHelper.Builder().context(mContext).build().fetch(
                ApiServiceFactory.create(PrivilegeService.class).getPrivilegeCouponList(HmUtil.getSelectedCityId(),mCategoryItemData.getId()),
                "", new ApiHelper.OnFetchListener<PrivilegeCouponListWrap>() {
                    @Override
                    public void onSuccess(PrivilegeCouponListWrap data) {
                        // A non-empty result fills the privilege header and leaves loadpridatadeta
                        // false, so no empty state appears even when the coupon list is empty. A
                        // null or empty list, or an error, marks this source as empty and
                        // rechecks.
                        List<PrivilegeCouponList> infos = data.getResultList();
                        if (infos != null && infos.size() > 0) {
                            privilegeCouponAdapter.setDataList(infos);
                        }else{
                            loadpridatadeta = true;
                            showEmptyData();
                        }
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        loadpridatadeta = true;
                        showEmptyData();
                    }
                });
    }
}
