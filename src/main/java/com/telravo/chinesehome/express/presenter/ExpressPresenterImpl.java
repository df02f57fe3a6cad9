/*
 * Drives the express page: each load method starts one fetch and forwards non-empty results to the
 * matching callback on mBindView, the view bound through the base presenter. loadContent zips two
 * coupon requests into the main paged list, while the other methods fill single sections through
 * ApiHelper, the operate managers or the Rx-based repository. Failures are mostly ignored, leaving
 * the view as it was; only loadContent reacts, by hiding the loading and pull-to-refresh
 * indicators. The methods are independent and can be called in any order, except that
 * loadAllOperate and loadRecommendBrand both feed the recommended brand callback, so whichever
 * delivers last is what the view gets last.
 */
package com.telravo.chinesehome.express.presenter;

import android.content.Context;

import com.telravo.chinesehome.category.operate.ExpressOperateManager;
import com.telravo.chinesehome.category.operate.HomeOperateManager;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;
import com.telravo.chinesehome.library.base.bean.BaseStringWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.interfaces.presenter.BaseListPresenterImpl;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.data.express.api.ExpressApiService;
import com.telravo.chinesehome.library.data.express.repository.ExpressRepository;
import com.telravo.chinesehome.library.data.good.api.GoodApiService;
import com.telravo.chinesehome.library.data.privilege.PrivilegeGoodsWrap;
import com.telravo.chinesehome.library.data.privilege.repository.PrivilegeService;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.brand.bean.Brand;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityListWrap;
import com.telravo.chinesehome.library.domain.category.operate.bean.ExpressBrandWrap;
import com.telravo.chinesehome.library.domain.category.operate.bean.ExpressOperateInfoMap;
import com.telravo.chinesehome.library.domain.category.operate.bean.ExpressOperateWrap;
import com.telravo.chinesehome.library.domain.coupon.bean.Coupon;
import com.telravo.chinesehome.library.domain.coupon.bean.CouponWrap;
import com.telravo.chinesehome.library.domain.express.bean.ExpressAppoint;
import com.telravo.chinesehome.library.domain.express.bean.ExpressAppointInfoMap;
import com.telravo.chinesehome.library.domain.express.bean.ExpressAppointWrap;
import com.telravo.chinesehome.library.domain.privilege.PrivilegeCouponList;
import com.telravo.chinesehome.library.domain.privilege.PrivilegeCouponListWrap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ExpressPresenterImpl extends BaseListPresenterImpl<ExpressContract.IExpressView> implements ExpressContract.IExpressPresenter {
    /**
     * Created once in the constructor and used only by loadRecommendBrand.
     */
    private ExpressRepository mExpressRepository;

    public ExpressPresenterImpl() {
        mExpressRepository = new ExpressRepository();
    }

    /**
     * Builds the main list from two requests that zip waits on together, so the view gets one
     * combined result. If either request errors, the zipped observable errors and onError only
     * stops the indicators. toPage only decides whether the result is reported as a later page.
     */
    @Override
    public void loadContent(final int toPage, boolean needPageLoading) {

        Observable<PrivilegeCouponListWrap> observablePrivilege = ApiServiceFactory.create(PrivilegeService.class).getPrivilegeCouponList(HmUtil.getSelectedCityId(), "");
        Observable<CouponWrap> observableCoupon = ApiServiceFactory.create(UserApiService.class).getBrandCouponList(CityManager.getSelectedCityId(), 3, 1, UserManager.getUserIdStr());
        // Privilege coupons come first, each wrapped in a new Coupon, and brand coupons are
        // appended after them. With 2 privilege entries and 3 brand coupons, the brand wrap ends
        // up holding 5 items in that order.
        Observable<CouponWrap> observableZip = Observable.zip(observablePrivilege, observableCoupon, new BiFunction<PrivilegeCouponListWrap, CouponWrap, CouponWrap>() {
            @Override
            public CouponWrap apply(PrivilegeCouponListWrap privilegeCouponListWrap, CouponWrap baseBeanWrapCoupon) throws Exception {
                PrivilegeCouponListWrap privilegeCoupon = privilegeCouponListWrap;
                CouponWrap couponWrap = baseBeanWrapCoupon;
                ArrayList<Coupon> couponList = new ArrayList<Coupon>();
                // When there are no privilege coupons, the brand coupon wrap is returned exactly
                // as it came back.
                if (privilegeCoupon != null && !privilegeCoupon.isEmpty()) {
                    List<PrivilegeCouponList> privilegeCouponListList = privilegeCoupon.getResultList();
                    for (PrivilegeCouponList privilegeCoupons : privilegeCouponListList) {
                        Coupon privilegeCouponCenter = new Coupon();
                        privilegeCouponCenter.setPrivilegeCoupon(privilegeCoupons);
                        couponList.add(privilegeCouponCenter);
                    }
                    // The merged list replaces the brand wrap's own list, so the wrap's other
                    // fields, such as its info map, are kept.
                    if (couponWrap != null && !couponWrap.isEmpty()) {
                        couponList.addAll(couponWrap.getResultList());
                        couponWrap.setResultList(couponList);
                    } else {
                        // Without brand coupons, a fresh wrap is built around the privilege
                        // coupons alone, with an info map whose flag is set to "1".
                        couponWrap = new CouponWrap();
                        BaseListInfoMap infoMap = new BaseListInfoMap();
                        infoMap.setFlag("1");
                        couponWrap.setInfoMap(infoMap);
                        couponWrap.setResultList(couponList);
                    }
                }
                return couponWrap;
            }
        });
        //拆分合并
        new ApiHelper.Builder().build().fetch(observableZip, "", new ApiHelper.OnFetchListener<CouponWrap>() {
            @Override
            public void onSuccess(CouponWrap data) {

                mBindView.hideLoading();
                // A missing or empty result leaves the list as it was, but both indicators are
                // still cleared. A toPage greater than 1 marks the data as a later page, so a
                // request for page 1 passes false.
                if (data != null && !data.isEmpty()) {
                    mBindView.onMainContentLoadSuccess(data.getResultList(), (toPage > 1), 2, false);
                }
                mBindView.stopPullToRefreshLoading();
            }

            @Override
            public void onError(HttpError httpError) {
                mBindView.hideLoading();
                mBindView.stopPullToRefreshLoading();

            }
        });
    }


    @Override
    public void loadLastGetTicketPerson(Context context) {
        // Only a non-empty list of names reaches the view; no error handler is overridden here.
        new ApiHelper.Builder().context(context).build().fetch(ApiServiceFactory.create(ExpressApiService.class).getNewTicketUser(CityManager.getSelectedCityId()), "", new ApiHelper.OnFetchListener<BaseStringWrap>() {
            @Override
            public void onSuccess(BaseStringWrap data) {
                if (data != null && data.getResultList().size() > 0) {
                    mBindView.onLoadLastGetTicketPersonSucess(data.getResultList());
                }
            }
        });
    }

    @Override
    public void loadAllOperate(Context context) {
        // One response carries every operate section. The info map feeds six section callbacks
        // with whatever lists it holds, and the first result item holds the recommended brands.
        ExpressOperateManager.getInstance().fetchExpressOperate(context, new ApiHelper.OnFetchListener<ExpressOperateWrap>() {
            @Override
            public void onPreFetch() {

            }

            @Override
            public void onSuccess(ExpressOperateWrap data) {
                if (data != null) {
                    ExpressOperateInfoMap infoMap = data.getInfoMap();
                    if (infoMap != null) {
                        mBindView.onLoadFirstOperateSuccess(infoMap.getJb_banners());
                        mBindView.onLoadSecondGridOperateSuccess(infoMap.getSite_tools());
                        mBindView.onLoadThirdOperateSuccess(infoMap.getAbove_activity_highlight());
                        mBindView.onLoadActivityGridOperateSuccess(infoMap.getActivity_highlight_short());
                        mBindView.onLoadFifthOperateSuccess(infoMap.getActivity_highlight_long());
                        mBindView.onLoadServiceSuccess(infoMap.getService_assurance());
                        // The first result element is cast to ExpressBrandWrap, so whenever the
                        // list is non-empty the response must put the brand wrap at index 0.
                        if (!data.isEmpty()) {
                            ExpressBrandWrap expressBrandWrap = (ExpressBrandWrap) data.getResultList().get(0);
                            mBindView.onLoadRecommendBrandSuccess(expressBrandWrap.getItem_data());
                        }
                    }
                }
            }

            @Override
            public void onError(HttpError httpError) {

            }
        });
        // These two image sections come from HomeOperateManager's current data. They are pushed
        // right after the express fetch is started, not from its callback, so they do not wait for
        // that request.
        HomeOperateManager homeOperateManager = HomeOperateManager.getInstance();
        if (homeOperateManager != null){
            mBindView.onLoadImageOpreateAbovePrivilegeSuccess(homeOperateManager.getImageOpreateAbovePrivilege());
            mBindView.onLoadImageOpreateBleowPrivilegeSuccess(homeOperateManager.getImageOpreateBelowPrivilege());
        }
    }

    @Override
    public void loadPrivilegeGood(Context context) {
        // Loads privilege goods without a loading indicator under the FORCE_UPDAE cache ploy. The
        // cache key appends the selected city ID, so each city gets its own entry. The mBindView
        // check keeps a late response from reaching a view that is no longer bound.
        new ApiHelper.Builder().context(context).loadingType(LoadingType.NO_LOADING).cachePloy(CachePloy.FORCE_UPDAE).build()
                .fetch(ApiServiceFactory.create(PrivilegeService.class).getPrivilegeGoods("", CityManager.getSelectedCityId(), UserManager.getUserIdStr(), 1, 4),
                        "express_privilege_good_list" + CityManager.getSelectedCityId(), new ApiHelper.OnFetchListener<PrivilegeGoodsWrap>() {

                            @Override
                            public void onSuccess(PrivilegeGoodsWrap data) {
                                if (data != null && !data.isEmpty() && mBindView != null) {
                                    mBindView.onLoadPrivilegeGoodSuccess(data.getResultList());
                                }
                            }
                        });
    }

    @Override
    public void loadMerchantActivity(Context context) {

        // Follows the same pattern as loadPrivilegeGood, with a city-specific cache key for the
        // merchant activity list and the same mBindView check before delivery.
        new ApiHelper.Builder().context(context).loadingType(LoadingType.NO_LOADING).cachePloy(CachePloy.FORCE_UPDAE).build()
                .fetch(ApiServiceFactory.create(BrandApiService.class).getShopActivityList("", CityManager.getSelectedCityId(), 1,
                        UserManager.getUserIdStr(), 1, 2),
                        "express_merchant_activity_list" + CityManager.getSelectedCityId(), new ApiHelper.OnFetchListener<ShopActivityListWrap>() {

                            @Override
                            public void onSuccess(ShopActivityListWrap data) {
                                if (data != null && !data.isEmpty() && mBindView != null) {
                                    mBindView.onLoadShopActivitySuccess(data.getResultList());
                                }
                            }
                        });
    }

    @Override
    public void loadSpecialGood(Context context) {
        // A single response fills two sections: special goods go to the appoint callback and bp
        // goods to the explosion callback. Each is sent only when non-empty, so an empty section
        // keeps its previous content. The cache key again includes the selected city ID.
        new ApiHelper.Builder().context(context).loadingType(LoadingType.NO_LOADING).cachePloy(CachePloy.FORCE_UPDAE).build()
                .fetch(ApiServiceFactory.create(GoodApiService.class).getJbHomeGoodsList(CityManager.getSelectedCityId(), UserManager.getUserIdStr()),
                        "Express_recommend_good_city_id:" + CityManager.getSelectedCityId(), new ApiHelper.OnFetchListener<ExpressAppointWrap>() {

                            @Override
                            public void onSuccess(ExpressAppointWrap data) {

                                // A response without data or an info map is skipped, so the
                                // view keeps its previous content.
                                if (data == null || data.getInfoMap() == null) {
                                    return;
                                }
                                ExpressAppointInfoMap infoMap = data.getInfoMap();
                                List<ExpressAppoint> specialGoodList = infoMap.getSpecial_goods();
                                List<ExpressAppoint> explosionGoodList = infoMap.getBp_goods();
                                if (specialGoodList != null && specialGoodList.size() > 0) {
                                    mBindView.onLoadAppointGoodSuccess(specialGoodList);
                                }
                                if (explosionGoodList != null && explosionGoodList.size() > 0) {
                                    mBindView.onLoadExplosionGoodSuccess(explosionGoodList);
                                }
                            }

                        });
    }

    @Override
    public void loadExplosionGood(Context context) { //爆品，未使用

    }

    /**
     * Gives the recommended brand callback a second source besides the brand wrap delivered by
     * loadAllOperate.
     */
    @Override
    public void loadRecommendBrand(Context context) {

        // Fetches on the io thread and delivers on the main thread, because the view is updated in
        // accept. A failed fetch is ignored, so the view keeps its previous content.
        mExpressRepository.fetchRecommendBrand()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Brand>>() {
                    @Override
                    public void accept(List<Brand> brandList) throws Exception {

                        mBindView.onLoadRecommendBrandSuccess(brandList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
}
