/*
 * Shows the detail page of one deposit-backed privilege good: a swiping top banner, a content
 * header with prices, highlight tags, coupons and a purchase tip, a deposit payment button, and an
 * optional savings breakdown. getMainContentObservable fetches the detail and reshapes it into a
 * PrivilegeMediaWrap: banner media are attached to the privilege, and detail media become the list
 * rows. setupTopBanner and setupContent take a privilege and add header views to
 * privilegeDetailAdapter. setupContent stores the earnest amounts, the coupon lists and the
 * privilege in fields. The payment-details click, the coupon popup and the money presenter later
 * read those fields. initView must run before setupContent, because it looks up the payment button
 * and the savings views and reads buy_ads.
 */
package com.telravo.chinesehome.privilege.fragment;

import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.category.operate.HomeOperateManager;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.base.widget.view.banner.CirclePageIndicator;
import com.telravo.chinesehome.library.base.widget.view.flowlayout.HmTagAdapter;
import com.telravo.chinesehome.library.base.widget.view.flowlayout.HmTagFlowLayout;
import com.telravo.chinesehome.library.data.privilege.IPrivilegeGood;
import com.telravo.chinesehome.library.data.privilege.IPrivilegeMedia;
import com.telravo.chinesehome.library.data.privilege.PriPtCouponList;
import com.telravo.chinesehome.library.data.privilege.PriShopCoupon;
import com.telravo.chinesehome.library.data.privilege.PriviegeGoodDetail;
import com.telravo.chinesehome.library.data.privilege.PriviegeGoodDetailInfoMap;
import com.telravo.chinesehome.library.data.privilege.PriviegeMoneyDetailInfoMap;
import com.telravo.chinesehome.library.data.privilege.PrivilegeGoodDetailWrap;
import com.telravo.chinesehome.library.data.privilege.PrivilegeMedia;
import com.telravo.chinesehome.library.data.privilege.PrivilegeMediaWrap;
import com.telravo.chinesehome.library.data.privilege.PrivilegeMoneyDetailWrap;
import com.telravo.chinesehome.library.data.privilege.repository.PrivilegeService;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.user.bean.PrerogativeInfo;
import com.telravo.chinesehome.pay.DopositGoodsMakeSureOrderActivity;
import com.telravo.chinesehome.privilege.activity.InstructionsActivity;
import com.telravo.chinesehome.privilege.adapter.PrivilegeTopBannerAdapter;
import com.telravo.chinesehome.privilege.view.CouponPopWin;
import com.telravo.chinesehome.privilege.view.PrivilegeMoneyPresenter;
import com.telravo.chinesehome.share.ShareUtil;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.zhy.view.flowlayout.FlowLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Specializes the base detail fragment for IPrivilegeGood, so the setup hooks receive the
 * good-specific getters such as earnest price, stock and shelf status.
 */
public class PrivilegeGoodDetailFragment extends BasePrivilegeDetailFragment<IPrivilegeGood> {
    /**
     * Drives automatic banner flipping. It is rebuilt on every setupTopBanner call, stays null
     * when there is no banner media, and is paused and released in onDestroy.
     */
    private PrivilegeBannerManager mPrivilegeBannerManager;

    /**
     * Kept so the banner header can be removed before a new one is inflated; otherwise each reload
     * would stack another header on the adapter.
     */
    private View mBannerView;
    private View mContentView;
    /**
     * Share title and image stay empty until setupContent fills them, so sharing before content
     * loads sends empty strings.
     */
    private String share_title = "";
    private String share_imagePath = "";
    private LinearLayout payment_details_ll;
    private TextView payment_details_tv;
    private PrivilegeMoneyPresenter privilegeMoneyPresenter;
    private RelativeLayout save_money_view;
    private ImageView pri_arrow_iv;
    private Button payment_btn;
    /**
     * Null until the savings request succeeds; while it is null, taps on the payment-details bar
     * do nothing.
     */
    private PriviegeMoneyDetailInfoMap priviegeMoneyDetailInfoMap;
    // 订金金额
    private String earnestPrice = "";
    // 订金抵现金额
    private String earnestWorthAmount = "";
    private RelativeLayout fragment_view;
    private WindowManager.LayoutParams params;
    private CouponPopWin couponPopWin;
    private List<PriPtCouponList> pri_CouponList;
    private List<PriShopCoupon> shop_CouponList;
    /**
     * Becomes true once either coupon list has entries, and decides whether the coupon row is
     * shown and clickable.
     */
    private boolean isshowCoupon = false;
    private RelativeLayout rl_coupon;

