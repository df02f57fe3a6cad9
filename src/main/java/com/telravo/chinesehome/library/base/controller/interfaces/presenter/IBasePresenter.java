/*
 * Minimal presenter contract: bindView attaches the view it reports to.
 */
package com.telravo.chinesehome.library.base.controller.interfaces.presenter;

public interface IBasePresenter<V> {

    void bindView(V v);

}
