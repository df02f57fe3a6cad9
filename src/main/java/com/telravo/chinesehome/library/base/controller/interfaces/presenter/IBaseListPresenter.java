/*
 * Presenter contract that adds loadContent, which requests a given page of list data.
 */
package com.telravo.chinesehome.library.base.controller.interfaces.presenter;

public interface IBaseListPresenter<V> extends IBasePresenter<V> {


    void loadContent(int toPage, boolean needPageLoading);
}
