/*
 * Renders an appointment row's status phrase and action button, and drives the two steps that
 * advance a status: confirming a measurement and confirming a contract. processStatus picks the
 * text and button by status, and a button click runs confirmMeasure or confirmContract. Those call
 * the user API and, on a successful answer, post an AppointMessage with the appointment id and the
 * next status to a caller-supplied Handler held weakly. The task map, keyed by appointment id,
 * gates clicks: a click acts only when the map has no entry for that id.
 */
package com.telravo.chinesehome.user.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.user.base.AppointMessage;
import com.telravo.chinesehome.user.base.ConfirmContractDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.reactivestreams.Subscription;

public class AppointHandler {

    //预约
    public static final int STATUS_APPOINTED = 1;
    //已量房
    public static final int STATUS_MEASURED = 2;
    //已签约审核中
    public static final int STATUS_VERFRING = 3;
    //已签约
    public static final int STATUS_SIGNED = 4;
    // 已关闭
    public static final int STATUS_CLOSED = 5;

    /**
     * Held weakly so this helper does not keep the caller's Handler alive; when it has been
     * collected, a success still shows its toast but posts no message.
     */
    private WeakReference<Handler> mPostHandler;

    /**
     * Keyed by appointment id; the click listeners bound in processStatus skip any id that already
     * has an entry, and the private helpers read or remove entries by id.
     */
    private HashMap<String, Task> mTaskMap;

    /**
     * Pairs an appointment id with a reactive-streams Subscription.
     */
    private class Task {
        String appointId ;
        Subscription mSubscription ;
    }


    /**
     * Takes the Handler that receives status-change messages; the task map starts empty.
     */
    public AppointHandler(Handler handler) {
        mPostHandler = new WeakReference<>(handler);
        mTaskMap = new HashMap<>();
    }

    /**
     * Expects view to contain tv_appoint_phrase and tv_action. Statuses 1 and 2 show the action
     * button and bind a click; 3, 4 and 5 hide it and only set the phrase; any other value leaves
     * both views unchanged.
     */
    public void processStatus(Context context, View view, String appointId, String reverse_number, final int status) {
        TextView text = (TextView) view.findViewById(R.id.tv_appoint_phrase);
        TextView action = (TextView) view.findViewById(R.id.tv_action);
        switch (status) {
            case STATUS_APPOINTED:
                text.setText("已预约");
                action.setVisibility(View.VISIBLE);
                action.setText("确认量房");
                // The lambda captures appointId, reverse_number and status when it is bound, so a
                // later click confirms from the status passed in this call.
                RxViewUtil.setClick(action, view1 -> {
                    if (!mTaskMap.containsKey(appointId)) {
                        confirmMeasure(context, appointId, reverse_number, status);
                    }
                });
                break;
            case STATUS_MEASURED:
                text.setText("已量房");
                action.setVisibility(View.VISIBLE);
                action.setText("确认签约");
                RxViewUtil.setClick(action, view1 -> {
                    if (!mTaskMap.containsKey(appointId)) {
                        confirmContract(context, appointId, reverse_number, status);
                    }
                });
                break;
            case STATUS_VERFRING:
                text.setText("已签约--订单审核中");
                action.setVisibility(View.GONE);
                break;
            case STATUS_SIGNED:
                text.setText("已签约");
                action.setVisibility(View.GONE);
                break;
            case STATUS_CLOSED:
                action.setVisibility(View.GONE);
                text.setText("已关闭");
                break;
            default:
                break;
        }
    }

