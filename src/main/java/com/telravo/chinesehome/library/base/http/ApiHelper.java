/*
 * Runs one RxJava request under a chosen cache policy and loading indicator, and reports the
 * outcome to an OnFetchListener on the Android main thread. fetch chooses a source for each
 * policy: network only, network first then disk, or disk first then network. When the device is
 * offline it answers from the disk cache instead. handleResult subscribes on the io scheduler and
 * writes successful responses to DiskCacheManager under the caller's key, then hands off to the
 * main thread, where the loading shown at subscription is hidden after the result or error is
 * delivered. Instances come only from Builder, and the loading widget fields are rebuilt by every
 * fetch on the same instance.
 */
package com.telravo.chinesehome.library.base.http;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.NetworkUtils;
import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.interfaces.view.IBaseNormalView;
import com.telravo.chinesehome.library.base.manager.DiskCacheManager;
import com.telravo.chinesehome.library.base.token.TokenManager;
import com.telravo.chinesehome.library.base.util.KProgressHUDUtil;
import com.telravo.chinesehome.library.base.widget.view.dialog.AnimationLoadingDialog;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 基于rxjava rxandroid实现
 * <p>
 * 只支持单个请求的缓存策略
 * <p>
 * 支持Loading动画的显示与隐藏
 */

public class ApiHelper<W> {

    /**
     * build() always overwrites this default of 1 with the Builder's value. The value is passed as
     * the third argument of every DiskCacheManager.put made in handleResult.
     */
    private int cacheTime = 1;
    private CachePloy cachePloy;
    private LoadingType loadingType;
    private Context context;
    private String loadingTip;
    private IBaseNormalView baseNormalView;
    /**
     * Both widget fields are replaced on each fetch by initLoading and read by showLoading and
     * hideLoading, so they hold the most recent request's widgets.
     */
    private AnimationLoadingDialog mSweetAlertDialog;
    private KProgressHUD mKProgressHUD;


    /**
     * The constructor is private, so Builder.build is the only way to create an instance.
     */
    private ApiHelper() {
    }


    public int getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setCachePloy(CachePloy cachePloy) {
        this.cachePloy = cachePloy;
    }

