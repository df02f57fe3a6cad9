/*
 * Declares a static loadContent that takes an IHomeListBasePresenter followed by the arguments of
 * that interface's loadContent.
 */
package com.telravo.chinesehome.inspiration.presenter;

public abstract class InspirationFeedContract$IHomeListBasePresenter$$CC {

    public static void loadContent(InspirationFeedContract.IHomeListBasePresenter iHomeListBasePresenter, int toPage, String degign_type_id , String house_type_id , int sort_type, String space_id, int top_position ,boolean needPageLoading) {

    }

}
