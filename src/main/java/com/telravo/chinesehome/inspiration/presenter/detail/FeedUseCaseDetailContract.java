/*
 * Declares the view and presenter pair for a feed case detail screen: the presenter loads a case's
 * detail and its user comments for a case id, type id and user id, and reports each result back
 * through the view's matching success or failure callback. Comment rows use UserComment as the
 * list item type.
 */
package com.telravo.chinesehome.inspiration.presenter.detail;

import com.telravo.chinesehome.library.base.controller.interfaces.presenter.IBaseListPresenter;
import com.telravo.chinesehome.library.base.controller.interfaces.view.IBaseListView;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedImageWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.UserComment;

import java.util.List;

public interface FeedUseCaseDetailContract {
    interface IFeedUseCaseDetailView extends IBaseListView<UserComment, FeedUseCaseDetailContract.IFeedUseCaseDetailPresenter> {
        void onLoadFeedDetailSuccess(List<FeedImageWrap> feedImageWrapList);

        void onLoadFeedDetailFailed();
        
        void onLoadUserCommentSuccess(List<UserComment> data);

        void onLoadUserCommentFailed();
    }

    interface IFeedUseCaseDetailPresenter extends IBaseListPresenter<FeedUseCaseDetailContract.IFeedUseCaseDetailView> {
        void loadFeedDetail(int case_id, int type_id, String user_id);

        void loadFeedUserConment(int case_id, int type_id, String user_id);
    }
}
