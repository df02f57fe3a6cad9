/*
 * Fetches home banners for city 1 and position 1 and unwraps the BannerWrap into its list of
 * HomeBanner entries.
 */
package com.telravo.chinesehome.library.data.home.repository;

import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.data.home.api.HomeApiService;
import com.telravo.chinesehome.library.domain.home.bean.HomeBanner;
import com.telravo.chinesehome.library.domain.home.usecase.IHomeBannerList;

import io.reactivex.Observable;

import java.util.List;

public class HomeBannerRepository implements IHomeBannerList {

    @Override
    public Observable<List<HomeBanner>> fetch() {
        // Both city and position are hard-coded to "1", so the selected city does not affect which
        // banners load.
        return ApiServiceFactory.create(HomeApiService.class).
                getBanner("1", "1")
                .map(bannerWrap -> {
                    return bannerWrap != null ? bannerWrap.getResultList() : null;
                });
    }

}
