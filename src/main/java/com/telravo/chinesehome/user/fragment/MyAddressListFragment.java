/*
 * Shows the user's saved addresses, 10 per page from getMyAddressList, in a layout with an add
 * button that opens AddAddressActivity through mNavigator. Rows respond to swipe gestures through
 * SwipeItemLayout. The base fragment drives paging through getMainContentObservable, and the view
 * lookups and listeners are set up in initView after the base setup.
 */
package com.telravo.chinesehome.user.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.bean.user.Address;
import com.telravo.chinesehome.library.base.bean.user.AddressWrap;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.widget.view.recylerview.SwipeItemLayout;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.user.activity.AddAddressActivity;
import com.telravo.chinesehome.user.adapter.MyAddressAdapter;

import io.reactivex.Observable;

public class MyAddressListFragment extends BaseNormalVlayoutFragment<Address, AddressWrap, MyAddressAdapter> {

        /**
         * Both views are looked up in initView. rl_add_address_btn is only stored, and the click
         * listener goes on saleadd_address_btn.
         */
        RelativeLayout rl_add_address_btn;
        TextView saleadd_address_btn;

    MyAddressAdapter mMyAddressAdapter;
    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        // Created on first call and reused, so the base class gets the same adapter each time.
        if(mMyAddressAdapter ==null){
            mMyAddressAdapter =new MyAddressAdapter();
        }
        return mMyAddressAdapter;
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_myaddress_list_view;
    }


    @Override
    protected Observable<AddressWrap> getMainContentObservable(int topage) {
        // Requests 10 addresses per page for the app user id; topage comes from the base class's
        // paging.
        return ApiServiceFactory.create(UserApiService.class).getMyAddressList(UserManager.getAppUserId(mContext), topage, 10);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mToolBar.setMainTitle("我的地址");
        // Both ids must exist in fragment_myaddress_list_view. Otherwise findViewById returns
        // null, and setting the listener below throws NullPointerException.
        rl_add_address_btn=(RelativeLayout) view.findViewById(R.id.rl_add_address_btn);
        saleadd_address_btn=(TextView) view.findViewById(R.id.saleadd_address_btn);
        saleadd_address_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Starts AddAddressActivity from mContext through the base class's navigator.
            mNavigator.navigate(mContext,AddAddressActivity.class);
            }
        });
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
    }
}
