/*
 * Shows one product's detail screen, fetched from the brand API by a series id passed in the
 * launch extras. `jump` puts the id in a bundle and `parseIntent` reads it back. `initView` binds
 * the views and click handlers in `findView`, then calls `getProductDetail`. On success, that call
 * stores `product` and runs `setData`, which fills the banner, prices, detail images and shop
 * activities. `setData` also sets the state that later clicks read: `banners`, the collect
 * `status` and the booking message `show_success`. Booking, collecting and sharing all go through
 * helpers, and a successful booking shows a popup over a dimmed window.
 */
package com.telravo.chinesehome.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.widget.PReservationPopWin;
import com.telravo.chinesehome.good.helper.GoodAppointHelper;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.controller.activity.NormalImageDetailActivity;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.util.ScreenUtil;
import com.telravo.chinesehome.library.base.util.TextViewUtil;
import com.telravo.chinesehome.library.base.widget.interfaces.NineImageUrl;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.Product;
import com.telravo.chinesehome.library.domain.brand.bean.ProductInfoMapWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityBean;
import com.telravo.chinesehome.library.domain.commnet.PhotoNineInfo;
import com.telravo.chinesehome.manager.StarManager;
import com.telravo.chinesehome.share.ShareUtil;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/*
 *商品详情界面
 */
public class ProductDetailsActivity extends BaseActivity {

    /**
     * Stays null until `getProductDetail` succeeds with a non-null goods info, so the share and
     * collect handlers check it before use.
     */
    private Product product;
    private TextView title_tv;
    private ImageView iv_share;

    private Banner banner;
    /**
     * Filled only in `setData`, and only when the product has window images; the banner click
     * handler reads it to build the full-screen image list.
     */
    private List<String> banners;
    private TextView product_name_tv;//标题
    private TextView product_desc_tv;//副标题
    private TextView product_market_tv;//市场价格
    private TextView product_now_price_tv;//现在的价格
    private RelativeLayout shop_act_rl;//商铺活动
    private TextView show_activity_nums_tv;//展示活动个数
    private ImageView iv_arrow;//展示活动箭头
    private TextView activity_fisttip_tv;//第一条活动的标签
    private TextView fist_content_activity_tv;//第一条活动的内容
    /**
     * Read from the "series_id" extra in `parseIntent`; it stays 0 if the intent has no extras. It
     * is sent to the detail request, the booking call and the share call.
     */
    private int series_id;
    private Button submit_btn;
    private RelativeLayout open_shop_rl;//进入商铺
    private LinearLayout more_activity_ll;//更多线性布局
    private LinearLayout product_img_ll;//产品图片详情
    private PReservationPopWin pReservationPopWin;//预约成功的popupwindow
    private WindowManager.LayoutParams params;
    private ImageView collect_iv;//收藏图标
    private LinearLayout collect_ll;//收藏布局
    private View view_parent;

    /**
     * Whether the extra activities below the first one are expanded; the arrow icon and
     * `more_activity_ll` visibility are switched together with it.
     */
    private boolean is_show_activity = false;//默认展示隐藏了

    private List<ShopActivityBean> shopActivityBeans;
    private ShopActivityBean fist_shopact;

    /**
     * Whether the product is collected. `setData` sets it from `is_collected == 1`, and
     * `docollect` changes it only after the server reports success.
     */
    private boolean status = false;//默认是未收藏
    /**
     * Built in `setData` from the goods name and shown in the booking popup, so it stays empty if
     * the product never loaded.
     */
    private String show_success = "";//预约成功

    /**
     * Uses the same "series_id" key that `parseIntent` reads, so both must change together.
     */
    public static void jump(Context context, int data) {
        Bundle bundle = new Bundle();
        bundle.putInt("series_id", data);
        Navigator.DEFAULT.navigate(context, bundle, ProductDetailsActivity.class);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Missing extras leave `series_id` at its default of 0, which is still sent to the
            // server.
            series_id = bundle.getInt("series_id");
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        showLeftCloseButton();
        // `findView` has to run first, because the request callback writes into the views it
        // binds.
        findView();
        getProductDetail();
    }

