/*
 * Contract for loading a page of user comments as an Observable of UserCommentWrap; @Query names
 * the parameters type, topage and pagesize.
 */
package com.telravo.chinesehome.library.domain.inspiration.usecase;

import com.telravo.chinesehome.library.domain.inspiration.bean.UserCommentWrap;

import io.reactivex.Observable;

import retrofit2.http.Query;

public interface IUserCommentUseCase {

    Observable<UserCommentWrap> getUserComment(@Query("type") int type, @Query("topage") int toPage, @Query("pagesize") int pageSize);
}
