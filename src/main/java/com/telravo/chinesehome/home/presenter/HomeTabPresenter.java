/*
 * Loads the home feed one page at a time and hands the finished list to the bound view. Page one
 * zips the banner and operate-item requests together, then zips that with the feed request, and
 * puts banner, operate rows and a recommend title ahead of the feed. Later pages fetch only the
 * feed. Both paths insert ads from the list that page one stores in mAdvertisementList, so later
 * pages rely on page one having loaded first. Requests run on the io scheduler and results arrive
 * on the main thread.
 */
package com.telravo.chinesehome.home.presenter;

import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.interfaces.presenter.BaseListPresenterImpl;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.data.home.repository.HomeBannerRepository;
import com.telravo.chinesehome.library.data.home.repository.HomeFeedRepository;
import com.telravo.chinesehome.library.data.home.repository.HomeOperateItemRepository;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.global.bean.OperateItem;
import com.telravo.chinesehome.library.domain.global.bean.OperateItemWrap;
import com.telravo.chinesehome.library.domain.home.bean.BannerWithOperateItem;
import com.telravo.chinesehome.library.domain.home.bean.FeedInfoMap;
import com.telravo.chinesehome.library.domain.home.bean.FeedZipBannerAndOperate;
import com.telravo.chinesehome.library.domain.home.bean.HomeBanner;
import com.telravo.chinesehome.library.domain.home.bean.HomeFeed;
import com.telravo.chinesehome.library.domain.home.bean.HomeFeedWrap;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeTabPresenter extends BaseListPresenterImpl<HomeTabContract.IHomeView> implements HomeTabContract.IHomeListBasePresenter {

    /**
     * Ads from the page-one response, kept across calls so later pages can place their share. It
     * stays null until a page-one result arrives, and until then no ads are added.
     */
    private List<HomeOperate> mAdvertisementList;

    @Override
    public void loadContent(int toPage, boolean needPageLoading) {
        HomeFeedRepository feedRepository = new HomeFeedRepository();
        // Built before the branch so that both paths subscribe to the same feed request for
        // toPage.
        Observable<HomeFeedWrap> contentObserable =  feedRepository.fetch(toPage);

        if(toPage == 1) {
            new ApiHelper.Builder()
                            .cachePloy(CachePloy.FORCE_UPDAE)
                            .loadingType(LoadingType.NO_LOADING)
                            .context(mBindView.getContext())
                            .build();
            HomeBannerRepository homeBannerRepository = new HomeBannerRepository();
            HomeOperateItemRepository homeOperateItemRepository = new HomeOperateItemRepository();

            //banner 与运营位请求合并后，再与 feed 请求合并
            Observable<BannerWithOperateItem> zip = Observable.zip(homeBannerRepository.fetch(), homeOperateItemRepository.fetch(), BannerWithOperateItem::new);
            // zip emits only after both the banner/operate pair and the feed have emitted, so
            // nothing is shown until all three requests succeed. An error from any of them goes to
            // onError instead.
            Observable.zip(zip, contentObserable, FeedZipBannerAndOperate::new)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<FeedZipBannerAndOperate>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Runs at subscription, before any request result, and only when the
                            // caller asked for the page loading view.
                            if(needPageLoading) {
                                mBindView.showLoading();
                            }
                        }

                        @Override
                        public void onNext(FeedZipBannerAndOperate feedZipBannerAndOperate) {
                            if(feedZipBannerAndOperate != null) {
                                HomeFeedWrap value = feedZipBannerAndOperate.getHomeFeedWrap();
                                if(toPage == 1) {
                                    mAdvertisementList = value.getInfoMap().getHome_all_ad();
                                }

                                if(mAdvertisementList != null && mAdvertisementList.size() > 0) {
                                    // originalPos subtracts the number of earlier ads from an ad's
                                    // position before choosing its page of 10, and the insert
                                    // offset is taken relative to this page's list. On page 1 with
                                    // ads at 3 and 7, the first gets originalPos 3, page 1,
                                    // realPos 0 and offset 2. The second gets originalPos 6, page
                                    // 1, realPos 1 and offset 5, landing after the first ad
                                    // already in the list.
                                    int curStart = (toPage - 1) * 10;
                                    int i = toPage * 10;
                                    int index = 0;

                                    for(HomeOperate advertisement : mAdvertisementList) {
                                        int insertPos = advertisement.getPosition();
                                        int originalPos = insertPos - index;
                                        //当前广告应该在的页面
                                        int insertPage = originalPos / 10 + 1;
                                        if(toPage == insertPage) {
                                            int realPos = curStart + index;
                                            HomeFeed homeFeed = new HomeFeed();
                                            homeFeed.setAdvertisement(advertisement);
                                            // An offset past the end of the current page list
                                            // appends the ad at the end.
                                            value.getResultList().add(Math.min(insertPos - realPos - 1, value.getResultList().size()), homeFeed);
                                        }
                                        // index counts every ad seen, including ads placed on
                                        // other pages, so both originalPos and realPos shift by
                                        // one for each earlier ad.
                                        index ++;
                                    }
                                }

                                //解析运营模块 banner&运营位 组建新的列表
                                BannerWithOperateItem data = feedZipBannerAndOperate.getBannerWithOperateItem();
                                // Collects the rows that go above the feed, in order: one banner
                                // row holding all banners, then the operate rows, then the
                                // recommend title.
                                ArrayList<HomeFeed> operateFeedList = new ArrayList<>();
                                if(data != null) {
                                    List<HomeBanner> banners = data.getHomeBanners();
                                    List<OperateItemWrap> operateItemWraps = data.getOperateItemWrapList();
                                    // A null or empty banner list adds no banner row.
                                    if(banners != null && banners.size() > 0) {
                                        HomeFeed homeFeed = new HomeFeed();
                                        homeFeed.setHomeBanner(banners);
                                        operateFeedList.add(homeFeed);
                                    }

                                    if(operateItemWraps != null) {
                                        for (OperateItemWrap operateItemWrap : operateItemWraps) {
                                            //运营位
                                            if(operateItemWrap.getType() == 0) {
                                                // Type 0 items are cut into rows of four. 4 to 7
                                                // items give one row with items 0-3; 8 or more give
                                                // two rows with items 0-3 and 4-7; fewer than 4 give
                                                // no row. Items past the eighth are not shown. The
                                                // rows hold subList views of the response's list
                                                // rather than copies.
                                                List<OperateItem> operateItems = operateItemWrap.getOperateItemList();
                                                int count = operateItems.size();
                                                if(count >= 4 && count < 8) {
                                                    OperateItemWrap itemWrap = new OperateItemWrap();
                                                    itemWrap.setType(operateItemWrap.getType());
                                                    itemWrap.setOperateItemList(operateItems.subList(0, 4));
                                                    HomeFeed homeFeed = new HomeFeed();
                                                    homeFeed.setOperateItemWrap(itemWrap);
                                                    operateFeedList.add(homeFeed);
                                                } else if(count >= 8) {
                                                    OperateItemWrap itemWrap = new OperateItemWrap();
                                                    itemWrap.setType(operateItemWrap.getType());
                                                    itemWrap.setOperateItemList(operateItems.subList(0, 4));
                                                    HomeFeed homeFeed = new HomeFeed();
                                                    homeFeed.setOperateItemWrap(itemWrap);
                                                    operateFeedList.add(homeFeed);

                                                    OperateItemWrap itemWrap1 = new OperateItemWrap();
                                                    itemWrap1.setType(operateItemWrap.getType());
                                                    itemWrap1.setOperateItemList(operateItems.subList(4, 8));
                                                    HomeFeed homeFeed1 = new HomeFeed();
                                                    homeFeed1.setOperateItemWrap(itemWrap1);
                                                    operateFeedList.add(homeFeed1);
                                                }
                                            } else {
                                                //不是运营位，将banner&其他运营位各归其位
                                                HomeFeed homeFeed = new HomeFeed();
                                                // Any other type goes in unchanged as a single row.
                                                homeFeed.setOperateItemWrap(operateItemWrap);
                                                operateFeedList.add(homeFeed);
                                            }
                                        }
                                    }
                                }

                                // The recommend title row closes the header block and is added
                                // even when there are no banners or operate rows.
                                HomeFeed recommend = new HomeFeed();
                                recommend.setIndicatorTitle("小编推荐");
                                operateFeedList.add(recommend);
                                // Inserting at 0 after the ads are placed keeps the ad offsets
                                // relative to the feed items alone, with the header rows ahead of
                                // them.
                                value.getResultList().addAll(0, operateFeedList);
                                // The second argument is true for every page after the first, and
                                // the page to request next is toPage + 1.
                                mBindView.onMainContentLoadSuccess(value.getResultList(), toPage > 1,
                                        toPage + 1, value.getInfoMap().isHasNextPage());
                            } else {
                                mBindView.onMainContentLoadFailed("");
                            }
                            // hideLoading runs after both a result and a null value. A first page
                            // loaded without the page loading view also stops the pull-to-refresh
                            // indicator.
                            mBindView.hideLoading();
                            if(toPage == 1 && !needPageLoading) {
                                mBindView.stopPullToRefreshLoading();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the view gets no failure call; this path only clears the
                            // loading and pull-to-refresh indicators.
                            mBindView.hideLoading();
                            if(toPage == 1 && !needPageLoading) {
                                mBindView.stopPullToRefreshLoading();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Pages after the first fetch only the feed, so the banner, operate rows and recommend
            // title are not built again.
            contentObserable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<HomeFeedWrap>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if(needPageLoading) {
                                mBindView.showLoading();
                            }
                        }

                        @Override
                        public void onNext(HomeFeedWrap value) {
                            if(value != null) {
                                if(toPage == 1) {
                                    mAdvertisementList = value.getInfoMap().getHome_all_ad();
                                }

                                // Placement works as on page one. On page 2 with ads at 3 and 15,
                                // the first ad falls on page 1 and is skipped. The second has
                                // index 1, originalPos 14, page 2, realPos 11 and offset 3.
                                if(mAdvertisementList != null && mAdvertisementList.size() > 0) {
                                    int curStart = (toPage - 1) * 10;
                                    int i = toPage * 10;
                                    int index = 0;

                                    for(HomeOperate advertisement : mAdvertisementList) {
                                        int insertPos = advertisement.getPosition();
                                        int originalPos = insertPos - index;
                                        //当前广告应该在的页面
                                        int insertPage = originalPos / 10 + 1;
                                        if(toPage == insertPage) {
                                            int realPos = curStart + index;
                                            HomeFeed homeFeed = new HomeFeed();
                                            homeFeed.setAdvertisement(advertisement);
                                            value.getResultList().add(Math.min(insertPos - realPos - 1, value.getResultList().size()), homeFeed);
                                        }
                                        index ++;
                                    }
                                }

                                // Later pages pass true as the second argument and toPage + 1 as
                                // the next page, with the feed's own has-next flag.
                                mBindView.onMainContentLoadSuccess(value.getResultList(), toPage > 1,
                                        toPage + 1, value.getInfoMap().isHasNextPage());
                            } else {
                                mBindView.onMainContentLoadFailed("");
                            }
                            mBindView.hideLoading();
                            if(toPage == 1 && !needPageLoading) {
                                mBindView.stopPullToRefreshLoading();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // As on page one, an error only clears the indicators and reports
                            // nothing to the view.
                            mBindView.hideLoading();
                            if(toPage == 1 && !needPageLoading) {
                                mBindView.stopPullToRefreshLoading();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void loadContent(int toPage, String degign_type_id, String house_type_id, int sort_type, String space_id, int top_position, boolean needPageLoading) {
        // Does nothing, so the filter arguments currently have no effect.
    }
}