    public void setLoadingType(LoadingType loadingType) {
        this.loadingType = loadingType;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLoadingTip(String loadingTip) {
        this.loadingTip = loadingTip;
    }

    public void setBaseNormalView(IBaseNormalView baseNormalView) {
        this.baseNormalView = baseNormalView;
    }

    /**
     * The same key is used to read the disk cache and to write it after success. A null listener
     * is allowed, and every callback is guarded. Cached objects are cast to T unchecked, so a key
     * must only ever hold one response type.
     */
    public <T extends BaseBeanWrap> void fetch(final Observable<T> observable, final String key, final OnFetchListener<T> listener) {
        if (observable == null) {
            throw new IllegalStateException("ApiHelper fetch observable can't be null!");
        }

        // This prefetch runs synchronously on the calling thread, before the connectivity check.
        // For CACHE_FIRST_THEN_UPDATE a listener can therefore receive a cached value through
        // onSuccessForPrefetch and later the network value through onSuccess.
        if (cachePloy == CachePloy.CACHE_FIRST_THEN_UPDATE) {
            T object = (T) DiskCacheManager.getInstance().get(key);
            if (object != null && listener != null) {
                listener.onSuccessForPrefetch(object);
            }
        }

        if (NetworkUtils.isConnected()) {
            Maybe<T> finalObservable = null;
            // CACHE_FIRST_THEN_UPDATE goes to the network only, because its cached copy was
            // already delivered above. The map step in handleResult still refreshes the cache for
            // it.
            switch (cachePloy) {
                case NONE_CACHE:
                    finalObservable = fetchWithOutCache(observable);
                    break;
                case FORCE_UPDAE:
                    finalObservable = fetchForceUpdate(observable, key);
                    break;
                case CACHE_FIRST:
                    finalObservable = fetchCatchFirst(observable, key);
                    break;
                case CACHE_FIRST_THEN_UPDATE:
                    finalObservable = fetchWithOutCache(observable);
                    break;
                case CACHE_STATIC:
                    finalObservable = fetchCatchStatic(observable, key);
                    break;
            }

            // initLoading must run before handleResult, because the observer's onSubscribe calls
            // showLoading, which reads the dialog built here.
            initLoading();
            handleResult(finalObservable, key, cachePloy, listener, true);
        } else {
            handleNoNetwork(key, cachePloy, listener);
        }
    }

    /**
     * 处理无网络时的情况
     *
     * @param cachekey
     * @param cachePloy
     * @param listener
     * @param <T>
     */
    private <T extends BaseBeanWrap> void handleNoNetwork(String cachekey, CachePloy cachePloy, OnFetchListener<T> listener) {
        // Every policy except NONE_CACHE reads the disk cache when offline. For
        // CACHE_FIRST_THEN_UPDATE with a cached entry, the listener gets the same object twice:
        // once through onSuccessForPrefetch in fetch, then again through onSuccess here.
        if (cachePloy != CachePloy.NONE_CACHE) {
            // 获取缓存数据并直接返回
            T cache = (T) DiskCacheManager.getInstance().get(cachekey);
            if (listener != null) {
                if (cache != null) {
                    listener.onSuccess(cache);
                } else {
                    listener.onError(new HttpError(ErrorCode.NETWORK_OFFLINE, "网络无连接"));
                }
            }
        } else {
            // 直接回调网络异常
            if (listener != null) {
                listener.onError(new HttpError(ErrorCode.NETWORK_OFFLINE, "网络无连接"));
            }
        }
        // On this path no loading was built or shown. The null checks in hideLoading let it run
        // without a widget, and for PAGE_LOADING it still calls the view's hideLoading.
        hideLoading();
    }

    /**
     * 初始化loading
     */
    private void initLoading() {
        // DIALOG_LOADING builds a transparent-backed dialog with the tip and a custom layout.
        // IOS_LOADING_TYPE builds a HUD, using the tip only when it is non-empty. Every other type
        // creates nothing.
        if (loadingType == LoadingType.DIALOG_LOADING) {
            mSweetAlertDialog = new AnimationLoadingDialog(context);
            mSweetAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mSweetAlertDialog.setTip(loadingTip);
            mSweetAlertDialog.setView(LayoutInflater.from(context).inflate(R.layout.custom_alert_dialog_layout, null));
        } else if (loadingType == LoadingType.IOS_LOADING_TYPE) {
            if (!TextUtils.isEmpty(loadingTip)) {
                mKProgressHUD = KProgressHUDUtil.create(context, loadingTip);
            } else {
                mKProgressHUD = KProgressHUDUtil.create(context);
            }
        }
    }

    /**
     * 展示loading
     */
    private void showLoading() {
        // Only DIALOG_LOADING and PAGE_LOADING do anything here. IOS_LOADING_TYPE and the
        // remaining types have no case, so nothing is shown by this method.
        switch (loadingType) {
            case DIALOG_LOADING:
                mSweetAlertDialog.show();
                break;
            case PAGE_LOADING:
                if (baseNormalView != null) {
                    baseNormalView.showLoading();
                }
                break;
        }
    }

    /**
     * 隐藏loading
     */
    private void hideLoading() {
        // Each branch checks for null, so this method can run on paths where initLoading was never
        // called.
        switch (loadingType) {
            case DIALOG_LOADING:
                if (mSweetAlertDialog != null) {
                    mSweetAlertDialog.dismiss();
                }
                break;
            case IOS_LOADING_TYPE:
                if (mKProgressHUD != null) {
                    mKProgressHUD.dismiss();
                }
                break;
            case PAGE_LOADING:
                if (baseNormalView != null) {
                    baseNormalView.hideLoading();
                }
                break;
        }
    }

    /**
     * When maybe is null, nothing is subscribed and the listener gets no callback at all.
     */
    private <T extends BaseBeanWrap> void handleResult(Maybe<T> maybe, final String cachekey, final CachePloy cachePloy, final OnFetchListener<T> listener, final boolean needHandleLoading) {
        if (maybe != null) {
            maybe.subscribeOn(Schedulers.io())//
                    .map(new Function<T, T>() {
                        @Override
                        public T apply(T t) throws Exception {

                            // Only successful responses are cached, and only under the four
                            // caching policies. The write happens on the io thread, before the
                            // hand-off to the main thread. A value that CACHE_FIRST served from
                            // disk also passes through here, so it is stored again under the same
                            // key with the current cacheTime.
                            if (t != null && t.isRequestSuccess() && (cachePloy == CachePloy.FORCE_UPDAE
                                    || cachePloy == CachePloy.CACHE_FIRST || cachePloy == CachePloy.CACHE_FIRST_THEN_UPDATE
                                    || cachePloy == CachePloy.CACHE_STATIC)) {

                                DiskCacheManager.getInstance()
                                        .put(cachekey, t, cacheTime);
                            }

                            return t;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())//
                    .subscribe(new MaybeObserver<T>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // When the context is an Activity that is finishing or destroyed, the
                            // observer returns early and skips onPreFetch and showLoading.
                            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), which is why
                            // that check is gated by SDK version.
                            if (context != null) {
                                if (context instanceof Activity) {
                                    Activity activity = (Activity) context;
                                    if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                                        return;
                                    }
                                }
                            }

                            // The loading indicator is shown only when a listener is present,
                            // together with onPreFetch.
                            if (listener != null) {
                                listener.onPreFetch();
                                showLoading();
                            }
                        }

                        @Override
                        public void onSuccess(T value) {

                            // The same Activity guard drops the result entirely once the screen is
                            // finishing or destroyed, and this early return skips hideLoading.
                            if (context != null) {
                                if (context instanceof Activity) {
                                    Activity activity = (Activity) context;
                                    if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                                        return;
                                    }
                                }
                            }

                            // A response with isRequestSuccess true goes to onSuccess. Any other
                            // response becomes a BIZ_ERROR that carries the server's reason and
                            // the response object itself.
                            if (value != null) {
                                if (value.isRequestSuccess()) {
                                    if (listener != null) {
                                        listener.onSuccess(value);
                                    }
                                } else {
                                    // The expired token is cleared and a new one is requested
                                    // before the listener's onError runs.
                                    if (value.isTokenExpired()) {
                                        //token失效
                                        TokenManager.clearInvalidToken();
                                        TokenManager.getTokenFromCloud();
                                    }
                                    if (listener != null) {
                                        listener.onError(new HttpError(ErrorCode.BIZ_ERROR, value.getReason(), value));
                                    }
                                }
                            } else {
                                if (listener != null) {
                                    listener.onError(new HttpError(ErrorCode.BIZ_ERROR, "result empty", null));
                                }
                            }

                            // Loading is hidden after the listener callback in both the success
                            // and the business-error branches.
                            hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (context != null) {
                                if (context instanceof Activity) {
                                    Activity activity = (Activity) context;
                                    if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                                        return;
                                    }
                                }
                            }

                            //异常时兜底返回cache
                            if (cachePloy == CachePloy.FORCE_UPDAE) {
                                Object cache = DiskCacheManager.getInstance().get(cachekey);
                                if (cache != null) {
                                    if (listener != null) {
                                        listener.onSuccess((T) cache);
                                    }
                                    hideLoading();
                                    return;
                                }
                            }

                            // Every other failure reaches the listener as HTTP_REQUEST_FAILED with
                            // a fixed message. The Throwable itself is not passed on.
                            if (listener != null) {
                                listener.onError(new HttpError(ErrorCode.HTTP_REQUEST_FAILED, "网络异常，请稍后重试"));
                            }
                            hideLoading();
                        }

                        // An empty Maybe, for example when every source completes without an item,
                        // ends here with no listener call and no hideLoading.
                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 仅走网络获取
     *
     * @param observable
     * @param <T>
     * @return
     */
    private <T extends BaseBeanWrap> Maybe<T> fetchWithOutCache(final Observable<T> observable) {

        // firstElement takes the first item and cancels the source. A source that completes with
        // no item gives an empty Maybe.
        return observable.firstElement();
    }


    /**
     * 强制从网络获取
     * 若网络返回失败则返回缓存内容（也可能无内容）
     *
     * @param observable
     * @param <T>
     * @return
     */
    private <T extends BaseBeanWrap> Maybe<T> fetchForceUpdate(final Observable<T> observable, final String cacheKey) {

        Observable<T> diskObservable = DiskCacheManager.getInstance().buildDiskCacheObservable(cacheKey);
        // The disk source is subscribed only when the network source completes without emitting.
        // Errors are caught later, in handleResult's onError.
        return Observable.concat(observable, diskObservable).firstElement();

    }

    /**
     * 缓存优先，若无缓存则请求网络
     *
     * @param observable
     * @param cacheKey
     * @param <T>
     * @return
     */
    private <T extends BaseBeanWrap> Maybe<T> fetchCatchFirst(final Observable<T> observable, final String cacheKey) {

        Observable<T> diskObservable = DiskCacheManager.getInstance().buildDiskCacheObservable(cacheKey);
        // The network source is subscribed only when the disk source completes without an item.
        // For example, a key with a cached entry never hits the network.
        return Observable.concat(diskObservable, observable).firstElement();
    }

    /**
     * 暂未实现，始终返回null
     *
     * @param observable
     * @param cacheKey
     * @param <T>
     * @return
     */
    private <T extends BaseBeanWrap> Maybe<T> fetchCatchStatic(final Observable<T> observable, final String cacheKey) {
        return null;
    }


    /**
     * 仅走缓存
     *
     * @param cacheKey
     * @param <T>
     * @return
     */
    public <T extends BaseBeanWrap> Maybe<T> fetchOnlyCache(final String cacheKey) {
        // The Maybe is returned to the caller unsubscribed. It gets none of handleResult's steps:
        // no cache write, no loading, no scheduler switching and no Activity guard.
        Observable<T> diskObservable = DiskCacheManager.getInstance().buildDiskCacheObservable(cacheKey);
        return diskObservable.firstElement();
    }


    /**
     * 异步获取数据的接口
     *
     * @param <T>
     */
    public interface OnFetchListener<T extends BaseBeanWrap> {

        /**
         * 开始进行获取
         */
        default void onPreFetch() {
        }

        /**
         * 这里还处于主线程中
         *
         * @param value
         */
        void onSuccess(T value);

        /**
         * 这里还是处于主线程中
         *
         * @param error
         */
        default void onError(HttpError error) {
        }

        /**
         * 请求前先返回的缓存内容
         *
         * @param value
         */
        default void onSuccessForPrefetch(T value) {
        }

    }


    /**
     * The defaults are no caching, no loading and a cacheTime of 604800, which is 7 × 24 × 60 ×
     * 60, one week counted in seconds.
     */
    public static final class Builder<W> {
        private int cacheTime = 7 * 24 * 60 * 60;
        private CachePloy cachePloy = CachePloy.NONE_CACHE;
        private LoadingType loadingType = LoadingType.NO_LOADING;
        private Context context;
        private String loadingTip;
        private IBaseNormalView baseNormalView;

        public Builder<W> cacheTime(int cacheTime) {
            this.cacheTime = cacheTime;
            return this;
        }

        public Builder<W> cachePloy(CachePloy cachePloy) {
            this.cachePloy = cachePloy;
            return this;
        }

        public Builder<W> loadingType(LoadingType loadingType) {
            this.loadingType = loadingType;
            return this;
        }

        /**
         * Used with PAGE_LOADING, whose show and hide calls go to the given view.
         */
        public Builder<W> loadingType(LoadingType loadingType, IBaseNormalView baseNormalView) {
            this.loadingType = loadingType;
            this.baseNormalView = baseNormalView;
            return this;
        }

        public Builder<W> context(Context context) {
            this.context = context;
            return this;
        }

        public Builder<W> loadingTip(String loadingTip) {
            this.loadingTip = loadingTip;
            return this;
        }

        /**
         * Every setting is copied as is, except that baseNormalView is set only when one was
         * given.
         */
        public ApiHelper<W> build() {
            ApiHelper<W> apiHelper = new ApiHelper<>();
            apiHelper.setCachePloy(this.cachePloy);
            apiHelper.setLoadingType(loadingType);
            apiHelper.setContext(context);
            apiHelper.setLoadingTip(loadingTip);
            apiHelper.setCacheTime(cacheTime);
            if (baseNormalView != null) {
                apiHelper.setBaseNormalView(baseNormalView);
            }
            return apiHelper;
        }
    }
}
