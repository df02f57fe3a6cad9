/*
 * Fetches case details through the inspiration API service, which it requests from
 * ApiServiceFactory on each call and whose Observable it returns unchanged.
 */
package com.telravo.chinesehome.library.data.inspiration.repository;

import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.data.inspiration.api.InspitationApiService;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedUseCaseDetailWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.UserCommentWrap;
import com.telravo.chinesehome.library.domain.inspiration.usecase.IFeedUseCaseDetailUseCase;
import com.telravo.chinesehome.library.domain.inspiration.usecase.IUserCommentUseCase;

import io.reactivex.Observable;

/**
 * 获取案例详情
 */
public class FeedUseCaseDetailRepository implements IFeedUseCaseDetailUseCase,
        IUserCommentUseCase {

    @Override
    public Observable<UserCommentWrap> getUserComment(int type, int topage, int pagesize) {
        return null;
    }

    @Override
    public Observable<FeedUseCaseDetailWrap> getCaseDetail(int case_id, int type_id, String user_id) {
        // is_edit is fixed at 0 and the int case id becomes a string for the id query, so case 42
        // sends id=42; type_id picks the content kind, for example 5 for a house case.
        return ApiServiceFactory.create(InspitationApiService.class).caseDetail(
                0,
                "" + case_id,
                type_id,
                user_id);
    }
}
