/*
 * Shows one shop's paged comment list by overriding the hooks of BaseNormalVlayoutFragment: a
 * header adapter, a main adapter, a page observable and the page-one callbacks. The caller sets
 * shop_id and show_type through setloaData. Every hook that depends on the mode branches on
 * show_type. Modes 1 and 2 use a JcComentHeadAdapter header and hide the toolbar, and mode 2 also
 * posts the total record count as a ZxTabEvent. Any other value, including the default 0, uses a
 * ShopJcCommentHeadAdapter header and titles the toolbar with the shop name. The header instance
 * built in getHeaderAdapterList is the one the page-one callbacks later update.
 */
package com.telravo.chinesehome.comment.fragment;

import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.telravo.chinesehome.comment.adapter.JcComentHeadAdapter;
import com.telravo.chinesehome.comment.adapter.ShareCommentAdapter;
import com.telravo.chinesehome.comment.adapter.ShopCommentAdapter;
import com.telravo.chinesehome.comment.adapter.ShopJcCommentHeadAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.event.ZxTabEvent;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.ShareComment;
import com.telravo.chinesehome.library.domain.brand.bean.ShareCommentWrap;
import com.telravo.chinesehome.library.domain.commnet.ShopInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌晒单
 */

public class MecCommentFragment extends BaseNormalVlayoutFragment<ShareComment, ShareCommentWrap, ShareCommentAdapter> {

    private int shop_id;
    private int show_type = 0;
    private ShopCommentAdapter shopCommentAdapter;
    private JcComentHeadAdapter jcComentHeadAdapter;
    private ShopJcCommentHeadAdapter shopCommentHeadAdapter;


    /**
     * Stores both values and returns this so the call can be chained after construction. They
     * should be set before the hooks run, because each hook reads show_type and every page request
     * sends shop_id.
     */
    public MecCommentFragment setloaData(int shop_id, int show_type) {
        this.shop_id = shop_id;
        this.show_type = show_type;
        return MecCommentFragment.this;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        mToolBar.hideRightImage();
    }


    @Override
    protected boolean needLazyLoad() {
        // Lazy loading is requested only in mode 1; mode 2 and all other values return false.
        return show_type == 1;
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        // Built once and then reused, so repeated calls hand back the same adapter and the rows it
        // already holds.
        if (shopCommentAdapter == null) {
            shopCommentAdapter = new ShopCommentAdapter();
        }
        return shopCommentAdapter;

    }

    @Override
    protected List<DelegateAdapter.Adapter> getHeaderAdapterList() {
        List<DelegateAdapter.Adapter> headerAdapterList = new ArrayList<>();
        // The header created here is kept in a field because loadPageOneSuccess and
        // loadPageOneEmpty call update on it. Modes 1 and 2 build the same header type, and every
        // other value builds the shop header.
        if (show_type == 1) {
            jcComentHeadAdapter = new JcComentHeadAdapter();
            headerAdapterList.add(jcComentHeadAdapter);
        } else if (show_type == 2) {
            jcComentHeadAdapter = new JcComentHeadAdapter();
            headerAdapterList.add(jcComentHeadAdapter);
        } else {
            shopCommentHeadAdapter = new ShopJcCommentHeadAdapter();
            headerAdapterList.add(shopCommentHeadAdapter);
        }
        return headerAdapterList;
    }


    @Override
    protected Observable getMainContentObservable(int topage) {
        // Requests page topage with a fixed page size of 10, scoped to the selected city and
        // shop_id.
        return ApiServiceFactory.create(BrandApiService.class)
                .getShopComment(HmUtil.getSelectedCityId(), shop_id, topage, 10);
    }


    @Override
    protected void loadPageOneEmpty(ShareCommentWrap data) {
        // After the base handling, the header gets the same wrap in every mode. In mode 2 the
        // total record count is also sent through HmUtil.sendEvent. In the other modes the title
        // becomes the shop name from getShop_info followed by "晒单".
        super.loadPageOneEmpty(data);
        if (show_type == 1) {
            jcComentHeadAdapter.update(data);
        } else if (show_type == 2) {
            ZxTabEvent zxTabEvent = new ZxTabEvent();
            zxTabEvent.numbers = data.getInfoMap().getTotalRecords();
            HmUtil.sendEvent(zxTabEvent);
            jcComentHeadAdapter.update(data);
        } else {
            ShopInfo shopInfo = data.getInfoMap().getShop_info();
            mToolBar.setMainTitle(shopInfo.getShop_name() + "晒单");
            shopCommentHeadAdapter.update(data);
        }
    }

    @Override
    protected void loadPageOneSuccess(ShareCommentWrap data) {
        // Mirrors loadPageOneEmpty branch for branch, so the header, the event and the title
        // behave the same whether or not the first page has rows.
        super.loadPageOneSuccess(data);
        if (show_type == 1) {
            jcComentHeadAdapter.update(data);
        } else if (show_type == 2) {
            ZxTabEvent zxTabEvent = new ZxTabEvent();
            zxTabEvent.numbers = data.getInfoMap().getTotalRecords();
            HmUtil.sendEvent(zxTabEvent);
            jcComentHeadAdapter.update(data);
        } else {
            ShopInfo shopInfo = data.getInfoMap().getShop_info();
            mToolBar.setMainTitle(shopInfo.getShop_name() + "晒单");
            shopCommentHeadAdapter.update(data);
        }
    }

    @Override
    protected boolean needToolbar() {
        // The toolbar is requested only in the modes that go through the branch that writes the
        // shop title into mToolBar.
        return show_type != 1 && show_type != 2;
    }
}
