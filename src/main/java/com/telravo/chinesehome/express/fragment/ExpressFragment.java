/*
 * Assembles one scrolling page from many stacked section adapters. The headers come from
 * getHeaderAdapterList, the coupon list is the main content, and the footers come from
 * getFooterAdapterList, all handed to the base VLayout list fragment. fetchData and
 * onPullToRefresh ask the presenter to load the sections. The onLoad…Success callbacks then fill
 * one adapter each and usually set that section's title strip and its click target. Events posted
 * elsewhere, such as a coupon taken or a good appointed, are passed to the adapters that show
 * those items. The toolbar icon and the bottom call section both end in onPhoneCall.
 */
package com.telravo.chinesehome.express.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.BrandAllListActivity;
import com.telravo.chinesehome.brand.activity.ShopactivityListActivity;
import com.telravo.chinesehome.brand.adapter.BrandAdapter;
import com.telravo.chinesehome.coupon.adapter.ExpressCouponAdapter;
import com.telravo.chinesehome.express.adapter.ExpressActivityGridOperateAdapter;
import com.telravo.chinesehome.express.adapter.ExpressBottomCallAdapter;
import com.telravo.chinesehome.express.adapter.ExpressExplisionGoodListAdapter;
import com.telravo.chinesehome.express.adapter.ExpressGoodListAdapter;
import com.telravo.chinesehome.express.adapter.ExpressGridOperateAdapter;
import com.telravo.chinesehome.express.adapter.ExpressShopActivityAdapter;
import com.telravo.chinesehome.express.adapter.ExpressTopImageAdapter;
import com.telravo.chinesehome.express.adapter.PrivilegeGoodAdapter;
import com.telravo.chinesehome.express.interfaces.IPhoneCall;
import com.telravo.chinesehome.express.presenter.ExpressContract;
import com.telravo.chinesehome.express.presenter.ExpressPresenterImpl;
import com.telravo.chinesehome.good.activity.AppointGoodListActivity;
import com.telravo.chinesehome.good.activity.ExplosionGoodListActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.controller.activity.WebViewActivity;
import com.telravo.chinesehome.library.base.controller.fragment.BaseVLayoutListFragment;
import com.telravo.chinesehome.library.base.event.AppointGoodEvent;
import com.telravo.chinesehome.library.base.event.GetUserCouponEvent;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.view.dialog.PhoneCallDialog;
import com.telravo.chinesehome.library.data.privilege.PrivilegeGoods;
import com.telravo.chinesehome.library.domain.brand.bean.Brand;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityList;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;
import com.telravo.chinesehome.library.domain.express.bean.ExpressAppoint;
import com.telravo.chinesehome.privilege.activity.PrivilegeListActivity;
import com.telravo.chinesehome.universal.adapter.CommonTopAllTitleAdapter;
import com.telravo.chinesehome.universal.adapter.SingleImageOperateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExpressFragment extends BaseVLayoutListFragment<Coupon, ExpressContract.IExpressPresenter> implements ExpressContract.IExpressView,IPhoneCall {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If setPresenter has not supplied a presenter by now, a default one is created after the
        // base setup, so the later loads in fetchData always have a presenter.
        if(mPresenter == null) {
            mPresenter = new ExpressPresenterImpl();
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // The adapter null checks let an event that arrives before the list adapters are built be
        // dropped instead of throwing.
        if(event != null) {
            if(event instanceof GetUserCouponEvent) {
                if(mCouponAdapter != null) {
                    mCouponAdapter.onGetCouponSuccess(((GetUserCouponEvent) event).getCoupon_id());
                }
            }else if(event instanceof AppointGoodEvent) {
                if(mAppointGoodAdapter != null) {
                    mAppointGoodAdapter.onAppointGoodSuccess(((AppointGoodEvent) event).getGoods_serial_id());
                }
                if(mExpositionGoodAdapter != null) {
                    mExpositionGoodAdapter.onAppointGoodSuccess(((AppointGoodEvent) event).getGoods_serial_id());
                }
            }
        }
    }

    @Override
    public void onPhoneCall() {
        // A new dialog is built on every call, with the service number taken from resources. The
        // inflated layout has no parent because the dialog takes ownership of it through setView.
        PhoneCallDialog mPhoneCallDailog = new PhoneCallDialog(mContext);
        mPhoneCallDailog.setPhoneNumber(mContext.getString(R.string.service_phone_number_with_divider));
        View dialogContentView = LayoutInflater.from(mContext).inflate(R.layout.phone_call_dialog_layout, null);
        mPhoneCallDailog.setView(dialogContentView);
        mPhoneCallDailog.show();
    }


    /**
     * The title-strip adapters sit directly above their content adapter. A success callback sets
     * their text and click target, and they stay untouched until then.
     */
    private CommonTopAllTitleAdapter mActivityGridTipAdapter;

    private CommonTopAllTitleAdapter mShopActivityTipAdapter;
    private ExpressShopActivityAdapter mShopActivityAdapter;


    private CommonTopAllTitleAdapter mBrandTipAdapter;

    private CommonTopAllTitleAdapter mAppointGoodTipAdapter;
    private ExpressGoodListAdapter mAppointGoodAdapter;

    private CommonTopAllTitleAdapter mExpositionGoodTipAdapter;
    private ExpressExplisionGoodListAdapter mExpositionGoodAdapter;

    private PrivilegeGoodAdapter mPrivilegeGoodAdapter;
    private CommonTopAllTitleAdapter mPrivilegeGoodTipAdapter;


    private ExpressTopImageAdapter mFirstImageOperateAdapter; // first
    private SingleImageOperateAdapter mThirdImageOperateAdapter; // third

    private ExpressActivityGridOperateAdapter mExpressActivityGridOperateAdapter; // fourth

    private SingleImageOperateAdapter mImageOprateAbovePrivilege; // fourth and half

    private SingleImageOperateAdapter mImageOprateBlowePrivilege;

    private BrandAdapter mBrandAdapter;


    private SingleImageOperateAdapter mFifthImageOperateAdapter; // fivth
    private ExpressCouponAdapter mCouponAdapter;
    private SingleImageOperateAdapter mServiceProtectAdapter;
    private CommonTopAllTitleAdapter mServiceProtectTipAdapter;


    private ExpressBottomCallAdapter mExpressBottomCallAdapter;

    private ExpressGridOperateAdapter mExpressGridOperateAdapter; // second

    /**
     * Remembers the grid list last bound by onLoadSecondGridOperateSuccess, so a reload with equal
     * content skips rebinding. It starts as an empty list, not null.
     */
    List<HomeOperate> lastOperateItemList = new ArrayList<>();

    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_express;
    }

    private View mGotoTopImageView; // 返回顶部

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // fly me to the top when the list is scoll down
        mGotoTopImageView = rootView.findViewById(R.id.ll_goto_top);
        // Scrolls smoothly back to the first adapter position, which is the top image header.
        mGotoTopImageView.setOnClickListener(view1 -> {
            mRecyclerView.smoothScrollToPosition(0);
        });
    }

    @Override
    protected void onListScroll(int firstVisibleItem, int scollYDistance) {
        super.onListScroll(firstVisibleItem, scollYDistance);
        // The button shows only once at least five items have scrolled past the top. For example,
        // firstVisibleItem 4 hides it and 5 shows it. INVISIBLE keeps the button's layout space,
        // so the screen does not shift.
        if (firstVisibleItem >= 5) {
            mGotoTopImageView.setVisibility(View.VISIBLE);
        } else {
            mGotoTopImageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initToolbar(View rootView) {
        super.initToolbar(rootView);
        mToolBar.setMainTitle("示例展览");
        mToolBar.setRightImage(R.drawable.ic_service_call);
        mToolBar.getRightImage().setVisibility(View.VISIBLE);
        // The right toolbar icon opens the same service call dialog as the bottom call section.
        RxViewUtil.setClick(mToolBar.getRightImage(), v -> onPhoneCall());
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        // The adapter is created lazily and kept, so every call returns the same instance, which
        // onEvent later updates.
        if (mCouponAdapter == null) {
            mCouponAdapter = new ExpressCouponAdapter();
        }

        return mCouponAdapter;
    }



    @Override
    public void onPullToRefresh() {
        // A pull refresh reloads only the operate sections, the latest ticket receivers and the
        // special goods. Coupons, privilege goods and merchant activities keep what the last
        // fetchData loaded.
        super.onPullToRefresh();
        mPresenter.loadAllOperate(mContext);
        mPresenter.loadLastGetTicketPerson(mContext);
        mPresenter.loadSpecialGood(mContext);
    }

    @Override
    protected void initRecyclerView(View rootView) {
        super.initRecyclerView(rootView);
        // Both adapters are created in getFooterAdapterList, so that method must have run before
        // this point. Raising the recycled view pool to 10 per view type keeps more goods rows
        // ready for reuse while scrolling.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(mAppointGoodAdapter.getItemViewType(0), 10);
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(mExpositionGoodAdapter.getItemViewType(0), 10);
    }

    @Override
    protected List<DelegateAdapter.Adapter> getHeaderAdapterList() {
        // Adapters are added in display order, and all of them sit above the main coupon content.
        List<DelegateAdapter.Adapter> ad = new ArrayList<>();

        // first item: top image with the latest ticket receivers
        mFirstImageOperateAdapter = new ExpressTopImageAdapter();
        ad.add(mFirstImageOperateAdapter);
        // second item: grid
        mExpressGridOperateAdapter = new ExpressGridOperateAdapter();
        ad.add(mExpressGridOperateAdapter);
        // third item: single image operate
        mThirdImageOperateAdapter = new SingleImageOperateAdapter() {
            @Override
            protected void bind(DefaultViewHolder viewHolder, HomeOperate data, int position) {
                super.bind(viewHolder, data, position);
                // The margins are applied after super.bind, so they override whatever the base
                // binding set. They give 12 dp on all four sides, converted to pixels for the
                // current screen density.
                ImageView mImageView = (ImageView) viewHolder.findView(R.id.img_single);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)mImageView.getLayoutParams();
                int lrMargin = SizeUtils.dp2px(12);
                params1.setMargins(lrMargin, lrMargin, lrMargin, lrMargin);
                mImageView.setLayoutParams(params1);
            }
        };
        ad.add(mThirdImageOperateAdapter);

        // 4:------ activity operate -----
        // gird activity top
        mActivityGridTipAdapter = new CommonTopAllTitleAdapter();
        ad.add(mActivityGridTipAdapter);
        // activity grid operate
        mExpressActivityGridOperateAdapter = new ExpressActivityGridOperateAdapter();
        ad.add(mExpressActivityGridOperateAdapter);

        // 5: activity image operate
        mFifthImageOperateAdapter = new SingleImageOperateAdapter();
        // This is the last header section, directly above the coupon list.
        ad.add(mFifthImageOperateAdapter);
        return ad;
    }

    @Override
    protected List<DelegateAdapter.Adapter> getFooterAdapterList() {
        // Footers appear below the coupon list in the order they are added. Each title adapter
        // comes just before its content adapter.
        List<DelegateAdapter.Adapter> ad = new ArrayList<>();

        // add page fifth - 特权上
        mImageOprateAbovePrivilege = new SingleImageOperateAdapter() {
              @Override
              protected void bind(DefaultViewHolder viewHolder, HomeOperate data, int position) {
                      super.bind(viewHolder, data, position);
                      ImageView mImageView = (ImageView) viewHolder.findView(R.id.img_single);
                      LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)mImageView.getLayoutParams();
                      int lrMargin = SizeUtils.dp2px(12);
                      params1.setMargins(lrMargin, lrMargin, lrMargin, lrMargin);
                      mImageView.setLayoutParams(params1);
              }
        };
        ad.add(mImageOprateAbovePrivilege);

        // 6 - 特权商品
        mPrivilegeGoodTipAdapter = new CommonTopAllTitleAdapter();
        ad.add(mPrivilegeGoodTipAdapter);
        mPrivilegeGoodAdapter = new PrivilegeGoodAdapter();
        ad.add(mPrivilegeGoodAdapter);

        // add page sixth - 特权下
        mImageOprateBlowePrivilege = new SingleImageOperateAdapter() {
            @Override
            protected void bind(DefaultViewHolder viewHolder, HomeOperate data, int position) {
                super.bind(viewHolder, data, position);
                ImageView mImageView = (ImageView) viewHolder.findView(R.id.img_single);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)mImageView.getLayoutParams();
                int lrMargin = SizeUtils.dp2px(12);
                params1.setMargins(lrMargin, lrMargin, lrMargin, lrMargin);
                mImageView.setLayoutParams(params1);
            }
        };
        ad.add(mImageOprateBlowePrivilege);

        //  7 - appoint good
        // appoint good list title
        mAppointGoodTipAdapter = new CommonTopAllTitleAdapter();
        ad.add(mAppointGoodTipAdapter);
        // appoint good list
        mAppointGoodAdapter = new ExpressGoodListAdapter();
        // The flag is set to false before the adapter is added, so this list renders as plain
        // appoint goods rather than explosion goods.
        mAppointGoodAdapter.setExplision(false);
        ad.add(mAppointGoodAdapter);
        // add appoint good layout to the adapterList

        // 8 - exposition good
        // exposition good title
        mExpositionGoodTipAdapter = new CommonTopAllTitleAdapter();
        ad.add(mExpositionGoodTipAdapter);
        // exposition list
        mExpositionGoodAdapter = new ExpressExplisionGoodListAdapter();
        ad.add(mExpositionGoodAdapter);

        // 9 - 商户活动
        // 商户活动 title
        mShopActivityTipAdapter = new CommonTopAllTitleAdapter();
        ad.add(mShopActivityTipAdapter);
        // merchant activity list
        mShopActivityAdapter = new ExpressShopActivityAdapter();
        ad.add(mShopActivityAdapter);

        // 10 - 品牌专区
        // brand title
        mBrandTipAdapter = new CommonTopAllTitleAdapter();
        ad.add(mBrandTipAdapter);
        // brand list
        mBrandAdapter = new BrandAdapter();
        ad.add(mBrandAdapter);

        // 11 - 服务保障
        // 服务保障 title
        mServiceProtectTipAdapter = new CommonTopAllTitleAdapter();
        ad.add(mServiceProtectTipAdapter);
        // 服务保障 list
        mServiceProtectAdapter= new SingleImageOperateAdapter();
        ad.add(mServiceProtectAdapter);

        // 12 - bottom 咨询 call
        mExpressBottomCallAdapter = new ExpressBottomCallAdapter();
        // The fragment passes itself as the IPhoneCall, so a tap in the bottom section ends in
        // onPhoneCall.
        mExpressBottomCallAdapter.setPhoneCall(this);
        ad.add(mExpressBottomCallAdapter);

        return ad;
    }

    @Override
    public void showLoading() {
        showKProgressHUD();
    }

    @Override
    public void hideLoading() {
        hideKProgressHUD();
    }

    @Override
    protected boolean needLoadMore() {
        // The page has no paging, and the whole content loads in one fetch.
        return false;
    }

    @Override
    public void fetchData(int toPage, boolean needPageLoading) {
        super.fetchData(toPage, needPageLoading);
        // Because load-more is off, the content is always requested as page 1 whatever toPage is,
        // while needPageLoading is passed on. The remaining sections load in parallel requests,
        // and each one fills its own adapter on success.
        mPresenter.loadContent(1, needPageLoading);
        mPresenter.loadAllOperate(mContext);
        mPresenter.loadLastGetTicketPerson(mContext);
        mPresenter.loadSpecialGood(mContext);
        mPresenter.loadPrivilegeGood(mContext);
        mPresenter.loadMerchantActivity(mContext);
    }

    @Override
    public void setPresenter(ExpressContract.IExpressPresenter presenter) {
        mPresenter = presenter;
        // The view is bound to the presenter as soon as it is set, so callbacks can reach this
        // fragment.
        mPresenter.bindView(this);
    }

    @Override
    public void onLoadLastGetTicketPersonSucess(List<String> userList) {
        // first item - header
        mFirstImageOperateAdapter.setTipDataList(userList);
    }

    @Override
    public void onLoadLastGetTicketPersonFailed() {

    }

    @Override
    public void onLoadFirstOperateSuccess(List<HomeOperate> operateItemList) {
        List<HomeOperate> operateItemList1 = null;
        if(operateItemList != null) {
            int size = operateItemList.size();
            // Only the first operate item is kept. A list of 3 becomes subList(0, 1), a view of
            // one element backed by the original list, while lists of 0 or 1 pass through as they
            // are. A null list leaves the adapter unchanged.
            operateItemList1 = size > 1? operateItemList.subList(0, 1) : operateItemList;
            mFirstImageOperateAdapter.setDataList(operateItemList1);
        }
    }

    @Override
    public void onLoadFirstOperateFailed() {

    }

    @Override
    public void onLoadSecondGridOperateSuccess(List<HomeOperate> operateItemList) {
        // second - grid operate, only refreshed when the list changed
        if(lastOperateItemList == null || !lastOperateItemList.equals(operateItemList)) {
            lastOperateItemList = operateItemList;
            mExpressGridOperateAdapter.setDataList(operateItemList);
        }
    }

    @Override
    public void onLoadSecondGridOperateFailed() {

    }

    @Override
    public void onLoadThirdOperateSuccess(List<HomeOperate> operateItemList) {
        mThirdImageOperateAdapter.setDataList(operateItemList);
    }

    @Override
    public void onLoadThirdOperateFailed() {

    }

    @Override
    public void onLoadImageOpreateAbovePrivilegeSuccess(List<HomeOperate> operateItemList) {
        mImageOprateAbovePrivilege.setDataList(operateItemList);
    }

    @Override
    public void onLoadImageOpreateBleowPrivilegeSuccess(List<HomeOperate> operateItemList) {
        mImageOprateBlowePrivilege.setDataList(operateItemList);
    }

    @Override
    public void onLoadActivityGridOperateSuccess(List<HomeOperate> operateItemList) {
        // fourth - activity gird operate
        if(operateItemList != null && operateItemList.size() > 0) {
            mActivityGridTipAdapter.setTipAndClickListener("活动亮点",null);
            mExpressActivityGridOperateAdapter.setDataList(operateItemList);
        }else {
            if(mActivityGridTipAdapter != null) {
                mActivityGridTipAdapter.hideTip();
            }
            mExpressActivityGridOperateAdapter.setDataList(operateItemList);
        }
    }

    @Override
    public void onLoadActivityOperateFailed() {

    }

    @Override
    public void onLoadFifthOperateSuccess(List<HomeOperate> operateItemList) {
        // fivth - image operate
        mFifthImageOperateAdapter.setDataList(operateItemList);
    }

    @Override
    public void onLoadFifthOperateFailed() {

    }

    @Override
    public void onLoadAppointGoodSuccess(List<ExpressAppoint> appointGoodList) {
        // appoint good list
        mAppointGoodTipAdapter.setTipAndClickListener("特惠商品", v -> {
            mNavigator.navigate(mContext, AppointGoodListActivity.class);
        });
        mAppointGoodAdapter.setDataList(appointGoodList);
    }

    @Override
    public void onLoadAppointGoodFailed() {

    }

    @Override
    public void onLoadExplosionGoodSuccess(List<ExpressAppoint> explosionGoodList) {
        // explosion good list
        mExpositionGoodTipAdapter.setTipAndClickListener("爆品预约", v -> {
            mNavigator.navigate(mContext, ExplosionGoodListActivity.class);
        });
        mExpositionGoodAdapter.setDataList(explosionGoodList);
    }

    @Override
    public void onLoadExplosionGoodFailed() {

    }



    @Override
    public void onLoadRecommendBrandSuccess(List<Brand> brandList) {
        // brand list
        mBrandTipAdapter.setTipAndClickListener("推荐品牌", v -> {
            mNavigator.navigate(mContext, BrandAllListActivity.class);
        });
        mBrandAdapter.setDataList(brandList);
    }

    @Override
    public void onLoadRecommendBrandFailed() {

    }

    @Override
    public void onLoadServiceSuccess(List<HomeOperate> operateItemList) {
        mServiceProtectTipAdapter.setTipAndClickListener("服务保障", v -> {
            // The title click opens a web page titled like the section, through the default
            // navigator.
            Navigator.DEFAULT.navigate(mContext, WebViewActivity.buildIntent(mContext, "服务保障", "https://share.example//helper/service"));
        });
        mServiceProtectAdapter.setDataList(operateItemList);
        // The flag is set after the data, and it switches this single-image adapter to its service
        // guarantee presentation.
        mServiceProtectAdapter.setServiceProtected(true);
    }

    @Override
    public void onLoadServiceFailed() {

    }

    @Override
    public void onLoadPrivilegeGoodSuccess(List<PrivilegeGoods> privilegeGoods) {
        // privilege tip
        mPrivilegeGoodTipAdapter.setTipAndClickListener("抢特权", v -> {
            // The title click opens the privilege list activity with the fixed argument 1.
            PrivilegeListActivity.navigate(mContext, 1);
        });
        mPrivilegeGoodAdapter.setDataList(privilegeGoods);
    }

    @Override
    public void onLoadPrivilegeGoodFaied() {

    }

    @Override
    public void onLoadShopActivitySuccess(List<ShopActivityList> shopActivities) {
        mShopActivityTipAdapter.setTipAndClickListener("商户活动", v -> {
            // The title click opens the full merchant activity list.
            ShopactivityListActivity.jump(mContext);
        });
        mShopActivityAdapter.setDataList(shopActivities);
    }

    @Override
    public void onLoadShopActivityFailed() {

    }
}
