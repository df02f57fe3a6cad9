/*
 * Detail screen for a paid coupon privilege. It fetches the coupon detail by privilege_id and
 * splits its media into two groups. Banner images and videos are attached to the coupon for the
 * top carousel, and detail images and videos become the list rows. Highlight names are merged onto
 * the coupon. The base class then calls setupTopBanner and setupContent, and each one replaces its
 * previous header view with a freshly inflated one. setupContent also fills the share fields used
 * by the toolbar share button and sets the purchase button state. Banner autoplay follows onPause
 * and onResume.
 */
package com.telravo.chinesehome.privilege.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.util.ScreenUtil;
import com.telravo.chinesehome.library.base.widget.view.flowlayout.HmTagAdapter;
import com.telravo.chinesehome.library.base.widget.view.flowlayout.HmTagFlowLayout;
import com.telravo.chinesehome.library.data.privilege.IPrivilegeCoupon;
import com.telravo.chinesehome.library.data.privilege.IPrivilegeMedia;
import com.telravo.chinesehome.library.data.privilege.PriviegeCouponInfoMap;
import com.telravo.chinesehome.library.data.privilege.PrivilegeCoupon;
import com.telravo.chinesehome.library.data.privilege.PrivilegeCouponDetailWrap;
import com.telravo.chinesehome.library.data.privilege.PrivilegeMedia;
import com.telravo.chinesehome.library.data.privilege.PrivilegeMediaWrap;
import com.telravo.chinesehome.library.data.privilege.repository.PrivilegeService;
import com.telravo.chinesehome.pay.PayCouponMakeSureOrderAcitvity;
import com.telravo.chinesehome.share.ShareUtil;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeCouponDetailFragment extends BasePrivilegeDetailFragment<IPrivilegeCoupon> {


    private LinearLayout ll_coupon_dep_price;
    private TextView tv_coupon_dep_price,tv_coupon_title, tv_coupon_act_price,
            tv_coupon_mar_price, tv_coupon_stock, tv_couppon_desc,tv_user_time;
    private HmTagFlowLayout coupon_FlowLayout;
    private Banner mBanner;
    private View mBannerView,mContentView;

    private Button payment_btn;
    private LinearLayout payment_details_ll;
    /**
     * These stay empty until setupContent runs, so a share before loading sends an empty title and
     * image.
     */
    private String share_title = "", share_imagePath = "";

    @Override
    public void initView(View view) {
        super.initView(view);
        mSwipeRefreshLayout.setEnabled(false);
        mToolBar.setMainTitle("付费优惠券");
        mToolBar.setRightImage(R.drawable.ic_share);
        payment_details_ll  = (LinearLayout) mRootView.findViewById(R.id.ll_payment_details);
        // The payment details block stays hidden on this screen. The button's visibility and state
        // are set later in setupContent.
        payment_details_ll.setVisibility(View.GONE);
        payment_btn  = (Button) mRootView.findViewById(R.id.btn_payment);

        // The share icon is only made visible once content has loaded.
        mToolBar.mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare();
            }
        });
    }
    private void doShare(){
        String content =  "来抢福利了，展前先领券，现场凭券至商家下单满额立减！";
        // The share sends the privilege id as a string, the loaded title and cover image, and
        // fixed promotional text.
        ShareUtil.showShare(mContext, 14
                , privilege_id+"", share_title, content,
                share_imagePath);

    }



    @Override
    protected Observable<PrivilegeMediaWrap> getMainContentObservable(int topage) {
        Observable<PrivilegeMediaWrap> privilegeMediaWrapObservable = ApiServiceFactory.create(PrivilegeService.class)
                .getPrivilegeCouponDetails(privilege_id)
                .map(new Function<PrivilegeCouponDetailWrap, PrivilegeMediaWrap>(){
                    @Override
                    public PrivilegeMediaWrap apply(PrivilegeCouponDetailWrap infos) throws Exception {
                        PrivilegeMediaWrap privilegeMediaWrap = new PrivilegeMediaWrap();
                        // Only the flag and reason are copied into a fresh BaseListInfoMap, so the
                        // wrapper carries the response status without the coupon payload.
                        BaseListInfoMap infoMap = new BaseListInfoMap();
                        infoMap.setFlag(infos.getInfoMap().getFlag());
                        infoMap.setReason(infos.getInfoMap().getReason());

                        privilegeMediaWrap.setInfoMap(infoMap);

                        // The info map must be a PriviegeCouponInfoMap. Otherwise the cast throws
                        // inside map, and the observable ends with an error.
                        List<PrivilegeMedia> medias = ((PriviegeCouponInfoMap) infos.getInfoMap()).getPrerogativeMedias();
                        ArrayList<PrivilegeMedia> bottomDetail = new ArrayList<PrivilegeMedia>();//底部详情集合
                        List<IPrivilegeMedia> topBanner = new ArrayList<IPrivilegeMedia>();//顶部轮播集合

                        if(medias !=  null && medias.size() > 0){
                            for (int i = 0, size = medias.size(); i < size; i++) {
                                PrivilegeMedia media = medias.get(i);
                                // Media keep their order. Example: [banner image, detail image,
                                // banner video, detail video] gives two banner items and two
                                // detail rows. Types outside these four are dropped.
                                if (media.getType_id() == PrivilegeMedia.TYPE_BANNER_IMAGE || media.getType_id() == PrivilegeMedia.TYPE_BANNER_VIDEO) {
                                    topBanner.add(media);
                                } else if (media.getType_id() == PrivilegeMedia.TYPE_DETAIL_VIDEO) {
                                    bottomDetail.add(media);
                                } else if (media.getType_id() == PrivilegeMedia.TYPE_DETAIL_IMAGE) {
                                    bottomDetail.add(media);
                                }
                            }
                        }

                        // The detail media become the list rows shown by the main adapter.
                        privilegeMediaWrap.setResultList(bottomDetail);

                        // A null prerogative makes setHighvalus throw, which also ends the stream
                        // with an error.
                        PrivilegeCoupon privilegeCoupon = infos.getInfoMap().getPrerogative();
                        List<String> valus = setHiglights(((PriviegeCouponInfoMap)infos.getInfoMap()).getPrerogativeParameters(),
                                ((PriviegeCouponInfoMap)infos.getInfoMap()).getPrerogativeConfigs());

                        // The merged highlights, config names first, are stored on the coupon, and
                        // setupContent reads them back.
                        privilegeCoupon.setHighvalus(valus);
                        privilegeCoupon.setTop_banner_media(topBanner);
                        privilegeMediaWrap.setPrivilege(privilegeCoupon);

                        return privilegeMediaWrap;
                    }
                });
        return privilegeMediaWrapObservable;
    }

    @Override
    public void showDataEmpty() {
        mLoadingView.hideDataEmpty();
        mLoadingView.hideLoading();
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_privilege_gooddetails;
    }

    @Override
    protected void setupTopBanner(final IPrivilegeCoupon privilege) {
        // The previous banner header is removed before a new one is inflated, so repeated loads do
        // not stack banners.
        if(mBannerView != null) {
            privilegeDetailAdapter.removeHeadView(mBannerView);
        }
        mBannerView = LayoutInflater.from(mContext).inflate(R.layout.banner_privilege_coupondetail, null);
        mBanner = mBannerView.findViewById(R.id.coupon_banner);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBanner.getLayoutParams();
        // The banner is made square by giving it the screen width as its height.
        params.height = ScreenUtil.getScreenWidth(mContext);
        mBanner.setLayoutParams(params);

        privilegeDetailAdapter.addHeaderView(mBannerView);

        // Paths arrive as the URL strings built below, so the cast to String holds. A placeholder
        // image is passed while each one loads.
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideUtil.loadImage(imageView, (String) path, R.drawable.default_img_rectangle);
            }
        });

        List<IPrivilegeMedia> bannerMedias = privilege.getTopBannerMedia();
        // Images are set and playback started only when there is banner media. Otherwise the
        // header stays but is hidden.
        if (bannerMedias != null && bannerMedias.size() > 0) {
            mBannerView.setVisibility(View.VISIBLE);
            List<String> resultList = new ArrayList<>();
            for (IPrivilegeMedia operate : bannerMedias) {
                resultList.add(operate.getImageUrl());
            }
            mBanner.setImages(resultList);
            mBanner.start();
        }else {
            mBannerView.setVisibility(View.GONE);
        }
    }

    private void pauseBannerAutoScroll() {
        // The banner exists only after the first setupTopBanner, so a pause or resume before data
        // loads does nothing.
        if(mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }
    private void resumeBannerAutoScroll() {
        if(mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    protected void setupContent(final IPrivilegeCoupon privilege) {
        // The share icon appears only now, once the share fields below have values.
        mToolBar.mRightImage.setVisibility(View.VISIBLE);
        if(mContentView != null) {
            // The previous content header is removed for the same reason as the banner: a reload
            // must not add a second copy.
            privilegeDetailAdapter.removeHeadView(mContentView);
        }
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.content_coupon_details,null);
        //获取优惠券 详情控件
        ll_coupon_dep_price = (LinearLayout) mContentView.findViewById(R.id.pri_top_price_ll);
        tv_coupon_dep_price = (TextView) mContentView.findViewById(R.id.pri_top_price_tv);
        tv_coupon_title = (TextView) mContentView.findViewById(R.id.pri_coupon_title_tv);
        tv_coupon_act_price = (TextView) mContentView.findViewById(R.id.ex_price_tv);
        tv_coupon_mar_price = (TextView) mContentView.findViewById(R.id.mar_price_tv);
        tv_coupon_stock = (TextView) mContentView.findViewById(R.id.tv_coupon_stock);
        coupon_FlowLayout = (HmTagFlowLayout) mContentView.findViewById(R.id.pri_coupon_flow);
        tv_couppon_desc = (TextView) mContentView.findViewById(R.id.tv_coupon_desc);
        tv_user_time = (TextView) mContentView.findViewById(R.id.tv_coupon_time);
        privilegeDetailAdapter.addHeaderView(mContentView);
        //设置优惠券详情

        if(privilege.isCanCommonUse()){//是否通用
            ll_coupon_dep_price.setVisibility(View.VISIBLE);
            tv_coupon_dep_price.setText("全场通用");
        }else{
            ll_coupon_dep_price.setVisibility(View.GONE);
        }

        share_title = privilege.getPrivilegeName();
        share_imagePath = privilege.getCoverImage();
        tv_coupon_title.setText(privilege.getPrivilegeName());
        tv_coupon_act_price.setText("¥" + privilege.getExclusivePrice());
        tv_coupon_mar_price.setText("¥" + privilege.getMarketPrice());
        // The market price is drawn with strike-through next to the exclusive price.
        tv_coupon_mar_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线模式
        tv_coupon_stock.setText("剩余" + privilege.getStockCount() + "件");
        // 设置亮点


        List<String> highvalus = privilege.getserviceHighValues();
        // Tags are set only when there are highlights. With none, the flow layout gets no adapter
        // here.
        if (highvalus != null && highvalus.size() > 0) {
            HmTagAdapter<String> adapter = new HmTagAdapter<String>(highvalus) {
                @Override
                public View getView(FlowLayout parent, int position, String valus) {
                    View item = LayoutInflater.from(mContext)
                            .inflate(R.layout.item_flowadapter, null);
                    TextView tvAttrTag = item.findViewById(R.id.item_highvalus_tv);
                    tvAttrTag.setText(valus);
                    return item;
                }
            };
            coupon_FlowLayout.setAdapter(adapter);
        }

        tv_couppon_desc.setText(privilege.getUserdesc());
        // The begin time is formatted as yyyy.MM.dd and the end time as MM.dd, joined by a dash.
        // The same string is passed on to the order screen.
        final String time = HmUtil.formatTime("yyyy.MM.dd", privilege.getCouponbeginTime())  + "-" + HmUtil.formatTime("MM.dd", privilege.getCouponendTime());
        tv_user_time.setText(time);

        //  显示 btn
        payment_btn.setVisibility(View.VISIBLE);

        // Only shelf_status 1 with stock above zero gets the "buy now" label and a click handler.
        // Stock at zero or below shows a gray "sold out" button, and any other status shows a gray
        // "off shelf" button.
        if (privilege.getshelf_status() == 1){ //特权 上架
            if(privilege.getStockCount() > 0){
                payment_btn.setText("立刻抢购");
                //跳转订单界面
                RxViewUtil.setClick(payment_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 判断是否登录
                        Navigator.navigateNeedLogin(mContext, new ICallback() {
                            @Override
                            public void call() {
                                //跳转界面
                                PayCouponMakeSureOrderAcitvity.navigate(mContext, privilege.getPrivilegeName(),
                                        privilege.getExclusivePrice()+"", privilege.getPrivilegeId()+"",
                                        time,privilege.getLimit_buy_count(), privilege.getStockCount());

                            }
                        }, LoginActivity.class);
                    }
                });
            }else {
                // 更改背景
                payment_btn.setBackgroundResource(R.drawable.gray_button_background);
                payment_btn.setText("已抢光");
            }


        } else {
            // 更改背景
            payment_btn.setBackgroundResource(R.drawable.gray_button_background);
            payment_btn.setText("已下架");

        }

    }

    @Override
    public void onPause() {
        // The base class pauses the adapters first, then the banner's autoplay is stopped.
        super.onPause();
        pauseBannerAutoScroll();
    }

    @Override
    public void onResume() {
        // Autoplay restarts only if a banner has already been built.
        super.onResume();
        resumeBannerAutoScroll();
    }
}
