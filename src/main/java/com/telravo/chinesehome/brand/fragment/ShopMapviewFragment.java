/*
 * Shows a shop's branch addresses as swipeable cards over a Baidu map, keeping one red marker on
 * the address of the current card. initView takes the ShopHome given by setData and fills the
 * ViewPager from its address list. It draws the first address and then pages to the address whose
 * id was passed in. Tapping a card opens the address page, opens a map-app dialog, or (after
 * login) posts a reservation whose success raises a popup over a dimmed window. The fields info
 * and show_success carry the chosen address and the popup text from the card callback to
 * doReservation and showpopwindow.
 */
package com.telravo.chinesehome.brand.fragment;

import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.MerchantsAddressActivity;
import com.telravo.chinesehome.brand.adapter.AddressViewPagerAdapter;
import com.telravo.chinesehome.brand.widget.PReservationPopWin;
import com.telravo.chinesehome.brand.widget.ShowBottomDialog;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.MerchantsAddressData;
import com.telravo.chinesehome.library.domain.brand.bean.ShopAddress;
import com.telravo.chinesehome.library.domain.brand.bean.ShopHome;
import com.telravo.chinesehome.user.activity.LoginActivity;

import java.util.List;

/**
 * setData must be called before the view is created, because initView reads shopHomeInfo without a
 * null check.
 */
public class ShopMapviewFragment extends BaseFragment {
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private ViewPager mViewpager;
    private AddressViewPagerAdapter addressViewPagerAdapter;
    private ShopHome shopHomeInfo;
    private PReservationPopWin pReservationPopWin;
    private WindowManager.LayoutParams params;
    private View mRootView_parent;
    private List<ShopAddress> shopAddresses;
    /**
     * Address id to preselect; it is matched against ShopAddress ids, not list positions.
     */
    private int id;
    /**
     * Address being reserved, set by the card callback just before doReservation reads its id.
     */
    private ShopAddress info;
    /**
     * Popup text; each reservation replaces this default with a shop-specific message, and
     * showpopwindow pushes the current value into the popup on every call.
     */
    private String show_success = "成功预约家博店铺！将免费获得设计和量房服务，稍后客服将与您联系。";

    public ShopMapviewFragment() {

    }


