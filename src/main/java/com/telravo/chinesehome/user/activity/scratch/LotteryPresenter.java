/*
 * Fetches the user's lottery codes for the selected city, locks the next draw and pushes the
 * results to an ILotteryViewModel. getLotteryData caches the list response in mLotteryListWrap.
 * When a next draw code exists, it chains a lock request (startLottery mode 1) built by
 * getLockLotteryDataObservable before refreshing the page. confirmLotteryData later sends mode 2
 * for a given code. hasLotteryChange reads the cached list, so it depends on getLotteryData having
 * succeeded first.
 */
package com.telravo.chinesehome.user.activity.scratch;

import android.content.Context;

import com.telravo.chinesehome.library.base.bean.user.LotteryListWrap;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.ErrorCode;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.user.bean.LotteryResultWrap;
import com.telravo.chinesehome.user.activity.lottery.ILotteryViewModel;

import io.reactivex.Observable;

import org.reactivestreams.Subscription;

public class LotteryPresenter implements ILottery {

    private ILotteryViewModel mILotteryViewModel;

    /**
     * Handed to each ApiHelper builder together with the chosen loading type.
     */
    private Context mContext;

    private Subscription mGetLotteryDataSubscription;
    private Subscription mConfirmLotterySubscription;

    /**
     * Last list response; it stays null until the first successful getLotteryData and is read by
     * the lock callback and by hasLotteryChange.
     */
    private LotteryListWrap mLotteryListWrap;

    public LotteryPresenter(Context mContext, ILotteryViewModel mILotteryViewModel) {
        this.mContext = mContext;
        this.mILotteryViewModel = mILotteryViewModel;
    }

    @Override
    public void getLotteryData(final boolean needAlertLoading) {
        ApiHelper.Builder<LotteryListWrap> mBuilderList = new ApiHelper.Builder<LotteryListWrap>();

        // needAlertLoading picks between a dialog and no loading indicator; the same choice is
        // repeated for the chained lock request.
        if (needAlertLoading) {
            mBuilderList.context(mContext).loadingType(LoadingType.DIALOG_LOADING);
        } else {
            mBuilderList.context(mContext).loadingType(LoadingType.NO_LOADING);
        }

        ApiHelper<LotteryListWrap> mApiHelperList = mBuilderList.build();
        UserApiService mUserApiService = ApiServiceFactory.create(UserApiService.class);
        // Codes are requested for the currently selected city and the user id string from
        // UserManager.
        Observable<LotteryListWrap> mListObservable = mUserApiService.getLotteryCodes(CityManager.getSelectedCityId(), UserManager.getUserIdStr());
        mApiHelperList.fetch(mListObservable, "", new ApiHelper.OnFetchListener<LotteryListWrap>() {
            @Override
            public void onSuccess(LotteryListWrap data) {
                // A null body is ignored, so nothing at all is sent to the view model on that
                // path.
                if (data != null) {
                    mLotteryListWrap = data;//缓存记录
                    String mDrawCode = data.getNextDrawCode();

                    // 有下一个抽奖码时，先锁定该次抽奖再刷新页面
                    if (mDrawCode != null) {
                        ApiHelper.Builder<LotteryResultWrap> mBuilderTemp = new ApiHelper.Builder<LotteryResultWrap>();
                        if (needAlertLoading) {
                            mBuilderTemp.context(mContext).loadingType(LoadingType.DIALOG_LOADING);
                        } else {
                            mBuilderTemp.context(mContext).loadingType(LoadingType.NO_LOADING);
                        }
                        ApiHelper<LotteryResultWrap> mApiHelperTemp = mBuilderTemp.build();
                        // The lock request reuses the draw code just received; if it fails, the
                        // error page is shown even though the list data is already cached.
                        Observable<LotteryResultWrap> lockLotteryDataObservable = getLockLotteryDataObservable(mDrawCode);
                        mApiHelperTemp.fetch(lockLotteryDataObservable, "", new ApiHelper.OnFetchListener<LotteryResultWrap>() {
                            @Override
                            public void onSuccess(LotteryResultWrap lotteryResultWrap) {
                                mILotteryViewModel.hideLoadingPage();
                                if (lotteryResultWrap != null) {
                                    // Count, uncommented order size, draw code and rules come from
                                    // the cached list; only the lock result comes from the second
                                    // response.
                                    mILotteryViewModel.refreshLotteryPage(
                                            mLotteryListWrap.getLotteryCount(),
                                            lotteryResultWrap.getLockLottery(),
                                            mLotteryListWrap.getUnCommentOrderSize(),
                                            mLotteryListWrap.getNextDrawCode(),
                                            mLotteryListWrap.getRuleDescription());
                                }
                            }

                            @Override
                            public void onError(HttpError error) {
                                mILotteryViewModel.hideLoadingPage();
                                mILotteryViewModel.showLoadErrorPage();
                            }
                        });
                    } else {
                        // With no draw code, the count is passed as 0 and the lock result as null,
                        // while the other values still come from the cached list; hideLoadingPage
                        // is not called on this path.
                        mILotteryViewModel.refreshLotteryPage(0,
                                null,
                                mLotteryListWrap.getUnCommentOrderSize(),
                                mLotteryListWrap.getNextDrawCode(),
                                mLotteryListWrap.getRuleDescription());
                    }


                }
            }

            @Override
            public void onError(HttpError error) {
                mILotteryViewModel.hideLoadingPage();
                mILotteryViewModel.showLoadErrorPage();
            }
        });

    }

