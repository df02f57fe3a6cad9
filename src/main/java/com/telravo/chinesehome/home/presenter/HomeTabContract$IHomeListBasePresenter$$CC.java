package com.telravo.chinesehome.home.presenter;

/**
 * Static helper that the presenter forwards the filtered loadContent call to. Its body is empty,
 * so that call does nothing.
 */
public abstract class HomeTabContract$IHomeListBasePresenter$$CC {
    public static void loadContent(HomeTabContract.IHomeListBasePresenter _this, int toPage, String degign_type_id, String house_type_id, int sort_type, String space_id, int top_position, boolean needPageLoading) {
    }
}
