/*
 * Couples an inspiration view, a plain base view rather than a list view, with a list presenter
 * type. The view receives ZxCategoryWrap results through one success callback and one failure
 * callback.
 */
package com.telravo.chinesehome.inspiration.presenter;

import com.telravo.chinesehome.library.base.controller.interfaces.presenter.IBaseListPresenter;
import com.telravo.chinesehome.library.base.controller.interfaces.view.IBaseView;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryWrap;

public interface InspirationContract {

    public interface IInspirationView extends IBaseView<IInspirationListBasePresenter> {

        void onLoadZxCategorySuccess(ZxCategoryWrap zxCategoryWrap);

        void onLoadZxCategoryFailed();

    }

    public interface IInspirationListBasePresenter extends IBaseListPresenter<IInspirationView> {

    }

}
