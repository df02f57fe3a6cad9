/*
 * Keeps the current user's message summary (the unread flag and the available coupon count) in a
 * static field, filled lazily from a disk cache or from the network. getUserMessageWrap returns
 * the in-memory copy when it belongs to the given user id. Otherwise it tries the
 * USER_MESSAGE_CACHE entry, and it starts fetch when neither matches and no successful fetch has
 * been recorded. fetch runs asynchronously through ApiHelper; on success it replaces the static
 * copy, rewrites the cache and posts UpdateUserMessageInfo so screens can read the new data.
 * hasNewMessage and getAvaiableCouponNum read that shared state, while getUserRealseCase
 * separately loads the user's latest house draft and stores its id on the logged-in User.
 */
package com.telravo.chinesehome.appConfig;

import android.content.Context;

import com.telravo.chinesehome.App;
import com.telravo.chinesehome.event.release.user.UpdateUserMessageInfo;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.bean.user.UserMessageWrap;
import com.telravo.chinesehome.library.base.cache.ACacheManager;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.user.bean.LatestHouseDraftWrap;

/**
 * app用户消息管理类
 */

public class AppUserMessageManager {
    /**
     * Used both as the disk cache key and as the request tag passed to ApiHelper.fetch.
     */
    public static final String USER_MESSAGE_CACHE = "USER_MESSAGE_CACHE_FLAG";
    /**
     * Shared by every method here; it is null until either the cache or a fetch supplies a copy.
     */
    private static UserMessageWrap mUsermEessageWrap;
    /**
     * Set true only after a response flagged successful and false after a failed one. While it is
     * true, getUserMessageWrap starts no new fetch even when the user id does not match.
     */
    private static volatile boolean bFetchMessage = false;

    public static void fetch(String user_id) {
        // Uses the application context and no loading indicator, so the request can run without a
        // visible screen.
        ApiHelper<UserMessageWrap> apiHelper = new ApiHelper.Builder<UserMessageWrap>().cachePloy(CachePloy.NONE_CACHE).loadingType(LoadingType.NO_LOADING).context(App.getAppContext()).build();
        apiHelper.fetch(new UserRepository().getUserMessage(user_id), USER_MESSAGE_CACHE, new ApiHelper.OnFetchListener<UserMessageWrap>() {
            @Override
            public void onSuccess(UserMessageWrap mUserMessageWrap) {
                // Only a response flagged successful replaces the shared copy and the cache. A
                // failed response only clears the flag.
                if (mUserMessageWrap.isRequestSuccess()) {
                    bFetchMessage = true;
                    mUsermEessageWrap = mUserMessageWrap;
                    // The old entry is removed before writing, so the cache holds a single
                    // summary, which is the latest one.
                    ACacheManager.clearCacheByKey(USER_MESSAGE_CACHE);
                    // 缓存一年（秒）
                    ACacheManager.cacheSync(USER_MESSAGE_CACHE, mUserMessageWrap, 365 * 24 * 60 * 60);
                    // Listeners react to this event by calling getUserMessageWrap again, which now
                    // returns the fresh copy.
                    HmUtil.sendEvent(new UpdateUserMessageInfo());
                } else {
                    bFetchMessage = false;
                }

            }

            @Override
            public void onError(HttpError httpError) {
                if (httpError != null || httpError.getErrorMessage() != null) {
                    bFetchMessage = false;
                }
            }
        });

    }

    /**
     * Changes only the in-memory copy, and does nothing if no copy is loaded yet.
     */
    public static void clearAllMessage() {
        if (null != mUsermEessageWrap) {
            mUsermEessageWrap.getInfoMap().setUnread_msg_exist("0");
        }
    }

