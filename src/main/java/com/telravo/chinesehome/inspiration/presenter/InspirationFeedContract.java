/*
 * Defines the feed list contract. The presenter adds a loadContent overload that takes design
 * type, house type, space, sort type and top position filters along with the page. The view is a
 * list view of Feed.
 */
package com.telravo.chinesehome.inspiration.presenter;

import com.telravo.chinesehome.library.base.controller.interfaces.presenter.IBaseListPresenter;
import com.telravo.chinesehome.library.base.controller.interfaces.view.IBaseListView;
import com.telravo.chinesehome.library.domain.home.bean.Feed;

public class InspirationFeedContract {

    public interface IHomeListBasePresenter extends IBaseListPresenter<IHomeView> {

        void loadContent(int toPage,String degign_type_id , String house_type_id , int sort_type, String space_id, int top_position ,boolean needPageLoading );
    }

    public interface IHomeView extends IBaseListView<Feed , IHomeListBasePresenter > {
    }

}
