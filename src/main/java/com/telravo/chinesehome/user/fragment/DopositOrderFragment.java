/*
 * Lists the user's orders filtered by the status string given through setOrder_status, paging them
 * through the base list fragment. The status must be set before the first load, because each
 * request reads order_status when it is built. The list is reloaded every time the fragment
 * resumes, and also whenever an UpateOrderListEvent arrives through the event registration
 * switched on by needregEvent.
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
import com.telravo.chinesehome.library.domain.user.bean.DopositOrder;
import com.telravo.chinesehome.library.domain.user.bean.DopositOrderWrap;
import com.telravo.chinesehome.user.adapter.DopositOrderListAdapter;

import io.reactivex.Observable;

/**
 * 按状态查看订单
 */
public class DopositOrderFragment extends BaseListFragmentPro<DopositOrder, DopositOrderWrap, DopositOrderListAdapter> {

    /**
     * Set from outside through setOrder_status; it stays null if the setter is never called, and
     * null is then passed to the request.
     */
    private String order_status;

    private DopositOrderListAdapter mDopositOrderListAdapter;
    @Override
    protected boolean needToolbar() {
        return false;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseAdapterPro getMainContentAdapter() {
        // Created once and reused across calls from the base class.
        if(mDopositOrderListAdapter == null) {
            mDopositOrderListAdapter = new DopositOrderListAdapter();
        }
        return mDopositOrderListAdapter;
    }
    @Override
    protected boolean needregEvent() {
        // Returning true opts into event delivery, without which onEvent below would not receive
        // order-list updates.
        return true;
    }
    @Override
    protected Observable<DopositOrderWrap> getMainContentObservable(int topage) {
        // Requests orders for the stored app user id and the current order_status, with the page
        // number from the base class and a fixed 10 after it.
        return ApiServiceFactory.create(OrderApiService.class).
                getDopositOrderList(UserManager.getAppUserId(mContext), order_status, topage, 10);
    }

    @Override
    public void onEvent(Object event) {
        // The base handling runs first; the reload then happens only for UpateOrderListEvent, and
        // other events are ignored here.
        super.onEvent(event);
        if(event != null){
            if(event instanceof UpateOrderListEvent){
                forcePullToRefresh();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen shows current orders, even if
        // nothing changed.
        forcePullToRefresh();
    }
}
