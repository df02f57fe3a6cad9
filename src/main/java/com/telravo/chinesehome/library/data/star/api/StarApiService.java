/*
 * Retrofit POST calls that add or remove a user's favorite. star and unStar identify one item by
 * source_id plus an integer type_id, while batchUnStar passes many items in the single
 * favoriteMsgs string. All values travel as query parameters, and each call returns an Observable
 * of BaseBeanWrap.
 */
package com.telravo.chinesehome.library.data.star.api;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StarApiService {
    @POST(StarApiConstant.STAR_OR_COLLECT)
    Observable<BaseBeanWrap> star(
            @Query("user_id") String user_id,
            @Query("source_id") String source_id,
            @Query("type_id") int type_id);

    @POST(StarApiConstant.CANCEL_STAR_OR_COLLECT)
    Observable<BaseBeanWrap> unStar(@Query("user_id") String user_id,
                                    @Query("source_id") String source_id,
                                    @Query("type_id") int type_id
    );

    /**
     * 批量取消
     */
    @POST(StarApiConstant.BATCH_CANCEL_STAR_OR_COLLECT)
    Observable<BaseBeanWrap> batchUnStar(@Query("user_id") String user_id,
                                         @Query("favoriteMsgs") String favoriteMsgs
    );


}