    /**
     * 确认量房
     *
     * @param context
     * @param appointId
     * @param reverse_number
     * @param status
     */
    private void confirmMeasure(Context context, String appointId, String reverse_number, final int status) {
        // A blocking dialog loader is shown while the request runs.
        ApiHelper apiHelper = new ApiHelper.Builder().context(context)
                .loadingType(LoadingType.DIALOG_LOADING).loadingTip("确认量房中...")
                .build();

        // The request is keyed on the current user id and reverse_number; appointId is used only
        // in the posted message.
        apiHelper.fetch(ApiServiceFactory.create(UserApiService.class).confirmMeasure(UserManager.getUserIdStr(),reverse_number),
                "",
                new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                    @Override
                    public void onSuccess(BaseBeanWrap data) {
                        if (data != null && data.isRequestSuccess()) {
                            Handler handler = mPostHandler.get();
                            if (handler != null) {
                                Message msg = handler.obtainMessage();
                                AppointMessage obj = new AppointMessage();
                                obj.setAppointId(appointId);
                                // Posts the following status: confirming from STATUS_APPOINTED (1)
                                // sends 2, STATUS_MEASURED.
                                obj.setStatus(status + 1);
                                msg.obj = obj;
                                handler.sendMessage(msg);
                            }
                            HmUtil.showToast("确认量房成功!");
                        } else {
                            // A null or unsuccessful answer gets the same retry toast as a
                            // transport error.
                            HmUtil.showToast("确认量房失败,请重试!");
                        }
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        HmUtil.showToast("确认量房失败,请重试!");
                    }
                });
    }

    /**
     * 确认签约
     *
     * @param context
     * @param appointId
     */
    private void confirmContract(final Context context, String appointId, String reverse_number, final int status) {
        // Collects the contract amount in a dialog; the request runs only when the dialog reports
        // onContract.
        final ConfirmContractDialog dialog = new ConfirmContractDialog(context);
        View v = LayoutInflater.from(context).inflate(R.layout.confirm_contract_dialog_layout, null);
        dialog.setView(v);
        dialog.setIContractAction(new ConfirmContractDialog.IContractAction() {
            @Override
            public void onContract(String amount) {
                ApiHelper apiHelper = new ApiHelper.Builder().context(context)
                        .loadingType(LoadingType.DIALOG_LOADING).loadingTip("确认量房中...")
                        .build();

                // Float.valueOf parses the entered amount; text that is not a number throws
                // NumberFormatException before the request is built.
                apiHelper.fetch(ApiServiceFactory.create(UserApiService.class).confirmContract(UserManager.getUserIdStr(),reverse_number,Float.valueOf(amount)),
                        "",
                        new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                            @Override
                            public void onSuccess(BaseBeanWrap data) {
                                if (data != null && data.isRequestSuccess()) {
                                    Handler handler = mPostHandler.get();
                                    if (handler != null) {
                                        Message msg = handler.obtainMessage();
                                        AppointMessage obj = new AppointMessage();
                                        obj.setAppointId(appointId);
                                        // From STATUS_MEASURED (2) this posts 3, STATUS_VERFRING,
                                        // the under-review state.
                                        obj.setStatus(status + 1);
                                        msg.obj = obj;
                                        handler.sendMessage(msg);
                                    }
                                    HmUtil.showToast("确认签约成功!");
                                    // The dialog closes only on a successful answer; on failure it
                                    // stays open, so the amount can be submitted again.
                                    dialog.dismiss();
                                } else {
                                    HmUtil.showToast("确认签约失败,请重试!");
                                }
                            }

                            @Override
                            public void onError(HttpError httpError) {
                                HmUtil.showToast("确认签约失败,请重试!");
                            }
                        });
            }
        });
        dialog.show();
    }


    /**
     * 清除 任务
     *
     * @param appointId
     */
    private void clearTaskByAppointId(String appointId) {
        // Removes the entry for appointId if present; an unknown id is ignored.
        if (mTaskMap.containsKey(appointId)) {
            mTaskMap.remove(appointId);
        }
    }

    /**
     * 根据 appointId 获取 Task
     * @param appointId
     * @return
     */
    private Task getTaskByAppointId(String appointId){
         // Returns null when no task is stored for appointId.
         if (mTaskMap.containsKey(appointId)){
             return mTaskMap.get(appointId);
         }
         return null;
    }
}
