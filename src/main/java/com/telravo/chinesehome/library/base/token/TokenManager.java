/*
 * Keeps an access token in a static field, backed by a cache entry that expires after two days,
 * and requests a new one from the server when both are empty. getToken checks memory, then the
 * cache, and otherwise returns "" while starting an asynchronous request. That request's success
 * path calls saveToken, so a later getToken returns the new token. clearInvalidToken empties both
 * layers so that the next getToken fetches again.
 */
package com.telravo.chinesehome.library.base.token;

import android.text.TextUtils;

import com.telravo.chinesehome.library.base.cache.ACacheManager;
import com.telravo.chinesehome.library.base.manager.UuidManager;
import com.telravo.chinesehome.library.base.token.bean.TokenBeanWrap;
import com.telravo.chinesehome.library.base.util.MD5Util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenManager {

    /**
     * Two days in milliseconds: 2*24*60*60*1000 = 172,800,000. saveToken divides this by 1000 and
     * passes 172,800 seconds to the cache.
     */
    private static final long TOKEN_CACHE_TIME = 2 * 24 * 60 * 60 * 1000;
    /**
     * In-memory copy; clearInvalidToken sets it to null, which TextUtils.isEmpty treats like "".
     */
    private static String sAccessToken="";
    public static final String ACCESS_TOKEN_CACHE_KEY = "hx_app_access_token_cache_key";

    public static void saveToken(String token) {
        sAccessToken=token;
        ACacheManager.cacheSync(ACCESS_TOKEN_CACHE_KEY, token, (int) (TOKEN_CACHE_TIME/1000));
    }

    public static void clearInvalidToken() {
        sAccessToken=null;
        ACacheManager.clearCacheByKey(ACCESS_TOKEN_CACHE_KEY);
    }

    /**
     * Callers must handle an empty result. Each call that finds nothing stored starts another
     * request, so repeated calls before the first reply can send several.
     */
    public static String getToken() {
        String accessToken;
        if (!TextUtils.isEmpty(sAccessToken)) {
            accessToken=sAccessToken;
        } else {
            accessToken = ACacheManager.getCacheSync(ACCESS_TOKEN_CACHE_KEY);
            if (!TextUtils.isEmpty(accessToken)) {
                sAccessToken=accessToken;
            } else {
                accessToken="";
                //重新请求
                getTokenFromCloud();
            }
        }
        return accessToken;
    }

    public static void getTokenFromCloud(){
        long access_time = System.currentTimeMillis();
        String uuuid = UuidManager.getUUID();
        // LinkedHashMap keeps insertion order, which fixes the order of the pairs in the signed
        // string.
        LinkedHashMap<String, String> headerMap = new LinkedHashMap<String, String>();
        headerMap.put("access_system", "ANDROID");
        headerMap.put("access_time", "" + access_time);
        headerMap.put("primarykey", uuuid);
        headerMap.put("version", "312");

        Iterator<Map.Entry<String, String>> iter = headerMap.entrySet().iterator();
        StringBuilder sb = new StringBuilder();
        // Builds "access_system=ANDROID&access_time=<ms>&primarykey=<uuid>&version=312" with no
        // trailing "&".
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            sb.append(entry.getKey()).append("=").append(entry.getValue());
            if (iter.hasNext())
                sb.append("&");
        }
        // The sign key is appended straight after the last pair, with no separator, before MD5
        // hashing.
        sb.append("YOUR_API_SIGN_KEY");
        String signedKey = MD5Util.textToMD5L32(sb.toString());
        // The parameters sent must match the signed values: the same uuid, system, version and
        // access_time.
        Call<TokenBeanWrap> tokenBeanWrapCall = TokenApiService.Factory.create().getToken(uuuid, "ANDROID", "312", access_time, "MD5", signedKey);
        tokenBeanWrapCall.enqueue(new Callback<TokenBeanWrap>() {
            @Override
            public void onResponse(Call<TokenBeanWrap> call, Response<TokenBeanWrap> response) {
                // body() can be null; saveToken runs only when a non-empty token is present, and
                // onFailure leaves the stored state as it was.
                TokenBeanWrap wrap = response.body();
                if (wrap != null && wrap.getInfoMap() != null && !TextUtils.isEmpty(wrap.getInfoMap().getAccess_token())) {
                    saveToken(wrap.getInfoMap().getAccess_token());
                }
            }
            @Override
            public void onFailure(Call<TokenBeanWrap> call, Throwable t) {
            }
        });

    }

}
