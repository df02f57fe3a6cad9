/*
 * Shows a shop's company page: a header with logo, name, score, comment count, protection list and
 * praise value, above a four-page ViewPager of home, cases, designers and info fragments, all
 * keyed by the shop_id from the intent. initView finds the views, builds the pager, then posts the
 * details request; on success setDetailsView fills the header and passes the details to the home
 * and designer fragments. Both reservation buttons require login, post a reservation, then disable
 * themselves and show a popup that dims the window. The collect icon toggles through StarManager,
 * and bus events switch pages or add counts to tab titles.
 */
package com.telravo.chinesehome.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.fragment.CompanyInfoFragment;
import com.telravo.chinesehome.brand.fragment.DesignerListFragment;
import com.telravo.chinesehome.brand.fragment.GalleryCaseFragment;
import com.telravo.chinesehome.brand.fragment.ZxHomeFragment;
import com.telravo.chinesehome.brand.widget.JBStaerView;
import com.telravo.chinesehome.brand.widget.PReservationPopWin;
import com.telravo.chinesehome.comment.StarbarView;
import com.telravo.chinesehome.library.base.adapter.CommonTabPagerAdapter;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.ShowZxTabEvent;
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
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.CompanyDetails;
import com.telravo.chinesehome.library.domain.brand.bean.CompanyDetailsWrap;
import com.telravo.chinesehome.manager.StarManager;
import com.telravo.chinesehome.share.ShareUtil;
import com.telravo.chinesehome.user.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class CompanyHomeActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {
    private int shop_id;
    private ViewPager mViewPager;
    private XTabLayout mTabLayout;
    private List<Fragment> mFragments;
    /**
     * Tab titles, filled in setupViewPager in the same order as mFragments.
     */
    private List<String> titles = new ArrayList<>();
    private ZxHomeFragment companyHomeFragment;
    private GalleryCaseFragment galleryCaseFragment;
    private DesignerListFragment designerListFragment;
    private CompanyInfoFragment companyInfoFragment;
    private CommonTabPagerAdapter adapter;
    private ImageView shop_logo_iv, iv_filter, iv_share;
    private TextView shop_name_tv, shop_pls_tv, shop_kbz_tv;
    private StarbarView starbarView;
    private Button small_res_btn, big_res_btn;
    private JBStaerView jbStaerView;
    private PReservationPopWin pReservationPopWin;
    private WindowManager.LayoutParams params;
    private View view_parent;
    /**
     * Message passed to the popup after a successful reservation.
     */
    private String show_success = "成功预约示例家居展装修服务！将免费获得设计和量房服务，稍后客服将与您联系。";
    private CompanyDetails companyDetails;
    /**
     * True means collected (red icon). It stays true until setDetailsView sets it from the server,
     * so a tap before then requests un-collect.
     */
    private boolean status = true;


    public static void jump(Context context, int shop_id) {
        Bundle bundle = new Bundle();
        // The receiving side reads this same "shop_id" key in parseIntent.
        bundle.putInt("shop_id", shop_id);
        Navigator.DEFAULT.navigate(context, bundle, CompanyHomeActivity.class);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing extra leaves shop_id at 0, and every request and fragment then uses 0.
            shop_id = bundle.getInt("shop_id");
        }
    }

    @Override
    protected Fragment getContentFragment() {
        // No single content fragment is supplied; the pages come from the ViewPager built in
        // setupViewPager.
        return null;
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_company_home;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initFindview();
        setupViewPager();
        // 页面的 fragment 在 ViewPager 第一次布局时才创建, setDetailsView 直接写入它们: 布局之后再请求
        mViewPager.post(this::getData);
    }

    private void initFindview() {
        showLeftCloseButton();
        view_parent = (View) findById(R.id.view_parent_rl);
        iv_filter = (ImageView) findById(R.id.img_collect);
        // The icon starts in the uncollected drawable; resColectview swaps it once details arrive
        // or a toggle succeeds.
        iv_filter.setImageDrawable(getResources().getDrawable(R.drawable.ic_collection_u));
        iv_share = (ImageView) findById(R.id.img_share);
        iv_share.setImageDrawable(getResources().getDrawable(R.drawable.ic_share));
        shop_logo_iv = (ImageView) findById(R.id.company_img_iv);
        shop_name_tv = (TextView) findById(R.id.company_name_tv);
        starbarView = (StarbarView) findById(R.id.view_starbar);
        shop_pls_tv = (TextView) findById(R.id.company_psl_tv);
        jbStaerView = (JBStaerView) findById(R.id.company_jbb_jv);
        shop_kbz_tv = (TextView) findById(R.id.company_kbz_tv);
        small_res_btn = (Button) findById(R.id.free_reservation_btn);
        big_res_btn = (Button) findById(R.id.company_submit_btn);

        // Both reservation buttons behave the same: navigateNeedLogin gets doReservation as the
        // callback and LoginActivity as the login screen.
        RxViewUtil.setClick(small_res_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        doReservation();
                    }
                }, LoginActivity.class);
            }
        });
        RxViewUtil.setClick(big_res_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        doReservation();
                    }
                }, LoginActivity.class);
            }
        });
        RxViewUtil.setClick(iv_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // companyDetails is set only in setDetailsView, so sharing does nothing until the
                // details request has succeeded. shop_id is passed as a string.
                if (companyDetails != null) {
                    String title = companyDetails.getShop_name();
                    String content = "示例家居展";
                    String imagePath = companyDetails.getImage_url();
                    ShareUtil.showShare(mContext, 8, shop_id + "", title, content, imagePath);
                }
            }
        });
        // A tap asks for the opposite of status: while status is true it sends false, otherwise
        // true; the icon changes only once the request succeeds.
        RxViewUtil.setClick(iv_filter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status) {//现实红色，为已经收藏
                    docollect(false);
                } else {
                    docollect(true);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This override itself only returns the pager to the first page, with smooth scrolling.
        mViewPager.setCurrentItem(0, true);
    }

    private void docollect(final boolean is_collecttio) {
        // status and the icon are updated only in onSuccess, so a failed request leaves both as
        // they were.
        StarManager.starOrCancel(mContext, shop_id + "", 7,is_collecttio, new ApiHelper.OnFetchListener() {

            @Override
            public void onSuccess(BaseBeanWrap data) {
                status = is_collecttio;
                resColectview(status);
            }
        });
    }

    //修改本地收藏view
    private void resColectview(boolean isshow) {
        if (isshow) {//是红色
            iv_filter.setImageResource(R.drawable.ic_collection_red);
        } else {
            iv_filter.setImageResource(R.drawable.ic_collection_u);
        }
    }

    private void doReservation() {
        // Sends the selected city id, shop_id and user id with fixed source values, under a dialog
        // loader. On success both buttons are disabled and relabelled, so no second submit can be
        // made from them, then the popup shows. On error the server message is toasted.
        new ApiHelper.Builder()
                .context(mContext)
                .loadingTip("提交中...")
                .loadingType(LoadingType.DIALOG_LOADING)
                .build()
                .fetch(ApiServiceFactory.create(BrandApiService.class).doZxshopReservation(HmUtil.getSelectedCityId(), shop_id, UserManager.getUserIdStr(), "APP", 1, "DIRECTION"), "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                    @Override
                    public void onError(HttpError httpError) {
                        HmUtil.showToast(httpError.getErrorMessage());
                    }

                    @Override
                    public void onSuccess(BaseBeanWrap data) {
                        small_res_btn.setEnabled(false);
                        small_res_btn.setText("已预约");
                        big_res_btn.setEnabled(false);
                        big_res_btn.setText("已预约");
                        showpopwindow();
                    }
                });
    }


    private void showpopwindow() {
        // A new popup is made on each successful reservation.
        pReservationPopWin = new PReservationPopWin(mContext, show_success);
        pReservationPopWin
                .showAtLocation(view_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pReservationPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Re-reads the window attributes at dismiss time and restores full opacity,
                // undoing the 0.3 dim applied below.
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // Dims the whole window behind the popup to 30% opacity; the dismiss listener above resets
        // it to 1.
        params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        pReservationPopWin.showAsDropDown(view_parent);
    }

    @Override
    protected boolean needLoading() {
        // Returning true makes the base class show its loading state; getData's callbacks call
        // hideLoading.
        return true;
    }

    private void setupViewPager() {

        // Titles and fragments are matched by index, so title i labels fragment i. onEvent also
        // relies on index 1 being cases and index 2 being designers.
        titles.add("首页");
        titles.add("精品案例");
        titles.add("设计师");
        titles.add("商户信息");

        mViewPager = (ViewPager) findById(R.id.viewpager);
        mTabLayout = (XTabLayout) findById(R.id.tabs);
        mFragments = new ArrayList<>();
        // shop_id has to be parsed by this point, since its int value is copied into each fragment
        // here.
        companyHomeFragment = new ZxHomeFragment().setShop_id(shop_id);
        mFragments.add(companyHomeFragment);
        galleryCaseFragment = new GalleryCaseFragment().setShop_id(shop_id);
        mFragments.add(galleryCaseFragment);
        designerListFragment = new DesignerListFragment().setData(shop_id);
        mFragments.add(designerListFragment);
        companyInfoFragment = new CompanyInfoFragment().setData(shop_id);
        mFragments.add(companyInfoFragment);
        // The adapter asks getFragment for each page by position, so the page count comes from
        // mFragments.size(), which is 4.
        adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), mFragments.size(), titles, this);
        adapter.setListener(this);
        mViewPager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every page within range of any selected page, so no
        // page is torn down while swiping. That keeps the fragments referenced by setDetailsView
        // and onEvent alive.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public Fragment getFragment(int position) {
        // position runs 0 to 3 and indexes the list built in setupViewPager.
        return mFragments.get(position);
    }

    private void getData() {
        showLoading();
        new ApiHelper.Builder()
                .context(mContext)
                .build()
                .fetch(ApiServiceFactory
                        .create(BrandApiService.class)
                        .getCompanyHome(HmUtil.getSelectedCityId(), shop_id, 2, UserManager.getUserIdStr()), "", new ApiHelper.OnFetchListener<CompanyDetailsWrap>() {
                    @Override
                    public void onSuccess(CompanyDetailsWrap data) {
                        hideLoading();
                        // The shop details sit under the zx_home entry of the info map. A null
                        // entry shows the empty state rather than the header.
                        CompanyDetails companyDetails = data.getInfoMap().getZx_home();
                        if (companyDetails != null) {
                            setDetailsView(companyDetails);
                        } else {
                            showDataEmpty();
                        }
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        hideLoading();
                        // Any request failure switches to the network-error view; the header keeps
                        // its layout defaults.
                        showNetError();
                    }
                });

    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object != null) {
            if (object instanceof ShowZxTabEvent) {
                ShowZxTabEvent showZxTabEvent = (ShowZxTabEvent) object;
                // Jumps the pager to the page index carried by the event.
                mViewPager.setCurrentItem(showZxTabEvent.position, true);
            } else if (object instanceof ZxTabEvent) {
                ZxTabEvent zxTabEvent = (ZxTabEvent) object;
                int nums = zxTabEvent.numbers;
                if (nums > 0) {//如果获取的条数不为零
                    // type_id 1 counts designers and labels tab 2; any other type_id counts cases,
                    // labels tab 1 and passes the number to the home fragment. For example,
                    // type_id 1 with numbers 5 gives "设计师(5)". A count of 0 leaves the titles
                    // unchanged.
                    if (zxTabEvent.type_id == 1) {
                        adapter.setPageTitle(2, "设计师" + "(" + nums + ")");
                    } else {
                        adapter.setPageTitle(1, "精品案例" + "(" + nums + ")");
                        companyHomeFragment.upDatacase(nums);
                    }
                }
            }
        }
    }

    private void setDetailsView(CompanyDetails details) {
        // Kept so the share click has a name and image to use.
        companyDetails = details;
        big_res_btn.setVisibility(View.VISIBLE);
        iv_filter.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);
        // Only the value 1 counts as collected; any other value sets status false.
        if (details.getIs_collected() == 1) {//已关注
            status = true;
        } else {
            status = false;
        }
        resColectview(status);
        GlideUtil.loadImage(shop_logo_iv, details.getImage_url(), R.drawable.default_img_square_big);
        shop_name_tv.setText(details.getShop_name());
        // A positive score shows the star bar and a comment count such as "12条"; a score of 0 or
        // less shows "暂无评分" and leaves the star bar's visibility as the layout set it.
        if (details.getShop_avg_score() > 0) {
            starbarView.setVisibility(View.VISIBLE);
            starbarView.setStarMark(details.getShop_avg_score());
            shop_pls_tv.setText(details.getComment_count() + "条");
        } else {
            shop_pls_tv.setText("暂无评分");
        }
        starbarView.setStarMark(details.getShop_avg_score());
        jbStaerView.setProtection_list(details.getProtection_list());
        // Concatenating with an empty string turns the numeric praise value into text for setText.
        shop_kbz_tv.setText(details.getPraise_val() + "");
        // These are the fragment instances created in setupViewPager; the posted getData call
        // makes this run after the pager's first layout.
        companyHomeFragment.setheadData(details);
        designerListFragment.setCompanyData(details);
    }

}
