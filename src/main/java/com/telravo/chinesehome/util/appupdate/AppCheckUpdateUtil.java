/*
 * Asks the server whether a newer app build exists and, if so, shows a confirm dialog whose
 * download button hands the APK link to ApkDownloadUtil. Both entry points send the same
 * checkVersion request with the user id, client type, a fixed version string and app name. Caching
 * is turned off, so each call reaches the server. checkNewVersion runs silently with no loading
 * indicator. checkNewVersionWithTip shows a loading dialog and toasts when no update exists, which
 * suits a check the user starts. Each response callback uses the caller's Context to build the
 * dialog.
 */
package com.telravo.chinesehome.util.appupdate;

import android.content.Context;
import android.content.DialogInterface;

import com.telravo.chinesehome.library.base.bean.appupdate.AppUpdateInfoMap;
import com.telravo.chinesehome.library.base.bean.appupdate.AppUpdateWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.manager.VersionManager;
import com.telravo.chinesehome.library.base.util.AlertUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

public class AppCheckUpdateUtil {

    /**
     * Silent variant: nothing appears unless the server reports an update.
     */
    public static void checkNewVersion(Context context) {

        ApiHelper apiHelper = new ApiHelper.Builder()
                .cachePloy(CachePloy.NONE_CACHE)
                .loadingType(LoadingType.NO_LOADING)
                .context(context)
                .build();
        apiHelper.fetch(new UserRepository().checkVersion(UserManager.getAppUserId(context), VersionManager.APP_CLIENT_TYPE, "3.1.2", VersionManager.APP_NAME), "CHECK_VERSION", new ApiHelper.OnFetchListener<AppUpdateWrap>() {
            @Override
            public void onSuccess(AppUpdateWrap appUpdateWrap) {
                // An update is offered only when the request succeeded and has_update equals the
                // lowercase string y; any other value, including null, counts as no update.
                if (appUpdateWrap.isRequestSuccess()) {
                    if ("y".equals(appUpdateWrap.getInfoMap().getHas_update())) {
                        final SweetAlertDialog mSweetAlertDialog = AlertUtil.buildNormalAlert(context, "新版本提示");
                        mSweetAlertDialog.setConfirmText("下载");
                        mSweetAlertDialog.setCancelText("取消");
                        mSweetAlertDialog.setContentText(appUpdateWrap.getInfoMap().getUpdate_explain());
                        // Cancelling only dismisses the dialog; nothing is downloaded.
                        mSweetAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                mSweetAlertDialog.dismiss();
                            }
                        });
                        mSweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The info map is cast to AppUpdateInfoMap to reach the download
                                // link, and the download is enqueued before the dialog closes.
                                ApkDownloadUtil.downloadNewApk(context, ((AppUpdateInfoMap) appUpdateWrap.getInfoMap()).getRsapp_link());
                                mSweetAlertDialog.dismiss();
                            }
                        });
                        mSweetAlertDialog.show();
                    }

                }
            }

            @Override
            public void onError(HttpError httpError) {
                if (httpError != null && httpError.getErrorMessage() != null) {

                }
            }
        });

    }

    /**
     * Interactive variant: a loading dialog with a checking tip covers the wait, and the dialog
     * flow matches checkNewVersion.
     */
    public static void checkNewVersionWithTip(Context context) {

        ApiHelper apiHelper = new ApiHelper.Builder()
                .cachePloy(CachePloy.NONE_CACHE)
                .loadingType(LoadingType.DIALOG_LOADING)
                .loadingTip("检测中...")
                .context(context)
                .build();
        apiHelper.fetch(new UserRepository().checkVersion(UserManager.getAppUserId(context), VersionManager.APP_CLIENT_TYPE, "3.1.2", VersionManager.APP_NAME), "CHECK_VERSION", new ApiHelper.OnFetchListener<AppUpdateWrap>() {
            @Override
            public void onSuccess(AppUpdateWrap appUpdateWrap) {
                if (appUpdateWrap.isRequestSuccess()) {
                    if ("y".equals(appUpdateWrap.getInfoMap().getHas_update())) {
                        final SweetAlertDialog mSweetAlertDialog = AlertUtil.buildNormalAlert(context, "新版本提示");
                        mSweetAlertDialog.setConfirmText("下载");
                        mSweetAlertDialog.setCancelText("取消");
                        mSweetAlertDialog.setContentText(appUpdateWrap.getInfoMap().getUpdate_explain());
                        mSweetAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                mSweetAlertDialog.dismiss();
                            }
                        });
                        mSweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                ApkDownloadUtil.downloadNewApk(context, ((AppUpdateInfoMap) appUpdateWrap.getInfoMap()).getRsapp_link());
                                mSweetAlertDialog.dismiss();
                            }
                        });
                        mSweetAlertDialog.show();
                    } else {
                        // Reached only when the request succeeded without an update; if
                        // isRequestSuccess is false, nothing is shown after the loading dialog
                        // closes.
                        HmUtil.showToast("亲，已经是最新版本咯~");
                    }

                }
            }

            @Override
            public void onError(HttpError httpError) {
                if (httpError != null && httpError.getErrorMessage() != null) {

                }
            }
        });

    }

}
