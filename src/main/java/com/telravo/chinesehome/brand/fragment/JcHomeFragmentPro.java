/*
 * Builds a shop home page: a stack of header adapters above a paged list of shop posts, loaded
 * thirty at a time for shop_id. The header sections stay empty until setHeadData receives a
 * ShopHome; that call fills each section whose list is present and then fetches privilege goods
 * for the shop's supplier. Alongside the base requests, doExtraHttpRequest fetches one shop
 * comment. The coupon adapter learns of claimed coupons either through upDataCoupon or through a
 * GetUserCouponEvent.
 */
package com.telravo.chinesehome.brand.fragment;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.adapter.AllProductAdapter;
import com.telravo.chinesehome.brand.adapter.JcHeadAddressAdapter;
import com.telravo.chinesehome.brand.adapter.JcHeadCoupanAdapter;
import com.telravo.chinesehome.brand.adapter.JcHeadSpecialAdapter;
import com.telravo.chinesehome.brand.adapter.ShopBrannerAdapter;
import com.telravo.chinesehome.brand.adapter.ShopDynamicAdapter;
import com.telravo.chinesehome.brand.adapter.ShopHeadTitleAdapter;
import com.telravo.chinesehome.comment.adapter.ShopCommentAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.event.GetUserCouponEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.data.privilege.PrivilegeGoods;
import com.telravo.chinesehome.library.data.privilege.PrivilegeGoodsWrap;
import com.telravo.chinesehome.library.data.privilege.repository.PrivilegeService;
import com.telravo.chinesehome.library.domain.brand.HeadTitleInfo;
import com.telravo.chinesehome.library.domain.brand.bean.MitoInfo;
import com.telravo.chinesehome.library.domain.brand.bean.MitoWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShareComment;
import com.telravo.chinesehome.library.domain.brand.bean.ShareCommentWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShopBanner;
import com.telravo.chinesehome.library.domain.brand.bean.ShopHome;
import com.telravo.chinesehome.privilege.adapter.PrivilegeListAdapter;
import com.telravo.chinesehome.privilege.adapter.PrivilegeListTitleAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class JcHomeFragmentPro extends BaseNormalVlayoutFragment<MitoInfo, MitoWrap, ShopDynamicAdapter> {
    private int shop_id;
    private ShopDynamicAdapter shopDynamicAdapter;
    private ShopBrannerAdapter shopBrannerAdapter;
    private JcHeadCoupanAdapter jcHeadCoupanAdapter;
    private JcHeadSpecialAdapter jcHeadSpecialAdapter;
    /**
     * Same adapter class as jcHeadSpecialAdapter; it is told apart by show type 2 and fed the
     * explosive materials list instead of special goods.
     */
    private JcHeadSpecialAdapter jcHeadExplosivAdapter;
    private AllProductAdapter hotProductAdapter;
    private ShopHeadTitleAdapter productTitleAdapter;
    private ShopHeadTitleAdapter dynamicTitleAdapter;
    private ShopCommentAdapter shopCommentAdapter;
    private JcHeadAddressAdapter jcHeadAddressAdapter;
    /**
     * Set by setHeadData; getPriliegeGoods reads the supplier id from it, so that request can only
     * run after setHeadData.
     */
    private ShopHome details;
    private PrivilegeListTitleAdapter privilegeTitleAdapter;
    private PrivilegeListAdapter privilegeListAdapter;

    public JcHomeFragmentPro setShop_id(int shop_id) {
        this.shop_id = shop_id;
        return this;
    }


    /**
     * Keeps the base class's extra requests and adds the comment fetch for the comment section.
     */
    @Override
    protected void doExtraHttpRequest() {
        super.doExtraHttpRequest();
        getcommnetData();
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (shopDynamicAdapter == null) {
            shopDynamicAdapter = new ShopDynamicAdapter();
        }
        return shopDynamicAdapter;
    }

    /**
     * The add order is the on-screen order above the main list: banner, privilege title and list,
     * coupons, special goods, explosive goods, hot product title and list, comment, address, then
     * the dynamic title. Each adapter is kept in a field because setHeadData, the fetch callbacks
     * and loadPageOneSuccess fill them later; calling those before this method runs would reach
     * null fields.
     */
    @Override
    protected List<DelegateAdapter.Adapter> getHeaderAdapterList() {
        List<DelegateAdapter.Adapter> headerAdapterList = new ArrayList<>();
        shopBrannerAdapter = new ShopBrannerAdapter();
        headerAdapterList.add(shopBrannerAdapter);


        privilegeTitleAdapter = new PrivilegeListTitleAdapter();
        headerAdapterList.add(privilegeTitleAdapter);
        privilegeListAdapter = new PrivilegeListAdapter();
        headerAdapterList.add(privilegeListAdapter);


        jcHeadCoupanAdapter = new JcHeadCoupanAdapter();
        headerAdapterList.add(jcHeadCoupanAdapter);
        jcHeadSpecialAdapter = new JcHeadSpecialAdapter();
        headerAdapterList.add(jcHeadSpecialAdapter);
        jcHeadExplosivAdapter = new JcHeadSpecialAdapter();
        jcHeadExplosivAdapter.setShow_type(2);
        headerAdapterList.add(jcHeadExplosivAdapter);
        productTitleAdapter = new ShopHeadTitleAdapter();
        headerAdapterList.add(productTitleAdapter);
        hotProductAdapter = new AllProductAdapter();
        headerAdapterList.add(hotProductAdapter);


        // Filled by getcommnetData with at most one comment, since that request asks for page 1
        // with size 1.
        shopCommentAdapter = new ShopCommentAdapter();
        shopCommentAdapter.setShow_type(2);
        shopCommentAdapter.setNeee_bottom(1);
        headerAdapterList.add(shopCommentAdapter);

        jcHeadAddressAdapter = new JcHeadAddressAdapter();
        headerAdapterList.add(jcHeadAddressAdapter);

        dynamicTitleAdapter = new ShopHeadTitleAdapter();
        headerAdapterList.add(dynamicTitleAdapter);
        return headerAdapterList;
    }

    /**
     * Each section is filled only when its list is non-null and non-empty; otherwise its adapter
     * is left as it was. For example, a ShopHome with three promotion images and no coupons sets
     * the banner from the first image and leaves the coupon section untouched. The privilege
     * request is always started at the end, whatever the lists held.
     */
    public void setHeadData(ShopHome details) {
        this.details = details;
        if (this.details.getPromotions_image_list() != null && this.details.getPromotions_image_list().size() > 0) {
            ShopBanner shopBanner = new ShopBanner();
            // Only the first promotion image becomes the banner, paired with the shop id from
            // details.
            shopBanner.setBanner_url(details.getPromotions_image_list().get(0));
            shopBanner.setShop_id(details.getId());
            shopBrannerAdapter.update(shopBanner);
        }
        if (this.details.getCoupon_list() != null && this.details.getCoupon_list().size() > 0) {
            jcHeadCoupanAdapter.setBrand_name(details.getBrand_name());
            jcHeadCoupanAdapter.setDataList(details.getCoupon_list());
        }
        if (this.details.getSpecial_goods() != null && this.details.getSpecial_goods().size() > 0) {
            jcHeadSpecialAdapter.setDataList(details.getSpecial_goods());
        }
        if (this.details.getExplosive_materia() != null && this.details.getExplosive_materia().size() > 0) {
            jcHeadExplosivAdapter.setDataList(details.getExplosive_materia());
        }
        if (this.details.getHot_goods() != null && this.details.getHot_goods().size() > 0) {
            HeadTitleInfo headTitleInfo = new HeadTitleInfo();
            headTitleInfo.name = "热销商品";
            // The hot goods title is the only title here with neeedmore set to true; the privilege
            // and dynamic titles set it to false.
            headTitleInfo.neeedmore = true;
            productTitleAdapter.update(headTitleInfo);
            hotProductAdapter.setDataList(details.getHot_goods());
        }
        if (this.details.getSupplierPOIVo() != null && this.details.getSupplierPOIVo().size() > 0) {
            // The address section gets the whole details object and only the first supplier POI
            // entry.
            jcHeadAddressAdapter.setDatails(details);
            jcHeadAddressAdapter.update(details.getSupplierPOIVo().get(0));
        }

        // Runs after this.details is assigned, since the request reads the supplier id from it.
        getPriliegeGoods();
    }

    @Override
    protected Observable<MitoWrap> getMainContentObservable(int topage) {
        // Thirty posts per page for shop_id, with the current user id string sent on each page
        // request.
        return ApiServiceFactory.create(BrandApiService.class).getShopMito(topage, 30, shop_id, UserManager.getUserIdStr());
    }

    /**
     * Direct route for a claimed coupon. Unlike onEvent, it does not check that the coupon adapter
     * exists, so the headers must be built first.
     */
    public void upDataCoupon(String coupon_id) {
        jcHeadCoupanAdapter.onGetCouponSuccess(coupon_id);
    }

    @Override
    public void onEvent(Object data) {
        super.onEvent(data);
        // A GetUserCouponEvent passes its coupon id to the coupon adapter's onGetCouponSuccess.
        // The null check covers events that arrive before the headers are built, and other event
        // types are left to the base class.
        if (data != null) {
            if (data instanceof GetUserCouponEvent) {
                if (jcHeadCoupanAdapter != null) {
                    GetUserCouponEvent getUserCouponEvent = (GetUserCouponEvent) data;
                    jcHeadCoupanAdapter.onGetCouponSuccess(getUserCouponEvent.getCoupon_id());
                }

            }
        }

    }

    @Override
    protected void loadPageOneSuccess(MitoWrap data) {
        // The dynamic section title is set only once the first page of posts has loaded, with
        // neeedmore set to false.
        super.loadPageOneSuccess(data);
        HeadTitleInfo headTitleInfo = new HeadTitleInfo();
        headTitleInfo.name = "店铺动态";
        headTitleInfo.neeedmore = false;
        dynamicTitleAdapter.update(headTitleInfo);

    }

    @Override
    protected boolean needToolbar() {
        return false;
    }


    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_staggergrid_list;
    }

    /**
     * Requests this shop's comments for the selected city, page 1 with size 1, so at most one
     * comment is shown; an empty list or an error leaves the comment section as it was.
     */
    private void getcommnetData() {
        new ApiHelper.Builder()
                .context(mContext)
                .build()
                .fetch(ApiServiceFactory.create(BrandApiService.class).getShopComment(HmUtil.getSelectedCityId(), shop_id, 1, 1), "", new ApiHelper.OnFetchListener<ShareCommentWrap>() {

                    @Override
                    public void onSuccess(ShareCommentWrap data) {
                        List<ShareComment> infos = data.getResultList();
                        if (infos != null && infos.size() > 0) {
                            shopCommentAdapter.setDataList(infos);
                        }
                    }

                    @Override
                    public void onError(HttpError httpError) {

                    }

                });
    }


    /**
     * Requests the first ten privilege goods for the shop's supplier id, converted to a string, in
     * the selected city and for the current user. Only a non-empty result sets the section title
     * and list, so an empty result or an error leaves the privilege section unfilled.
     */
    private void getPriliegeGoods() {
        new ApiHelper.Builder()
                .context(mContext)
                .build()
                .fetch(ApiServiceFactory.create(PrivilegeService.class).getPrivilegeGoods(details.getSupplier_id() + "", HmUtil.getSelectedCityId(), UserManager.getUserIdStr(), 1, 10), "", new ApiHelper.OnFetchListener<PrivilegeGoodsWrap>() {

                    @Override
                    public void onSuccess(PrivilegeGoodsWrap data) {
                        List<PrivilegeGoods> infos = data.getResultList();
                        if (infos != null && infos.size() > 0) {
                            HeadTitleInfo headTitleInfo = new HeadTitleInfo();
                            headTitleInfo.name = "抢特权";
                            headTitleInfo.neeedmore = false;
                            privilegeTitleAdapter.update(headTitleInfo);
                            privilegeListAdapter.setDataList(infos);
                        }
                    }

                    @Override
                    public void onError(HttpError httpError) {

                    }

                });
    }


}
