/*
 * Pairs the personal tab's list presenter and list view contracts: the view shows Feed items, and
 * the presenter, beyond the base list calls, also loads a head item.
 */
package com.telravo.chinesehome.user.presenter;

import com.telravo.chinesehome.library.base.controller.interfaces.presenter.IBaseListPresenter;
import com.telravo.chinesehome.library.base.controller.interfaces.view.IBaseListView;
import com.telravo.chinesehome.library.domain.home.bean.Feed;

/**
 * 个人 tab contract
 */

public interface PersonalTabContract {

    public interface IHomeListBasePresenter extends IBaseListPresenter<IPersonalViewView> {

        void loadHeadItem();
    }

    public interface IPersonalViewView extends IBaseListView<Feed, IHomeListBasePresenter> {
    }
}
