/*
 * Retrofit interface for the token request. getToken POSTs with every argument sent as a URL query
 * parameter, and access_time is a long so millisecond timestamps fit. Factory.create builds the
 * implementation through ApiServiceFactory.
 */
package com.telravo.chinesehome.library.base.token;

import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.token.bean.TokenBeanWrap;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * access_token 获取接口
 * <p>
 * 请求参数与签名由 {@link TokenManager#getTokenFromCloud()} 生成：
 * sign = MD5("access_system=ANDROID&access_time=..&primarykey=..&version=312" + 签名key)
 */
public interface TokenApiService {

    /**
     * 获取 access_token 的接口路径（走全局域名）。
     * 该请求不附带公共请求头，见 OkHttpClientFactory。
     */
    String GET_TOKEN = "/hxjb/token/v1.0/get_access_token.do";

    /**
     * 获取 access_token
     *
     * @param primarykey    设备唯一标识（UuidManager.getUUID()）
     * @param access_system 系统，固定 ANDROID
     * @param version       接口版本，如 312
     * @param access_time   请求时间戳（毫秒）
     * @param sign_type     签名方式，固定 MD5
     * @param sign          签名
     */
    @POST(GET_TOKEN)
    Call<TokenBeanWrap> getToken(@Query("primarykey") String primarykey,
                                 @Query("access_system") String access_system,
                                 @Query("version") String version,
                                 @Query("access_time") long access_time,
                                 @Query("sign_type") String sign_type,
                                 @Query("sign") String sign);

    /**
     * Nested so callers get the service with TokenApiService.Factory.create() and do not touch
     * ApiServiceFactory directly.
     */
    class Factory {
        public static TokenApiService create() {
            return ApiServiceFactory.create(TokenApiService.class);
        }
    }
}
