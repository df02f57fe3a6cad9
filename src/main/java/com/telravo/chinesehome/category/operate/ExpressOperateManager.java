/*
 * Loads express configuration for the selected city and keeps the latest result in a static field.
 * `getCouponOpearte` reads the first top coupon operate from that field. A fetch must succeed
 * before the getter returns anything but null. Results from the cache and from the network both
 * overwrite the field and reach the listener through `onSuccess`. Errors are only forwarded and
 * leave any earlier data in place.
 */
package com.telravo.chinesehome.category.operate;

import android.content.Context;

import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.data.home.api.HomeApiService;
import com.telravo.chinesehome.library.domain.category.operate.bean.ExpressOperateInfoMap;
import com.telravo.chinesehome.library.domain.category.operate.bean.ExpressOperateWrap;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;

import java.util.List;

public class ExpressOperateManager {

    private static volatile ExpressOperateManager instance;
    /**
     * This field is static, so it is shared by all callers. It stays null until the first
     * successful fetch.
     */
    private static ExpressOperateWrap mExpressOperateWrap;


    /**
     * The instance is created lazily on first call, without locking.
     */
    public static ExpressOperateManager getInstance() {
        if (instance == null) {
            instance = new ExpressOperateManager();
        }
        return instance;
    }

    private ExpressOperateManager() {

    }

    public static void fetchExpressOperate(Context content) {
        getInstance().fetchExpressOperate(content, null);
    }

    /**
     * Returns null when nothing has been fetched yet or the coupon list is null or empty. It
     * assumes the wrap's info map is an `ExpressOperateInfoMap` and casts it directly.
     */
    public static HomeOperate getCouponOpearte() {
        if (mExpressOperateWrap != null) {
            List<HomeOperate> operates = ((ExpressOperateInfoMap) mExpressOperateWrap.getInfoMap()).getCoupon_list_top_long();
            if (operates != null && operates.size() > 0) {
                return operates.get(0);
            }
        }
        return null;
    }

    public void fetchExpressOperate(Context content, final ApiHelper.OnFetchListener<ExpressOperateWrap> listener) {

        // The cache key ends with the selected city id, so each city's configuration is cached
        // separately. A city change therefore does not reuse another city's entry.
        new ApiHelper.Builder()
                .loadingType(LoadingType.NO_LOADING)
                .cachePloy(CachePloy.CACHE_FIRST_THEN_UPDATE)
                .context(content)
                .build()
                .fetch(ApiServiceFactory.create(HomeApiService.class).getExpressConfig("312", CityManager.getSelectedCityId()),
                        "express_config_operate_city_id" + CityManager.getSelectedCityId(),
                        new ApiHelper.OnFetchListener<ExpressOperateWrap>() {
                            @Override
                            public void onSuccess(ExpressOperateWrap data) {
                                mExpressOperateWrap = data;

                                if (listener != null) {
                                    listener.onSuccess(data);
                                }
                            }

                            @Override
                            public void onSuccessForPrefetch(ExpressOperateWrap data) {
                                // The prefetched copy is also stored and reported as `onSuccess`.
                                // A listener cannot tell cached data from fresh data and should
                                // accept being told more than once.
                                mExpressOperateWrap = data;

                                if (listener != null) {
                                    listener.onSuccess(data);
                                }

                            }

                            @Override
                            public void onError(HttpError httpError) {

                                // On failure the stored wrap is not cleared, so `getCouponOpearte`
                                // keeps returning the last good data.
                                if (listener != null) {
                                    listener.onError(httpError);
                                }

                            }
                        }
                );

    }


}
