/*
 * Shows one shop's home page: a header with the shop's logo, rating, booth, activities and nearest
 * store, above four tabbed fragments, with favourite, share and reservation actions. The shop id
 * comes from the launch bundle and is given to the fragments when the pager is built. One
 * shop-home request then fills the header and passes data to the home and story fragments. Its
 * result is kept in datails and read later by the address, share and reservation handlers.
 * Favourite and reservation results change local button state only when their requests succeed.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.adapter.JcVerticalBannerAdapter;
import com.telravo.chinesehome.brand.fragment.AllProductFragment;
import com.telravo.chinesehome.brand.fragment.BrandStoryFragment;
import com.telravo.chinesehome.brand.fragment.JcHomeFragmentPro;
import com.telravo.chinesehome.brand.widget.PReservationPopWin;
import com.telravo.chinesehome.brand.widget.ShopAtivityPopWin;
import com.telravo.chinesehome.brand.widget.ShowBottomDialog;
import com.telravo.chinesehome.comment.StarbarView;
import com.telravo.chinesehome.comment.fragment.MecCommentFragment;
import com.telravo.chinesehome.library.base.adapter.CommonTabPagerAdapter;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.GetUserCouponEvent;
import com.telravo.chinesehome.library.base.event.JcAppointGoodEvent;
import com.telravo.chinesehome.library.base.event.ShowZxTabEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.LocationUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.MerchantsAddressData;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityBean;
import com.telravo.chinesehome.library.domain.brand.bean.ShopAddress;
import com.telravo.chinesehome.library.domain.brand.bean.ShopHome;
import com.telravo.chinesehome.library.domain.brand.bean.ShopHomeWrap;
import com.telravo.chinesehome.manager.StarManager;
import com.telravo.chinesehome.share.ShareUtil;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.taobao.library.VerticalBannerView;

import java.util.ArrayList;
import java.util.List;

public class MerchantsHomeActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {

    private View view_parent;

    private List<String> titles = new ArrayList<>();
    private XTabLayout mTabLayout;
    private ViewPager mViewPager;
    private CommonTabPagerAdapter adapter;
    private List<Fragment> mFragments;
    private StarbarView starbarView;//星星
    private TextView shop_zwh_tv;//展位号
    private TextView shop_kbz_tv;//赞数
    private TextView shop_pls_tv;
    private TextView address_name_tv;
    private RelativeLayout shop_address_rl;
    private RelativeLayout shop_hd_rl;
    private TextView shop_hd_size_tv;
    private View view_address_line;
    private View view_hd_line;
    private Button big_res_btn;
    private Button small_res_btn;
    private ImageView shop_logo_iv;
    private TextView shop_name_tv;
    private ImageView iv_filter;
    private ImageView iv_share;
    private VerticalBannerView verticalBannerView;

    private String show_success="";

    // 收藏状态
    private boolean status = false;

    // 企业首页
    private JcHomeFragmentPro companyHomeFragment;

    // 全部商品
    private AllProductFragment allProductFragment;

    // 品牌故事
    private BrandStoryFragment brandStoryFragment;

    // 用户点评
    private MecCommentFragment mecCommentFragment;


    private JcVerticalBannerAdapter jcVerticalBannerAdapter;
    private int shop_id;

    /**
     * Puts the id under the "shop_id" key, the same key parseIntent reads back, so the two must
     * stay in step.
     */
    public static void jump(Context context, int shop_id) {

        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", shop_id);
        Navigator.DEFAULT.navigate(context,bundle,MerchantsHomeActivity.class);

    }


    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_merchantshome;
    }

    @Override
    protected boolean needLoading() {
        return true;
    }

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);

        Bundle bundle = intent.getExtras();
        if(bundle!=null){
            shop_id = bundle.getInt("shop_id");
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        showLeftCloseButton();
        setFindview();
        setupViewPager();
        // Views and fragments must exist before the first request. setDetailsView writes straight
        // into them and into companyHomeFragment and brandStoryFragment, whose views the pager
        // makes on its first layout: the request goes out after it.
        mViewPager.post(this::onRetryBtnClicked);
    }

    @Override
    protected void onRetryBtnClicked() {
        super.onRetryBtnClicked();
        getData();
    }

    /**
     * Looks up the header views and wires their click handlers. None of these handlers reads
     * datails before the first successful load; those that need it check it for null.
     */
    private void setFindview() {
        view_parent = findViewById(R.id.shop_parent_ll);
        iv_filter = (ImageView) findById(R.id.img_collect);
        iv_filter.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_u));
        iv_share = (ImageView) findById(R.id.img_share);
        iv_share.setImageDrawable(getResources().getDrawable(R.drawable.ic_share));
        shop_address_rl = (RelativeLayout) findViewById(R.id.merch_address_rl);
        address_name_tv = (TextView) findViewById(R.id.shop_address_name);
        shop_logo_iv = (ImageView) findById(R.id.shop_logo_iv);
        shop_name_tv = (TextView) findById(R.id.shop_name_tv);
        starbarView = (StarbarView) findById(R.id.shop_starbar);
        shop_pls_tv = (TextView) findById(R.id.tv_shop_pls);
        shop_zwh_tv = (TextView) findById(R.id.shop_zwh_tv);
        shop_kbz_tv = (TextView) findById(R.id.tv_shop_kbz);
        view_address_line = findViewById(R.id.line_address_view);
        view_hd_line = findViewById(R.id.line_view_hd);
        shop_hd_rl = (RelativeLayout) findViewById(R.id.rl_shop_hd);
        shop_hd_size_tv = (TextView) findViewById(R.id.tv_shop_hd);
        verticalBannerView = (VerticalBannerView) findViewById(R.id.vbv_shop_hd);
        small_res_btn = (Button) findById(R.id.btn_free_reservation);
        big_res_btn = (Button) findById(R.id.shop_submit_btn);


        // Both reservation buttons take the same path: navigateNeedLogin is given a callback that
        // runs doReservation, with LoginActivity as the login screen.
        RxViewUtil.setClick(small_res_btn, new View.OnClickListener()

        {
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

        RxViewUtil.setClick(big_res_btn, new View.OnClickListener()

        {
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

        // Opens the store page for the nearest store. setDetailsView makes this row visible only
        // when that store is present and location display is enabled.
        RxViewUtil.setClick(shop_address_rl, new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                if(datails!=null) {
                    MerchantsAddressData info = new MerchantsAddressData();
                    info.setAddress_id(datails.getClosedPOIVo().getId());
                    info.setShopdata(datails);
                    MerchantsAddressActivity.jump(mContext, info,false);
                }
            }
        });

        // setDetailsView hides this row when the shop has no activities. With exactly one
        // activity, tapping does nothing, because the banner already shows it; the popup list
        // opens only for two or more.
        RxViewUtil.setClick(shop_hd_rl, new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                if(shopActivityBeans.size()>1){
                    showHdpopwindow();
                }
            }
        });
        // Shares the shop by id, with the shop name as the title and its image, using a fixed text
        // as the body. Before details load, tapping does nothing.
        RxViewUtil.setClick(iv_share, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (datails != null) {
                    String title = datails.getShop_name();
                    String content = "华夏家博会";
                    String imagePath = datails.getImage_url();

                    ShareUtil.showShare(mContext,7,""+shop_id, title, content, imagePath);
                }

            }
        });


        // Asks for the opposite of the current favourite state. For example, if status is true,
        // docollect(false) asks to remove the favourite.
        RxViewUtil.setClick(iv_filter, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(status){
                    docollect(false);
                }else{
                    docollect(true);
                }

            }
        });
    }

    private void docollect(final boolean is_collecttio) {
        // The id is sent as text, and 7 is the same type code passed to
        // the share call. Local state changes only on success, so a failed request leaves the icon
        // as it was.
        StarManager.starOrCancel(mContext, shop_id+"", 7, is_collecttio, new ApiHelper.OnFetchListener() {
            @Override
            public void onSuccess(BaseBeanWrap data) {
                status = is_collecttio;
                resColectview(status);

            }
        });
    }

    /**
     * Only swaps the icon. The status field is set by the caller.
     */
    private void resColectview(boolean isshow) {
        if (isshow) {
            iv_filter.setImageResource(R.drawable.ic_collection_red);
        } else {
            iv_filter.setImageResource(R.drawable.ic_collection_u);
        }
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object != null) {
            if (object instanceof ShowZxTabEvent) {
                ShowZxTabEvent showZxTabEvent = (ShowZxTabEvent) object;
                mViewPager.setCurrentItem(showZxTabEvent.position, true);
            } else if (object instanceof GetUserCouponEvent) {
                GetUserCouponEvent event = (GetUserCouponEvent) object;
                companyHomeFragment.upDataCoupon(event.getCoupon_id());
            } else if (object instanceof JcAppointGoodEvent) {
                JcAppointGoodEvent event = (JcAppointGoodEvent) object;
                ShowBottomDialog.showReserviewDialog(mContext, event.title);
            }
        }
    }

    /**
     * Builds the four tabs in a fixed order: home, all products, brand story, comments.
     * setDetailsView renames the tab at index 3, so reordering these would rename the wrong tab.
     */
    private void setupViewPager() {

        mViewPager = (ViewPager) findById(R.id.viewpager);
        mTabLayout = (XTabLayout) findById(R.id.tabs);

        titles.add("首页");
        titles.add("全部商品");
        titles.add("品牌故事");
        titles.add("用户点评");
        // One bundle holding shop_id is shared as arguments by the product and comment fragments.
        // The home and comment fragments also receive the id through their setters.
        Bundle fbundle = new Bundle();
        fbundle.putInt("shop_id", shop_id);
        mFragments = new ArrayList<>();
        companyHomeFragment = new JcHomeFragmentPro().setShop_id(shop_id);
        mFragments.add(companyHomeFragment);
        allProductFragment = new AllProductFragment();
        allProductFragment.setArguments(fbundle);
        mFragments.add(allProductFragment);
        brandStoryFragment = new BrandStoryFragment();
        mFragments.add(brandStoryFragment);
        mecCommentFragment = new MecCommentFragment().setloaData(shop_id,1);
        mecCommentFragment.setArguments(fbundle);
        mFragments.add(mecCommentFragment);
        adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), mFragments.size(), titles, this);
        adapter.setListener(this);
        mViewPager.setAdapter(adapter);
        // A limit of 3 keeps the three pages next to the current one alive as well, so all four
        // fragments keep their views while the user switches tabs. This lets setDetailsView write
        // into the home and story fragments whichever tab is showing.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
    }


    @Override
    public Fragment getFragment(int position) {
        return mFragments.get(position);
    }

    /**
     * Sends the selected city, the located coordinates, the shop id, a fixed 2 and the user id.
     * The loading view is hidden on both outcomes. A reply without shop info shows the empty
     * state, and an error shows the network-error view, from which retry comes back here.
     */
    private void getData() {
        showLoading();
        new ApiHelper.Builder().context(mContext).build().fetch(ApiServiceFactory.create(BrandApiService.class).getShopHome(HmUtil.getSelectedCityId(), HmUtil.getLocatedCityLat(), HmUtil.getLocatedCityLon(), shop_id, 2, UserManager.getAppUserId(mContext)), "", new ApiHelper.OnFetchListener<ShopHomeWrap>() {
            @Override
            public void onSuccess(ShopHomeWrap data) {
                hideLoading();
                ShopHome data1 = data.getInfoMap().getJc_shop_info();
                if (data1 != null) {
                    setDetailsView(data1);
                } else {
                    showDataEmpty();
                }

            }

            @Override
            public void onError(HttpError httpError) {
                hideLoading();
                showNetError();
            }
        });
    }

    /**
     * Starts empty, but setDetailsView replaces it with the server's list, which may be null.
     */
    private List<ShopActivityBean> shopActivityBeans = new ArrayList<>();
    private ShopHome datails;
    /**
     * This keeps details in datails, which the address, share and reservation handlers all read.
     * Before success it stays null; address, share and doReservation check for that.
     */
    private void setDetailsView(ShopHome details) {
        datails = details;
        big_res_btn.setVisibility(View.VISIBLE);
        iv_filter.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);
        // Only the value 1 counts as favourited; any other value shows the icon as not favourited.
        if(details.getIs_collected()==1){
            status = true;
        }else{
            status = false;
        }
        resColectview(status);
        GlideUtil.loadImage(shop_logo_iv, details.getImage_url(), R.drawable.default_head_img);
        shop_name_tv.setText(details.getShop_name());

        int comment_counts = details.getComment_count();
        // The stars and the comment count are shown only when the average score is above zero. For
        // example, a score of 4.5 with 12 comments shows the stars and "12条". A score of 0 leaves
        // the stars as they were and shows the "no rating yet" text instead.
        if(details.getShop_avg_score()>0) {
            starbarView.setVisibility(View.VISIBLE);
            starbarView.setStarMark(details.getShop_avg_score());
            shop_pls_tv.setText(comment_counts + "条");
        }else{
            shop_pls_tv.setText("暂无评分");
        }
        shop_kbz_tv.setText(""+details.getPraise_val());
        // When the booth is empty, the booth text is not set.
        if (!TextUtils.isEmpty(details.getBooth())) {
            shop_zwh_tv.setText("展位号:" + details.getBooth());
        }


        // For example, with three activities the label reads "3个活动" and the banner cycles through
        // them. When the list is null or empty, the row and its divider are hidden.
        shopActivityBeans = details.getShop_activity();
        if(shopActivityBeans!=null&&shopActivityBeans.size()>0){
            shop_hd_size_tv.setText(shopActivityBeans.size()+"个活动");
            jcVerticalBannerAdapter = new JcVerticalBannerAdapter(shopActivityBeans);
            verticalBannerView.setAdapter(jcVerticalBannerAdapter);
            verticalBannerView.start();
        }else{
            view_hd_line.setVisibility(View.GONE);
            shop_hd_rl.setVisibility(View.GONE);
        }
        ShopAddress shopAddress = details.getClosedPOIVo();
        // Both the row and its divider start out only as the layout defines them. They are made
        // visible here only when a nearest store exists and LocationUtil allows showing location.
        if(shopAddress!=null&& LocationUtil.isShowLocation()) {
            view_address_line.setVisibility(View.VISIBLE);
            shop_address_rl.setVisibility(View.VISIBLE);
            address_name_tv.setText("最近的门店：" + shopAddress.getName());
        }
        // These two calls need the fragment views that exist by the time the request has been
        // posted and answered, as described in initView.
        companyHomeFragment.setHeadData(details);
        brandStoryFragment.setData(datails.getShop_story());

        // For example, with 5 comments the fourth tab becomes "用户点评（5）". With 0 comments it keeps
        // its plain title.
        if(comment_counts>0) {
            adapter.setPageTitle(3,"用户点评（" + comment_counts+"）");
        }
        // Built here so that the reservation popup can show the brand name. It stays empty until
        // details load.
        show_success="成功预约"+details.getBrand_name()+"！家博会现场凭APP预约记录或预约短信享特价购买。";

    }

    /**
     * Shared by both popups: each one dims the window to 0.3 alpha when shown and restores it to 1
     * when dismissed.
     */
    private WindowManager.LayoutParams params;
    /**
     * Reserves with the logged-in user id, the selected city and the shop's supplier id, showing a
     * dialog while the request runs. Success disables both buttons and marks them "已预约" (reserved)
     * so the user cannot book again from this screen. Failure only shows the server's error
     * message and leaves the buttons enabled.
     */
    private void doReservation() {
        if (datails == null) {
            return;
        }

        new ApiHelper.Builder().context(mContext).loadingTip("提交中...").loadingType(LoadingType.DIALOG_LOADING).build().fetch(ApiServiceFactory.create(BrandApiService.class).doJcshopReservation(UserManager.getUserIdStr(),HmUtil.getSelectedCityId(),datails.getSupplier_id()), "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
            @Override
            public void onSuccess(BaseBeanWrap data) {
                small_res_btn.setEnabled(false);
                small_res_btn.setText("已预约");
                big_res_btn.setEnabled(false);
                big_res_btn.setText("已预约");
                showpopwindow();
            }

            @Override
            public void onError(HttpError httpError) {
                HmUtil.showToast(httpError.getErrorMessage());
            }
        });
    }
    private PReservationPopWin pReservationPopWin;
    /**
     * The popup is created once, on the first successful reservation, so it keeps the show_success
     * text from that moment. Later calls reuse it and only dim the window and show it again below
     * view_parent.
     */
    private void showpopwindow(){
        if(pReservationPopWin==null){
            pReservationPopWin = new PReservationPopWin(mContext,show_success);
            pReservationPopWin.showAtLocation(view_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            pReservationPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

                // 在dismiss中恢复透明度
                public void onDismiss() {
                    params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                }
            });
        }
        params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        pReservationPopWin.showAsDropDown(view_parent);
    }

    /**
     * A new popup is built on each tap from the current activity list and anchored to the large
     * reservation button. The window is dimmed the same way as in showpopwindow, and dismissing
     * the popup restores it.
     */
    private void showHdpopwindow(){
        ShopAtivityPopWin shopAtivityPopWin = new ShopAtivityPopWin(mContext,shopActivityBeans);
        shopAtivityPopWin.showAtLocation(big_res_btn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        shopAtivityPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // 在dismiss中恢复透明度
            public void onDismiss() {
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        shopAtivityPopWin.showAsDropDown(big_res_btn);
    }

}
