/*
 * Builds and shows modal AlertDialogs for three tasks: confirming an order cancellation, picking a
 * bank from a PickerView, and calling customer service. The cancel dialogs do no work themselves.
 * On the positive button they cast the passed Context to a particular order activity and hand it
 * the order id. The bank picker keeps the current choice in the static blankName, which the
 * picker's listener overwrites and the positive button finally writes into the caller's TextView.
 * Each method shows its dialog at once and returns without waiting for the user.
 */
package com.calsaTo.common.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.ui.userCenter.LineItemActivity;
import com.calsaTo.activity.ui.userCenter.OrderDetailsActivity;
import com.calsaTo.activity.ui.userCenter.SaleOrderActivity;
import com.calsaTo.activity.ui.userCenter.UnifyOrderListActivity;
import com.calsaTo.model.base.BankInfo;
import com.calsaTo.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method here needs an Activity as context, because an AlertDialog cannot be shown from a
 * context without a window, and must be called on the UI thread.
 */
public class CouPonDialog
{

    /**
     * Shared by showSelectBlank, its picker listener and its confirm button; being static it
     * outlives the dialog and is overwritten on each showSelectBlank call.
     */
    static String blankName = "";

    /**
     * @param context
     *            上下文
     * @param taost
     *            提示信息
     * @param opentype
     *            取消类型 1 为销售列表的取消 2 为产品列表的取消
     * @param order_ids
     *            订单id
     */
    public static void showCancelOrder(final Context context, String taost,
            final int opentype, final String order_ids)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(taost);
        builder.setPositiveButton("是", new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialoginterface, int i)
                {
                    // The context is cast only when "是" is tapped, so a context of the wrong type
                    // still shows the dialog but throws ClassCastException on confirm; 1 means
                    // SaleOrderActivity, and any other value means OrderDetailsActivity.
                    if (opentype == 1)
                    {
                        ((SaleOrderActivity) context).CancelOrder(order_ids);
                    }
                    else
                    {
                        ((OrderDetailsActivity) context)
                                .CancelOrder(order_ids);
                    }
                }
            }).setNegativeButton("否", new DialogInterface.OnClickListener()
            {

                // Left empty because AlertDialog already dismisses itself when any of its buttons
                // is tapped.
                @Override
                public void onClick(DialogInterface dialog, int whichButton)
                {

                }
            }).show();

    }

    /**
     * 旧版订单页（LineItemActivity、UnifyOrderListActivity）的取消订单确认框：确认后由该页按订单 id 取消
     *
     * @param opentype
     *            打开的页面类型
     * @param confirmtype
     *            确认方式，1 为确认后立即取消
     */
    public static void showCancelOrder(final Context context, String taost,
            final int opentype, final int confirmtype, final String order_ids)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(taost);
        builder.setPositiveButton("是", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialoginterface, int i)
                {
                    // The target page is chosen by the runtime type of the context rather than by
                    // opentype; if it is neither activity, confirming just closes the dialog and
                    // nothing is cancelled.
                    if (context instanceof LineItemActivity)
                    {
                        ((LineItemActivity) context).CancelOrderById(order_ids);
                    }
                    else if (context instanceof UnifyOrderListActivity)
                    {
                        ((UnifyOrderListActivity) context).CancelOrderById(order_ids);
                    }
                }
            }).setNegativeButton("否", null).show();
    }

    /**
     * 选择开户行dialog
     * 
     * @param context
     *            Activity
     * @param taost
     *            提示语
     * @param bank_account_blank_name
     *            开户行显示组件
     * @param lastSelectBlank
     *            上次选择的开户行
     */
    public static void showSelectBlank(final Context context, String taost,
            final TextView bank_account_blank_name, String lastSelectBlank,
            List<BankInfo> bankInfoList)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(taost);
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_my_profile_select_blank, null);
        builder.setView(view);
        // "未选择" marks that no bank was chosen yet; then the default is the entry at index 1, not
        // 0, so the list must hold at least two banks or get(1) throws IndexOutOfBoundsException.
        if ("未选择".equals(lastSelectBlank))
        {
            blankName = bankInfoList.get(1).getBank_name();
        }
        else
        {
            blankName = lastSelectBlank;
        }
        // The picker receives its own ArrayList holding the same BankInfo objects, rather than the
        // caller's list itself.
        List<BankInfo> data = new ArrayList<BankInfo>();
        data.addAll(bankInfoList);
        PickerView select_bank_style_pv = (PickerView) view
                .findViewById(R.id.select_bank_style_pv);// 开户行选择
        // The picker starts on lastSelectBlank while blankName was already set above; if the user
        // confirms without scrolling, the value from that branch is what gets written.
        select_bank_style_pv.setData(data, lastSelectBlank);
        select_bank_style_pv
                .setOnSelectListener(new PickerView.onSelectListener()
                    {

                        @Override
                        public void onSelect(BankInfo text)
                        {
                            blankName = text.getBank_name();
                        }
                    });
        builder.setPositiveButton("是", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialoginterface, int i)
                {
                    // The TextView changes only here; tapping "否" leaves it untouched, though
                    // blankName keeps the scrolled value until the next call resets it.
                    bank_account_blank_name.setText(blankName);
                    dialoginterface.dismiss();
                }
            }).setNegativeButton("否", new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialog, int whichButton)
                {

                }
            }).show();

    }

    /**
     * 呼叫客服dialog
     * 
     * @param context
     *            Activity
     * @param taost
     *            提示语
     */
    public static void showCallService(final Context context, String taost)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(taost);
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_call_service, null);
        builder.setView(view);
        TextView mycash_call_service = (TextView) view
                .findViewById(R.id.mycash_call_service);
        // The shown number and the tel URI below are separate literals, so changing one requires
        // changing the other.
        mycash_call_service.setText("咨询电话：400-0000-000");
        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialoginterface, int i)
                {
                    // ACTION_CALL dials at once instead of opening the dialer, which requires the
                    // CALL_PHONE permission to be granted.
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:400-0000-000"));
                    context.startActivity(intent);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialog, int whichButton)
                {

                }
            }).show();

    }

}
