/*
 * Paged list of the user's orders, ten per page, filtered by order type and status. The base list
 * fragment calls getMainContentObservable with the page number. setOrderType refetches page one
 * when the view already exists, while setOrderStatus only stores its value for the next load. An
 * UpateOrderListEvent forces a pull-to-refresh, with event registration switched on through
 * needregEvent.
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
import com.telravo.chinesehome.library.domain.user.bean.Order;
import com.telravo.chinesehome.library.domain.user.bean.OrderWrap;
import com.telravo.chinesehome.user.adapter.MineOrderListAdapter;

import io.reactivex.Observable;

/**
 * 我的订单列表
 */

public class MyOrderListFragment extends BaseListFragmentPro<Order, OrderWrap, MineOrderListAdapter> {

    private MineOrderListAdapter mAdapter;
    /**
     * Defaults sent until the setters change them: type "0" and an empty status.
     */
    private String mOrderType = "0";
    private String mOrderStatus = "";

    public MyOrderListFragment setOrderStatus(String orderStatus) {
        mOrderStatus = orderStatus;
        return this;
    }

    public void setOrderType(String orderType) {
        mOrderType = orderType;
        // Before the view is initiated the type is only stored and used by the first load;
        // afterwards page one is fetched again straight away.
        if (isViewInitiated) {
            fetchData(1,true);
        }
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseAdapterPro getMainContentAdapter() {
        // Created lazily, so repeated calls by the base fragment return the same adapter.
        if (mAdapter == null) {
            mAdapter = new MineOrderListAdapter();
        }
        return mAdapter;
    }

    @Override
    protected boolean needregEvent() {
        return true;
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object != null) {
            if (object instanceof UpateOrderListEvent) {
                forcePullToRefresh();
            }
        }

    }

    @Override
    protected Observable<OrderWrap> getMainContentObservable(int topage) {
        return ApiServiceFactory.create(OrderApiService.class)
                .getMineOrderList(UserManager.getAppUserId(mContext), mOrderType, mOrderStatus, topage, 10);
    }

}
