/*
 * Shows one store address of a merchant, along with its photos, hours, activities and the
 * merchant's other addresses. jump packs a MerchantsAddressData, and parseIntent splits its
 * address list into the selected address, matched by address_id, and the rest. initView finds the
 * views, reads whether distances may be shown, and then setDataView fills them from mShopaddress,
 * adding one row per other address. Tapping another address reopens this activity for that
 * address; the map button opens a map dialog, and the reservation button posts a request through a
 * login check. A successful reservation shows a popup naming the shop, with the window dimmed
 * until it closes.
 */
package com.telravo.chinesehome.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.widget.PReservationPopWin;
import com.telravo.chinesehome.brand.widget.ShopAddressView;
import com.telravo.chinesehome.brand.widget.ShowBottomDialog;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.controller.activity.NormalImageDetailActivity;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.LocationUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.util.statusbar.Eyes;
import com.telravo.chinesehome.library.base.widget.interfaces.NineImageUrl;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.MerchantsAddressData;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityBean;
import com.telravo.chinesehome.library.domain.brand.bean.ShopAddress;
import com.telravo.chinesehome.library.domain.commnet.PhotoNineInfo;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MerchantsAddressActivity extends BaseActivity {

    /**
     * close is forwarded to the navigator; the other-address handler in setDataView passes true
     * when switching addresses.
     */
    public static void jump(Context context, MerchantsAddressData data, boolean close) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("home_express_pojo_flag", data);
        Navigator.DEFAULT.navigate(context, bundle, MerchantsAddressActivity.class, close);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            shop_data = (MerchantsAddressData) bundle.getSerializable("home_express_pojo_flag");
            // Only the address whose id equals address_id becomes mShopaddress; every other one is
            // added to addresses in list order. If none match, mShopaddress stays null, yet
            // setDataView and the click handlers dereference it, so the data must contain the
            // selected id.
            if (shop_data != null) {
                addresses = new ArrayList<>();
                for (ShopAddress info : shop_data.getShopdata().getSupplierPOIVo()) {
                    if (info.getId() == (shop_data.getAddress_id())) {
                        mShopaddress = info;
                    } else {
                        addresses.add(info);
                    }
                }
            } else {
                HmUtil.showToast("数据获取错误");
            }
        }
    }

    /**
     * The merchant's addresses other than the one shown; each becomes a ShopAddressView row.
     */
    private List<ShopAddress> addresses;
    private MerchantsAddressData shop_data;
    /**
     * Image list for the full-screen viewer, built from the shown address's photos on the first
     * banner tap.
     */
    private ArrayList<NineImageUrl> images;
    private ShopAddress mShopaddress;
    private Banner banner;
    private View mRootView_parent;
    private ImageView iv_close;
    private TextView tv_address_name;
    private TextView tv_address_distance;
    private TextView tv_address_details;
    private TextView tv_week_time;
    private LinearLayout rl_activity_root;
    private Button btn_go_map;
    private Button btn_reservation;
    /**
     * Container that receives one ShopAddressView per entry in addresses.
     */
    private LinearLayout rl_more_address_root;
    private TextView tv_other;
    private String show_success = "成功预约家博装修服务！将免费获得设计和量房服务，稍后客服将与您联系。";
    /**
     * Whether distances are displayed. initView overwrites it from LocationUtil.isShowLocation,
     * and it is passed on to every other-address row.
     */
    private boolean is_showdes = true;


    @Override
    public void initView(View view) {
        super.initView(view);
        // Views must be found before setDataView fills them. is_showdes must also be read before
        // that call, since setDataView uses it for the distance line and the other-address rows.
        findView();
        is_showdes = LocationUtil.isShowLocation();
        Eyes.translucentStatusBar(this, false);
        setDataView();
    }


    @Override
    protected boolean needEyes() {
        // Returns false; initView makes the status bar translucent itself through
        // Eyes.translucentStatusBar.
        return false;
    }

    private void findView() {
        mRootView_parent = (View) findById(R.id.shop_tetails_praent);
        iv_close = (ImageView) findById(R.id.img_left);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        banner = (Banner) findById(R.id.shop_address_banner);
        banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // On the first tap the list is built by wrapping each photo URL in a
                // PhotoNineInfo; later taps reuse it. position indexes that list, so the viewer
                // opens at the tapped photo.
                if (images == null) {
                    images = new ArrayList<>();
                    for (String image : mShopaddress.getPoi_images()) {
                        PhotoNineInfo info = new PhotoNineInfo();
                        info.setImg_url(image);
                        images.add(info);
                    }
                }
                NormalImageDetailActivity.jump(mContext, images, position);
            }
        });
        // The banner advances every 1500 ms.
        banner.setDelayTime(1500);
        tv_address_name = (TextView) findById(R.id.head_addressname_tv);
        tv_address_distance = (TextView) findById(R.id.address_distance_tv);
        tv_address_details = (TextView) findById(R.id.address_tatails_tv);
        tv_week_time = (TextView) findById(R.id.address_week_tv);
        rl_activity_root = (LinearLayout) findById(R.id.pop_activity_lls);
        btn_go_map = (Button) findById(R.id.jc_shopdh_btn);
        RxViewUtil.setClick(btn_go_map, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowBottomDialog.showOpenMapviewDialog(mContext, mShopaddress);
            }
        });

        btn_reservation = (Button) findById(R.id.jc_shopyy_btn);
        RxViewUtil.setClick(btn_reservation, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        doReservation();
                    }
                },LoginActivity.class);
            }
        });
        rl_more_address_root = (LinearLayout) findById(R.id.more_shops_ll);
        tv_other = (TextView) findById(R.id.shop_other_tv);
        // Tapping the address text opens StoreListActivity with the whole merchant data, the fixed
        // value 2 and the current address id.
        RxViewUtil.setClick(tv_address_details, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreListActivity.jump(mContext, shop_data.getShopdata(), 2, mShopaddress.getId());
            }
        });
    }

    //设置界面数据
    private void setDataView() {
        // The banner gets images and starts only when the address has at least one photo;
        // otherwise it is left empty.
        if (mShopaddress.getPoi_images() != null && mShopaddress.getPoi_images().size() > 0) {
            banner.setImages(mShopaddress.getPoi_images());
            banner.start();
        }
        tv_address_name.setText(mShopaddress.getName());
        if (is_showdes) {
            tv_address_distance.setVisibility(View.VISIBLE);
            // The distance line appears only when is_showdes is true; the value is divided by 1000
            // and suffixed with "km".
            tv_address_distance.setText((mShopaddress.getDistance() / 1000) + "km");
        }
        tv_address_details.setText(mShopaddress.getDetail_address());
        tv_week_time.setText("营业时间  " + mShopaddress.get_shop_week_time());
        // The activity block is hidden when the list is null or empty.
        if (mShopaddress.getPoi_activity() != null && mShopaddress.getPoi_activity().size() > 0) {
            rl_activity_root.setVisibility(View.VISIBLE);
            setupActivitys(rl_activity_root, mShopaddress.getPoi_activity());
        } else {
            rl_activity_root.setVisibility(View.GONE);
        }

        // The "other" label and the rows are added only when at least one other address exists.
        if (addresses != null && addresses.size() > 0) {
            tv_other.setVisibility(View.VISIBLE);
            for (ShopAddress info : addresses) {
                ShopAddressView shopAddressView = new ShopAddressView(this);
                shopAddressView.setData(info, is_showdes);
                // Picking another address builds a fresh MerchantsAddressData carrying the same
                // merchant data and the picked id. parseIntent in the new screen then makes the
                // picked address the main one and lists the current one among the others.
                shopAddressView.setOnItemListenner(new ShopAddressView.OnItemListenner() {
                    @Override
                    public void onClick(ShopAddress data) {
                        MerchantsAddressData info = new MerchantsAddressData();
                        info.setAddress_id(data.getId());
                        info.setShopdata(shop_data.getShopdata());
                        jump(mContext, info, true);
                    }
                });

                rl_more_address_root.addView(shopAddressView);

            }
        }
        // Replaces the default message with one naming this shop. This runs in initView, before
        // any reservation can succeed, so the popup built later in showpopwindow always gets the
        // shop-specific text.
        show_success = "成功预约" + mShopaddress.getName() + "！家博会现场凭APP预约记录或预约短信享特价购买。";
    }


    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_jcshop_address;
    }

    @Override
    protected Fragment getContentFragment() {
        return null;
    }


    /**
     * 展示商家活动
     */
    private void setupActivitys(LinearLayout rl_activity_root, List<ShopActivityBean> activityBeans) {
        // Clears earlier rows so that a repeated call does not stack duplicates.
        rl_activity_root.removeAllViews();
        Context context = rl_activity_root.getContext();
        int w0 = SizeUtils.dp2px(3);
        int w1 = SizeUtils.dp2px(1);

        // First pass finds the longest non-empty name. Its text fixes one shared tag width, and
        // its length decides whether two-character names get spaced out.
        int maxTagLength = 0;
        String maxLengthContent = "";
        for (ShopActivityBean shopActivity : activityBeans) {
            if (!TextUtils.isEmpty(shopActivity.getName())) {
                int len = shopActivity.getName().length();
                if (len > maxTagLength) {
                    maxTagLength = len;
                    maxLengthContent = shopActivity.getName();
                }
            }
        }

        // -1 marks "not yet measured". The width is measured once, using the first inflated tag's
        // paint on the longest name plus 5dp, and then applied to every tag so the content column
        // lines up.
        int measureLength = -1;
        for (ShopActivityBean shopActivity : activityBeans) {
            // Entries missing either a name or content get no row at all.
            if (!TextUtils.isEmpty(shopActivity.getName()) && !TextUtils.isEmpty(shopActivity.getContent())) {
                View view = LayoutInflater.from(context).inflate(R.layout.adapter_shop_activity_sub_item, rl_activity_root, false);
                rl_activity_root.addView(view);
                TextView tv_tip = (TextView) view.findViewById(R.id.tv_activity_tip);
                if (measureLength == -1) {
                    measureLength = (int) tv_tip.getPaint().measureText(maxLengthContent);
                    measureLength += SizeUtils.dp2px(5);
                }
                tv_tip.setWidth(measureLength);

                TextView tv_content = (TextView) view.findViewById(R.id.tv_activity_content);
                // When the longest name has three characters, a two-character name is spread to
                // match. For example, "AB" becomes "A B " in the loop, and dropping the trailing
                // space leaves "A B", three characters wide like the others.
                if (shopActivity.getName().length() == 2 && maxTagLength == 3) {
                    StringBuilder sb = new StringBuilder();
                    for (char c : shopActivity.getName().toCharArray()) {
                        sb.append(c);
                        sb.append(" ");
                    }
                    String newNameWithSpace = sb.toString();
                    if (newNameWithSpace.length() > 1) {
                        tv_tip.setText(newNameWithSpace.substring(0, newNameWithSpace.length() - 1));
                    } else {
                        tv_tip.setText(shopActivity.getName());
                    }
                } else {
                    tv_tip.setText(shopActivity.getName());
                }
                tv_content.setText(shopActivity.getContent());
            }
        }
    }


    private void doReservation() {
        // Posts the reservation with the user id, the selected city id, the merchant's supplier
        // id, the shown address id and the fixed value 2, behind a blocking dialog. Success opens
        // the popup; failure toasts the server's error message.
        new ApiHelper.Builder()
                .context(mContext)
                .loadingTip("提交中...")
                .loadingType(LoadingType.DIALOG_LOADING)
                .build()
                .fetch(ApiServiceFactory.create(BrandApiService.class)
                                .doJcAddressReservation(UserManager.getUserIdStr(),
                                        HmUtil.getSelectedCityId(), shop_data.getShopdata().getSupplier_id(), mShopaddress.getId(), 2),
                        "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                            @Override
                            public void onSuccess(BaseBeanWrap data) {
                                showpopwindow();
                            }

                            @Override
                            public void onError(HttpError httpError) {
                                HmUtil.showToast(httpError.getErrorMessage());
                            }
                        });
    }

    private PReservationPopWin pReservationPopWin;
    private WindowManager.LayoutParams params;

    private void showpopwindow() {
        // Created once with the shop-specific show_success text and reused on later successes. Its
        // dismiss listener restores full window opacity.
        if (pReservationPopWin == null) {
            pReservationPopWin = new PReservationPopWin(mContext, show_success);
            pReservationPopWin.showAtLocation(mRootView_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            pReservationPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                }
            });
        }
        // Dims the activity window to 30% opacity while the popup is showing.
        params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        pReservationPopWin.showAsDropDown(mRootView_parent);
    }
}
