/*
 * Shows a paged list of privilege goods in a virtual-layout RecyclerView, with header adapters for
 * a top banner, a titled coupon strip, a second banner and a goods title, and a footer banner.
 * Banner data is read from HomeOperateManager in initView and pushed into the adapters in
 * doExtraHttpRequest, which also starts the coupon request alongside the base class's paged goods
 * loading. Goods page one and the coupon response each set a flag and call setScrollto, so
 * whichever finishes second triggers it. When fromtype is 1 that call scrolls down to the goods
 * section in two steps, the second finished by the scroll listener.
 */
package com.telravo.chinesehome.privilege.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.category.operate.HomeOperateManager;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.privilege.PrivilegeGoods;
import com.telravo.chinesehome.library.data.privilege.PrivilegeGoodsWrap;
import com.telravo.chinesehome.library.data.privilege.repository.PrivilegeService;
import com.telravo.chinesehome.library.domain.brand.HeadTitleInfo;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperateInfoMap;
import com.telravo.chinesehome.library.domain.privilege.PrivilegeCouponList;
import com.telravo.chinesehome.library.domain.privilege.PrivilegeCouponListWrap;
import com.telravo.chinesehome.privilege.adapter.PrivilegeAdBrannerAdapter;
import com.telravo.chinesehome.privilege.adapter.PrivilegeBrannerAdapter;
import com.telravo.chinesehome.privilege.adapter.PrivilegeCouponAdapter;
import com.telravo.chinesehome.privilege.adapter.PrivilegeListAdapter;
import com.telravo.chinesehome.privilege.adapter.PrivilegeListTitleAdapter;
import com.telravo.chinesehome.share.ShareUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeListFragment extends BaseNormalVlayoutFragment<PrivilegeGoods, PrivilegeGoodsWrap, PrivilegeListAdapter> {

    /**
     * Only the value 1 turns on the automatic scroll in setScrollto; set it through setfromtype
     * before the data requests complete.
     */
    private int fromtype = 0;
    private PrivilegeListAdapter privilegeListAdapter;
    private PrivilegeBrannerAdapter privilegeBrannerAdapter;
    private PrivilegeListTitleAdapter privilegeTitleAdapter;
    private PrivilegeCouponAdapter privilegeCouponAdapter;
    private PrivilegeAdBrannerAdapter below_brannerAdapter, bottom_brannerAdapter;
    private PrivilegeListTitleAdapter privilegecouponTitleAdapter;
    private HomeOperateInfoMap top_ads;
    private List<HomeOperate> below_ads;
    private List<HomeOperate> bottom_ads;
    /**
     * Used to place the scroll target: 1 for a top banner, or the below-banner count plus one when
     * below banners exist.
     */
    private int ad_size = 0;
    private int coupon_size = 0;
    /**
     * List position setScrollto scrolls to; the scroll listener also reads it to find the view to
     * align.
     */
    private int need_postion = 0;
    /**
     * Set when an aligning second scroll is pending after smoothScrollToPosition; cleared after
     * one attempt.
     */
    private boolean readyMove = false;
    /**
     * True while a programmatic scroll runs, so the alignment waits for the idle state instead of
     * firing on intermediate state changes.
     */
    private boolean moving = false;
    /**
     * Completion flags for the goods first page and the coupon request; setScrollto acts only when
     * both are true, and neither is reset, so a later page-one reload scrolls again.
     */
    private boolean isdetaok = false;
    private boolean iscoupondetaok = false;
    private CategoryItemData mshareDetaInfo;

    public PrivilegeListFragment setfromtype(int data) {
        fromtype = data;
        return this;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mToolBar.setRightImage(R.drawable.ic_share);
        mToolBar.setMainTitle("全民疯抢");
        mToolBar.showRightImage();
        // The share button is wired only when this config exists and has a jump URL; otherwise the
        // icon shows but does nothing on tap.
        mshareDetaInfo = AppConfigManager.getShareInfo(3);
        if (mshareDetaInfo != null) {
            if (!TextUtils.isEmpty(mshareDetaInfo.getJump_url())) {
                mToolBar.showRightImage();
                mToolBar.mRightImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = mshareDetaInfo.getContent();
                        String title = mshareDetaInfo.getTitle();
                        String share_imagePath = mshareDetaInfo.getShowwindow_image_url();
                        String share_url = mshareDetaInfo.getJump_url();
                        ShareUtil.showShareUrl(mContext, share_url, title, content, share_imagePath);
                    }
                });
            }
        }

        // Captured here and applied in doExtraHttpRequest, so initView must run first.
        top_ads = HomeOperateManager.getInstance().getPrivilegeAds();
        below_ads = HomeOperateManager.getInstance().getcouppon_belowAd();
        bottom_ads = HomeOperateManager.getInstance().getcoupon_bottomAd();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reaching idle ends the running scroll; on other states moving stays true from
                // setScrollto, so the alignment waits.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    moving = false;
                }
                if (!moving && readyMove) {
                    int firstItem = mVirtualLayoutManager.findFirstVisibleItemPosition();
                    // getChildAt takes an index among laid-out children, so the adapter position
                    // is offset by the first visible one: first item 5 and target 8 give child 3.
                    // A null child means the target is not laid out, and the alignment is dropped.
                    View target = mRecyclerView.getChildAt(need_postion - firstItem);
                    if (target != null) {
                        // Scrolling by the child's top offset puts the target's top edge at the
                        // top of the list.
                        mRecyclerView.smoothScrollBy(0, target.getTop());
                        moving = true;
                    }
                    readyMove = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }


    @Override
    protected void doExtraHttpRequest() {
        super.doExtraHttpRequest();

        // The adapters used here are created in getHeaderAdapterList and getFooterAdapterList,
        // which must run before this method.
        if (top_ads != null && top_ads.getNeedpay_head() != null && top_ads.getNeedpay_head().size() > 0) {
            List<HomeOperateInfoMap> ads = new ArrayList<HomeOperateInfoMap>();
            ads.add(top_ads);
            ad_size = 1;
            privilegeBrannerAdapter.setDataList(ads);
        }

        if (below_ads != null && below_ads.size() > 0) {
            // Overwrites the 1 set for the top banner: with 2 below banners ad_size is 3 whether
            // or not a top banner exists.
            ad_size = below_ads.size() + 1;
            below_brannerAdapter.setDataList(below_ads);
        }
        if (bottom_ads != null && bottom_ads.size() > 0) {
            bottom_brannerAdapter.setDataList(bottom_ads);
        }
        // Runs alongside the base goods loading; its callbacks feed setScrollto.
        getPriCoupons();
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (privilegeListAdapter == null) {
            privilegeListAdapter = new PrivilegeListAdapter();
        }

        return privilegeListAdapter;
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

    @Override
    protected Observable<PrivilegeGoodsWrap> getMainContentObservable(int topage) {
        final PrivilegeService service = ApiServiceFactory.create(PrivilegeService.class);
        final String userId = UserManager.getUserIdStr();
        final String cityId = CityManager.getSelectedCityId();
        final String shopList = "";
        final int page = topage;
        final int pageSize = 10;

        // Requests pages of 10 goods for the selected city and current user, with an empty shop
        // list.
        return service.getPrivilegeGoods(shopList, cityId, userId, page, pageSize);
    }

    @Override
    protected List<DelegateAdapter.Adapter> getHeaderAdapterList() {
        // This order is the display order above the goods, and the position sum in setScrollto
        // depends on it.
        List<DelegateAdapter.Adapter> headAdapterList = new ArrayList<>();

        privilegeBrannerAdapter = new PrivilegeBrannerAdapter();
        headAdapterList.add(privilegeBrannerAdapter);
        privilegecouponTitleAdapter = new PrivilegeListTitleAdapter();
        headAdapterList.add(privilegecouponTitleAdapter);
        privilegeCouponAdapter = new PrivilegeCouponAdapter();
        headAdapterList.add(privilegeCouponAdapter);
        below_brannerAdapter = new PrivilegeAdBrannerAdapter();
        headAdapterList.add(below_brannerAdapter);
        privilegeTitleAdapter = new PrivilegeListTitleAdapter();
        headAdapterList.add(privilegeTitleAdapter);
        return headAdapterList;
    }

    @Override
    protected List<DelegateAdapter.Adapter> getFooterAdapterList() {
        List<DelegateAdapter.Adapter> footerAdapterList = new ArrayList<>();
        bottom_brannerAdapter = new PrivilegeAdBrannerAdapter();
        footerAdapterList.add(bottom_brannerAdapter);
        return footerAdapterList;
    }

    @Override
    protected void loadPageOneSuccess(PrivilegeGoodsWrap data) {
        super.loadPageOneSuccess(data);
        HeadTitleInfo headTitleInfo = new HeadTitleInfo();
        headTitleInfo.name = "抢特权";
        headTitleInfo.neeedmore = false;
        privilegeTitleAdapter.update(headTitleInfo);
        isdetaok = true;
        setScrollto();
    }

    private void getPriCoupons() {
        ApiHelper.Builder builder = new ApiHelper.Builder();
        ApiHelper apiHelper = builder.context(mContext).build();
        PrivilegeService service = ApiServiceFactory.create(PrivilegeService.class);
        Observable<PrivilegeCouponListWrap> submitObservable = service.getPrivilegeCouponList(HmUtil.getSelectedCityId(), "");
        apiHelper.fetch(submitObservable, "", new ApiHelper.OnFetchListener<PrivilegeCouponListWrap>() {
            @Override
            public void onSuccess(PrivilegeCouponListWrap data) {
                // The flag is set even for an empty list, so the scroll can still run; the title
                // and coupons are filled only when coupons exist.
                List<PrivilegeCouponList> infos = data.getResultList();
                iscoupondetaok = true;
                if (infos != null && infos.size() > 0) {
                    HeadTitleInfo headTitleInfo = new HeadTitleInfo();
                    headTitleInfo.name = "抢平台券";
                    headTitleInfo.neeedmore = false;
                    privilegecouponTitleAdapter.update(headTitleInfo);
                    privilegeCouponAdapter.setDataList(infos);
                    coupon_size = infos.size();
                }
                setScrollto();
            }

            @Override
            public void onError(HttpError httpError) {
                // A failed request also counts as done so it never blocks the scroll; coupon_size
                // then keeps its current value.
                iscoupondetaok = true;
                setScrollto();
            }
        });
    }

    private void setScrollto() {
        if (fromtype == 1 && isdetaok && iscoupondetaok) {
            need_postion = ad_size + coupon_size;
            // Targets at 3 or below are left alone; otherwise one is added. Example: ad_size 3 and
            // 4 coupons give 7, so the target is position 8.
            if (need_postion > 3) {
                need_postion = need_postion + 1;
                // Both branches scroll to the position, but only a target not above the first
                // visible item arms the listener's second step, because smoothScrollToPosition
                // only brings the item into view and the listener then aligns its top.
                int firstItem = mVirtualLayoutManager.findFirstVisibleItemPosition();
                if (need_postion < firstItem) {
                    mRecyclerView.smoothScrollToPosition(need_postion);
                } else {
                    mRecyclerView.smoothScrollToPosition(need_postion);
                    readyMove = true;
                    // Keeps the listener from aligning until this scroll reaches idle.
                    moving = true;
                }
            }
        }
    }
}