    /**
     * Returns this so it can be chained after the constructor; both values are only read later, in
     * initView.
     */
    public ShopMapviewFragment setData(ShopHome datas, int ids) {
        shopHomeInfo = datas;
        id = ids;
        return this;
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_shop_mapview;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        mRootView_parent = view.findViewById(R.id.view_parent_rl);

        mMapView = (MapView) view.findViewById(R.id.shop_mapview);
        mMapView.setLogoPosition(LogoPosition.logoPostionleftTop);
        // Places the zoom controls at pixel offset (100, 100) inside the map view.
        Point point = new Point(100, 100);
        mMapView.setZoomControlsPosition(point);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                return false;
            }
        });
        // Follows the device location with direction enabled, drawn with the same red tag icon
        // used for shop markers; the two color arguments set the fill and border of the accuracy
        // circle.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true,
                BitmapDescriptorFactory.fromResource(R.drawable.ic_tag_red), 0x0AAFFFF8, 0x0AAFFFF8));

        mViewpager = (ViewPager) view.findViewById(R.id.address_view_pager);
        // The adapter and the page listener both index this list, so it needs at least one entry;
        // get(0) further down throws on an empty list.
        shopAddresses = shopHomeInfo.getSupplierPOIVo();
        addressViewPagerAdapter = new AddressViewPagerAdapter(mContext);
        addressViewPagerAdapter.setDataList(shopAddresses);
        addressViewPagerAdapter.setOnChagedpLister(new AddressViewPagerAdapter.OnChagedpLister() {
            @Override
            public void onClick(int type, ShopAddress data) {
                if (type == 1) {//跳转到店铺地址页面
                    MerchantsAddressData info = new MerchantsAddressData();
                    info.setAddress_id(data.getId());
                    info.setShopdata(shopHomeInfo);
                    MerchantsAddressActivity.jump(mContext, info,false);
                } else if (type == 2) {//打开第三方app
                    ShowBottomDialog.showOpenMapviewDialog(mContext, data);
                } else {//预约当前点击选中的门店
                    // The reservation runs inside the login gate; the callback stores the tapped
                    // address and rewrites the message before calling doReservation, which reads
                    // both.
                    mNavigator.navigateNeedLogin(mContext, new ICallback() {
                        @Override
                        public void call() {
                            info = data;
                            show_success = "成功预约" + data.getName() + "！家博会现场凭APP预约记录或预约短信享特价购买。";
                            doReservation();
                        }
                    }, LoginActivity.class);

                }
            }
        });
        mViewpager.setAdapter(addressViewPagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clearing first keeps a single marker; without it every page change would add
                // another marker on top of the old ones.
                mBaiduMap.clear();
                setShowShopmap(shopAddresses.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first page gets no onPageSelected call, so its marker is drawn here directly.
        setShowShopmap(shopAddresses.get(0));
        updataid(id);
    }


    /**
     * Centers the map on the address and adds its marker; lat and lon arrive as strings, so a
     * non-numeric value makes parseDouble throw NumberFormatException.
     */
    private void setShowShopmap(ShopAddress info) {
        double lat = Double.parseDouble(info.getLat());
        double lon = Double.parseDouble(info.getLon());
        LatLng latLng = new LatLng(lat, lon);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));

        setlocation(lat, lon);


    }

    private void setlocation(double lat, double lon) {
        // 定义Maker坐标点
        LatLng point = new LatLng(lat, lon);
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_tag_red);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        // 在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    /**
     * Linear search for the address with this id. For ids [5, 8, 9] and id 9 it finds position 2
     * and pages there, which fires onPageSelected to redraw the marker. An unknown id leaves
     * position at 0, and position 0 is skipped because the pager already shows it.
     */
    public void updataid(int id) {
        int position = 0;
        for (int i = 0; i < shopAddresses.size(); i++) {
            if (shopAddresses.get(i).getId() == id) {
                position = i;
                break;
            }
        }
        if (position > 0) {
            mViewpager.setCurrentItem(position);
        }
    }

    //预约服务
    private void doReservation() {

        // Posts the user id, the selected city, the supplier id, the chosen address id and a fixed
        // 2, showing a loading dialog meanwhile. A failure shows the server message as a toast;
        // success opens the popup.
        new ApiHelper.Builder()
                .context(mContext)
                .loadingTip("提交中...")
                .loadingType(LoadingType.DIALOG_LOADING)
                .build()
                .fetch(ApiServiceFactory
                                .create(BrandApiService.class)
                                .doJcAddressReservation(UserManager.getUserIdStr(),
                                        HmUtil.getSelectedCityId(), shopHomeInfo.getSupplier_id(),
                                        info.getId(), 2),
                        "",
                        new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                            @Override
                            public void onError(HttpError httpError) {
                                HmUtil.showToast(httpError.getErrorMessage());
                            }

                            @Override
                            public void onSuccess(BaseBeanWrap data) {
                                showpopwindow();
                            }
                        });
    }

    /**
     * The popup is built once and reused. Each call dims the activity window to 0.3 alpha and
     * updates the text, and the dismiss listener set on creation restores full alpha.
     */
    private void showpopwindow() {
        if (pReservationPopWin == null) {
            pReservationPopWin = new PReservationPopWin(mContext, show_success);
            pReservationPopWin.showAtLocation(mRootView_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            pReservationPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params = getActivity().getWindow().getAttributes();
                    params.alpha = 1f;
                    getActivity().getWindow().setAttributes(params);
                }
            });
        }

        params = getActivity().getWindow().getAttributes();
        params.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params);
        pReservationPopWin.setTitle(show_success);
        pReservationPopWin.showAsDropDown(mRootView_parent);
    }
}