    /**
     * Returns whatever copy is available right away, which may be null on the first call. A newer
     * copy arrives later through fetch and its event.
     */
    public static UserMessageWrap getUserMessageWrap(String user_id) {
        if (mUsermEessageWrap != null) {
            // When the user id matches, the current copy is kept as it is.
            if (mUsermEessageWrap.getInfoMap() != null && mUsermEessageWrap.getInfoMap().getUser_info() != null &&
                    user_id.equals(mUsermEessageWrap.getInfoMap().getUser_info().getUser_id())) {

            } else if (!bFetchMessage) {
                fetch(user_id);
            }
        } else {
            // With nothing in memory, the cached summary is loaded into the field before its user
            // id is checked.
            Object object = ACacheManager.getCacheSync(USER_MESSAGE_CACHE);
            if (object != null && object instanceof UserMessageWrap) {
                mUsermEessageWrap = (UserMessageWrap) object;
                // A cached copy for a different user stays in the field and is returned while the
                // fetch it triggers is pending.
                if (mUsermEessageWrap != null && mUsermEessageWrap.getInfoMap().getUser_info() != null &&
                        user_id.equals(mUsermEessageWrap.getInfoMap().getUser_info().getUser_id())) {

                    mUsermEessageWrap = (UserMessageWrap) object;
                } else if (!bFetchMessage) {
                    fetch(user_id);
                }
            } else if (!bFetchMessage) {
                fetch(user_id);
            }
        }

        return mUsermEessageWrap;
    }

    /**
     * 获取是否有新的消息
     *
     * @param context
     * @return
     */
    public static boolean hasNewMessage(Context context) {
        // This is true only when the user is logged in, a copy is available, and its unread flag
        // equals "1". For example, "0" set by clearAllMessage gives false.
        return UserManager.isLoginIn() && AppUserMessageManager.getUserMessageWrap(UserManager.getAppUserId(context)) != null && "1".equals(AppUserMessageManager.getUserMessageWrap(UserManager.getAppUserId(context)).getInfoMap().getUnread_msg_exist());
    }

    /**
     * 获取用户可用优惠卷
     *
     * @param context
     * @return
     */
    public static int getAvaiableCouponNum(Context context) {
        if (UserManager.isLoginIn()) {
            // Returns -1 when the user is logged out and 0 when nothing is loaded. It reads the
            // field directly, so it never triggers loading.
            return mUsermEessageWrap != null ? mUsermEessageWrap.getInfoMap().getAvailable_coupon() : 0;
        } else {
            return -1;
        }
    }

    /**
     * 获取用户一条发布单
     *
     * @param content
     */
    public static void getUserRealseCase(final Context content, String user_id) {
        // Unlike fetch, this shows a loading indicator on the given context.
        ApiHelper<LatestHouseDraftWrap> apiHelper = new ApiHelper.Builder<LatestHouseDraftWrap>().cachePloy(CachePloy.NONE_CACHE).loadingType(LoadingType.IOS_LOADING_TYPE).context(content).build();
        apiHelper.fetch(new UserRepository().getLatest_House_Draft(CityManager.getSelectedCityId(), user_id), "GETLATEST_HOUSE_DRAFT", new ApiHelper.OnFetchListener<LatestHouseDraftWrap>() {
            @Override
            public void onSuccess(LatestHouseDraftWrap latestHouseDraftWrap) {
                // The user is updated only when the response succeeded and actually contains a
                // draft.
                if (latestHouseDraftWrap.isRequestSuccess()
                        && latestHouseDraftWrap.getInfoMap() != null &&
                        latestHouseDraftWrap.getInfoMap().getLatestHouseDraft() != null) {
                    User mUser = UserManager.getUser(content);
                    // The numeric draft id becomes a string through concatenation, and login then
                    // stores the modified User with its case id and released flag.
                    mUser.setCase_id(latestHouseDraftWrap.getInfoMap().getLatestHouseDraft().getId() + "");
                    mUser.setRealsed(true);
                    UserManager.getInstance(content).login(content, mUser);

                }
            }

            @Override
            public void onError(HttpError httpError) {
                if (httpError == null && httpError.getErrorMessage() != null) {

                }
            }
        });
    }
}
