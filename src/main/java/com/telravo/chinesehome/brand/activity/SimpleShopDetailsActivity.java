/*
 * Shows one shop's detail page: a header with logo, name, slogan, booth, an optional brief and a
 * reserve button, above a three-tab pager of offers, reviews and shop info. The type extra picks
 * the backend: type 1 uses the company-home and zx reservation calls, and any other value uses the
 * shop-home and jc reservation calls. It also picks which review fragment fills tab 1. Loading
 * goes from onRetryBtnClicked into getData, whose result fills the header and is pushed into the
 * offers and info fragments, so those fragments must already exist. Reserving needs a login first,
 * then shows a success popup; bus events can also lock the button, update a coupon or retitle the
 * review tab.
 */
package com.telravo.chinesehome.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.fragment.SimpleShopHomeFragment;
import com.telravo.chinesehome.brand.fragment.SimpleShopInfoFragement;
import com.telravo.chinesehome.brand.widget.PReservationPopWin;
import com.telravo.chinesehome.comment.fragment.CompanyCommentFragment;
import com.telravo.chinesehome.comment.fragment.MecCommentFragment;
import com.telravo.chinesehome.library.base.adapter.CommonTabPagerAdapter;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.GetUserCouponEvent;
import com.telravo.chinesehome.library.base.event.ShopReservationEvent;
import com.telravo.chinesehome.library.base.event.ZxTabEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.view.ExpandableTextView2;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.CompanyDetails;
import com.telravo.chinesehome.library.domain.brand.bean.CompanyDetailsWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShopHome;
import com.telravo.chinesehome.library.domain.brand.bean.ShopHomeWrap;
import com.telravo.chinesehome.user.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class SimpleShopDetailsActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {
    /**
     * Shop id from the intent. It is handed to the offers and review fragments when they are
     * created and is sent by both fetch calls and the type 1 reservation.
     */
    private int shop_id;
    /**
     * Set only by setMecDetailsView, so it stays 0 until non-type-1 details have loaded. The jc
     * reservation call sends it.
     */
    private int supplier_id;

    private ImageView shop_logo_iv;
    private TextView shop_name_tv;
    private TextView shop_singa_tv;
    private TextView shop_booth_tv;
    private ExpandableTextView2 shop_dsec_tv;
    private Button big_res_btn;

    private ViewPager mViewPager;
    private XTabLayout mTabLayout;
    private CommonTabPagerAdapter adapter;
    /**
     * Titles and icons are index-aligned with mFragments: 0 is offers, 1 is reviews, 2 is shop
     * info.
     */
    private List<String> titles = new ArrayList<String>();
    private List<Integer> icons = new ArrayList<Integer>();
    private List<Fragment> mFragments;
    private SimpleShopInfoFragement simpleShopInfoFragement;
    private CompanyCommentFragment companyCommentFragment;
    private MecCommentFragment mecCommentFragment;
    private SimpleShopHomeFragment simpleShopHomeFragment;

    private View view_parent;
    private PReservationPopWin pReservationPopWin;
    private WindowManager.LayoutParams params;

    private TextView title_tv;
    /**
     * Defaults to 1, but parseIntent overwrites it whenever extras exist. Bundle.getInt returns 0
     * for a missing key, and 0 selects the non-company branch everywhere.
     */
    private int type = 1;
    /**
     * Popup text for type 1. setMecDetailsView replaces it with a brand-specific message, so for
     * other types the text depends on the details having loaded.
     */
    private String show_success = "成功预约家博装修服务！将免费获得设计和量房服务，稍后客服将与您联系。";

    /**
     * Writes shop_id and type under the same keys that parseIntent reads back.
     */
    public static void jump(Context context, int shop_id,int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", shop_id);
        bundle.putInt("type_id", type);
        Navigator.DEFAULT.navigate(context, bundle, SimpleShopDetailsActivity.class);
    }

    @Override
    protected boolean needLoading() {

        return true;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            shop_id = bundle.getInt("shop_id");
            type = bundle.getInt("type_id");
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initFindview();
        setupViewPager();
        // Triggers the first load through the same path as the retry button, so the initial fetch
        // and retries stay identical. It goes out after the pager's first layout has made the
        // fragments that the answer is written into.
        mViewPager.post(this::onRetryBtnClicked);
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

    private void initFindview() {
        showLeftCloseButton();
        title_tv = (TextView) findViewById(R.id.tv_title);
        view_parent = (View) findById(R.id.shop_parent_rl);
        shop_logo_iv = (ImageView) findById(R.id.company_img_iv);
        shop_name_tv = (TextView) findById(R.id.company_name_tv);
        shop_singa_tv = (TextView) findById(R.id.company_signa_tv);
        shop_booth_tv = (TextView) findById(R.id.company_booth_tv);
        shop_dsec_tv = (ExpandableTextView2) findById(R.id.expand_text_view);
        big_res_btn = (Button) findById(R.id.company_submit_btn);
        // The reserve button is behind a login gate: doReservation runs only through the callback
        // handed to navigateNeedLogin.
        RxViewUtil.setClick(big_res_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        doReservation();
                    }
                }, LoginActivity.class);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A repeat launch onto this instance only scrolls back to the first tab; nothing is
        // reloaded here.
        mViewPager.setCurrentItem(0, true);
    }

    @Override
    protected void onRetryBtnClicked() {
        super.onRetryBtnClicked();
        // The first load in initView and every retry both come through here, so both take the same
        // getData path.
        getData();
    }

    /**
     * 接受event
     */
    @Override
    public void onEvent(Object msg) {
        super.onEvent(msg);
        if (msg == null) return;
        if (msg instanceof ShopReservationEvent) {
            // A reservation reported by event gets the same local result as a successful
            // doReservation: the button is locked, relabelled and the popup is shown.
            big_res_btn.setEnabled(false);
            big_res_btn.setText("已预约");
            showpopwindow();
        } else if (msg instanceof GetUserCouponEvent) {
            GetUserCouponEvent event = ((GetUserCouponEvent) msg);
            // Forwards the claimed coupon id to the offers tab so that tab can update that coupon.
            simpleShopHomeFragment.upDataCoupon(event.getCoupon_id());
        } else if (msg instanceof ZxTabEvent) {
            ZxTabEvent zxTabEvent = (ZxTabEvent) msg;
            int nums = zxTabEvent.numbers;
            // Only a positive count rewrites tab 1's title. For example, numbers 12 gives
            // 用户点评(12), while 0 leaves the plain title.
            if (nums > 0) {
                adapter.setImagePageTitle(1, "用户点评(" + nums + ")");
            }

            // Tabs use custom views built by the adapter, so a changed title only appears once
            // each tab's view is rebuilt from adapter.getTabView.
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                mTabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
            }
        }

    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_simple_shop_details;
    }

    private void setupViewPager() {
        mViewPager = (ViewPager) findById(R.id.viewpager);
        mTabLayout = (XTabLayout) findById(R.id.tabs);
        titles.add("优惠活动");
        titles.add("用户点评");
        titles.add("商户信息");
        // Tab 0 starts with the red icon and the others with grey ones, matching the pager's
        // initial page 0. The selection listener swaps icons from then on.
        icons.add(R.drawable.icon_red_action);
        icons.add(R.drawable.icon_gray_comment);
        icons.add(R.drawable.icon_gray_info);

        mFragments = new ArrayList<>();

        simpleShopHomeFragment = new SimpleShopHomeFragment().setShop_id(shop_id);
        mFragments.add(simpleShopHomeFragment);
        // Tab 1 gets the company review list for type 1 and the mec review list otherwise. Both
        // receive the shop id and the same fixed second argument, 2.
        if (type == 1) {
            companyCommentFragment = new CompanyCommentFragment().setloaData(shop_id, 2);
            mFragments.add(companyCommentFragment);
        } else {
            mecCommentFragment = new MecCommentFragment().setloaData(shop_id, 2);
            mFragments.add(mecCommentFragment);
        }

        simpleShopInfoFragement = new SimpleShopInfoFragement();
        mFragments.add(simpleShopInfoFragement);

        // The adapter pulls pages back through getFragment, which indexes mFragments, so the count
        // passed here has to match that list.
        adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), mFragments.size(), titles, this);
        adapter.setImages(icons);
        adapter.setListener(this);

        mViewPager.setAdapter(adapter);
        // A limit of 3 with three pages keeps every fragment alive. The offers and info fragments
        // that getData writes into are therefore not destroyed when the user swipes away.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Gives the selected tab the red icon for its position and red text. A position
                // outside 0 to 2 keeps its icon but still gets the colour change.
                switch (tab.getPosition()) {
                    case 0:
                        tab.getCustomView().findViewById(R.id.tabicon).setBackgroundResource(R.drawable.icon_red_action);
                        break;
                    case 1:
                        tab.getCustomView().findViewById(R.id.tabicon).setBackgroundResource(R.drawable.icon_red_comment);
                        break;
                    case 2:
                        tab.getCustomView().findViewById(R.id.tabicon).setBackgroundResource(R.drawable.icon_red_info);
                        break;
                    default:
                        break;
                }
                // Keeps the pager on the same page as a tapped tab.
                mViewPager.setCurrentItem(tab.getPosition());
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tabtext);
                textView.setTextColor(getResources().getColor(R.color.red_442));
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                // Reverses onTabSelected: grey icon and black text for the tab being left.
                switch (tab.getPosition()) {
                    case 0:
                        tab.getCustomView().findViewById(R.id.tabicon).setBackgroundResource(R.drawable.icon_gray_action);
                        break;
                    case 1:
                        tab.getCustomView().findViewById(R.id.tabicon).setBackgroundResource(R.drawable.icon_gray_comment);
                        break;
                    case 2:
                        tab.getCustomView().findViewById(R.id.tabicon).setBackgroundResource(R.drawable.icon_gray_info);
                        break;
                    default:
                        break;
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tabtext);
                textView.setTextColor(getResources().getColor(R.color.black));
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }

        });
    }

    @Override
    public Fragment getFragment(int position) {
        // Returns the page for a position, in the order that setupViewPager built.
        return mFragments.get(position);
    }


    private void getData() {
        // Both callbacks clear the loading state before showing content, the empty state or the
        // network-error state.
        showLoading();
        if (type == 1) {
            // Company branch: sends the selected city, the shop id, a fixed 1 and the user id
            // string; the zx_home object fills the header.
            new ApiHelper.Builder()
                    .context(mContext)
                    .build()
                    .fetch(ApiServiceFactory.create(BrandApiService.class).getCompanyHome(HmUtil.getSelectedCityId(), shop_id, 1, UserManager.getUserIdStr()), "", new ApiHelper.OnFetchListener<CompanyDetailsWrap>() {

                        @Override
                        public void onSuccess(CompanyDetailsWrap data) {
                            hideLoading();
                            CompanyDetails companyDetail = data.getInfoMap().getZx_home();
                            if (companyDetail != null) {
                                setDetailsView(companyDetail);
                            } else {

                                // A response without zx_home is shown as empty, not as an error.
                                showDataEmpty();
                            }
                        }

                        @Override
                        public void onError(HttpError error) {
                            hideLoading();
                            // From the error state, onRetryBtnClicked calls getData again.
                            showNetError();
                        }
                    });


        } else {
            // Non-company branch: also sends the located latitude and longitude and the app user
            // id taken from the context; the jc_shop_info object fills the header.
            new ApiHelper.Builder()
                    .context(mContext)
                    .build()
                    .fetch(ApiServiceFactory.create(BrandApiService.class).getShopHome(HmUtil.getSelectedCityId(), HmUtil.getLocatedCityLat(), HmUtil.getLocatedCityLon(), shop_id, 1, UserManager.getAppUserId(mContext)), "", new ApiHelper.OnFetchListener<ShopHomeWrap>() {

                        @Override
                        public void onSuccess(ShopHomeWrap data) {
                            hideLoading();
                            ShopHome shopHome = data.getInfoMap().getJc_shop_info();
                            if (shopHome != null) {
                                setMecDetailsView(shopHome);
                            } else {
                                // A missing jc_shop_info is likewise shown as empty.
                                showDataEmpty();
                            }
                        }

                        @Override
                        public void onError(HttpError error) {
                            hideLoading();
                            showNetError();
                        }
                    });


        }
    }

    /**
     * Submits a reservation behind a blocking 提交中... dialog. Type 1 posts the shop id with fixed
     * source values; other types post supplier_id, which comes from the loaded details.
     */
    private void doReservation() {
        if (type == 1) {
            new ApiHelper.Builder()
                    .context(mContext)
                    .loadingTip("提交中...")
                    .loadingType(LoadingType.DIALOG_LOADING)
                    .build()
                    .fetch(ApiServiceFactory.create(BrandApiService.class).doZxshopReservation(HmUtil.getSelectedCityId(), shop_id, UserManager.getUserIdStr(), "APP", 1, "DIRECTION"), "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {

                        @Override
                        public void onSuccess(BaseBeanWrap data) {
                            big_res_btn.setEnabled(false);
                            big_res_btn.setText("已预约");
                            // Only the company branch also refreshes the offers tab after a
                            // successful reservation.
                            simpleShopHomeFragment.upMainData();
                            showpopwindow();
                        }

                        @Override
                        public void onError(HttpError error) {
                            // On failure the button stays enabled and only the server's message is
                            // shown, so the user can try again.
                            HmUtil.showToast(error.getErrorMessage());
                        }
                    });
        } else {
            new ApiHelper.Builder()
                    .context(mContext)
                    .loadingTip("提交中...")
                    .loadingType(LoadingType.DIALOG_LOADING)
                    .build()
                    .fetch(ApiServiceFactory.create(BrandApiService.class).doJcshopReservation(UserManager.getUserIdStr(), HmUtil.getSelectedCityId(), supplier_id), "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {

                        @Override
                        public void onSuccess(BaseBeanWrap data) {
                            big_res_btn.setEnabled(false);
                            big_res_btn.setText("已预约");
                            showpopwindow();
                        }

                        @Override
                        public void onError(HttpError error) {
                            HmUtil.showToast(error.getErrorMessage());
                        }
                    });
        }
    }

    /**
     * Fills the header from company details and hands the same object to the offers and info tabs.
     * The brief view is hidden for this type.
     */
    private void setDetailsView(CompanyDetails companyDetail) {
        big_res_btn.setVisibility(View.VISIBLE);
        GlideUtil.loadImage(shop_logo_iv,companyDetail.getImage_url(),R.drawable.default_img_square_big);
        shop_name_tv.setText(companyDetail.getShop_name());
        shop_singa_tv.setText(companyDetail.getSlogan());
        // Booth text is written only when present; for example, booth A12 shows 展位号A12, and an
        // empty booth leaves the view as it was.
        if(!TextUtils.isEmpty(companyDetail.getBooth())){
            shop_booth_tv.setText("展位号"+companyDetail.getBooth());
        }
        shop_dsec_tv.setVisibility(View.GONE);
        simpleShopHomeFragment.setheadData(companyDetail);
        simpleShopInfoFragement.setCompanyInfo(companyDetail);
    }

    /**
     * Fills the header for non-company shops and shows the brief. It also records supplier_id for
     * doReservation and rebuilds the popup text with the brand name.
     */
    private void setMecDetailsView(ShopHome companyDetail) {
        supplier_id = companyDetail.getSupplier_id();
        big_res_btn.setVisibility(View.VISIBLE);
        GlideUtil.loadImage(shop_logo_iv,companyDetail.getImage_url(),R.drawable.default_img_square_big);
        shop_name_tv.setText(companyDetail.getShop_name());
        shop_singa_tv.setText(companyDetail.getSlogan());
        if(!TextUtils.isEmpty(companyDetail.getBooth())){
            shop_booth_tv.setText("展位号"+companyDetail.getBooth());
        }
        shop_dsec_tv.setText(companyDetail.getBrief());
        simpleShopHomeFragment.setMecData(companyDetail);
        simpleShopInfoFragement.setMecInfo(companyDetail.getSupplier_name(),companyDetail.getBrand_name());
        show_success="成功预约" + companyDetail.getBrand_name() + "！家博会现场凭APP预约记录或预约短信享特价购买。";
    }

    /**
     * Creates a new popup on every call, carrying the current show_success text and anchored to
     * the header's parent view.
     */
    private void showpopwindow() {
        pReservationPopWin = new PReservationPopWin(mContext, show_success);
        pReservationPopWin.showAtLocation(view_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //关闭事件
        pReservationPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Puts the window back to full opacity when the popup closes, undoing the dimming
                // below.
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // Dims the activity window to 0.3 alpha while the popup is open.
        params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        pReservationPopWin.showAsDropDown(view_parent);
    }
}
