/*
 * Binds like and collect icons to a server call that requires login. Each public method wraps the
 * caller's success callback in a toast and an icon change and hands it to setClickNeedLogin. That
 * method throttles clicks, sends logged-out users to login and otherwise runs the task and routes
 * the answer.
 */
package com.telravo.chinesehome.user.util;

import android.content.Context;
import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.TUtil;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class StarUtil {
    /**
     * isStar is fixed when the click is bound: true shows the like toast and ic_star, false the
     * unlike toast and ic_star_h, on each successful answer. The empty error handler drops
     * failures.
     */
    public static <T extends BaseBeanWrap> void starClick(Context context, ImageView ivStar, Observable<T> task, boolean isStar, Consumer onSuccess){
        setClickNeedLogin(context, ivStar, task, t -> {
            TUtil.showShort(isStar ? "点赞成功":  "取消点赞成功");
            ivStar.setImageResource(isStar ? R.drawable.ic_star : R.drawable.ic_star_h);
            onSuccess.accept(t);
        }, t -> {});
    }

    /**
     * Same as starClick, for collecting: true shows ic_collected, false ic_collected_h; the
     * caller's onSuccess runs after the icon change.
     */
    public static <T extends BaseBeanWrap> void collectClick(Context context, ImageView ivCollect, Observable<T> task, boolean isCollected, Consumer onSuccess){
        setClickNeedLogin(context, ivCollect, task, t -> {
            TUtil.showShort(isCollected ? "收藏成功": "取消收藏成功");
            ivCollect.setImageResource(isCollected ? R.drawable.ic_collected : R.drawable.ic_collected_h);
            onSuccess.accept(t);
        }, t -> {});
    }

    /**
     * The same task Observable is resubscribed on every accepted click, so it must be repeatable.
     * onSuccess runs only for an answer the server reports as successful; otherwise its reason is
     * shown.
     */
    private static <T extends BaseBeanWrap> void setClickNeedLogin(Context context, ImageView view, Observable<T> task, Consumer<T> onSuccess, Consumer<Throwable> onError){
        // Only the first click in each one-second window passes, so rapid taps start at most one
        // request per second.
        RxView.clicks(view)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // A logged-out user is sent to login, and the task is not run for that click.
                    if(!UserManager.isLoginIn(context)){
                        LoginActivity.jumpToLogin(context);
                    }else{
                        if (task != null) {
                            // The request runs on the io scheduler and its answer is handled on
                            // the main thread, where the toast and icon are updated.
                            task.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(t -> {
                                        if (t.isRequestSuccess()) {
                                            onSuccess.accept(t);
                                        } else {
                                            TUtil.showShort(t.getReason());
                                        }
                                    }, onError);
                        }
                    }
                });
    }
}
