/*
 * View contract bound to a presenter through setPresenter, with the same loading, empty and
 * network-error toggles and Context getter as IBaseNormalView.
 */
package com.telravo.chinesehome.library.base.controller.interfaces.view;

import android.content.Context;

/**
 * 主要目的：
 * 首页，列表页，其他页都会统一使用这种模式
 * 所以一个衍生界面体验需要保持一致，做一个统一的抽象，减少将来大的修改点
 */

public interface IBaseView<P> {

    void setPresenter(P presenter);

    void showLoading();

    void hideLoading();

    void showDataEmpty();

    void hideDateEmpty();

    void showNetError();

    void hideNetError();

    Context getContext();

}
