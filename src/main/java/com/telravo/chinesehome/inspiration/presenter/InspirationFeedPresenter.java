/*
 * Loads feed pages through FeedRepository using design type, house type, space, sort and
 * top-position filters, then hands each page to the bound view. The first page's response supplies
 * an advertisement list, which is kept and placed into later pages at each advertisement's
 * absolute position. Loading indicators appear only when needPageLoading is set. A first-page load
 * without it is treated as a pull-to-refresh, and its spinner is stopped on success or error.
 */
package com.telravo.chinesehome.inspiration.presenter;

import com.telravo.chinesehome.library.base.controller.interfaces.presenter.BaseListPresenterImpl;
import com.telravo.chinesehome.library.data.home.repository.FeedRepository;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;
import com.telravo.chinesehome.library.domain.home.bean.HomeFeed;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class InspirationFeedPresenter extends BaseListPresenterImpl<InspirationFeedContract.IHomeView> implements InspirationFeedContract.IHomeListBasePresenter {


    @Override
    public void loadContent(int toPage, boolean needPageLoading) {

    }
    /**
     * Set only from a first-page response, so later pages reuse the advertisements received with
     * page 1.
     */
    private List<HomeOperate> mAdvertisementList;
    @Override
    public void loadContent(int toPage, String degign_type_id , String house_type_id , int sort_type, String space_id, int top_position,boolean needPageLoading) {
        FeedRepository feedRepository = new FeedRepository();
        // The fetch runs on the io scheduler, and results arrive on the main thread, where the
        // view is updated.
        feedRepository.fetch(toPage,degign_type_id,house_type_id,space_id,sort_type,top_position).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FeedWrap>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (needPageLoading) {
                    mBindView.showLoading();
                }
            }

            @Override
            public void onNext(FeedWrap value) {
                if (value != null) {
                    if(toPage == 1 ){
                        mAdvertisementList = value.getInfoMap().getHome_all_ad();
                    }

                    if(mAdvertisementList != null && mAdvertisementList.size() > 0 ){
                        int curStart = (toPage -1) * 10;
                        int i = toPage * 10;
                        int index = 0;
                        int pageAds = 0;
                        for(HomeOperate advertisement :mAdvertisementList ){
                            // The position counts advertisements as well, so subtracting the
                            // number of earlier advertisements gives a feed-only position that
                            // picks the page. For example, an advertisement at 25 that is third in
                            // the list gives 23 and page 3.
                            int insertPos = advertisement.getPosition();
                            int originalPos = insertPos -index;
                            int insertPage = originalPos/10 +1;
                            if(toPage == insertPage ){
                                // Ads placed on earlier pages shift this page's start; e.g. page 2 with one
                                // earlier ad gives realPos 11, so an ad at position 15 goes to
                                // index 3, with negatives clamped to 0.
                                int realPos =curStart + index - pageAds ;
                                HomeFeed feed = new HomeFeed();
                                feed.setAdvertisement(advertisement);
                                value.getResultList().add(insertPos - realPos-1 >=0 ? insertPos - realPos-1 :0,feed);
                                // Counts advertisements already inserted on this page, so realPos
                                // subtracts them and keeps only the advertisements placed on
                                // earlier pages.
                                pageAds++;
                            }
                            index++;
                        }
                    }
                    // Pages after the first are appended, and the view is told the next page
                    // number and whether the server reports more pages.
                    mBindView.onMainContentLoadSuccess(value.getResultList(), toPage > 1, toPage + 1, value.getInfoMap().isHasNextPage());
                } else {
                    // A null page is reported as a failure with an empty message.
                    mBindView.onMainContentLoadFailed("");
                }

                mBindView.hideLoading();

                // Only a first-page load without page loading comes from pull-to-refresh, so only
                // that case stops the refresh spinner.
                if (toPage == 1 && !needPageLoading) {
                    mBindView.stopPullToRefreshLoading();
                }



            }

            @Override
            public void onError(Throwable e) {
                // Errors clear the loading indicators and tell the view that loading
                // failed.
                mBindView.onMainContentLoadFailed("");
                mBindView.hideLoading();
                if (toPage == 1 && !needPageLoading) {
                    mBindView.stopPullToRefreshLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
