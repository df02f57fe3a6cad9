/*
 * Presenter for the feed case detail screen. The comment load builds a new repository and
 * ApiHelper on each call, then passes the repository's comment request to fetch together with a
 * result listener.
 */
package com.telravo.chinesehome.inspiration.presenter.detail;

import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.interfaces.presenter.BaseListPresenterImpl;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.data.inspiration.repository.FeedUseCaseDetailRepository;
import com.telravo.chinesehome.library.domain.inspiration.bean.UserCommentWrap;

public class FeedUseCaseDetailPresenter extends BaseListPresenterImpl<FeedUseCaseDetailContract.IFeedUseCaseDetailView>
        implements FeedUseCaseDetailContract.IFeedUseCaseDetailPresenter{
    @Override
    public void loadFeedDetail(int case_id, int type_id, String user_id) {

    }

    @Override
    public void loadFeedUserConment(int case_id, int type_id, String user_id) {
        FeedUseCaseDetailRepository repository = new FeedUseCaseDetailRepository();
        ApiHelper.Builder<UserCommentWrap> builder = new ApiHelper.Builder<>();
        // The helper is set to page-level loading and the NONE_CACHE policy. A new helper is built
        // on every call, so no state carries over between loads.
        ApiHelper apiHelper = builder.loadingType(LoadingType.PAGE_LOADING).cachePloy(CachePloy.NONE_CACHE).build();
        // The request is built from type_id, with 0 for both remaining arguments. The result
        // arrives through either onSuccess or onError.
        apiHelper.fetch(repository.getUserComment(type_id, 0, 0), "", new ApiHelper.OnFetchListener<UserCommentWrap>() {
            @Override
            public void onSuccess(UserCommentWrap data) {

            }

            @Override
            public void onError(HttpError httpError) {

            }
        });
    }
}
