/*
 * List presenter base that keeps the view bound through BasePresenterImpl and gives loadContent an
 * empty default for subclasses.
 */
package com.telravo.chinesehome.library.base.controller.interfaces.presenter;

import com.telravo.chinesehome.library.base.controller.interfaces.view.IBaseView;

public abstract class BaseListPresenterImpl<V extends IBaseView> extends BasePresenterImpl<V> implements IBaseListPresenter<V> {

    @Override
    public void loadContent(int toPage, boolean needPageLoading) {

    }
}
