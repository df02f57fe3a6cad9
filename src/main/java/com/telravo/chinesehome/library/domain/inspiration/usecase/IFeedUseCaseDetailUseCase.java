/*
 * Contract for fetching one case detail as an RxJava Observable of FeedUseCaseDetailWrap; the
 * @Query annotations name the parameters case_id, type_id and user_id.
 */
package com.telravo.chinesehome.library.domain.inspiration.usecase;

import com.telravo.chinesehome.library.domain.inspiration.bean.FeedUseCaseDetailWrap;

import io.reactivex.Observable;

import retrofit2.http.Query;

public interface IFeedUseCaseDetailUseCase {

    Observable<FeedUseCaseDetailWrap> getCaseDetail(@Query("case_id") int caseId, @Query("type_id") int typeId, @Query("user_id") String userId);
}
