/*
 * Builds a shop home screen from a stack of header sections placed above a paged feed of shop
 * posts. getHeaderAdapterList creates every header adapter and keeps it in a field. These adapters
 * are filled later by separate sources. The designer, comment and album requests run from
 * doExtraHttpRequest and are keyed by shop_id. The banner, cases, coupons and hot goods come from
 * a CompanyDetails passed to setheadData, which then starts the privilege goods request using the
 * supplier id. A failed request is ignored, and a request that returns no data changes nothing.
 */
package com.telravo.chinesehome.brand.fragment;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.adapter.JcHeadCoupanAdapter;
import com.telravo.chinesehome.brand.adapter.JcHeadSpecialAdapter;
import com.telravo.chinesehome.brand.adapter.ShopBrannerAdapter;
import com.telravo.chinesehome.brand.adapter.ShopDynamicAdapter;
import com.telravo.chinesehome.brand.adapter.ShopHeadTitleAdapter;
import com.telravo.chinesehome.brand.adapter.ZxDesignerPhotoAdapter;
import com.telravo.chinesehome.brand.adapter.ZxHeadCaseAdapter;
import com.telravo.chinesehome.brand.adapter.ZxHeadPhotoAdapter;
import com.telravo.chinesehome.comment.adapter.ShopCommentAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.event.ZxTabEvent;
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
import com.telravo.chinesehome.library.domain.brand.bean.Album;
import com.telravo.chinesehome.library.domain.brand.bean.AlbumWrap;
import com.telravo.chinesehome.library.domain.brand.bean.CompanyDetails;
import com.telravo.chinesehome.library.domain.brand.bean.Designer;
import com.telravo.chinesehome.library.domain.brand.bean.DesignerWrap;
import com.telravo.chinesehome.library.domain.brand.bean.MitoInfo;
import com.telravo.chinesehome.library.domain.brand.bean.MitoWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShareComment;
import com.telravo.chinesehome.library.domain.brand.bean.ShareCommentWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShopBanner;
import com.telravo.chinesehome.library.domain.brand.bean.ZxDesignerPhoto;
import com.telravo.chinesehome.library.domain.brand.bean.ZxHeadPhoto;
import com.telravo.chinesehome.privilege.adapter.PrivilegeListAdapter;
import com.telravo.chinesehome.privilege.adapter.PrivilegeListTitleAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed items are MitoInfo, each page arrives wrapped in a MitoWrap, and ShopDynamicAdapter renders
 * them below the header sections.
 */
public class ZxHomeFragment extends BaseNormalVlayoutFragment<MitoInfo, MitoWrap, ShopDynamicAdapter> {

    /**
     * Created on first use in getMainContentAdapter, so every later call returns the same
     * instance.
     */
    private ShopDynamicAdapter shopDynamicAdapter;
    private ShopHeadTitleAdapter dynamicTitleAdapter;
    private JcHeadCoupanAdapter zxHeadCoupanAdapter;
    private JcHeadSpecialAdapter zxHeadExplosivAdapter;
    private ZxDesignerPhotoAdapter zxdesgerAdapter;
    private ZxHeadCaseAdapter zxHeadCaseAdapter;
    private ZxHeadPhotoAdapter zxheadAlbumAdapter;
    private ShopCommentAdapter shopCommentAdapter;
    private ShopBrannerAdapter shopBrannerAdapter;
    private PrivilegeListTitleAdapter privilegeTitleAdapter;
    private PrivilegeListAdapter privilegeListAdapter;

    /**
     * Stays 0 until setShop_id is called. Every request except the privilege goods request sends
     * it, so it must be set before any request runs.
     */
    private int shop_id;
    /**
     * Stored by setheadData. getPriliegeGoods reads the supplier id from it, so that request is
     * only started after this field is assigned.
     */
    private CompanyDetails companyDetails;


    public ZxHomeFragment() {

    }

    /**
     * Returns this so the id can be chained onto construction, for example new
     * ZxHomeFragment().setShop_id(12).
     */
    public ZxHomeFragment setShop_id(int shop_id) {
        this.shop_id = shop_id;
        return this;
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_staggergrid_list;
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (shopDynamicAdapter == null)
            shopDynamicAdapter = new ShopDynamicAdapter();
        return shopDynamicAdapter;
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }


    /**
     * The three requests below are independent and may finish in any order. Each callback writes
     * only to its own adapter, so their order does not matter.
     */
    @Override
    protected void doExtraHttpRequest() {
        super.doExtraHttpRequest();
        //请求设计师数据
        geDesignerData();
        //获取评论数据
        getcommnetData();
        getShopphoto();

    }

