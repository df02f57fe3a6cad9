/*
 * Holds the home-page operation data, a HomeOperateWrap whose info map carries many named lists of
 * HomeOperate entries for banners, ads and floors, and hands pieces of it to the rest of the app.
 * fetchHomeOperate requests the data through HomeApiService and ApiHelper with a
 * cache-first-then-update policy. It stores each non-null result in the shared static
 * sHomeOperateWrap and posts a HomeOperateRefreshEvent. The synchronous list getters read that
 * static field and, only while it is still null, fall back to the disk cache under the same key
 * that was passed to ApiHelper, keeping what they find. getActvitiyList and getBrandShopBanners
 * fall back to a network request instead, and the two search-text getters fall back to fixed
 * default strings.
 */
package com.telravo.chinesehome.category.operate;

import android.content.Context;
import android.text.TextUtils;

import com.telravo.chinesehome.library.base.AppConfig;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.event.HomeOperateRefreshEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.DiskCacheManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.home.api.HomeApiService;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperateInfoMap;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperateWrap;
import com.telravo.chinesehome.library.domain.home.bean.HmActivityWrap;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:首页运营位数据
 */

public class HomeOperateManager
{
    /**
     * Single shared instance, created lazily by getInstance. All data lives in the static
     * sHomeOperateWrap rather than in the instance, so the instance only gives callers a common
     * entry point to the methods.
     */
    private static volatile HomeOperateManager instance; //声明成 volatile