    private TextView tv_good_dep_price, tv_good_title, tv_good_act_price,
            tv_pt_coupon, tv_sh_coupon, tv_good_desc, tv_good_stock,
            tv_good_price_unit, tv_good_mar_price, tv_good_desc_title;
    private HmTagFlowLayout autoFlowLayout;
    private TextView tv_buging;
    private ScaleImageView pri_process_sv;
    private LinearLayout li_buytip;
    /**
     * Operation ads read once in initView; only the first entry feeds the purchase-process image
     * and its click target.
     */
    private List<HomeOperate> buy_ads;
    /**
     * The last privilege passed to setupContent, handed to the money presenter when the
     * payment-details bar is tapped.
     */
    private IPrivilegeGood iPrivilegeGood;

    @Override
    public void initView(View view) {
        super.initView(view);
        // Pull-to-refresh is turned off, so this page reloads only through code paths, not through
        // a swipe gesture.
        mSwipeRefreshLayout.setEnabled(false);
        mToolBar.setRightImage(R.drawable.ic_share);
        fragment_view = (RelativeLayout) mRootView.findViewById(R.id.fragment_view);
        save_money_view = (RelativeLayout) mRootView.findViewById(R.id.rl_save_money_view);
        privilegeMoneyPresenter = new PrivilegeMoneyPresenter(mContext, save_money_view);
        payment_details_ll = (LinearLayout) mRootView.findViewById(R.id.ll_payment_details);
        payment_details_tv = (TextView) mRootView.findViewById(R.id.tv_patment);
        pri_arrow_iv = (ImageView) mRootView.findViewById(R.id.iv_arrow_pris);
        // The arrow starts pointing up for the collapsed state; the presenter's open listener
        // swaps it when the savings panel opens or closes.
        pri_arrow_iv.setImageResource(R.drawable.ic_white_arrow_up);
        payment_btn = (Button) mRootView.findViewById(R.id.btn_payment);
        mToolBar.mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShareGood();
            }
        });

        // Forwards the current share title, earnest amounts and privilege to the presenter on
        // every tap, so the panel shows whatever setupContent and getSaveMoney stored last.
        RxViewUtil.setClick(payment_details_ll, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != priviegeMoneyDetailInfoMap) {
                    privilegeMoneyPresenter.setData(share_title, priviegeMoneyDetailInfoMap, earnestPrice, earnestWorthAmount,iPrivilegeGood);
                    privilegeMoneyPresenter.onOrderAccountsClicked();
                }
            }
        });

        privilegeMoneyPresenter.setOpenListener(new PrivilegeMoneyPresenter.OpenListener() {
            @Override
            public void onOpenChanged(boolean open) {
                if (open) {
                    pri_arrow_iv.setImageResource(R.drawable.ic_white_arrow_down);
                } else {
                    pri_arrow_iv.setImageResource(R.drawable.ic_white_arrow_up);
                }
            }
        });
        // The presenter's coupon entry opens the same popup as the coupon row in the content
        // header.
        privilegeMoneyPresenter.setOpenCoupnListener(new PrivilegeMoneyPresenter.OpenCoupnListener() {
            @Override
            public void onCouponClicked() {
                showpopCouponwindow();
            }
        });
        // Read only here, so the purchase tip uses the ad list as it was when the view was
        // created.
        buy_ads = HomeOperateManager.getInstance().getBuy_flowAd();
    }

    @Override
    protected void doExtraHttpRequest() {
        // Adds no requests of its own; the savings request is issued from setupContent instead.
        super.doExtraHttpRequest();
    }

    private void doShareGood() {
        String content = "下订金，抢特权，专享优惠多多，再不抢就没了！";
        // The privilege id is converted to a string by concatenation, and the promotional text is
        // fixed rather than taken from the privilege.
        ShareUtil.showShare(mContext, 15, "" + privilege_id, share_title, content, share_imagePath);
    }

    @Override
    protected Observable<PrivilegeMediaWrap> getMainContentObservable(int topage) {
        // Requests the goods detail for this privilege and the current user id, then maps the
        // response into the generic media wrapper the base list understands.
        Observable<PrivilegeMediaWrap> mediaWrap = ApiServiceFactory.create(PrivilegeService.class).
                getPrivilegeGoodsDetails(privilege_id, UserManager.getUserIdStr()).map(new Function<PrivilegeGoodDetailWrap,PrivilegeMediaWrap>() {

                    @Override
                    public PrivilegeMediaWrap apply(PrivilegeGoodDetailWrap infos) throws Exception {
                        PrivilegeMediaWrap privilegeMediaWrap = new PrivilegeMediaWrap();
                        PriviegeGoodDetailInfoMap pri_infomap = infos.getInfoMap();
                        List<PrivilegeMedia> medias;
                        BaseListInfoMap infoMap = new BaseListInfoMap();
                        // Flag and reason are copied into a plain BaseListInfoMap, so the base
                        // fragment can read the request status without knowing the
                        // privilege-specific info map.
                        infoMap.setFlag(pri_infomap.getFlag());
                        infoMap.setReason(pri_infomap.getReason());
                        privilegeMediaWrap.setInfoMap(infoMap);
                        medias = pri_infomap.getPrerogativeMedias();
                        ArrayList<PrivilegeMedia> bottomDetail = new ArrayList<>();
                        List<IPrivilegeMedia> topBanner = new ArrayList<IPrivilegeMedia>();
                        // Banner image and video go to the top banner; detail image and video go
                        // to the list rows; any other type is dropped. For example, the types
                        // banner image, detail image and banner video give two banner items and
                        // one row. A null or empty media list leaves both lists empty.
                        if (medias != null && medias.size() > 0)
                            for (int i = 0; i < medias.size(); i++) {
                                PrivilegeMedia media = medias.get(i);
                                if (media.getType_id() == PrivilegeMedia.TYPE_BANNER_IMAGE || media.getType_id() == PrivilegeMedia.TYPE_BANNER_VIDEO) {
                                    topBanner.add(media);
                                } else if (media.getType_id() == PrivilegeMedia.TYPE_DETAIL_VIDEO) {
                                    bottomDetail.add(media);
                                } else if (media.getType_id() == PrivilegeMedia.TYPE_DETAIL_IMAGE) {
                                    bottomDetail.add(media);
                                }
                            }
                        // Only detail media become list rows; banner media reach the UI through
                        // the privilege object instead.
                        privilegeMediaWrap.setResultList(bottomDetail);

                        PriviegeGoodDetail priviegeGoodDetail = pri_infomap.getPrerogative();
                        // Buy instructions and banner media are attached to the privilege detail,
                        // so one object carries everything setupTopBanner and setupContent need.
                        priviegeGoodDetail.setBuying(pri_infomap.getBuyInstructions());
                        priviegeGoodDetail.setTop_banner_media(topBanner);//设置首部
                        //设置特权特色值
                        List<String> valus = setHiglights(pri_infomap.getPrerogativeParameters(),
                                infos.getInfoMap().getPrerogativeConfigs());
                        priviegeGoodDetail.setHighvalus(valus);
                        // The address is copied only when present, so a missing address leaves the
                        // detail's own value untouched.
                        if (pri_infomap.getSessionAdressInfo() != null)
                            priviegeGoodDetail.setSessionAdressInfo(pri_infomap.getSessionAdressInfo());
                        // Both the platform and shop coupon lists are carried on the detail;
                        // setupContent stores them in fields for the coupon row and popup.
                        priviegeGoodDetail.setPri_CouponList(pri_infomap.getPrerogativeCouponList());
                        priviegeGoodDetail.setShop_CouponList(pri_infomap.getCouponList());

                        privilegeMediaWrap.setPrivilege(priviegeGoodDetail);//设置特权详情
                        return privilegeMediaWrap;

                    }
                });
        return mediaWrap;
    }

    @Override
    public void showDataEmpty() {
        // An empty result hides both the empty placeholder and the loading view, so nothing is
        // overlaid on the page.
        mLoadingView.hideDataEmpty();
        mLoadingView.hideLoading();
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_privilege_gooddetails;
    }

    @Override
    protected void setupTopBanner(final IPrivilegeGood privilege) {
        // Removes the previous banner header before inflating a new one, so a reload does not
        // stack banners.
        if (mBannerView != null)
            privilegeDetailAdapter.removeHeadView(mBannerView);
        mBannerView = LayoutInflater.from(mContext).inflate(R.layout.banner_privilege_detail, null);
        final ViewPager viewPager = (ViewPager) mBannerView.findViewById(R.id.vp_banner);
        CirclePageIndicator page_indicator = (CirclePageIndicator) mBannerView.findViewById(R.id.banner_cir);
        privilegeDetailAdapter.addHeaderView(mBannerView);
        List<IPrivilegeMedia> bannerMedias = privilege.getTopBannerMedia();
        // Pauses and drops the old manager first, so its auto-flip stops before a new one takes
        // over the pager.
        if (null != mPrivilegeBannerManager) {
            mPrivilegeBannerManager.pause();
            mPrivilegeBannerManager = null;
        }
        if (bannerMedias != null && bannerMedias.size() > 0) {
            mBannerView.setVisibility(View.VISIBLE);
            // Page dots appear only with two or more media; a single item shows no indicator.
            if (bannerMedias.size() > 1)
                page_indicator.attachTo(mContext, viewPager, bannerMedias.size());
            mPrivilegeBannerManager = new PrivilegeBannerManager();
            // The manager is told the page count so its flips stay within the banner's pages.
            mPrivilegeBannerManager.setCount(bannerMedias.size());
            mPrivilegeBannerManager.setTask(new PrivilegeBannerManager.BannerTask() {
                @Override
                public void flip(int topage) {
                    viewPager.setCurrentItem(topage);
                }
            });
        } else {
            mBannerView.setVisibility(View.GONE);
        }
        // A new adapter is built on each call and given the manager, which is null when there is
        // no banner media.
        privilegeTopBannerAdapter = new PrivilegeTopBannerAdapter(mContext);
        privilegeTopBannerAdapter.setPrivilegeBannerManager(mPrivilegeBannerManager);
        privilegeTopBannerAdapter.setDataList(privilege.getTopBannerMedia());
        // A finger down stops auto-flipping and lifting it restarts with the same 3000 used at
        // setup. Returning false lets the pager still handle the swipe.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPrivilegeBannerManager.pause();
                        break;
                    case MotionEvent.ACTION_UP:
                        mPrivilegeBannerManager.start(3000);
                        break;
                }
                return false;
            }

        });
        viewPager.setAdapter(privilegeTopBannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Selecting page 1 calls the adapter's setonPause. Every selection is reported to
                // the manager, so the next automatic flip continues from the page the user
                // reached.
                if (position == 1) {
                    privilegeTopBannerAdapter.setonPause();
                }
                mPrivilegeBannerManager.setmCurrent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Auto-flipping starts only when banner media exist and a manager was created.
        if (mPrivilegeBannerManager != null)
            mPrivilegeBannerManager.start(3000);
    }

    @Override
    protected void setupContent(final IPrivilegeGood privilege) {
        // Stored for the payment-details click, which forwards it to the money presenter.
        iPrivilegeGood = privilege;
        mToolBar.mRightImage.setVisibility(View.VISIBLE);
        // Same remove-then-reinflate pattern as the banner, so repeated loads replace the content
        // header instead of adding another.
        if (mContentView != null)
            privilegeDetailAdapter.removeHeadView(mContentView);
        mContentView = LayoutInflater.from(mContext).
                inflate(R.layout.content_privilege_details, null);
        tv_good_dep_price = (TextView) mContentView.findViewById(R.id.pri_top_price_tv);
        tv_good_title = (TextView) mContentView.findViewById(R.id.pri_title_tv);
        tv_good_act_price = (TextView) mContentView.findViewById(R.id.tv_act_price);
        tv_good_price_unit = (TextView) mContentView.findViewById(R.id.tv_act_priceunit);
        tv_good_mar_price = (TextView) mContentView.findViewById(R.id.tv_mar_price);

        tv_pt_coupon = (TextView) mContentView.findViewById(R.id.pri_ptcouon_tv);
        tv_sh_coupon = (TextView) mContentView.findViewById(R.id.pri_sh_coupon_tv);
        autoFlowLayout = (HmTagFlowLayout) mContentView.findViewById(R.id.pri_good_flow);
        tv_good_stock = (TextView) mContentView.findViewById(R.id.pri_stock_tv);
        tv_buging = (TextView) mContentView.findViewById(R.id.buying_tv);
        pri_process_sv = (ScaleImageView) mContentView.findViewById(R.id.pri_process_sv);
        li_buytip = (LinearLayout) mContentView.findViewById(R.id.li_buytip);
        rl_coupon = (RelativeLayout) mContentView.findViewById(R.id.pri_coupon_rl);
        tv_good_desc_title = (TextView) mContentView.findViewById(R.id.pri_good_desctitle);
        tv_good_desc = (TextView) mContentView.findViewById(R.id.pri_desc_tv);

        privilegeDetailAdapter.addHeaderView(mContentView);


        String dep_price;
        // The deposit line is HTML with bold amounts. With earnestPrice "100" and a worth of "300"
        // it reads 订金¥<b>100</b>抵¥<b>300</b>; without expansion it reads only 订金¥<b>100</b>.
        earnestPrice = HmUtil.removeFloatTail(privilege.getEarnestPrice());
        if (privilege.isEarnestCanExpansion()) {
            // earnestWorthAmount changes only in this branch; otherwise it keeps its earlier value
            // (empty at first), and that value is what the money presenter receives.
            earnestWorthAmount = HmUtil.removeFloatTail(privilege.getEarnestWorthAmount());
            dep_price = "订金\u00a5<b>" + earnestPrice + "</b>抵\u00a5<b>" + earnestWorthAmount + "</b>";
        } else {
            dep_price = "订金\u00a5<b>" + earnestPrice + "</b>";
        }
        tv_good_dep_price.setText(Html.fromHtml(dep_price));
        share_title = privilege.getPrivilegeName();
        share_imagePath = privilege.getCoverImage();
        mToolBar.setMainTitle(privilege.getPrivilegeName());
        tv_good_title.setText(privilege.getPrivilegeName());
        tv_good_act_price.setText(HmUtil.removeFloatTail(privilege.getExclusivePrice()));
        tv_good_price_unit.setText(privilege.getUnitprice());
        // The market price is shown with its unit and struck through, next to the exclusive price.
        tv_good_mar_price.setText(HmUtil.removeFloatTail(privilege.getMarketPrice()) + privilege.getUnitprice());
        tv_good_mar_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        tv_good_stock.setText("剩余" + privilege.getStockCount() + "件");
        // An empty or null description hides both its title and its body rather than showing an
        // empty block.
        if (TextUtils.isEmpty(privilege.getDesciription())) {
            tv_good_desc_title.setVisibility(View.GONE);
            tv_good_desc.setVisibility(View.GONE);
        } else {
            tv_good_desc.setText(privilege.getDesciription());
        }


        // Each highlight string becomes one inflated tag view in the flow layout; with no
        // highlights, no adapter is set.
        List<String> highvalus = privilege.serviceHighValues();
        if (highvalus != null && highvalus.size() > 0) {
            HmTagAdapter<String> adapter = new HmTagAdapter<String>(highvalus) {
                @Override
                public View getView(FlowLayout parent, int position, String valus) {

                    View item = LayoutInflater.from(mContext).
                            inflate(R.layout.item_flowadapter, null);
                    TextView tvAttrTag = (TextView)
                            item.findViewById(R.id.item_highvalus_tv);
                    tvAttrTag.setText(valus);
                    return item;
                }
            };
            autoFlowLayout.setAdapter(adapter);
        }

        // The buying-note link is shown only for non-null, non-empty text. The click listener is
        // attached in either case but cannot fire on a hidden view.
        if (privilege.getBuyings() != null && !"".equals(privilege.getBuyings())) {
            tv_buging.setVisibility(View.VISIBLE);
        } else {
            tv_buging.setVisibility(View.GONE);
        }

        RxViewUtil.setClick(tv_buging, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InstructionsActivity.navigate(mContext, "购买说明", privilege.getBuyings());
            }
        });

        //设置优惠券
        pri_CouponList = privilege.getPrerogativeCouponList();
        // Kept in fields because showpopCouponwindow reads them when the popup opens, possibly
        // well after this call.
        shop_CouponList = privilege.getShopCouponList();
        setCouponView();

        // Only the first operation ad is used, both for the image and for the navigation target.
        if (buy_ads != null && buy_ads.size() > 0) {
            li_buytip.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(pri_process_sv, buy_ads.get(0).getBanner_img());
            RxViewUtil.setClick(pri_process_sv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperateNavigationHelper.navigate(mContext, buy_ads.get(0));
                }
            });
        } else {
            li_buytip.setVisibility(View.GONE);
        }
        // The button has three states. Shelf status 1 with stock above 0 allows paying. Shelf
        // status 1 with stock 0 or less shows sold out. Any other shelf status shows off the
        // shelf. Both grey states get no click listener here.
        payment_btn.setVisibility(View.VISIBLE);
        //是否已下架
        if (privilege.getShelf_status() == 1) {
            //是否已买光
            if (privilege.getStockCount() > 0) {
                // With earnestPrice "50" the label reads 支付¥<b>50</b>订金, with the amount rendered
                // bold.
                String btn_str = "支付\u00a5<b>" + earnestPrice + "</b>订金";
                payment_btn.setText(Html.fromHtml(btn_str));
                RxViewUtil.setClick(payment_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order info is built only inside the callback passed with
                        // LoginActivity as the login screen. The buy count is fixed at 1, and
                        // numeric fields are turned into strings by concatenation.
                        Navigator.navigateNeedLogin(mContext, new ICallback() {
                            @Override
                            public void call() {
                                PrerogativeInfo pInfo = new PrerogativeInfo();
                                pInfo.setEarnest(privilege.getEarnestPrice());
                                pInfo.setEarnest_worth_amount("" + privilege.getEarnestWorthAmount());
                                pInfo.setBuy_count("1");
                                pInfo.setEarnestCanExpansion(privilege.isEarnestCanExpansion());
                                pInfo.setExclusive_price("" + privilege.getExclusivePrice());
                                pInfo.setPrerogative_id("" + privilege.getPrivilegeId());
                                pInfo.setPrerogative_name(privilege.getPrivilegeName());
                                pInfo.setImage_url(privilege.getCoverImage());
                                pInfo.setStock_count(privilege.getStockCount());
                                pInfo.setLimit_buy_count(privilege.getLimit_buy_count());
                                pInfo.setPrice_unit(privilege.getUnitprice());
                                // The address, booth, purchase limit and stock are passed beside
                                // the info object so the order screen can check the chosen
                                // quantity against them.
                                DopositGoodsMakeSureOrderActivity.navigate(mContext, pInfo,
                                        privilege.getUsertimeAddress(), privilege.getBooth(),
                                        privilege.getLimit_buy_count(), privilege.getStockCount());
                            }
                        }, LoginActivity.class);

                    }
                });
            } else {
                payment_btn.setText("已抢光");
                payment_btn.setBackgroundResource(R.drawable.gray_button_background);
            }

        } else {
            payment_btn.setText("已下架");
            payment_btn.setBackgroundResource(R.drawable.gray_button_background);
        }
        // The savings request runs last, after the header views it sits beside are in place.
        getSaveMoney(privilege);
    }

    /**
     * Builds a one-line summary from at most the first two coupons in each list; later entries are
     * looped over but not shown.
     */
    private void setCouponView() {
        if (pri_CouponList != null && pri_CouponList.size() > 0) {
            isshowCoupon = true;
            PriPtCouponList info;
            String pt_str = "";
            for (int i = 0; i < pri_CouponList.size(); i++) {
                info = pri_CouponList.get(i);
                if (i < 2) {
                    // Platform coupons pass through HmUtil.StrFloatTail before being joined. Shop
                    // coupons below use their raw values, so a shop coupon with consume amount 100
                    // and par value 20 gives 满100减20;.
                    pt_str = pt_str + "满" + HmUtil.StrFloatTail(info.getConsume_amount()) + "减" + HmUtil.StrFloatTail(info.getCoupon_value()) + ";";
                }
            }
            tv_pt_coupon.setText(pt_str);
            tv_pt_coupon.setVisibility(View.VISIBLE);
        }
        if (shop_CouponList != null && shop_CouponList.size() > 0) {
            isshowCoupon = true;
            PriShopCoupon pinfo;
            String sh_str = "";
            for (int i = 0; i < shop_CouponList.size(); i++) {
                pinfo = shop_CouponList.get(i);
                if (i < 2) {
                    sh_str = sh_str + "满" + pinfo.getConsume_amount() + "减" + pinfo.getPar_value() + ";";
                }
            }
            tv_sh_coupon.setText(sh_str);
            tv_sh_coupon.setVisibility(View.VISIBLE);
        }
        // The coupon row appears if either list produced text, and tapping it opens the full
        // coupon popup.
        if (isshowCoupon) {
            rl_coupon.setVisibility(View.VISIBLE);
            RxViewUtil.setClick(rl_coupon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showpopCouponwindow();
                }
            });
        } else {
            rl_coupon.setVisibility(View.GONE);
        }
    }


    private void getSaveMoney(IPrivilegeGood iPrivilegeGood) {
        // Savings are fetched only for use type 1. For other types the details bar is left as the
        // layout defines it and priviegeMoneyDetailInfoMap stays null.
        if (iPrivilegeGood.getUseTypeId() == 1) {
            new ApiHelper.Builder().context(mContext).build().fetch
                    (ApiServiceFactory.create(PrivilegeService.class).getPrivilegeMoney(privilege_id), "", new ApiHelper.OnFetchListener<PrivilegeMoneyDetailWrap>() {
                        @Override
                        public void onError(HttpError httpError) {
                            // A failed request hides the details bar, so the panel cannot be
                            // opened without data.
                            payment_details_ll.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(PrivilegeMoneyDetailWrap data) {
                            payment_details_ll.setVisibility(View.VISIBLE);
                            priviegeMoneyDetailInfoMap = data.getInfoMap();
                            // The sum is formatted with two decimals; a sum of 12.5 shows as
                            // 购买至少可省¥12.50.
                            payment_details_tv.setText(
                                    "购买至少可省\u00a5" + String.format("%.2f", priviegeMoneyDetailInfoMap.getSumprice()));

                        }
                    });
        }
    }

    private void showpopCouponwindow() {
        // A new popup is built on every call from the current coupon fields, so it always reflects
        // the last setupContent.
        couponPopWin = new CouponPopWin(mContext, shop_CouponList, pri_CouponList);

        couponPopWin.showAtLocation(fragment_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        couponPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss the window alpha returns to 1, undoing the 0.3 dimming applied when
                // the popup opens.
                params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        params = getActivity().getWindow().getAttributes();
        params.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params);
        couponPopWin.showAsDropDown(fragment_view);
    }

    @Override
    public void onDestroy() {
        // The banner manager is paused before the fragment is torn down, so automatic flipping
        // stops after destruction.
        if (null != mPrivilegeBannerManager) {
            mPrivilegeBannerManager.pause();
            mPrivilegeBannerManager = null;
        }
        super.onDestroy();
    }
}
