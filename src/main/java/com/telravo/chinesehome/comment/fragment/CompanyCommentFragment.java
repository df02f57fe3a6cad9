/*
 * Lists a shop's reviews ten per page, with one header chosen by show_type: 1 uses
 * ZxCommentHeadAdapter, and any other value uses ShopZxCommentHeadAdapter. Callers set shop_id and
 * show_type through setloaData before the lists are built. After page one loads, whether empty or
 * not, the toolbar title becomes the shop name plus 评论 and the chosen header is updated with the
 * whole wrap. For show_type 2, a ZxTabEvent also carries the total review count to any listener.
 */
package com.telravo.chinesehome.comment.fragment;

import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.telravo.chinesehome.comment.adapter.ShopCommentAdapter;
import com.telravo.chinesehome.comment.adapter.ShopZxCommentHeadAdapter;
import com.telravo.chinesehome.comment.adapter.ZxCommentHeadAdapter;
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

public class CompanyCommentFragment extends BaseNormalVlayoutFragment<ShareComment, ShareCommentWrap, ShopCommentAdapter> {
    private ShopCommentAdapter shopCommentAdapter;
    private ZxCommentHeadAdapter zxCommentHeadAdapter;
    private ShopZxCommentHeadAdapter companyCommentHeadAdapter;
    private int shop_id;


    /**
     * Defaults to 0, which takes the same header path as 2 but sends no tab event and keeps the
     * toolbar.
     */
    private int show_type = 0;

    public CompanyCommentFragment() {
    }

    /**
     * Returns this so it can be chained after construction; it must run before
     * getHeaderAdapterList, because the header choice is read there.
     */
    public CompanyCommentFragment setloaData(int shop_id,int show_type) {
        this.show_type=show_type;
        this.shop_id =shop_id;
        return this;
    }



    @Override
    public void initView(View view) {
        super.initView(view);
        mToolBar.hideRightImage();
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (shopCommentAdapter == null) {
            shopCommentAdapter = new ShopCommentAdapter();
        }
        return shopCommentAdapter;
    }

    @Override
    protected List<DelegateAdapter.Adapter> getHeaderAdapterList() {
        List<DelegateAdapter.Adapter> headerAdapterList = new ArrayList<>();
        // Only one of the two header fields is ever assigned, so the load callbacks must branch on
        // show_type the same way to reach the non-null one.
        if(show_type ==1) {
            zxCommentHeadAdapter = new ZxCommentHeadAdapter();
            headerAdapterList.add(zxCommentHeadAdapter);
        }else{
            companyCommentHeadAdapter = new ShopZxCommentHeadAdapter();
            headerAdapterList.add(companyCommentHeadAdapter);
        }
        return headerAdapterList;
    }
    @Override
    protected boolean needLazyLoad() {
        // Never waits for a visible hint: ShopCommentsActivity shows it directly (show_type 1 from
        // the review feed and search, 2 from a shop's "查看全部"), where no hint ever comes, and in
        // the simple-shop pager (2) the review count for the tab title is wanted at once.
        return false;
    }
    @Override
    protected boolean needToolbar() {
        // Type 2 drops the toolbar; types 0 and 1 keep it.
        return   show_type!=2;
    }
    @Override
    protected void loadPageOneEmpty(ShareCommentWrap data) {
        super.loadPageOneEmpty(data);
        // An empty page one still carries the shop info and total count, so the title and header
        // are filled in the same way as for a full page.
        ShopInfo shopInfo =data.getInfoMap().getShop_info();
        mToolBar.setMainTitle(shopInfo.getShop_name()+"评论");
        if(show_type ==1) {
            zxCommentHeadAdapter.update(data);
        }else if(show_type ==2) {
            // With show_type 2 the total is broadcast; for example, 37 reviews puts 37 in the
            // event's numbers field.
            ZxTabEvent  zxTabEvent =new ZxTabEvent();
            zxTabEvent.numbers= data.getInfoMap().getTotalRecords();
            HmUtil.sendEvent(zxTabEvent);

            companyCommentHeadAdapter.update(data);
        }else{
            companyCommentHeadAdapter.update(data);
        }

    }

    @Override
    protected void loadPageOneSuccess(ShareCommentWrap data) {
        super.loadPageOneSuccess(data);
        ShopInfo shopInfo =data.getInfoMap().getShop_info();
        mToolBar.setMainTitle(shopInfo.getShop_name()+"评论");
        if(show_type ==1) {
            zxCommentHeadAdapter.update(data);
        }else if(show_type ==2) {
            ZxTabEvent  zxTabEvent =new ZxTabEvent();
            zxTabEvent.numbers= data.getInfoMap().getTotalRecords();
            HmUtil.sendEvent(zxTabEvent);
            companyCommentHeadAdapter.update(data);
        }else{
            companyCommentHeadAdapter.update(data);
        }
    }
    @Override
    protected Observable getMainContentObservable(int topage) {
        // The city comes from HmUtil here, and each page asks for 10 reviews.
        return ApiServiceFactory.create(BrandApiService.class).getShopComment(HmUtil.getSelectedCityId(), shop_id, topage, 10);
    }
}
