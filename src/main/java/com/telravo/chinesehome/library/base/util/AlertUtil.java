/*
 * Builds the app's dialogs from SweetAlertDialog, AlertView and PrerogativeDialog with shared
 * styling: outside taps cancel the SweetAlertDialog ones, and their progress bar uses
 * colorStandard. The loading, normal, OK/cancel and refund dialogs are shown before they are
 * returned. buildCustomAlert and TimeNotOnSaleDialog return their dialog without showing it. The
 * refund dialogs reuse buildNormalAlert, then swap its content view for the inflated
 * dialog_order_detail_item layout, whose button dismisses the dialog.
 */
package com.telravo.chinesehome.library.base.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.widget.view.dialog.PrerogativeDialog;
import com.telravo.chinesehome.library.base.widget.view.dialog.PrerogativeListener;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 所有的提醒框
 * 当大部分界面的提醒框都类似的时候,封装一个能一劳永逸
 */

public class AlertUtil {


    /**
     * Returns an unshown dialog whose content is custom_alert_dialog_layout.
     */
    public static SweetAlertDialog buildCustomAlert(Context context, String msg) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context);
        sweetAlertDialog.setContentView(R.layout.custom_alert_dialog_layout);

        return sweetAlertDialog;
    }

    /**
     * Progress-type dialog shown at once with msg as its title; it is returned so the caller can
     * dismiss it when the work ends.
     */
    public static SweetAlertDialog buildLoadingAlert(Context context, String msg) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setCanceledOnTouchOutside(true);
        sweetAlertDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.colorStandard));
        sweetAlertDialog.setTitleText(msg).show();
        return sweetAlertDialog;
    }

    public static SweetAlertDialog buildNormalAlert(Context context, String content) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
        sweetAlertDialog.setCanceledOnTouchOutside(true);
        sweetAlertDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.colorStandard));
        sweetAlertDialog.setTitleText(content).show();
        return sweetAlertDialog;
    }

    /**
     * The dialog is shown first, and the button labels and confirm listener are set afterwards.
     * The confirm button gets the caller's listener; the cancel button gets none here.
     */
    public static SweetAlertDialog buildNormalAlertWithOkAndCancel(Context context
            , String content, SweetAlertDialog.OnSweetClickListener onSweetClickListener) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
        sweetAlertDialog.setCanceledOnTouchOutside(true);
        sweetAlertDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.colorStandard));
        sweetAlertDialog.setTitleText(content).show();
        sweetAlertDialog.setConfirmText("呼叫");
        sweetAlertDialog.setCancelText("取消");
        sweetAlertDialog.setConfirmClickListener(onSweetClickListener);
        return sweetAlertDialog;
    }








    public static void showSweetDialog(Context mContext, String title, String content, String[] strings, String cancelText, OnItemClickListener itemClickListener) {

        // A null or empty title falls back to "提示". The strings become extra buttons, cancelText
        // labels the cancel button, and the listener receives the clicked item.
        AlertView alertView = new AlertView(TextUtils.isEmpty(title) ? "提示" : title, content, cancelText, strings, null, mContext, AlertView.Style.Alert, itemClickListener);

        alertView.show();
    }


    /**
     * 退款说明窗口
     *
     * @param mContext
     * @param title
     * @param content
     */
    public static SweetAlertDialog refundInstructions(final Context mContext, String title, String content) {
        LayoutInflater inflater1 = LayoutInflater.from(mContext);
        View view = inflater1.inflate(R.layout.dialog_order_detail_item, null);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
        tv_dialog_title.setText(title);
        cancelBtn.setText("知道了");
        // Content is parsed as HTML, so tags in it format the text instead of showing literally.
        tv_content.setText(Html.fromHtml(content));
        // buildNormalAlert has already shown the dialog, so setContentView replaces its visible
        // body with the inflated view.
        SweetAlertDialog alertDialog = buildNormalAlert(mContext, null);
        alertDialog.setContentView(view);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        return alertDialog;
    }

    public static SweetAlertDialog refundInstructionsNoTitle(final Context mContext, String content){
        LayoutInflater inflater1 = LayoutInflater.from(mContext);
        View view = inflater1.inflate(R.layout.dialog_order_detail_item, null);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
        // GONE removes the title view from the layout, so it takes no space.
        tv_dialog_title.setVisibility(View.GONE);
        cancelBtn.setText("知道了");
        tv_content.setText(Html.fromHtml(content));
        SweetAlertDialog alertDialog = buildNormalAlert(mContext, null);
        alertDialog.setContentView(view);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        return alertDialog;
    }



    /**
     * Dialog titled errValue with a single "好的" button; it is not shown here. Both listener
     * callbacks dismiss the dialog.
     */
    public static PrerogativeDialog TimeNotOnSaleDialog(Context context, String errValue){
        final PrerogativeDialog dialog = new PrerogativeDialog(context);
        dialog.setTitle(errValue);
        dialog.setNeedCanelBtn(false);
        dialog.setNeedOkBtn(true);
        dialog.setOkText("好的");
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_order_detail_item, null);
        dialog.setView(dialogView);
        dialog.setPrerogativeListener(new PrerogativeListener() {
            @Override
            public void onClickedCanel() {
                dialog.dismiss();
            }

            @Override
            public void onClickedOk() {
                dialog.dismiss();
            }
        });
        return dialog;
    }


}