    @Override
    public void fetchData(int page, boolean init) {
        super.fetchData(page, init);
    }

    /*
     *绑定控件
     */
    private void findView() {

        // Used as the anchor view for the booking popup.
        view_parent = this.findViewById(R.id.product_datails_view);
        banner = (Banner) findViewById(R.id.view_banner);
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(7);
        banner.setDelayTime(1500);
        //设置图片点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Wraps each banner URL as a `PhotoNineInfo` so the image viewer gets the whole
                // list and opens at the tapped position.
                ArrayList<NineImageUrl> listurl = new ArrayList<>();
                for (String url : banners) {
                    PhotoNineInfo photoNineInfo = new PhotoNineInfo();
                    photoNineInfo.setImg_url(url);
                    listurl.add(photoNineInfo);
                }
                NormalImageDetailActivity.jump(mContext, listurl, position);
            }
        });
        title_tv = (TextView) findViewById(R.id.tv_title);
        title_tv.setText("商品详情");
        iv_share = (ImageView) findViewById(R.id.img_share);
        iv_share.setImageDrawable(getResources().getDrawable(R.drawable.ic_share));
        RxViewUtil.setClick(iv_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share icon is bound before the request finishes, so taps are ignored until
                // `product` is set.
                if (product != null) {
                    shareProduct();
                }
            }
        });

        product_name_tv = (TextView) findViewById(R.id.product_title_tv);
        product_desc_tv = (TextView) findViewById(R.id.product_desc_tv);
        product_market_tv = (TextView) findViewById(R.id.product_markect);
        product_now_price_tv = (TextView) findViewById(R.id.product_now_price);

        shop_act_rl = (RelativeLayout) findViewById(R.id.shop_act_rl);
        show_activity_nums_tv = (TextView) findViewById(R.id.activity_show_tv);

        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
        activity_fisttip_tv = (TextView) findViewById(R.id.activity_fisttip_tv);
        fist_content_activity_tv = (TextView) findViewById(R.id.activity_fistconext_tv);

        fist_content_activity_tv = (TextView) findViewById(R.id.activity_fistconext_tv);

        more_activity_ll = (LinearLayout) findViewById(R.id.activity_more_ll);


        RxViewUtil.setClick(show_activity_nums_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle works only with two or more activities, because the first one is
                // always shown in its own row and only the rest live in `more_activity_ll`.
                if (product.getShop_activity().size() > 1) {
                    if (is_show_activity) {
                        iv_arrow.setImageResource(R.drawable.ic_arrow_down);
                        more_activity_ll.setVisibility(View.GONE);
                        is_show_activity = false;
                    } else {
                        iv_arrow.setImageResource(R.drawable.ic_arrow_up);
                        more_activity_ll.setVisibility(View.VISIBLE);
                        is_show_activity = true;
                    }
                }
            }
        });

        product_img_ll = (LinearLayout) findViewById(R.id.product_img_ll);

        submit_btn = (Button) findViewById(R.id.product_submit_btn);
        RxViewUtil.setClick(submit_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Books under the `SPECIAL` type with the series id as a string; only a reported
                // success shows the popup.
                GoodAppointHelper.appoint(mContext, GoodAppointHelper.AppointType.SPECIAL, series_id + "", new GoodAppointHelper.GoodAppointListener() {
                    @Override
                    public void onAppointSuccess() {
                        showpopwindow();
                    }
                });
            }
        });

        open_shop_rl = (RelativeLayout) findViewById(R.id.product_openshop_rl);
        RxViewUtil.setClick(open_shop_rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the merchant home with the loaded product's shop id under the "shop_id"
                // key.
                bundle.putInt("shop_id", product.getShop_id());
                mNavigator.navigate(mContext, bundle, MerchantsHomeActivity.class);
            }
        });


        collect_iv = (ImageView) findViewById(R.id.product_colect_iV);
        collect_ll = (LinearLayout) findViewById(R.id.collect_ll);
        RxViewUtil.setClick(collect_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != product) {

                    // Asks for the opposite of the current state; `status` itself only changes in
                    // the success callback of `docollect`.
                    if (status) {
                        docollect(false);
                    } else {
                        docollect(true);
                    }
                }
            }
        });
    }

    /*
     *分享产品
     */
    private void shareProduct() {
        // Goods name becomes the share title and goods title the share text. The image is the
        // first window image, or an empty string when there are none.
        String title = product.getGoods_name();
        String content = product.getGoods_title();
        String imagePath = "";
        if (product.getWindow_image() != null && product.getWindow_image().size() > 0) {
            imagePath = product.getWindow_image().get(0);
        }
        // Passes the fixed value 10 together with the series id as a string.
        ShareUtil.showShare(mContext, 10, series_id + "", title, content, imagePath);
    }

    /*
     *绑定数据
     */
    private void setData() {
        iv_share.setVisibility(View.VISIBLE);
        // The banner gets a loader, images and `start()` only when there is at least one window
        // image; otherwise it is never started.
        if (product.getWindow_image() != null && product.getWindow_image().size() > 0) {
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Glide loads each banner path straight into the banner's own `ImageView`.
                    Glide.with(context).load(path).into(imageView);
                }
            });
            banners = new ArrayList<String>();
            banners.addAll(product.getWindow_image());
            banner.setImages(banners);

            banner.start();
        }

        if (product.getIs_collected() == 1) {
            status = true;
        } else {
            status = false;
        }
        // Sets the icon once from the server flag; later toggles update it in `docollect`.
        resColectview(status);

        product_name_tv.setText(product.getGoods_name());
        product_desc_tv.setText(product.getGoods_title());
        product_market_tv.setText("市场价¥ " + HmUtil.removeFloatTail(product.getMarket_price()));
        TextViewUtil.addPaintFlag(product_market_tv);
        // A `config_val` of 1 shows the special price; any other value shows a fixed slogan
        // instead of a price.
        if (product.getConfig_val() == 1) {
            product_now_price_tv.setText("家博价¥ " + HmUtil.removeFloatTail(product.getSpecial_price()));
        } else {
            product_now_price_tv.setText("家博预约：正品低价 假一赔十");

        }

        List<String> detail_imgs = product.getGoods_detail_image();
        if (detail_imgs != null && detail_imgs.size() > 0) {
            // Clears earlier rows so that a second call to `setData` does not duplicate the detail
            // images.
            product_img_ll.removeAllViews();
            for (int i = 0; i < detail_imgs.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                // The row is added to `product_img_ll` right away, before its download ends, so
                // the images keep the list order whatever order the downloads finish in.
                View data_view = inflater.inflate(R.layout.item_brand_story, null);
                final LargeImageView largeImageView = (LargeImageView) data_view.findViewById(R.id.item_imag_iv);
                largeImageView.setEnabled(true);
                // `downloadOnly` with a custom target saves the image to a file. `largeImageView`
                // can then decode it from that file instead of holding one large bitmap.
                Glide.with(mContext).load(detail_imgs.get(i)).downloadOnly(new FutureTarget<File>() {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    @SuppressWarnings("SuspiciousNameCombination")
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        if (resource != null) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Bounds-only decoding fills `outWidth` and `outHeight` without
                            // allocating pixels, which is enough to work out the row height.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
                            int orginalPhotoWidth = options.outWidth;
                            int orginalPhotoHeight = options.outHeight;
                            // Stops here if the size could not be read, which also avoids dividing
                            // by zero below.
                            if (orginalPhotoWidth == 0) {
                                return;
                            }
                            //按宽度缩放
                            int newHeight = ScreenUtil.getScreenWidth(mContext) * orginalPhotoHeight / orginalPhotoWidth;

                            largeImageView.setImage(new FileBitmapDecoderFactory(resource));

                            // The cast holds only while the `LargeImageView` in `item_brand_story`
                            // sits directly inside a `LinearLayout`.
                            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) largeImageView.getLayoutParams();
                            llp.height = newHeight;

                            largeImageView.setLayoutParams(llp);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void getSize(SizeReadyCallback cb) {
                        // Reports original size so Glide downloads the full-resolution file rather
                        // than one sized to a view.
                        cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
                    }

                    @Override
                    public void removeCallback(SizeReadyCallback cb) {

                    }

                    @Override
                    public void setRequest(@Nullable Request request) {

                    }

                    @Nullable
                    @Override
                    public Request getRequest() {
                        // Only `getSize` and `onResourceReady` do real work in this target; the
                        // remaining members return defaults.
                        return null;
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onDestroy() {

                    }

                    @Override
                    public boolean cancel(boolean mayInterruptIfRunning) {
                        return false;
                    }

                    @Override
                    public boolean isCancelled() {
                        return false;
                    }

                    @Override
                    public boolean isDone() {
                        return false;
                    }

                    @Override
                    public File get() throws InterruptedException, ExecutionException {
                        return null;
                    }

                    @Override
                    public File get(long timeout, @NonNull TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
                        return null;
                    }
                });
                product_img_ll.addView(data_view);
            }
        }


        if (product.getShop_activity() != null && product.getShop_activity().size() > 0) {
            shop_act_rl.setVisibility(View.VISIBLE);
            // The count label shows every activity, including the first one shown in the row below
            // it.
            show_activity_nums_tv.setText(product.getShop_activity().size() + "个活动");

            fist_shopact = product.getShop_activity().get(0);
            // Two-character names get a space between the characters so they line up with wider
            // tags. Example: "AB" becomes "A B " and the trailing space is then cut to give "A B".
            if (fist_shopact.getName() != null && fist_shopact.getName().length() == 2) {
                StringBuilder sb = new StringBuilder();
                for (char s : fist_shopact.getName().toCharArray()) {
                    sb.append(s);
                    sb.append(" ");
                }

                String newNameWithSpace = sb.toString();
                if (newNameWithSpace.length() > 1) {
                    activity_fisttip_tv.setText(newNameWithSpace.substring(0, newNameWithSpace.length() - 1));
                }
            } else {
                activity_fisttip_tv.setText(fist_shopact.getName());
            }
            fist_content_activity_tv.setText(fist_shopact.getContent());
            // Activities from index 1 onward go into the expandable list, because index 0 is
            // already shown above.
            if (product.getShop_activity().size() > 1) {
                shopActivityBeans = new ArrayList<>();
                for (int i = 1; i < product.getShop_activity().size(); i++) {
                    shopActivityBeans.add(product.getShop_activity().get(i));
                }
                setupActivitys(more_activity_ll, shopActivityBeans);
            }
        }


        // Refreshed on each `setData` so the popup text always matches the loaded goods name.
        show_success = "成功预约" + product.getGoods_name() + "！家博会现场凭APP预约记录或预约短信享特价购买。";
    }

    /*
     *动态添加另外的活动
     */
    private void setupActivitys(LinearLayout rl_activity_root, List<ShopActivityBean> activityBeans) {
        // Clears old rows first so a second call rebuilds the list instead of appending to it.
        rl_activity_root.removeAllViews();
        Context context = rl_activity_root.getContext();

        // First pass finds the longest non-empty name. That name is measured once and the result
        // is used as a fixed width for every tag, so all content columns start at the same x.
        int maxTagLength = 0;
        String maxLengthContent = "";
        for (ShopActivityBean ProductActivity : activityBeans) {
            if (!TextUtils.isEmpty(ProductActivity.getName())) {
                int len = ProductActivity.getName().length();
                if (len > maxTagLength) {
                    maxTagLength = len;
                    maxLengthContent = ProductActivity.getName();
                }
            }
        }

        int measureLength = -1;
        for (ShopActivityBean ProductActivity : activityBeans) {
            // Rows with an empty name or empty content are skipped completely, so they are neither
            // inflated nor counted toward the measured width beyond the name scan.
            if (TextUtils.isEmpty(ProductActivity.getName()) || TextUtils.isEmpty(ProductActivity.getContent())) {

                continue;
            }

            // Inflated against the root with `attachToRoot` false so the row keeps its layout
            // params, then added by hand.
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_shop_activity_sub_item, rl_activity_root, false);

            rl_activity_root.addView(view);
            TextView tv_tip = (TextView) view.findViewById(R.id.tv_activity_tip);
            // Measured only once, using the paint of the first row actually shown, plus 5 dp of
            // padding. All rows are assumed to share one text style.
            if (measureLength == -1) {
                measureLength = (int) tv_tip.getPaint().measureText(maxLengthContent);
                measureLength += SizeUtils.dp2px(5);
            }
            tv_tip.setWidth(measureLength);


            TextView tv_content = (TextView) view.findViewById(R.id.tv_activity_content);
            // Spacing a two-character name only when the longest is three characters makes it
            // three characters wide as well. Example: "AB" becomes "A B" beside "ABC". With a
            // longest name of four characters, "AB" stays as it is.
            if (ProductActivity.getName().length() == 2 && maxTagLength == 3) {
                StringBuilder sb = new StringBuilder();
                for (char s : ProductActivity.getName().toCharArray()) {
                    sb.append(s);
                    sb.append(" ");
                }

                String newNameWithSpace = sb.toString();
                if (newNameWithSpace.length() > 1) {
                    tv_tip.setText(newNameWithSpace.substring(0, newNameWithSpace.length() - 1));
                } else {
                    tv_tip.setText(ProductActivity.getName());
                }
            } else {
                tv_tip.setText(ProductActivity.getName());
            }

            tv_content.setText(ProductActivity.getContent());
        }
    }

    /*
     *收藏
     */
    private void docollect(final boolean is_collecttio) {
        // Sends the goods id, the fixed value 8 and the wanted state. A failed call leaves both
        // `status` and the icon unchanged.
        StarManager.starOrCancel(mContext, product.getGoods_id(), 8, is_collecttio, new ApiHelper.OnFetchListener() {
            @Override
            public void onSuccess(BaseBeanWrap baseWrap) {
                // The state is taken from the requested value, not read back from the response.
                status = is_collecttio;
                resColectview(status);
            }
        });
    }

    /*
     *根据收藏状态切换图标
     */
    private void resColectview(boolean show_status) {
        // Red icon means collected; the other icon means not collected.
        if (show_status) {
            collect_iv.setImageResource(R.drawable.ic_collection_red);
        } else {
            collect_iv.setImageResource(R.drawable.ic_collection_u);
        }
    }

    @Override
    protected Fragment getContentFragment() {
        // Returns null because the screen uses the layout from `getInflateLayoutId` rather than a
        // content fragment.
        return null;
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_product_details;
    }

    /**
     * 获取商品详情
     */
    public void getProductDetail() {
        // The loading view is hidden on both success and error, so the request never leaves it
        // showing.
        showLoading();
        BrandApiService service = ApiServiceFactory.create(BrandApiService.class);
        // Sends the series id and the current user id string; the user id is assumed to let the
        // server fill in `is_collected`.
        new ApiHelper.Builder().context(mContext).build().fetch(service.getProductDetails(series_id, UserManager.getUserIdStr()), "", new ApiHelper.OnFetchListener<ProductInfoMapWrap>() {
            @Override
            public void onSuccess(ProductInfoMapWrap data) {
                hideLoading();
                // A response whose goods info is null shows the empty state rather than a
                // half-filled screen.
                product = data.getInfoMap().getGoods_info();
                if (product != null) {
                    setData();
                } else {
                    showDataEmpty();
                }
            }

            @Override
            public void onError(HttpError error) {
                hideLoading();
                // On a network failure the error view replaces the content, and no retry is
                // started here.
                showNetError();

            }
        });
    }


    @Override
    protected boolean needLoading() {
        // Returning true lets the base activity provide the loading, empty and error views used
        // above.
        return true;
    }

    /*
     *预约成功
     */
    private void showpopwindow() {
        // The popup is created and its dismiss listener registered only once; later bookings reuse
        // the same instance.
        if (pReservationPopWin == null) {
            pReservationPopWin = new PReservationPopWin(mContext, show_success);
            pReservationPopWin.showAtLocation(view_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            pReservationPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing the popup brings the window alpha back to 1 to undo the 0.3
                    // dimming set on each show.
                    params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                }
            });
        }

        params = getWindow().getAttributes();
        // Dims the whole window behind the popup on every show, including the first one.
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        // Resets the title each time so a reused popup shows the current `show_success` text.
        pReservationPopWin.setTitle(show_success);
        pReservationPopWin.showAsDropDown(view_parent);
    }

}
