/*
 * List adapter for received cash-back records. Each row shows the cash-back code, the brand name,
 * a status label and up to three action buttons. The status number picks the label and buttons: 0
 * is usable or expired, judged against a 15-day grace after the end time; 1 is under review, with
 * a cancel button; 2 and 3 are review done, with a complaint button. The buttons open the
 * complaint screen, the host activity's cancel dialog or the details screen. Tapping the row also
 * opens details unless the record has expired. The reference time is taken once, when the adapter
 * is built.
 */
package com.calsaTo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.ui.userCenter.ComplainRightsActivity;
import com.calsaTo.activity.ui.userCenter.MyCashBackDetailsActivity;
import com.calsaTo.activity.ui.userCenter.ReceiveCashBackActivity;
import com.calsaTo.model.zoe.entity.ReceiveCashBackInfo;

import java.util.List;

public class AdpterReceiveCashBack extends BaseAdapter {

    private LayoutInflater layoutInflr;
    private Context context;
    private List<ReceiveCashBackInfo> datas;
    /**
     * Captured at construction and used for every expiry check. A record whose grace period ends
     * while the list stays open still shows and acts as usable until a new adapter is made.
     */
    private long newtime= 0;

    public AdpterReceiveCashBack(Context context, List<ReceiveCashBackInfo> dataa) {
        this.context = context;
        this.datas = dataa;
        this.layoutInflr = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        newtime=System.currentTimeMillis();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        Event event = null;
        // A new row is inflated and its six views are found once, then stored in the tag. A
        // recycled row reuses that holder instead of searching again.
        if (v == null) {
            event = new Event();
            v = layoutInflr.inflate(R.layout.item_receive_apply_cash, null);
            event.my_center_cash_back_num_tv = (TextView) v.findViewById(R.id.my_center_cash_back_num_tv);
            event.my_center_cash_back_status = (TextView) v.findViewById(R.id.my_center_cash_back_status);
            event.my_center_cash_back_title = (TextView) v.findViewById(R.id.my_center_cash_back_title);
            event.my_center_cash_back_dd_btn = (Button) v.findViewById(R.id.my_center_cash_back_dd_btn);
            event.my_center_cash_back_qx_btn = (Button) v.findViewById(R.id.my_center_cash_back_qx_btn);
            event.my_center_cash_back_ts_btn = (Button) v.findViewById(R.id.my_center_cash_back_ts_btn);
            v.setTag(event);
        } else {
            event = (Event) v.getTag();
        }

        final ReceiveCashBackInfo mReceiveCashBackInfo = (ReceiveCashBackInfo) getItem(position);
        event.my_center_cash_back_num_tv.setText("返现码：" + mReceiveCashBackInfo.getCard_no());
        // The raw status number is set first. Statuses 0 to 3 overwrite it below, so only an
        // unknown status is shown as a number.
        event.my_center_cash_back_status.setText(mReceiveCashBackInfo.getStatus()+"");
        event.my_center_cash_back_title.setText(mReceiveCashBackInfo.getBrand_name());
        if (mReceiveCashBackInfo.getStatus() == 0) {
            // usable until 15 days after the end time
            long endtime=mReceiveCashBackInfo.getEnd_time()+15l*24*3600*1000;

            if(newtime>endtime){
                event.my_center_cash_back_status.setText("已过期");
                event.my_center_cash_back_dd_btn.setVisibility(View.GONE);
            }else {
                event.my_center_cash_back_status.setText("可使用");
                event.my_center_cash_back_dd_btn.setVisibility(View.VISIBLE);
            }

            // A usable or expired record never offers complaint or cancel.
            event.my_center_cash_back_ts_btn.setVisibility(View.GONE);
            event.my_center_cash_back_qx_btn.setVisibility(View.GONE);


        } else if (mReceiveCashBackInfo.getStatus() == 1) {
            // Under review, only the cancel button is shown.
            event.my_center_cash_back_status.setText("审核中");
            event.my_center_cash_back_ts_btn.setVisibility(View.GONE);
            event.my_center_cash_back_qx_btn.setVisibility(View.VISIBLE);
            event.my_center_cash_back_dd_btn.setVisibility(View.GONE);

        } else if (mReceiveCashBackInfo.getStatus() == 2) {
            // Statuses 2 and 3 render the same way: review done, with only the complaint button.
            event.my_center_cash_back_status.setText("审核完成");
            event.my_center_cash_back_ts_btn.setVisibility(View.VISIBLE);
            event.my_center_cash_back_qx_btn.setVisibility(View.GONE);
            event.my_center_cash_back_dd_btn.setVisibility(View.GONE);

        } else if (mReceiveCashBackInfo.getStatus() == 3) {
            event.my_center_cash_back_status.setText("审核完成");
            event.my_center_cash_back_ts_btn.setVisibility(View.VISIBLE);
            event.my_center_cash_back_qx_btn.setVisibility(View.GONE);
            event.my_center_cash_back_dd_btn.setVisibility(View.GONE);

        }

        // Listeners are set again on every bind, so each closure holds this position's record and
        // not the one from the row's earlier use.
        event.my_center_cash_back_ts_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.setClass(context, ComplainRightsActivity.class);
                Bundle mBundle = new Bundle();
                // The complaint screen receives the whole record as a serializable extra under
                // "CASHBACKNUM".
                mBundle.putSerializable("CASHBACKNUM", mReceiveCashBackInfo);
                i.putExtras(mBundle);
                context.startActivity(i);
            }
        });

        // The context is cast to ReceiveCashBackActivity, so the adapter must be built with that
        // activity as its context or this tap throws ClassCastException.
        event.my_center_cash_back_qx_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((ReceiveCashBackActivity)context).CancelCashBackDialog(mReceiveCashBackInfo);
            }
        });

        event.my_center_cash_back_dd_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, MyCashBackDetailsActivity.class);
                // The details screen reads the record under "statusinfo".
                i.putExtra("statusinfo", mReceiveCashBackInfo);
                context.startActivity(i);
            }
        });

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if(mReceiveCashBackInfo.getStatus() == 0){
                    // 1296000000 is the same 15-day grace as above. An expired status-0 record
                    // ignores row taps, while records with any other status always open details.
                    long endtimes=mReceiveCashBackInfo.getEnd_time()+1296000000l;
                    if(newtime>endtimes){

                        return;
                    }
                }
                Intent i = new Intent(context, MyCashBackDetailsActivity.class);
                i.putExtra("statusinfo", mReceiveCashBackInfo);
                context.startActivity(i);
            }

        });


        return v;
    }

    /**
     * Holds one row's views; it is stored as the row view's tag.
     */
    public final class Event {
        public TextView my_center_cash_back_num_tv;
        public TextView my_center_cash_back_status;
        public TextView my_center_cash_back_title;
        public Button my_center_cash_back_dd_btn;
        public Button my_center_cash_back_qx_btn;
        public Button my_center_cash_back_ts_btn;
    }



}
