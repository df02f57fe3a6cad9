/*
 * Contract for a view that shows and hides loading, network-error and empty-data states
 * separately.
 */
package com.telravo.chinesehome.library.base.widget.interfaces;

public interface ILoadingView {
     void showLoading();
     void hideLoading();
     void showNetworkError();
     void hideNetworkError();
     void showDataEmpty();
     void hideDataEmpty();
}
