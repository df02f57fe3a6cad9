/*
 * Sends a star or unstar request for a source id and type code, but only while the network is
 * connected and behind Navigator's login gate, which is given LoginActivity. Success is reported
 * to an optional listener, as a toast whose wording depends on the type code, and optionally as a
 * StarEvent; errors produce only a toast. The C_ and S_ constants are two families of type codes,
 * and the two mapping methods translate a content type_id into one code of each family.
 */
package com.telravo.chinesehome.manager;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.event.StarEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.star.api.StarApiService;
import com.telravo.chinesehome.user.activity.LoginActivity;

import io.reactivex.Observable;

public class StarManager {
    public static final int C_USE_CASE = 1;
    public static final int C_DIARY = 2;
    public static final int C_MEITU = 4;
    public static final int C_HOUSE_DIARY = 5;
    public static final int C_TOPIC = 6;
    public static final int C_SHOP = 7;
    public static final int C_GOOD = 8;
    public static final int C_ARTICLE = 10;
    public static final int C_SINGLE_HOUSE_DIARY = 13;

    /**
     * No S_ value equals any C_ value, which lets getTip tell the two families apart by number
     * alone.
     */
    public static final int S_USE_CASE = 12;
    public static final int S_DIARY = 3;
    public static final int S_USER_COMMENT = 9;
    public static final int S_ARTICLE = 11;
    public static final int S_SINGLE_HOUSE_DIARY = 14;
    public static final int S_MEITU = 15;
    public static final int S_HOUSE_DIARY = 16;
    public static final int S_TOPIC = 17;


    /**
     * Example: type_id 7 maps to S_SINGLE_HOUSE_DIARY (14), while any id other than 6 to 9,
     * including 1, falls back to S_USE_CASE (12).
     */
    public static int getStarTypeByTypeId(int type_id) {
        switch (type_id) {
            case 6:
                return S_MEITU;
            case 7:
                return S_SINGLE_HOUSE_DIARY;
            case 8:
                return S_HOUSE_DIARY;
            case 9:
                return S_ARTICLE;

        }
        return S_USE_CASE;
    }

    /**
     * Takes the same input cases as getStarTypeByTypeId but returns C_ codes: 6 gives C_MEITU (4),
     * and unmatched ids fall back to C_USE_CASE (1).
     */
    public static int getCollectTypeByTypeId(int type_id) {
        switch (type_id) {
            case 6:
                return C_MEITU;
            case 7:
                return C_SINGLE_HOUSE_DIARY;
            case 8:
                return C_HOUSE_DIARY;
            case 9:
                return C_ARTICLE;
        }
        return C_USE_CASE;
    }

    // 点赞类型提示点赞，其余提示收藏
    private static String getTip(int type_id) {
        // Every S_ constant yields the like wording, while C_ codes and any unknown value yield
        // the collect wording.
        switch (type_id) {
            case S_DIARY:
            case S_USER_COMMENT:
            case S_ARTICLE:
            case S_USE_CASE:
            case S_SINGLE_HOUSE_DIARY:
            case S_MEITU:
            case S_HOUSE_DIARY:
            case S_TOPIC:

                return "点赞";
        }
        return "收藏";
    }

    public static void starOrCancel(final Context context,
                                    final String source_id,
                                    final int type_id,
                                    final boolean bStar,
                                    final ApiHelper.OnFetchListener listener) {
        // Defaults needSendEvent to false, so no StarEvent is posted.
        starOrCancel(context, source_id, type_id, bStar, listener,false);
    }

    public static void starOrCancel(final Context context,
                                    final String source_id,
                                    final int type_id,
                                    final boolean bStar,
                                    final ApiHelper.OnFetchListener listener,final boolean needSendEvent) {
        // When offline the method returns silently, with no login check, request, toast or
        // listener call.
        if (NetworkUtils.isConnected()) {
            Navigator.DEFAULT.navigateNeedLogin(context, () -> {
                // Built inside the login callback, so the user id is read when Navigator runs the
                // callback; star and unStar get the same arguments.
                final Observable<BaseBeanWrap> observer = bStar
                        ? ApiServiceFactory.create(StarApiService.class).star(UserManager.getUserIdStr(), source_id, type_id)
                        : ApiServiceFactory.create(StarApiService.class).unStar(UserManager.getUserIdStr(), source_id, type_id);

                // Uses no cache and no loading indicator, and passes no context to the builder.
                new ApiHelper.Builder()
                        .loadingType(LoadingType.NO_LOADING)
                        .cachePloy(CachePloy.NONE_CACHE)
                        .build()
                        .fetch(observer, "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                            @Override
                            public void onSuccess(BaseBeanWrap data) {
                                if (listener != null) {
                                    listener.onSuccess(data);
                                }
                                // Example: starring S_MEITU shows 点赞成功, and unstarring C_SHOP
                                // shows 取消收藏.
                                HmUtil.showToast(bStar ? getTip(type_id) + "成功" : "取消" + getTip(type_id));
                                if (needSendEvent){
                                    HmUtil.sendEvent(new StarEvent(source_id,type_id,bStar));
                                }
                            }

                            @Override
                            public void onError(HttpError httpError) {
                                // The listener is not told about errors; only the message toast
                                // appears.
                                HmUtil.showToast(httpError.getErrorMessage());
                            }
                        });
            }, LoginActivity.class);

        }
    }
}