    @Override
    protected List<DelegateAdapter.Adapter> getHeaderAdapterList() {
        // Sections are added to the list in display order: banner, privilege title, privilege
        // list, coupons, hot goods, cases, designers, album, comments and the feed title. Each
        // call builds new adapters and overwrites the fields, so setheadData and the request
        // callbacks must run after this method.
        List<DelegateAdapter.Adapter> headerAdapterList = new ArrayList<>();
        shopBrannerAdapter = new ShopBrannerAdapter();
        headerAdapterList.add(shopBrannerAdapter);

        privilegeTitleAdapter = new PrivilegeListTitleAdapter();
        headerAdapterList.add(privilegeTitleAdapter);
        privilegeListAdapter = new PrivilegeListAdapter();
        headerAdapterList.add(privilegeListAdapter);

        zxHeadCoupanAdapter = new JcHeadCoupanAdapter();
        headerAdapterList.add(zxHeadCoupanAdapter);

        zxHeadExplosivAdapter = new JcHeadSpecialAdapter();
        // The shared special-goods adapter is set to show type 2 here, while the comment adapter
        // below uses show type 1.
        zxHeadExplosivAdapter.setShow_type(2);
        headerAdapterList.add(zxHeadExplosivAdapter);

        zxHeadCaseAdapter = new ZxHeadCaseAdapter();
        headerAdapterList.add(zxHeadCaseAdapter);

        zxdesgerAdapter = new ZxDesignerPhotoAdapter();
        headerAdapterList.add(zxdesgerAdapter);

        zxheadAlbumAdapter = new ZxHeadPhotoAdapter();
        headerAdapterList.add(zxheadAlbumAdapter);


        shopCommentAdapter = new ShopCommentAdapter();
        shopCommentAdapter.setShow_type(1);
        shopCommentAdapter.setNeee_bottom(1);
        headerAdapterList.add(shopCommentAdapter);

        dynamicTitleAdapter = new ShopHeadTitleAdapter();
        headerAdapterList.add(dynamicTitleAdapter);

        return headerAdapterList;
    }


    /**
     * companyDetails must not be null, because it is dereferenced right away. The header adapters
     * must already exist, because every branch writes into one of them.
     */
    public void setheadData(CompanyDetails companyDetails) {
        this.companyDetails = companyDetails;
        //设置广告图
        if (companyDetails.getPromotions_image_list() != null && companyDetails.getPromotions_image_list().size() > 0) {
            ShopBanner shopBanner = new ShopBanner();
            shopBanner.setBanner_url(companyDetails.getPromotions_image_list().get(0));
            shopBanner.setShop_id(companyDetails.getId());
            shopBrannerAdapter.update(shopBanner);
        }

        //设置案例图片
        if (companyDetails.getZxCaseVo() != null)
            zxHeadCaseAdapter.update(companyDetails.getZxCaseVo());

        //设置设计师
        zxdesgerAdapter.setCompanyDetails(companyDetails);
        //设置优惠券数据
        if (companyDetails.getCoupon_list() != null && companyDetails.getCoupon_list().size() > 0) {
            zxHeadCoupanAdapter.setDataList(companyDetails.getCoupon_list());
        }

        //设置爆款商品数据
        if (companyDetails.getExplosive_materia() != null && companyDetails.getExplosive_materia().size() > 0) {
            zxHeadExplosivAdapter.setDataList(companyDetails.getExplosive_materia());
        }

        // Started here rather than in doExtraHttpRequest because the request needs the supplier id
        // from companyDetails, which was assigned at the top of this method.
        getPriliegeGoods();
    }


    /**
     * Passes the case count to the case adapter. It runs separately from setheadData, so the count
     * and the case data can arrive in either order.
     */
    public void upDatacase(int casecounts) {
        zxHeadCaseAdapter.setItem_count(casecounts);
    }

