/*
 * Checks the start-up configuration the app loads against the backend's seed data: the app config
 * blocks and activities, the city list, and the home banners. Each test first routes all domains
 * to the backend and resets the selected city. The calls go straight through the repositories or
 * API services, each awaited with blockingFirst.
 */
package com.telravo.chinesehome.library.data.global.repository;

import static org.junit.Assert.assertEquals;

import com.telravo.chinesehome.library.base.BaseApp;
import com.telravo.chinesehome.library.base.TestApi;
import com.telravo.chinesehome.library.base.city.bean.City;
import com.telravo.chinesehome.library.base.city.bean.CityWrap;
import com.telravo.chinesehome.library.base.config.bean.Category;
import com.telravo.chinesehome.library.base.config.bean.CategoryWrap;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.data.city.CityApiService;
import com.telravo.chinesehome.library.data.home.api.HomeApiService;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperateWrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The configuration the start loads (AppConfigManager, GuideActivity, HomeOperateManager), answered from the backend's seed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class StartConfigTest {

    @Before
    public void pointAtBackend() {
        // Starts the backend and routes every domain to it before each test.
        TestApi.backend();
        // the start's city until one is picked (the manager outlives a test)
        CityManager.getInstance().setSelectedCity(CityManager.getInstance().getDefaultCity());
    }

    @Test
    public void appConfigHasTheSeedBlocksAndTheCitysExpos() {
        // blockingFirst waits for the answer on this thread, so no ApiHelper or looper idling is
        // needed.
        CategoryWrap config = new AppConfigUserRepository().getAppConfig(CityManager.getSelectedCityId()).blockingFirst();

        List<String> blocks = new ArrayList<>();
        for (Category block : config.getResultList()) {
            blocks.add(block.getItem_name());
        }
        // List equality checks order too, so the blocks must come back in exactly this order.
        assertEquals(Arrays.asList("category", "platformCategory", "moduleSwitch", "homePageConfig", "houseType",
                "aboutImg", "sceneActivityImg", "ticketRuleImg", "drawRuleImg", "couponRuleImg", "floorPlanImg", "servicesImg",
                "beforePreparingImg", "trafficRoutesImg", "notOpenTicketImg", "ropeTicketImg", "getTicketImg", "lotteryConfig",
                "activityShare"), blocks);
        assertEquals("上海家博会", config.getInfoMap().getActivity_info().getTitle());
        assertEquals("上海家博会（秋季）", config.getInfoMap().getNext_activity_info().getTitle());
    }

    @Test
    public void cityListIsTheSeeds() {
        // The city service is built straight from ApiServiceFactory, with no repository in
        // between.
        CityWrap cities = ApiServiceFactory.create(CityApiService.class).getCityList().blockingFirst();

        List<String> names = new ArrayList<>();
        for (City city : cities.getResultList()) {
            names.add(city.getCity_id() + " " + city.getCity_name());
        }
        // Each city reads as "id name", so one list checks both ids and names in order.
        assertEquals(Arrays.asList("1 上海", "2 北京", "3 广州", "4 成都"), names);
    }

    @Test
    public void homeBannersAreTheSelectedCitys() {
        // With the default city selected, the answer includes that city's own banner, "上海新店开业".
        assertEquals(Arrays.asList("春季家博会", "大牌优惠券", "上海新店开业"), homeBanners());

        // GuideActivity picks the located city from the list; Shanghai's own banner is then gone
        City beijing = ApiServiceFactory.create(CityApiService.class).getCityList().blockingFirst().getResultList().get(1);
        // Index 1 is "2 北京" in the seed order checked above.
        CityManager.getInstance().setSelectedCity(beijing);
        assertEquals(Arrays.asList("春季家博会", "大牌优惠券"), homeBanners());
    }

    /** HomeOperateManager.fetchHomeOperate's call. */
    private static List<String> homeBanners() {
        // The city id is read from CityManager at call time, so changing the selected city changes
        // what the next call asks for.
        HomeOperateWrap home = ApiServiceFactory.create(HomeApiService.class)
                .getHomeConfigV3("312", CityManager.getSelectedCityId()).blockingFirst();
        List<String> titles = new ArrayList<>();
        for (HomeOperate banner : home.getInfoMap().getHome_banners()) {
            titles.add(banner.getBanner_title());
        }
        return titles;
    }
}