    public static HomeOperateManager getInstance()
    {
        // The first call creates the instance, and every later call returns that same object.
        if (instance == null)
        {
            instance = new HomeOperateManager();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way for other classes to obtain the manager.
     */
    private HomeOperateManager()
    {
    }

    //本地引用，避免多次读取本地缓存
    public static HomeOperateWrap sHomeOperateWrap;

    //开机启动广告
    public List<HomeOperate> getAppStartUpAd()
    {
        // Memory first: when the static data is already set, the answer comes only from it. A wrap
        // whose info map is null yields null here without trying the disk cache, because the disk
        // branch is the else of this test.
        if (sHomeOperateWrap != null)
        {
            HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
            if (infoMap != null)
            {
                return infoMap.getStartup_page_ad();
            }
        } else
        {
            // Only reached while sHomeOperateWrap is null. The key is built from this class, the
            // same key fetchHomeOperate gives to ApiHelper.fetch, so whatever is stored under it
            // on that path is what is read back here.
            Object object = DiskCacheManager.getInstance().get(AppConfig.getCacheKey(HomeOperateManager.class));
            // A missing entry or an object of another type leaves the static field null and
            // returns null, so the next call of any getter reads the disk again. A match is kept
            // in sHomeOperateWrap. For example, if this call finds a cached wrap, it stores it and
            // returns its startup list; a following getCommentAd call then takes the memory branch
            // and never touches the disk.
            if (object != null && object instanceof HomeOperateWrap)
            {
                sHomeOperateWrap = (HomeOperateWrap) object;
                HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
                if (infoMap != null)
                {
                    return infoMap.getStartup_page_ad();
                }
            }
        }

        return null;
    }

    /**
     * Same memory-then-disk lookup as getAppStartUpAd, returning the inspiration waterfall ad
     * list. The result is null when neither memory nor disk supplies an info map, or when that
     * list itself is null.
     */
    public List<HomeOperate> getInspirationWaterFall()
    {
        if (sHomeOperateWrap != null)
        {
            HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
            if (infoMap != null)
            {
                return infoMap.getInspiration_waterfall_ads();
            }
        } else
        {
            Object object = DiskCacheManager.getInstance().get(AppConfig.getCacheKey(HomeOperateManager.class));
            if (object != null && object instanceof HomeOperateWrap)
            {
                sHomeOperateWrap = (HomeOperateWrap) object;
                HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
                if (infoMap != null)
                {
                    return infoMap.getInspiration_waterfall_ads();
                }
            }
        }

        return null;
    }

    /**
     * Same memory-then-disk lookup, returning the comment banner list. A disk hit here also fills
     * sHomeOperateWrap for every other getter.
     */
    public List<HomeOperate> getCommentAd()
    {
        if (sHomeOperateWrap != null)
        {
            HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
            if (infoMap != null)
            {
                return infoMap.getComment_banners();
            }
        } else
        {
            Object object = DiskCacheManager.getInstance().get(AppConfig.getCacheKey(HomeOperateManager.class));
            if (object != null && object instanceof HomeOperateWrap)
            {
                sHomeOperateWrap = (HomeOperateWrap) object;
                HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
                if (infoMap != null)
                {
                    return infoMap.getComment_banners();
                }
            }
        }

        return null;
    }

    /**
     * True only for a non-null, non-empty startup list. The first getAppStartUpAd call may load
     * the disk cache into sHomeOperateWrap, so the second call in the expression reads the same
     * data from memory. For example, a cached list of two entries gives size 2 and true, while an
     * empty list or no cached data gives false.
     */
    public boolean hasAdvertisment()
    {
        return getAppStartUpAd() != null && getAppStartUpAd().size() > 0;
    }

    /**
     * 获取活动列表
     */
    public Observable<HmActivityWrap> getActvitiyList()
    {
        Observable<HmActivityWrap> observable = null;
        // With data already in memory, the result is built at once and emitted through
        // Observable.just. This method does not read the disk cache, unlike the list getters, so
        // while the static field is null it always goes to the network.
        if (sHomeOperateWrap != null)
        {
            HmActivityWrap hmActivityWrap = new HmActivityWrap();
            BaseListInfoMap infoMap = new BaseListInfoMap();
            // Both paths set flag "1" on a fresh BaseListInfoMap, so the wrapper has the same
            // shape whether it came from memory or from a request.
            infoMap.setFlag("1");
            hmActivityWrap.setInfoMap(infoMap);
            // The cast needs the stored activity list to be an ArrayList, or null, at runtime; any
            // other List implementation throws ClassCastException here.
            hmActivityWrap.setResultList((ArrayList<HomeOperate>) sHomeOperateWrap.getInfoMap().getActivity_ads());
            observable = Observable.just(hmActivityWrap);
        } else
        {
            // Otherwise the home configuration is requested with the fixed argument "312" and the
            // currently selected city id. The map function below runs only when the request emits,
            // so sHomeOperateWrap is filled at that point, not when this method returns.
            observable = ApiServiceFactory.create(HomeApiService.class)
                    .getHomeConfigV3("312", CityManager.getSelectedCityId())
                    .map(new Function<HomeOperateWrap, HmActivityWrap>()
                    {
                        @Override
                        public HmActivityWrap apply(HomeOperateWrap homeOperateWrap) throws Exception
                        {
                            // Storing the whole response lets later getters, and later calls of
                            // this method, take the in-memory path without a new request.
                            sHomeOperateWrap = homeOperateWrap;
                            HmActivityWrap hmActivityWrap = new HmActivityWrap();
                            BaseListInfoMap infoMap = new BaseListInfoMap();
                            infoMap.setFlag("1");
                            hmActivityWrap.setInfoMap(infoMap);
                            hmActivityWrap.setResultList((ArrayList<HomeOperate>) sHomeOperateWrap.getInfoMap().getActivity_ads());
                            return hmActivityWrap;
                        }
                    });
        }

        return observable;
    }

    /**
     * 品牌商家BANNER
     */
    public Observable<List<HomeOperate>> getBrandShopBanners()
    {
        Observable<List<HomeOperate>> observable = null;
        if (sHomeOperateWrap != null)
        {
            // In RxJava 2, Observable.just throws NullPointerException for a null item, so this
            // path requires the shop list ads to be non-null.
            observable = Observable.just(sHomeOperateWrap.getInfoMap().getShop_list_ads());
        } else
        {
            // Same home configuration request as in getActvitiyList. The mapper stores the whole
            // response before extracting the shop list ads, so one request here also fills the
            // data used by every other getter.
            observable = ApiServiceFactory.create(HomeApiService.class).getHomeConfigV3("312", CityManager.getSelectedCityId())
                    .map(new Function<HomeOperateWrap, List<HomeOperate>>()
                    {
                        @Override
                        public List<HomeOperate> apply(HomeOperateWrap homeOperateWrap) throws Exception
                        {
                            sHomeOperateWrap = homeOperateWrap;
                            return sHomeOperateWrap.getInfoMap().getShop_list_ads();
                        }
                    });
        }

        return observable;
    }

    /**
     * 获取品牌频道搜索内容
     */
    public String getBrandSearchContent()
    {
        // Default hint text, kept when no data is in memory. The disk cache is not read here, so
        // before any fetch or getter has filled sHomeOperateWrap this default is returned.
        String brandSearchContent = "搜索装修公司、品牌、商品";
        if (sHomeOperateWrap != null)
        {
            brandSearchContent = sHomeOperateWrap.getInfoMap().getBrand_search_content();
            // An empty or null configured value also falls back. For example, "" from the server
            // yields the default text rather than a blank hint.
            if (TextUtils.isEmpty(brandSearchContent))
            {
                brandSearchContent = "搜索装修公司、品牌、商品";
            }
        }

        return brandSearchContent;
    }

    /**
     * 获取灵感频道搜索内容
     */
    public String getInspirationSearchContent()
    {
        // Default hint text for the inspiration channel, kept when sHomeOperateWrap is null; as
        // with the brand text, no disk read is attempted.
        String inspirationSearchContent = "搜索感兴趣的内容";
        if (sHomeOperateWrap != null)
        {
            inspirationSearchContent = sHomeOperateWrap.getInfoMap().getInspiration_search_content();
            // A null or empty configured value is replaced by the same default, so callers always
            // receive a non-empty string.
            if (TextUtils.isEmpty(inspirationSearchContent))
            {
                inspirationSearchContent = "搜索感兴趣的内容";
            }
        }

        return inspirationSearchContent;
    }

    /**
     * 首页运营位
     */
    public void fetchHomeOperate(Context context, final ApiHelper.OnFetchListener<HomeOperateWrap> listener, boolean pullToRefresh)
    {
        // The request is only built here. ApiHelper decides when to subscribe to it and how to
        // combine it with the cache entry named below.
        Observable<HomeOperateWrap> observable = ApiServiceFactory.create(HomeApiService.class).getHomeConfigV3("312", CityManager.getSelectedCityId());
        // CACHE_FIRST_THEN_UPDATE, going by its name, serves cached data before the network
        // result. NO_LOADING asks ApiHelper not to show a loading state, and the context is handed
        // to ApiHelper for its own use.
        ApiHelper apiHelper = new ApiHelper.Builder()
                .cachePloy(CachePloy.CACHE_FIRST_THEN_UPDATE)
                .loadingType(LoadingType.NO_LOADING)
                .context(context)
                .build();
        // This cache key matches the one the synchronous getters read from DiskCacheManager, which
        // is what ties the fetch path and the getter path together.
        apiHelper.fetch(observable, AppConfig.getCacheKey(HomeOperateManager.class), new ApiHelper.OnFetchListener<HomeOperateWrap>()
        {
            @Override
            public void onSuccess(HomeOperateWrap data)
            {
                // A null result is dropped: the shared field keeps its old value, the caller's
                // listener is not called and no refresh event is posted.
                if (data != null)
                {
                    // The field is assigned before the listener runs and before the event is
                    // posted, so anything either of them triggers that calls the getters already
                    // sees the new data.
                    sHomeOperateWrap = data;
                    if (listener != null)
                    {
                        listener.onSuccess(sHomeOperateWrap);
                    }
                    //发更新事件
                    HmUtil.sendEvent(new HomeOperateRefreshEvent());
                }
            }

            @Override
            public void onError(HttpError httpError)
            {
                // Errors only reach the caller. sHomeOperateWrap keeps whatever it held before, so
                // the getters go on serving the older data.
                if (listener != null)
                {
                    listener.onError(httpError);
                }
            }

            @Override
            public void onSuccessForPrefetch(HomeOperateWrap data)
            {
                // Prefetch results are handled exactly like network results and are reported
                // through the caller's onSuccess. If ApiHelper delivers both a prefetched and a
                // fresh result, the listener's onSuccess runs twice and two refresh events are
                // posted, with the later data replacing the earlier in sHomeOperateWrap.
                if (data != null)
                {
                    sHomeOperateWrap = data;
                    if (listener != null)
                    {
                        listener.onSuccess(sHomeOperateWrap);
                    }
                    // Posted after each accepted prefetch result, just as in onSuccess, so
                    // subscribers can re-read the getters.
                    HmUtil.sendEvent(new HomeOperateRefreshEvent());
                }
            }
        });
    }

    /**
     * Builds a complete HomeOperateWrap from fixed values without any request: info map flag "1",
     * three home banners, eight tab navigations with ids 30 through 37, and five floor entries
     * with module type ids 1 to 5.
     */
    private HomeOperateWrap mock()
    {
        HomeOperateWrap operateWrap = new HomeOperateWrap();
        HomeOperateInfoMap infoMap = new HomeOperateInfoMap();
        infoMap.setFlag("1");

        {
            //轮播图
            List<HomeOperate> banners = new ArrayList<>();
            // Each home banner sets only an image.
            HomeOperate homeOperate = new HomeOperate();
            homeOperate.setBanner_img("http://pic1.to8to.com/case/1612/05/20161205_1e2fbf04160665341903je4u8xl1b0zy_sp.jpg");
            banners.add(homeOperate);
            HomeOperate homeOperate1 = new HomeOperate();
            homeOperate1.setBanner_img("http://pic2.to8to.com/case/1503/31/20150331_9a2cbdaa722debf3d4d7eye5ugl1cjzv_sp.jpg");
            banners.add(homeOperate1);
            HomeOperate homeOperate2 = new HomeOperate();
            homeOperate2.setBanner_img("http://pic2.to8to.com/case/1503/30/20150330_76c2eda0a45a8546e632wsuy48l1v8vm_sp.jpg");
            banners.add(homeOperate2);
            infoMap.setHome_banners(banners);
        }

        {

            //导航

            List<HomeOperate> navigatorOperates = new ArrayList<>();
            {
                // Each navigation entry sets an id, an image and a caption, and the ids run from
                // 30 to 37 in list order.
                HomeOperate homeOperate = new HomeOperate();
                homeOperate.setId(30);
                homeOperate.setBanner_img("http://pic1.to8to.com/case/1612/05/20161205_1e2fbf04160665341903je4u8xl1b0zy_sp.jpg");
                homeOperate.setBanner_content("家博会");
                navigatorOperates.add(homeOperate);


            }
            {
                HomeOperate homeOperate = new HomeOperate();
                homeOperate.setId(31);
                homeOperate.setBanner_img("http://pic2.to8to.com/case/1503/31/20150331_9a2cbdaa722debf3d4d7eye5ugl1cjzv_sp.jpg");
                homeOperate.setBanner_content("活动列表");
                navigatorOperates.add(homeOperate);


            }
            {
                HomeOperate homeOperate = new HomeOperate();
                homeOperate.setId(32);
                homeOperate.setBanner_img("http://pic2.to8to.com/case/1503/30/20150330_76c2eda0a45a8546e632wsuy48l1v8vm_sp.jpg");
                homeOperate.setBanner_content("案例列表");
                navigatorOperates.add(homeOperate);

            }
            {
                HomeOperate homeOperate = new HomeOperate();
                homeOperate.setId(33);
                homeOperate.setBanner_img("http://pic1.to8to.com/case/1612/05/20161205_1e2fbf04160665341903je4u8xl1b0zy_sp.jpg");
                homeOperate.setBanner_content("全屋记列表");
                navigatorOperates.add(homeOperate);

            }
            {
                HomeOperate homeOperate = new HomeOperate();
                homeOperate.setId(34);
                homeOperate.setBanner_img("http://pic2.to8to.com/case/1503/31/20150331_9a2cbdaa722debf3d4d7eye5ugl1cjzv_sp.jpg");
                homeOperate.setBanner_content("点评集合");
                navigatorOperates.add(homeOperate);

            }
            {
                HomeOperate homeOperate = new HomeOperate();
                homeOperate.setId(35);
                homeOperate.setBanner_img("http://pic2.to8to.com/case/1503/30/20150330_76c2eda0a45a8546e632wsuy48l1v8vm_sp.jpg");
                homeOperate.setBanner_content("内容合辑");
                navigatorOperates.add(homeOperate);

            }
            {
                HomeOperate homeOperate = new HomeOperate();
                homeOperate.setId(36);
                homeOperate.setBanner_img("http://pic1.to8to.com/case/1612/05/20161205_1e2fbf04160665341903je4u8xl1b0zy_sp.jpg");
                homeOperate.setBanner_content("爆品列表");
                navigatorOperates.add(homeOperate);

            }
            {
                HomeOperate homeOperate = new HomeOperate();
                homeOperate.setId(37);
                homeOperate.setBanner_img("http://pic2.to8to.com/case/1503/31/20150331_9a2cbdaa722debf3d4d7eye5ugl1cjzv_sp.jpg");
                homeOperate.setBanner_content("优惠券列表");
                navigatorOperates.add(homeOperate);

            }

            infoMap.setTab_navigations(navigatorOperates);
        }

        {
            //主题楼层
            List<HomeOperate> floors = new ArrayList<>();
            //1广告位
            {
                // Each floor entry sets a module type id and an adFloorImageList of child entries.
                // Type 1 gets three children, each with an image, a title and content text.
                HomeOperate homeOperate = new HomeOperate();
                homeOperate.setModule_type_id(1);
                List<HomeOperate> subAds = new ArrayList<>();
                homeOperate.setAdFloorImageList(subAds);

                HomeOperate homeOperate1 = new HomeOperate();
                homeOperate1.setBanner_img("https://img.cdn-host.example/f3a94f06-747f-4e69-a213-d3a06a94abc0.jpg");
                homeOperate1.setBanner_title("潮流暖冬季");
                homeOperate1.setBanner_content("心机扮靓家");
                subAds.add(homeOperate1);

                HomeOperate homeOperate2 = new HomeOperate();
                homeOperate2.setBanner_img("https://img.cdn-host.example/4c1ad730-777f-41f5-8768-147aa66e6fce.jpg");
                homeOperate2.setBanner_title("免费设计");
                homeOperate2.setBanner_content("找到完美新家");
                subAds.add(homeOperate2);

                HomeOperate homeOperate3 = new HomeOperate();
                homeOperate3.setBanner_img("https://img.cdn-host.example/ed1109c5-b977-4f91-8b62-a68f87315c70.jpg");
                homeOperate3.setBanner_title("免费报价");
                homeOperate3.setBanner_content("十秒心里有数");
                subAds.add(homeOperate3);

                floors.add(homeOperate);

            }

            //2广告位
            {
                // Type 2 gets five children, each with an image, a title and content text.
                HomeOperate homeOperate = new HomeOperate();
                homeOperate.setModule_type_id(2);
                List<HomeOperate> subAds = new ArrayList<>();
                homeOperate.setAdFloorImageList(subAds);

                HomeOperate homeOperate1 = new HomeOperate();
                homeOperate1.setBanner_img("https://img.cdn-host.example/f3a94f06-747f-4e69-a213-d3a06a94abc0.jpg");
                homeOperate1.setBanner_title("潮流暖冬季");
                homeOperate1.setBanner_content("心机扮靓家");
                subAds.add(homeOperate1);

                HomeOperate homeOperate2 = new HomeOperate();
                homeOperate2.setBanner_img("https://img.cdn-host.example/4c1ad730-777f-41f5-8768-147aa66e6fce.jpg");
                homeOperate2.setBanner_title("免费设计");
                homeOperate2.setBanner_content("找到完美新家");
                subAds.add(homeOperate2);

                HomeOperate homeOperate3 = new HomeOperate();
                homeOperate3.setBanner_img("https://img.cdn-host.example/ed1109c5-b977-4f91-8b62-a68f87315c70.jpg");
                homeOperate3.setBanner_title("免费报价");
                homeOperate3.setBanner_content("十秒心里有数");
                subAds.add(homeOperate3);

                HomeOperate homeOperate4 = new HomeOperate();
                homeOperate4.setBanner_img("https://img.cdn-host.example/8aeb2a20-c4e8-40fe-a885-2b63eb139a46.jpg");
                homeOperate4.setBanner_title("同城活动");
                homeOperate4.setBanner_content("免费报名");
                subAds.add(homeOperate4);

                HomeOperate homeOperate5 = new HomeOperate();
                homeOperate5.setBanner_img("https://img.cdn-host.example/ed1109c5-b977-4f91-8b62-a68f87315c70.jpg");
                homeOperate5.setBanner_title("签到抽大奖");
                homeOperate5.setBanner_content("送大牌手机");
                subAds.add(homeOperate5);

                floors.add(homeOperate);

            }

            //3广告位
            {
                // Type 3 gets two children that carry only an image.
                HomeOperate homeOperate = new HomeOperate();
                homeOperate.setModule_type_id(3);
                List<HomeOperate> subAds = new ArrayList<>();
                homeOperate.setAdFloorImageList(subAds);

                HomeOperate homeOperate1 = new HomeOperate();
                homeOperate1.setBanner_img("https://img.cdn-host.example/f3a94f06-747f-4e69-a213-d3a06a94abc0.jpg");

                subAds.add(homeOperate1);

                HomeOperate homeOperate2 = new HomeOperate();
                homeOperate2.setBanner_img("https://img.cdn-host.example/f3a94f06-747f-4e69-a213-d3a06a94abc0.jpg");
                subAds.add(homeOperate2);

                floors.add(homeOperate);

            }

            //4

            {
                // Type 4 gets a single child that carries only an image.
                HomeOperate homeOperate = new HomeOperate();
                homeOperate.setModule_type_id(4);
                List<HomeOperate> subAds = new ArrayList<>();
                homeOperate.setAdFloorImageList(subAds);

                HomeOperate homeOperate1 = new HomeOperate();
                homeOperate1.setBanner_img("https://img.cdn-host.example/f3a94f06-747f-4e69-a213-d3a06a94abc0.jpg");
                subAds.add(homeOperate1);

                floors.add(homeOperate);

            }

            //5
            {
                // Type 5 gets a single child with an image and one line of content text.
                HomeOperate homeOperate = new HomeOperate();
                homeOperate.setModule_type_id(5);
                List<HomeOperate> subAds = new ArrayList<>();
                homeOperate.setAdFloorImageList(subAds);

                HomeOperate homeOperate1 = new HomeOperate();
                homeOperate1.setBanner_img("https://img.cdn-host.example/f3a94f06-747f-4e69-a213-d3a06a94abc0.jpg");
                homeOperate1.setBanner_content("浴室衣柜该怎么选？ 五步叫你挑选浴室柜");
                subAds.add(homeOperate1);

                floors.add(homeOperate);

            }

            infoMap.setFloor_ads(floors);
        }

        // The info map is attached last, after all of its lists have been set.
        operateWrap.setInfoMap(infoMap);
        return operateWrap;
    }

    /**
     * 已完成的返回短vip
     */
    public List<HomeOperate> getPayFinish_shortAd()
    {

        // Memory-then-disk lookup shared with the other list getters, returning the short
        // pay-finish list. A non-null wrap with a null info map gives null without a disk read.
        if (sHomeOperateWrap != null)
        {
            HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
            if (infoMap != null)
            {
                return infoMap.getPayfinish_short();
            }
        } else
        {
            Object object = DiskCacheManager.getInstance().get(AppConfig.getCacheKey(HomeOperateManager.class));
            if (object != null && object instanceof HomeOperateWrap)
            {
                sHomeOperateWrap = (HomeOperateWrap) object;
                HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
                if (infoMap != null)
                {
                    return infoMap.getPayfinish_short();
                }
            }
        }
        return null;
    }

    /**
     * Same lookup, returning the long pay-finish list; a disk hit also fills sHomeOperateWrap for
     * the other getters.
     */
    public List<HomeOperate> getPayFinish_longAd()
    {

        if (sHomeOperateWrap != null)
        {
            HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
            if (infoMap != null)
            {
                return infoMap.getPayfinish_long();
            }
        } else
        {
            Object object = DiskCacheManager.getInstance().get(AppConfig.getCacheKey(HomeOperateManager.class));
            if (object != null && object instanceof HomeOperateWrap)
            {
                sHomeOperateWrap = (HomeOperateWrap) object;
                HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
                if (infoMap != null)
                {
                    return infoMap.getPayfinish_long();
                }
            }
        }
        return null;
    }


    /**
     * Same lookup, returning the prerogative buy-flow list.
     */
    public List<HomeOperate> getBuy_flowAd()
    {

        if (sHomeOperateWrap != null)
        {
            HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
            if (infoMap != null)
            {
                return infoMap.getPrerogative_buy_flow();
            }
        } else
        {
            Object object = DiskCacheManager.getInstance().get(AppConfig.getCacheKey(HomeOperateManager.class));
            if (object != null && object instanceof HomeOperateWrap)
            {
                sHomeOperateWrap = (HomeOperateWrap) object;
                HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
                if (infoMap != null)
                {
                    return infoMap.getPrerogative_buy_flow();
                }
            }
        }
        return null;
    }

    /**
     * Returns the whole info map rather than one list, found by the same lookup, so callers pick
     * the fields they need. A non-null wrap with a null info map gives null without a disk read.
     */
    public HomeOperateInfoMap getPrivilegeAds() {
        HomeOperateInfoMap infoMap = null;
        if (sHomeOperateWrap != null) {
            infoMap = sHomeOperateWrap.getInfoMap();
            if (infoMap != null) {
                return infoMap;
            }
        } else {
            Object object = DiskCacheManager.getInstance().get(AppConfig.getCacheKey(HomeOperateManager.class));
            if (object != null && object instanceof HomeOperateWrap) {
                sHomeOperateWrap = (HomeOperateWrap) object;
                infoMap = sHomeOperateWrap.getInfoMap();
                if (infoMap != null) {
                    return infoMap;
                }
            }
        }
        return null;
    }

    /**
     * 优惠券 未购买时公用banner图
     */
    public List<HomeOperate> getcouppon_belowAd()
    {
        // Same memory-then-disk lookup, returning the need-pay list shown below the coupon.
        if (sHomeOperateWrap != null)
        {
            HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
            if (infoMap != null)
            {
                return infoMap.getNeedpay_below_coupon();
            }
        } else
        {
            Object object = DiskCacheManager.getInstance().get(AppConfig.getCacheKey(HomeOperateManager.class));
            if (object != null && object instanceof HomeOperateWrap)
            {
                sHomeOperateWrap = (HomeOperateWrap) object;
                HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
                if (infoMap != null)
                {
                    return infoMap.getNeedpay_below_coupon();
                }
            }
        }
        return null;
    }

    /**
     * Same lookup, returning the need-pay bottom list.
     */
    public List<HomeOperate> getcoupon_bottomAd()
    {
        if (sHomeOperateWrap != null)
        {
            HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
            if (infoMap != null)
            {
                return infoMap.getNeedpay_bottom();
            }
        } else
        {
            Object object = DiskCacheManager.getInstance().get(AppConfig.getCacheKey(HomeOperateManager.class));
            if (object != null && object instanceof HomeOperateWrap)
            {
                sHomeOperateWrap = (HomeOperateWrap) object;
                HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
                if (infoMap != null)
                {
                    return infoMap.getNeedpay_bottom();
                }
            }
        }
        return null;
    }

    /**
     * 获取有图产品购买 上面部分广告位
     */
    public List<HomeOperate> getImageOpreateAbovePrivilege()
    {
        // Same lookup, returning the ticket list placed below the coupon.
        if (sHomeOperateWrap != null)
        {
            HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
            if (infoMap != null)
            {
                return infoMap.getTicket_below_coupon();
            }
        } else
        {
            Object object = DiskCacheManager.getInstance().get(AppConfig.getCacheKey(HomeOperateManager.class));
            if (object != null && object instanceof HomeOperateWrap)
            {
                sHomeOperateWrap = (HomeOperateWrap) object;
                HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
                if (infoMap != null)
                {
                    return infoMap.getTicket_below_coupon();
                }
            }
        }
        return null;
    }
    /**
     * Same lookup, returning the ticket list placed below the prerogative section.
     */
    public List<HomeOperate> getImageOpreateBelowPrivilege()
    {
        if (sHomeOperateWrap != null)
        {
            HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
            if (infoMap != null)
            {
                return infoMap.getTicket_below_prerogative();
            }
        } else
        {
            Object object = DiskCacheManager.getInstance().get(AppConfig.getCacheKey(HomeOperateManager.class));
            if (object != null && object instanceof HomeOperateWrap)
            {
                sHomeOperateWrap = (HomeOperateWrap) object;
                HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
                if (infoMap != null)
                {
                    return infoMap.getTicket_below_prerogative();
                }
            }
        }
        return null;
    }

    /**
     * 获取商家活动详情页头部banner
     */
    public List<HomeOperate> getSupplierActivityHead()
    {
        // Same memory-then-disk lookup, returning the supplier activity head list. The result is
        // null when neither source yields an info map.
        if (sHomeOperateWrap != null)
        {
            HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
            if (infoMap != null)
            {
                return infoMap.getSupplier_activity_head();
            }
        } else
        {
            Object object = DiskCacheManager.getInstance().get(AppConfig.getCacheKey(HomeOperateManager.class));
            if (object != null && object instanceof HomeOperateWrap)
            {
                sHomeOperateWrap = (HomeOperateWrap) object;
                HomeOperateInfoMap infoMap = sHomeOperateWrap.getInfoMap();
                if (infoMap != null)
                {
                    return infoMap.getSupplier_activity_head();
                }
            }
        }
        return null;
    }
}