    //获取评论数据
    private void getcommnetData() {
        new ApiHelper.Builder<ShareCommentWrap>()
                .context(mContext)
                .build()
                .fetch(ApiServiceFactory.create(BrandApiService.class)
                                .getShopComment(HmUtil.getSelectedCityId(), shop_id, 1, 1)
                        , "", new ApiHelper.OnFetchListener<ShareCommentWrap>() {


                    @Override
                    public void onSuccess(ShareCommentWrap data) {
                        // The comment adapter is only touched when at least one comment comes
                        // back. The total comes from the response's total record count, so it can
                        // be larger than the number of comments returned.
                        List<ShareComment> infos = data.getResultList();
                        if (infos != null && infos.size() > 0) {
                            shopCommentAdapter.setTotal(data.getInfoMap().getTotalRecords());
                            shopCommentAdapter.setDataList(infos);
                        }

                    }

                    // Errors are dropped, so the comment section keeps its empty or earlier state.
                    @Override
                    public void onError(HttpError httpError) {

                    }
                });
    }


    //获取店铺相册
    private void getShopphoto() {
        new ApiHelper.Builder<AlbumWrap>()
                .context(mContext)
                .build()
                .fetch(ApiServiceFactory.create(BrandApiService.class)
                                .getShopPhotos(shop_id)
                        , "", new ApiHelper.OnFetchListener<AlbumWrap>() {


                    @Override
                    public void onSuccess(AlbumWrap data) {
                        List<Album> infos = data.getResultList();
                        // A non-empty album list is wrapped together with the current shop_id, so
                        // the album section is tied to this shop. An empty result leaves the
                        // section hidden or unchanged.
                        if (infos != null && infos.size() > 0) {
                            ZxHeadPhoto mzxHeadPhoto = new ZxHeadPhoto();
                            mzxHeadPhoto.shop_id = shop_id;
                            mzxHeadPhoto.albums = infos;
                            zxheadAlbumAdapter.update(mzxHeadPhoto);
                        }

                    }

                    @Override
                    public void onError(HttpError httpError) {

                    }
                });
    }

    //获取特权商品
    private void getPriliegeGoods() {
        new ApiHelper.Builder<PrivilegeGoodsWrap>()
                .context(mContext)
                .build()
                .fetch(ApiServiceFactory.create(PrivilegeService.class)
                                .getPrivilegeGoods("" + companyDetails.getSupplier_id(),
                                        HmUtil.getSelectedCityId(), UserManager.getUserIdStr(),
                                        1, 10)
                        , "", new ApiHelper.OnFetchListener<PrivilegeGoodsWrap>() {


                    @Override
                    public void onSuccess(PrivilegeGoodsWrap data) {
                        List<PrivilegeGoods> infos = data.getResultList();
                        // The title and the list are filled together, and only when goods exist.
                        // An empty result leaves the privilege section without a title.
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


    @Override
    protected void loadPageOneSuccess(MitoWrap data) {
        // Runs after the base class handles the first page. Each successful load of page one, such
        // as a refresh, sets a fresh "店铺动态" title on the feed header.
        super.loadPageOneSuccess(data);
        HeadTitleInfo headTitleInfo = new HeadTitleInfo();
        headTitleInfo.name = "店铺动态";
        headTitleInfo.neeedmore = false;
        dynamicTitleAdapter.update(headTitleInfo);
    }


    private void geDesignerData() {
        new ApiHelper.Builder<DesignerWrap>()
                .context(mContext)
                .build()
                .fetch(ApiServiceFactory.create(BrandApiService.class)
                                .getDisgnerList(1, 3, shop_id)
                        , "", new ApiHelper.OnFetchListener<DesignerWrap>() {


                    @Override
                    public void onSuccess(DesignerWrap data) {
                        List<Designer> infos = data.getResultList();
                        // When designers exist, a ZxTabEvent with type_id 1 carries the total
                        // record count to other listeners. For example, if 12 designers are
                        // recorded in total, the event carries 12, while the adapter shows only
                        // the designers in this response.
                        if (infos != null && infos.size() > 0) {
                            ZxTabEvent zxTabEvent = new ZxTabEvent();
                            zxTabEvent.type_id = 1;
                            zxTabEvent.numbers = data.getInfoMap().getTotalRecords();
                            HmUtil.sendEvent(zxTabEvent);
                            ZxDesignerPhoto zxPhoto = new ZxDesignerPhoto();
                            zxPhoto.designers = infos;
                            zxdesgerAdapter.update(zxPhoto);
                        }

                    }

                    // Errors are ignored, so no tab event is sent and the designer section stays
                    // as it was.
                    @Override
                    public void onError(HttpError httpError) {

                    }
                });
    }


    @Override
    protected Observable<MitoWrap> getMainContentObservable(int topage) {
        return ApiServiceFactory.create(BrandApiService.class)
                .getShopMito(topage, 30, shop_id, UserManager.getUserIdStr());
    }

}
