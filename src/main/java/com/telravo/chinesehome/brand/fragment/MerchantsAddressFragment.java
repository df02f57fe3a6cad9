/*
 * Shows a fixed list of shop addresses handed in through setAddresses, with no request of its own:
 * the main content observable is null and pull-to-refresh is switched off.
 */
package com.telravo.chinesehome.brand.fragment;

import android.view.Gravity;
import android.view.View;

import com.telravo.chinesehome.brand.adapter.AddressAdapter;
import com.telravo.chinesehome.brand.adapter.AddressHeadAdapter;
import com.telravo.chinesehome.brand.widget.OpenMapAppPopWin;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.domain.brand.bean.MarchantAddressWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShopAddress;

import io.reactivex.Observable;

import java.util.List;

public class MerchantsAddressFragment extends BaseNormalVlayoutFragment<ShopAddress, MarchantAddressWrap, AddressAdapter> {

    private AddressHeadAdapter addressHeadAdapter;
    private AddressAdapter addressAdapter;
    /**
     * Read only when the adapter is first created, so setAddresses must be called before
     * getMainContentAdapter; later calls do not reach the adapter.
     */
    private List<ShopAddress> addresses;
    private OpenMapAppPopWin openMapAppPopWin;

    public MerchantsAddressFragment setAddresses(List<ShopAddress> addresses) {
        this.addresses = addresses;
        return this;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Pull-to-refresh is off, since this page has no request to repeat.
        mSwipeRefreshLayout.setEnabled(false);
    }


    @Override
    protected Observable<MarchantAddressWrap> getMainContentObservable(int topage) {
        return null;
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        // The list is handed over on first creation only; after that, the same adapter is returned
        // and this method leaves its data unchanged.
        if (addressAdapter == null) {
            addressAdapter = new AddressAdapter();
            addressAdapter.setDataList(addresses);
        }
        return addressAdapter;
    }


    private void showpopwindow(ShopAddress data) {
        if (openMapAppPopWin == null) {
            openMapAppPopWin = new OpenMapAppPopWin(mContext);
            openMapAppPopWin.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        openMapAppPopWin.setmInfo(data);
        openMapAppPopWin.showAsDropDown(mRootView);
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

}
