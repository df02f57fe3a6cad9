/*
 * Paged list of the user's pay coupons, ten per page, filtered by the order status set through
 * setOrder_status. The list is refreshed by pull-to-refresh on every resume, and again whenever an
 * UpateOrderListEvent arrives.
 */
package com.telravo.chinesehome.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.event.UpateOrderListEvent;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.order.repository.OrderApiService;
import com.telravo.chinesehome.library.domain.user.bean.PayCoupon;
import com.telravo.chinesehome.library.domain.user.bean.PayCouponWrap;
import com.telravo.chinesehome.user.adapter.PayCouponListAdapter;

import io.reactivex.Observable;

public class PayCouponFragment extends BaseListFragmentPro<PayCoupon, PayCouponWrap, PayCouponListAdapter> {

    private PayCouponListAdapter mPayCouponListAdapter;
    /**
     * Null until setOrder_status is called; the setter triggers no reload, so the new value is
     * used by the next refresh, such as the one in onResume.
     */
    private String order_status;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseAdapterPro getMainContentAdapter() {
        if(mPayCouponListAdapter==null){
            mPayCouponListAdapter=new PayCouponListAdapter();
        }
        return mPayCouponListAdapter;
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected Observable<PayCouponWrap> getMainContentObservable(int topage) {
        // The second argument is always an empty string; the status, page number and page size of
        // 10 follow it.
        return ApiServiceFactory.create(OrderApiService.class).getPayCouponList(UserManager.getAppUserId(mContext),
                 "",order_status, topage, 10);
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if(object!=null){
            if(object instanceof UpateOrderListEvent){
                forcePullToRefresh();
            }
        }
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces a refresh on every resume, the first one included, so the list is reloaded
        // whenever the fragment comes back to the foreground.
        forcePullToRefresh();
    }
}
