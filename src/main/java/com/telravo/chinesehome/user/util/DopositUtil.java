/*
 * Shows a confirm dialog for a refund request and, when it is confirmed, submits the request
 * through UserRepository.prerogativeRefund. Both methods build the same dialog and request; the
 * second also puts the content text in the dialog and labels the OK button differently. On
 * confirmation a progress HUD covers the request and the dialog closes at once. A successful
 * answer posts UpateOrderListEvent so order lists can refresh, while any failure is shown as a
 * toast.
 */
package com.telravo.chinesehome.user.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.event.UpateOrderListEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.view.dialog.PrerogativeDialog;
import com.telravo.chinesehome.library.base.widget.view.dialog.PrerogativeListener;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.kaopiz.kprogresshud.KProgressHUD;

public class DopositUtil {
    /**
     * title sets the dialog title; payTypeId, refundAmount and user_code go straight into the
     * refund request.
     */
    public static void DopositApplyRefund(final Context mContext, String title, String content,
                                          final String payTypeId, final String refundAmount,
                                          final String user_code){
        final PrerogativeDialog dialog=new PrerogativeDialog(mContext);
        dialog.setTitle(title);
        dialog.setNeedCanelBtn(true);
        dialog.setNeedOkBtn(true);
        dialog.setCancelText("取消");
        dialog.setOkText("确定");
        View view =null;
        // The dialog body is the dialog_order_detail_item layout, inflated without a parent.
        view= LayoutInflater.from(mContext).inflate(R.layout.dialog_order_detail_item,null);
        dialog.setView(view);
        dialog.setPrerogativeListener(new PrerogativeListener() {
            @Override
            public void onClickedCanel() {
                // Cancel only closes the dialog; no request is made.
                dialog.dismiss();
            }
            @Override
            public void onClickedOk() {
                // A separate HUD is shown because the ApiHelper below uses NO_LOADING; it is
                // dismissed in both onSuccess and onError.
                final KProgressHUD mKProgressHUD=new KProgressHUD(mContext);
                mKProgressHUD.show();
                ApiHelper apiHelper=new ApiHelper.Builder().cachePloy(CachePloy.NONE_CACHE).loadingType(LoadingType.NO_LOADING).context(mContext).build();
                // After the user id the request passes the fixed string "1", and its last argument
                // is empty; "PREROGATIVE_REFUND" is the tag handed to fetch.
                apiHelper.fetch(new UserRepository().prerogativeRefund(UserManager.getAppUserId(mContext),"1",payTypeId,refundAmount,user_code,""), "PREROGATIVE_REFUND", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                    @Override
                    public void onSuccess(BaseBeanWrap mBaseBeanWrap) {
                        mKProgressHUD.dismiss();
                        // A refusal from the server shows its reason instead of the success toast
                        // and fires no event.
                        if (mBaseBeanWrap.isRequestSuccess()){
                            HmUtil.showToast("退款申请成功");
                            HmUtil.sendEvent(new UpateOrderListEvent());
                        }else{
                            HmUtil.showToast(mBaseBeanWrap.getReason());
                        }
                    }
                    @Override
                    public void onError(HttpError httpError) {
                        mKProgressHUD.dismiss();
                        HmUtil.showToast(httpError.getErrorMessage());
                    }
                });
                // Closes the dialog right after starting the request, without waiting for its
                // answer.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Same flow as DopositApplyRefund, but content is shown in the dialog and the OK button reads
     * "确定退款".
     */
    public static void DopositApplyRefundWithContent(final Context mContext, String title, String content,
                                          final String payTypeId, final String refundAmount,
                                          final String user_code){
        final PrerogativeDialog dialog=new PrerogativeDialog(mContext);
        dialog.setTitle(title);
        dialog.setNeedCanelBtn(true);
        dialog.setContent(content);
        dialog.setNeedOkBtn(true);
        dialog.setCancelText("取消");
        dialog.setOkText("确定退款");
        View view =null;
        view= LayoutInflater.from(mContext).inflate(R.layout.dialog_order_detail_item,null);
        dialog.setView(view);
        dialog.setPrerogativeListener(new PrerogativeListener() {
            @Override
            public void onClickedCanel() {
                dialog.dismiss();
            }
            @Override
            public void onClickedOk() {
                final KProgressHUD mKProgressHUD=new KProgressHUD(mContext);
                mKProgressHUD.show();
                ApiHelper apiHelper=new ApiHelper.Builder().cachePloy(CachePloy.NONE_CACHE).loadingType(LoadingType.NO_LOADING).context(mContext).build();
                // Sends the same request as the first method, so both entry points submit
                // identical refunds for the same arguments.
                apiHelper.fetch(new UserRepository().prerogativeRefund(UserManager.getAppUserId(mContext),"1",payTypeId,refundAmount,user_code,""), "PREROGATIVE_REFUND", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                    @Override
                    public void onSuccess(BaseBeanWrap mBaseBeanWrap) {
                        mKProgressHUD.dismiss();
                        if (mBaseBeanWrap.isRequestSuccess()){
                            HmUtil.showToast("退款申请成功");
                            HmUtil.sendEvent(new UpateOrderListEvent());
                        }else{
                            HmUtil.showToast(mBaseBeanWrap.getReason());
                        }
                    }
                    @Override
                    public void onError(HttpError httpError) {
                        mKProgressHUD.dismiss();
                        HmUtil.showToast(httpError.getErrorMessage());
                    }
                });
                // As above, once the request starts the HUD, not the dialog, shows its progress.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
