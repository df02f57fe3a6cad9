package com.telravo.chinesehome.search.presenter;

import com.telravo.chinesehome.library.base.controller.interfaces.presenter.IBaseListPresenter;
import com.telravo.chinesehome.library.base.controller.interfaces.presenter.IBasePresenter;
import com.telravo.chinesehome.library.base.controller.interfaces.view.IBaseListView;
import com.telravo.chinesehome.library.base.controller.interfaces.view.IBaseView;
import com.telravo.chinesehome.library.domain.home.bean.Feed;

import io.reactivex.Observable;

import java.util.List;

/**
 * Pairs the search screens with their presenters. ISearchView receives tip lists from
 * ISearchBasePresenter.fetchTips, and IFeedSearchView is a list view of Feed items driven by
 * IFeedPresenter.search. SearchBasePresenter and FeedSearchPresenter implement the two presenter
 * interfaces.
 */
public interface SearchContract {

    interface ISearchView extends IBaseView<SearchContract.ISearchBasePresenter> {
        void onLoadSearchTipsSuccess(List<String> tips);
    }

    interface ISearchBasePresenter extends IBasePresenter<SearchContract.ISearchView> {
        Observable<List<String>> fetchTips(String keyword);
    }

    interface IFeedSearchView extends IBaseListView<Feed, SearchContract.IFeedPresenter> {

    }

    interface IFeedPresenter extends IBaseListPresenter<IFeedSearchView> {
        /**
         * toPage is the page to load, and needPageLoading asks for the loading indicator while the
         * request runs.
         */
        void search(String keyword, int toPage, boolean needPageLoading);
    }

}
