/*
 * Declares the view and presenter contract for the home feed list. The view shows HomeFeed items,
 * and the presenter adds a load call that takes filter ids, a sort type and a top position besides
 * the page.
 */
package com.telravo.chinesehome.home.presenter;

import com.telravo.chinesehome.library.base.controller.interfaces.presenter.IBaseListPresenter;
import com.telravo.chinesehome.library.base.controller.interfaces.view.IBaseListView;
import com.telravo.chinesehome.library.domain.home.bean.HomeFeed;

public interface HomeTabContract {

    interface IHomeView extends IBaseListView<HomeFeed, IHomeListBasePresenter> {

    }

    interface IHomeListBasePresenter extends IBaseListPresenter<IHomeView> {
        void loadContent(int toPage, String degign_type_id, String house_type_id, int sort_type, String space_id, int top_position, boolean needPageLoading);
    }
}
