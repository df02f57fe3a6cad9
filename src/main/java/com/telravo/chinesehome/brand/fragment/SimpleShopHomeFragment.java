/*
 * Builds a shop home page from stacked vlayout adapters: a lazily created header adapter plus a
 * fixed sequence of privilege, coupon, special-item and activity sections. The host pushes data in
 * through setheadData (CompanyDetails) or setMecData (ShopHome). Each of these fills the header
 * and whichever sections have data, then starts a request whose result fills the privilege
 * section. Both setters need getMainContentAdapter and getFooterAdapterList to have created the
 * adapters first, and they store supplier_id before the request reads it.
 */
package com.telravo.chinesehome.brand.fragment;

import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.brand.adapter.JcHeadCoupanAdapter;
import com.telravo.chinesehome.brand.adapter.JcHeadSpecialAdapter;
import com.telravo.chinesehome.brand.adapter.ShopDynamicAdapter;
import com.telravo.chinesehome.brand.adapter.SimpleShopActivtyAdapter;
import com.telravo.chinesehome.brand.adapter.SimpleShopMianAdapter;
import com.telravo.chinesehome.brand.adapter.SimpleTitleAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.bean.user.Activities;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.privilege.PrivilegeGoods;
import com.telravo.chinesehome.library.data.privilege.PrivilegeGoodsWrap;
import com.telravo.chinesehome.library.data.privilege.repository.PrivilegeService;
import com.telravo.chinesehome.library.domain.brand.HeadTitleInfo;
import com.telravo.chinesehome.library.domain.brand.bean.CompanyDetails;
import com.telravo.chinesehome.library.domain.brand.bean.MitoInfo;
import com.telravo.chinesehome.library.domain.brand.bean.MitoWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShopHome;
import com.telravo.chinesehome.library.domain.brand.bean.SimpleShopMian;
import com.telravo.chinesehome.privilege.adapter.PrivilegeListAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SimpleShopHomeFragment extends BaseNormalVlayoutFragment<MitoInfo,MitoWrap,ShopDynamicAdapter>{
    /**
     * Set through setShop_id; setheadData passes it to the header model as its supplier id.
     */
    private int shop_id;
    private SimpleShopMianAdapter simpleShopMianAdapter ;

    private SimpleTitleAdapter privilegeTitleAdapter;
    private PrivilegeListAdapter privilegeListAdapter;
    private SimpleTitleAdapter couponTitleAdapter;
    private JcHeadCoupanAdapter jcHeadCoupanAdapter;
    private SimpleTitleAdapter jcbaopingTitleAdapter;
    private JcHeadSpecialAdapter jcHeadSpecialAdapter;
    private SimpleShopActivtyAdapter simpleShopActivtyAdapter;
    /**
     * Supplier id from whichever setter ran last; getPriliegeGoods reads it when building its
     * request, so both setters assign it before calling that method.
     */
    private int supplier_id;

    /**
     * Returns this so the id can be set while chaining the fragment's construction.
     */
    public SimpleShopHomeFragment setShop_id(int shop_id) {
        this.shop_id = shop_id;
        return this;
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (simpleShopMianAdapter == null) {
            simpleShopMianAdapter = new SimpleShopMianAdapter();
        }
        return simpleShopMianAdapter;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Pull-to-refresh is switched off after the base view setup; this fragment's content comes
        // only from its setters.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected List<DelegateAdapter.Adapter> getFooterAdapterList() {
        List<DelegateAdapter.Adapter> footerAdapterList = new ArrayList<>();
        privilegeTitleAdapter = new SimpleTitleAdapter();
        footerAdapterList.add(privilegeTitleAdapter);
        privilegeListAdapter = new PrivilegeListAdapter();
        footerAdapterList.add(privilegeListAdapter);
        couponTitleAdapter = new SimpleTitleAdapter();
        footerAdapterList.add(couponTitleAdapter);
        jcHeadCoupanAdapter = new JcHeadCoupanAdapter();
        jcHeadCoupanAdapter.setType(2);
        footerAdapterList.add(jcHeadCoupanAdapter);
        jcbaopingTitleAdapter = new SimpleTitleAdapter();
        footerAdapterList.add(jcbaopingTitleAdapter);
        jcHeadSpecialAdapter = new JcHeadSpecialAdapter();
        // The special-item adapter is told not to draw its own title because
        // jcbaopingTitleAdapter, placed just before it, supplies one.
        jcHeadSpecialAdapter.setNeedtitle(false);
        jcHeadSpecialAdapter.setShow_type(2);
        footerAdapterList.add(jcHeadSpecialAdapter);
        simpleShopActivtyAdapter = new SimpleShopActivtyAdapter();
        footerAdapterList.add(simpleShopActivtyAdapter);
        return footerAdapterList;
    }

    /**
     * Fills the page from company details. It dereferences every adapter field without a null
     * check, so getMainContentAdapter and getFooterAdapterList must already have run; details and
     * the current activities from AppConfigManager must also be non-null.
     */
    public void setheadData(CompanyDetails details) {
        supplier_id = details.getSupplier_id();
        Activities activitiesinfo = AppConfigManager.getCurrentActivities();
        // Both dates use the pattern MM.dd and are joined with a dash plus a trailing day suffix;
        // if they format to 03.15 and 03.17, the header time reads 03.15-03.17 followed by that
        // suffix.
        String timedata = "MM.dd";
        String startTime = HmUtil.formatTime(timedata, activitiesinfo.getBegin_date());
        String endTime = HmUtil.formatTime(timedata, activitiesinfo.getEnd_date());
        SimpleShopMian simpleShopMian = new SimpleShopMian();
        simpleShopMian.setBooth(details.getBooth());
        simpleShopMian.setTime(startTime + "-" + endTime + "日");
        simpleShopMian.setAdddress(activitiesinfo.getVenue_name());
        simpleShopMian.setSupplier_id(shop_id);
        simpleShopMian.setType(1);
        simpleShopMianAdapter.update(simpleShopMian);
        // A section is filled only when its list is non-null and non-empty; otherwise its title
        // adapter gets no title info and its content adapter keeps whatever it held before.
        if(details.getCoupon_list()!=null&&details.getCoupon_list().size()>0){
            HeadTitleInfo headTitleInfo =new HeadTitleInfo();
            headTitleInfo.name = "优惠券";
            headTitleInfo.low_name ="限量优惠券下单满减";
            couponTitleAdapter.update(headTitleInfo);
            jcHeadCoupanAdapter.setDataList(details.getCoupon_list());
        }
        if(details.getExplosive_materia()!=null&&details.getExplosive_materia().size()>0){
            HeadTitleInfo headTitleInfo =new HeadTitleInfo();
            headTitleInfo.name = "爆品推荐";
            headTitleInfo.low_name ="爆品提前预约锁定优惠";
            jcbaopingTitleAdapter.update(headTitleInfo);
            jcHeadSpecialAdapter.setDataList((details.getExplosive_materia()));
        }
        if(details.getSupplierActivityList()!=null&&details.getSupplierActivityList().size()>0){
            simpleShopActivtyAdapter.setDataList(details.getSupplierActivityList());
        }
        // Runs last so the request uses the supplier_id stored at the top of this method.
        getPriliegeGoods();
    }
    /**
     * Needs the coupon adapter created by getFooterAdapterList to exist before this is called.
     */
    public void upDataCoupon(String coupon_id){
        jcHeadCoupanAdapter.onGetCouponSuccess(coupon_id);
    }

    public void upMainData() {
        simpleShopMianAdapter.upMaindata();
    }

    /**
     * Same flow as setheadData but for a ShopHome. The header type is 2 instead of 1, the supplier
     * id comes from the detail rather than shop_id, and the brand name is passed to the coupon
     * adapter along with the coupons. The same adapter and non-null preconditions apply.
     */
    public void setMecData(ShopHome detail) {
        supplier_id = detail.getSupplier_id();
        Activities activitiesinfo = AppConfigManager.getCurrentActivities();
        String timedata = "MM.dd";
        String startTime = HmUtil.formatTime(timedata, activitiesinfo.getBegin_date());
        String endTime = HmUtil.formatTime(timedata, activitiesinfo.getEnd_date());
        SimpleShopMian simpleShopMian = new SimpleShopMian();
        simpleShopMian.setBooth(detail.getBooth());
        simpleShopMian.setTime(startTime + "-" + endTime + "日");
        simpleShopMian.setAdddress(activitiesinfo.getVenue_address());
        simpleShopMian.setSupplier_id(detail.getSupplier_id());
        simpleShopMian.setType(2);
        simpleShopMian.setAdddress(activitiesinfo.getVenue_name());
        simpleShopMian.setSupplier_id(supplier_id);
        simpleShopMianAdapter.update(simpleShopMian);
        if(detail.getCoupon_list()!=null&&detail.getCoupon_list().size()>0){
            HeadTitleInfo headTitleInfo =new HeadTitleInfo();
            headTitleInfo.name = "优惠券";
            headTitleInfo.low_name ="限量优惠券下单满减";
            couponTitleAdapter.update(headTitleInfo);
            jcHeadCoupanAdapter.setBrand_name(detail.getBrand_name());
            jcHeadCoupanAdapter.setDataList(detail.getCoupon_list());
        }
        if(detail.getExplosive_materia()!=null&&detail.getExplosive_materia().size()>0){
            HeadTitleInfo headTitleInfo =new HeadTitleInfo();
            headTitleInfo.name = "爆品推荐";
            headTitleInfo.low_name ="爆品提前预约锁定优惠";
            jcbaopingTitleAdapter.update(headTitleInfo);
            jcHeadSpecialAdapter.setDataList((detail.getExplosive_materia()));
        }
        if(detail.getSupplierActivityList()!=null&&detail.getSupplierActivityList().size()>0){
            simpleShopActivtyAdapter.setDataList(detail.getSupplierActivityList());
        }
        getPriliegeGoods();
    }

    /**
     * Fetches privilege goods for supplier_id (sent as a string), the selected city and the
     * current user id string, with the fixed arguments 1 and 10. On success with a non-empty
     * result list it sets the privilege title and fills the list adapter; a null or empty list
     * leaves the section untouched.
     */
    private void getPriliegeGoods(){
        new ApiHelper.Builder().context(mContext)
                .build().fetch(ApiServiceFactory.create(PrivilegeService.class).getPrivilegeGoods(supplier_id + "", HmUtil.getSelectedCityId(),
                UserManager.getUserIdStr(), 1, 10),"",new ApiHelper.OnFetchListener<PrivilegeGoodsWrap>() {
            @Override
            public void onSuccess(PrivilegeGoodsWrap data) {
                List<PrivilegeGoods> infos = data.getResultList();
                if(infos !=null&&infos.size()>0){
                    HeadTitleInfo headTitleInfo = new HeadTitleInfo();
                    headTitleInfo.name = "抢特权";
                    headTitleInfo.low_name = "下定金 抢特权";
                    privilegeTitleAdapter.update(headTitleInfo);
                    privilegeListAdapter.setDataList(infos);
                }
            }

            @Override
            public void onError(HttpError error) {

            }
        });
    }

    @Override
    protected Observable<MitoWrap> getMainContentObservable(int topage) {
        return null;
    }
}
