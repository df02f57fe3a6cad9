/*
 * Retrofit interface for push registration: registerPush reports a device's push token together
 * with city, user, client and app details, and unRegisterPush removes it by user and device. Both
 * POST every argument as query parameters rather than in a body. Their URLs are absolute, so they
 * ignore the Retrofit base URL.
 */
package com.telravo.chinesehome.library.data.push;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PushApiService {
    /**
     * 注册推送
     */
    @POST(PushApiConstant.REGISTER_PUSH)
    Observable<BaseBeanWrap> registerPush(
            @Query("city_id") String city_id,
            @Query("user_id") String user_id,
            @Query("token") String token,
            @Query("device_id") String device_id,
            @Query("client_type") String client_type,
            @Query("client_version") String client_version,
            @Query("app_type") String app_type);

    @POST(PushApiConstant.UNREGISTER_PUSH)
    Observable<BaseBeanWrap> unRegisterPush(
                                          @Query("user_id") String user_id,
                                          @Query("device_id") String device_id,
                                          @Query("client_type") String client_type,
                                          @Query("app_type") String app_type
    );


}
