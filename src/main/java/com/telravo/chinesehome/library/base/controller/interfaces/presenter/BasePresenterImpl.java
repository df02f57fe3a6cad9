/*
 * Presenter base that stores the view passed to bindView in mBindView, so subclasses can call back
 * into it.
 */
package com.telravo.chinesehome.library.base.controller.interfaces.presenter;

import com.telravo.chinesehome.library.base.controller.interfaces.view.IBaseView;

public abstract class BasePresenterImpl<V extends IBaseView> implements IBasePresenter<V> {

    protected V mBindView;

    @Override
    public void bindView(V view) {
        this.mBindView = view;
    }
}
