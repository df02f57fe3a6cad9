/*
 * Runs a paged feed search for the search screen and pushes the results into its list view. search
 * passes the selected city id, keyword, page and user id string to SearchRepository, runs the
 * request on the io scheduler and handles results on the Android main thread. After a result or an
 * error, both the loading indicator and pull-to-refresh are cleared, so the view does not stay
 * loading once the request ends. loadContent does nothing; paging goes through search.
 */
package com.telravo.chinesehome.search.presenter;

import com.telravo.chinesehome.library.base.controller.interfaces.presenter.BaseListPresenterImpl;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.search.repository.SearchRepository;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedSearchPresenter extends BaseListPresenterImpl<SearchContract.IFeedSearchView> implements SearchContract.IFeedPresenter {

    private SearchRepository mSearchRepository = new SearchRepository();

    @Override
    public void loadContent(int toPage, boolean needPageLoading) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void search(final String keyword, final int toPage, final boolean needPageLoading) {
        mSearchRepository.searchDecorateCaseAndPicture(CityManager.getSelectedCityId(), keyword, toPage, UserManager.getUserIdStr())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedWrap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (needPageLoading) {
                            // onSubscribe arrives on the thread that called search, before the
                            // request starts on the io scheduler, so the indicator shows first.
                            mBindView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(FeedWrap value) {
                        if (value != null) {
                            // toPage above 1 means append, and the next page to ask for is toPage
                            // + 1. Example: toPage 1 replaces the list and reports next page 2.
                            mBindView.onMainContentLoadSuccess(value.getResultList(), toPage > 1, toPage + 1, value.getInfoMap().isHasNextPage());
                        }
                        mBindView.hideLoading();
                        mBindView.stopPullToRefreshLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only ends the loading states; the view gets no error callback
                        // here.
                        mBindView.hideLoading();
                        mBindView.stopPullToRefreshLoading();
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

}
