/*
 * Lazily created process-wide holder for the signed-in user's message data, from which the score
 * is read. getScore returns the cached score when data is present, and otherwise starts a
 * background fetch and returns 0. So the first call after login or after clear yields 0 until the
 * request succeeds. fetch runs only while logged in, bypasses the cache and shows no loading UI. A
 * successful response replaces the cached wrapper, and an error leaves it unchanged.
 */
package com.telravo.chinesehome.user.base;

import com.telravo.chinesehome.library.base.bean.user.UserMessageWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.api.UserApiService;

/**
 * 用户消息 单例 管理器   （可以得到用户积分）
 */
public class UserMessageManager {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile UserMessageManager instance = null;

    /**
     * Null until a fetch succeeds and again after clear; getScore treats null as the signal to
     * fetch.
     */
    private UserMessageWrap mUserMessageWrap;

    private UserMessageManager() {
    }

    public static UserMessageManager getInstance() {
        if (instance == null) {
            synchronized (UserMessageManager.class) {
                if (instance == null) {
                    instance = new UserMessageManager();
                }
            }
        }
        return instance;
    }

    public void clear() {
        mUserMessageWrap = null;
    }

    public int getScore() {
        int score = 0;
        // A logged-out user always gets 0 and triggers no request.
        if (UserManager.isLoginIn()) {
            if (mUserMessageWrap != null) {
                score = (int) mUserMessageWrap.getInfoMap().getScore();
            } else {
                fetch();
            }
        }
        return score;
    }

    public void fetch() {
        if (UserManager.isLoginIn()) {
            ApiHelper apiHelper = new ApiHelper.Builder().cachePloy(CachePloy.NONE_CACHE).
                    loadingType(LoadingType.NO_LOADING).build();
            // The request is tagged with a key built from the user id, so requests for different
            // users carry different keys.
            apiHelper.fetch(ApiServiceFactory.create(UserApiService.class).refreshUserScore(UserManager.getUserIdStr()),
                    "REFRESH_USER_SCORE" + UserManager.getUserIdStr(),
                    new ApiHelper.OnFetchListener<UserMessageWrap>() {

                        @Override
                        public void onSuccess(UserMessageWrap userMessageWrap) {
                            mUserMessageWrap = userMessageWrap;
                        }

                        @Override
                        public void onError(HttpError httpError) {

                        }
                    });
        }
    }

}
