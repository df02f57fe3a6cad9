package com.telravo.chinesehome.library.base.http;

import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;

/**
 * These static no-op bodies mirror the listener's default methods, one per default, taking the
 * listener as the first argument.
 */
public abstract class ApiHelper$OnFetchListener$$CC {
    public static void onPreFetch(ApiHelper.OnFetchListener listener) {
    }

    public static void onError(ApiHelper.OnFetchListener listener, HttpError error) {
    }

    public static void onSuccessForPrefetch(ApiHelper.OnFetchListener listener, BaseBeanWrap value) {
    }
}
