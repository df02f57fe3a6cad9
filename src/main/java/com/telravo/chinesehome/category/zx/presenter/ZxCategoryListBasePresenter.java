/*
 * Loads the decoration category data for the inspiration view through ZxCategoryManager and
 * reports the result to the bound view. A non-null ZxCategoryWrap goes to onLoadZxCategorySuccess.
 * Null data and HTTP errors both go to onLoadZxCategoryFailed.
 */
package com.telravo.chinesehome.category.zx.presenter;

import com.telravo.chinesehome.category.zx.manager.ZxCategoryManager;
import com.telravo.chinesehome.inspiration.presenter.InspirationContract;
import com.telravo.chinesehome.library.base.controller.interfaces.presenter.BaseListPresenterImpl;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryWrap;

/**
 * <pre>
 *     desc   : 装修类目(灵感页)presenter
 *              先取内存/磁盘中的装修类目，没有再从网络拉取，结果交给灵感页
 * </pre>
 */
public class ZxCategoryListBasePresenter extends BaseListPresenterImpl<InspirationContract.IInspirationView>
        implements InspirationContract.IInspirationListBasePresenter {

    @Override
    public void loadContent(int toPage, boolean needPageLoading) {
        // With no bound view there is no Context to pass and no one to report to, so no request is
        // made.
        if (mBindView == null) {
            return;
        }
        ZxCategoryManager.getZxCategoryPro(mBindView.getContext(), new ApiHelper.OnFetchListener<ZxCategoryWrap>() {
            @Override
            public void onSuccess(ZxCategoryWrap data) {
                // Checked again because the callback runs after the request, when the view may no
                // longer be bound.
                if (mBindView == null) {
                    return;
                }
                if (data != null) {
                    mBindView.onLoadZxCategorySuccess(data);
                } else {
                    mBindView.onLoadZxCategoryFailed();
                }
            }

            @Override
            public void onError(HttpError httpErr) {
                if (mBindView != null) {
                    mBindView.onLoadZxCategoryFailed();
                }
            }
        });
    }
}