    /**
     * Builds the lock request for draw_code with mode 1; getLotteryData runs it through
     * ApiHelper.fetch, while confirmLotteryData uses mode 2 for the same endpoint.
     */
    public Observable<LotteryResultWrap> getLockLotteryDataObservable(String draw_code) {
        final UserApiService mUserApiService = ApiServiceFactory.create(UserApiService.class);
        // 1: lock the lottery
        Observable<LotteryResultWrap> mLotteryResultObservable = mUserApiService.startLottery(
                CityManager.getSelectedCityId(),
                draw_code,
                1,
                UserManager.getUserIdStr());

        return mLotteryResultObservable;
    }

    @Override
    public void confirmLotteryData(String draw_code) {

        ApiHelper.Builder<LotteryResultWrap> mConfirmBuilder = new ApiHelper.Builder<LotteryResultWrap>();
        // Confirmation always runs without a loading indicator, however the list was loaded.
        mConfirmBuilder.context(mContext).loadingType(LoadingType.NO_LOADING);

        ApiHelper<LotteryResultWrap> mConfirmApiHelper = mConfirmBuilder.build();
        UserApiService mUserApiService = ApiServiceFactory.create(UserApiService.class);

        // 2: confirm the lottery
        Observable<LotteryResultWrap> mConfirmLotteryObservable = mUserApiService.startLottery(CityManager.getSelectedCityId(),
                draw_code,
                2,
                UserManager.getUserIdStr());

        mConfirmApiHelper.fetch(mConfirmLotteryObservable, "", new ApiHelper.OnFetchListener<LotteryResultWrap>() {
            @Override
            public void onSuccess(LotteryResultWrap data) {
                mILotteryViewModel.onConfirmSuccess();
            }

            @Override
            public void onError(HttpError error) {
                // Only an offline network error reaches the view model; any other failure fires no
                // callback.
                if (error.getErrorCode() == ErrorCode.NETWORK_OFFLINE) {
                    mILotteryViewModel.onNetworkInvalid();
                }
            }
        });
    }


    /**
     * Precondition: getLotteryData must have succeeded, since mLotteryListWrap is null before
     * that. Returns true when the cached count exceeds one: a count of 2 gives 2 - 1 = 1 > 0, so
     * true, and a count of 1 gives 0, so false.
     */
    public boolean hasLotteryChange() {
        if ((mLotteryListWrap.getLotteryCount() - 1) > 0) {
            return true;
        } else {
            return false;
        }
    }

}
