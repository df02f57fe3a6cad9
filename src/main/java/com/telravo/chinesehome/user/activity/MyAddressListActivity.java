/*
 * Lists the user's delivery addresses in MyAddressListFragment, opens AddAddressActivity to edit
 * one, and deletes one through the add/edit address API. Both an edit and a delete post
 * UpdateAddressEvent. onEvent turns that event into a forced pull-to-refresh of the list, so rows
 * always come back from the server.
 */
package com.telravo.chinesehome.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.chinesehome.event.release.user.UpdateAddressEvent;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.Address;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.user.fragment.MyAddressListFragment;

public class MyAddressListActivity extends BaseActivity {

    private MyAddressListFragment mMyAddressListFragment;

    @Override
    protected Fragment getContentFragment() {
        if (mMyAddressListFragment == null) {
            mMyAddressListFragment = new MyAddressListFragment();
        }
        return mMyAddressListFragment;
    }

    /**
     * 跳转到地址编辑页
     */
    public void navigateToAddAddress(Address mAddress) {
        Bundle mB = new Bundle();
        // The address object travels as a Serializable under "address", next to the "fromType"
        // marker "2".
        mB.putString("fromType", "2");//来自我的收货地址
        mB.putSerializable("address", mAddress);
        mNavigator.navigate(mContext, mB, AddAddressActivity.class);
    }

    /**
     * 地址编辑成功,重新拉取数据
     */
    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object != null && object instanceof UpdateAddressEvent) {
            mMyAddressListFragment.forcePullToRefresh();
        }
    }

    public void removeAddress(Address mAddress) {

        // Deletes by calling addEditAddress with the address's address_id, 0 and an empty string
        // for every other field. The list is not changed here; it reloads only when the
        // UpdateAddressEvent below comes back through onEvent.
        new ApiHelper
                .Builder()
                .context(mContext)
                .loadingType(LoadingType.DIALOG_LOADING)
                .loadingTip("加载中...")
                .build()
                .fetch(ApiServiceFactory.create(UserApiService.class)
                        .addEditAddress(UserManager.getAppUserId(mContext), 0, "", "", "", "", "", "", mAddress.address_id), "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {

                    @Override
                    public void onSuccess(BaseBeanWrap data) {
                        HmUtil.showToast("删除成功");
                        // The list (onEvent) and 我的资料 reload from the server instead of removing the row
                        // locally.
                        HmUtil.sendEvent(new UpdateAddressEvent());
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        // On failure the address stays listed and the server's error message is
                        // shown.
                        HmUtil.showToast(httpError.getErrorMessage());
                    }
                });

    }
}
