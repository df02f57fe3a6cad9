/*
 * Shows the guide image pager and, when a location fix is reported, picks the matching city. On a
 * LocatedSuccessEvent it marks MyLocationListener.hasPostLocatedSuccessEvent and turns the located
 * latitude and longitude from CityManager into a city name with CityNameParser. It then fetches
 * the city list without a loading indicator and selects the first city whose name equals that
 * name, with a toast. The view setup in initView does not depend on this event path.
 */
package com.telravo.chinesehome.universal.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.baidu_map.MyLocationListener;
import com.telravo.chinesehome.city.CityNameParser;
import com.telravo.chinesehome.library.base.city.bean.City;
import com.telravo.chinesehome.library.base.city.bean.CityWrap;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.LocatedSuccessEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.city.CityApiService;
import com.telravo.chinesehome.universal.adapter.GuideImagePagerAdapter;

import java.util.List;

public class GuideActivity extends BaseActivity {

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object != null && object instanceof LocatedSuccessEvent) {
            // The flag is set as soon as the event arrives, before the city name or list is known,
            // so it stays set even if no city is matched.
            MyLocationListener.hasPostLocatedSuccessEvent = true;
            LocatedSuccessEvent event = (LocatedSuccessEvent) object;
            // The coordinates come from CityManager, not from the event object.
            CityNameParser.parse(
                    CityManager.getLocatedLat(), CityManager.getLocatedLon(),
                    new CityNameParser.OnParserResult() {

                        @Override
                        public void onSuccess(String cityName) {
                            //NO_LOADING
                            // 获取城市列表
                            new ApiHelper.Builder()
                                    .loadingType(LoadingType.NO_LOADING)
                                    .build()
                                    .fetch(ApiServiceFactory.create(CityApiService.class).getCityList(), "",
                                            new ApiHelper.OnFetchListener<CityWrap>() {

                                                @Override
                                                public void onSuccess(CityWrap data) {
                                                    //上次定位的城市
                                                    City city = CityManager.getInstance().getLocatedCity();
                                                    // 获取列表数据成功之后，查询城市名字
                                                    if (data != null) {
                                                        List<City> cityList = data.getResultList();
                                                        if (cityList != null) {
                                                            for (City city1 : cityList) {
                                                                // Names must match exactly. equals is called on each
                                                                // list entry's name, so entries need non-null names.
                                                                if (city1.getCity_name().equals(cityName)) {
                                                                    city = city1;
                                                                    CityManager.getInstance().setSelectedCity(city);
                                                                    //提示
                                                                    HmUtil.showToast("当前定位到您所在城市" + city.getCity_name());
                                                                    // break makes the first matching entry win when
                                                                    // names repeat.
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            });

                        }
                    });
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        setupViewPager();
    }

    private void setupViewPager() {
        ViewPager viewPager = findById(R.id.viewpager);
        // The adapter is built with no arguments, so its pages come from the adapter itself.
        GuideImagePagerAdapter adapter = new GuideImagePagerAdapter();
        viewPager.setAdapter(adapter);
    }
}
