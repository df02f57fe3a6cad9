/*
 * Binds each Couponity to a coupon row showing its value, name, validity range, minimum order and
 * a claim button, recycling rows through a GetCouponlayout holder. The button's original layout
 * text is saved in its tag so a recycled row can switch back to it from "已领取". A tap on the row
 * forwards the coupon id to GetCouponActivity.AddCouPonByUserId, so the adapter must be created
 * with that activity as its context.
 */
package com.calsaTo.activity.ui.homexpo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.model.home.entity.Couponity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GetCouponAdapter extends BaseAdapter {

    private Context context;
    private List<Couponity> secodatas;
    private LayoutInflater layoutInflr;

    public GetCouponAdapter(Context context, List<Couponity> dataa) {
        this.context = context;
        secodatas = dataa;
        layoutInflr = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return secodatas.size();
    }

    @Override
    public Object getItem(int position) {
        return secodatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetCouponlayout getcoupons;
        if (convertView == null) {
            getcoupons = new GetCouponlayout();
            convertView = layoutInflr.inflate(R.layout.item_getconpou, null);
            getcoupons.mtv_getconpou_prive = (TextView) convertView.findViewById(R.id.item_getcoupon_jgtv);
            getcoupons.mtv_getconpou_merchant = (TextView) convertView.findViewById(R.id.item_getcoupon_sjtv);
            getcoupons.mtv_getconpou_time = (TextView) convertView.findViewById(R.id.item_getcoupon_qxtv);
            getcoupons.mtv_getconpou_condition = (TextView) convertView.findViewById(R.id.item_getcoupon_tjtv);
            getcoupons.mbtn_getcoupon_pull = (TextView) convertView.findViewById(R.id.item_getcoupon_lqbtn);
            // Saved once, when the row is inflated, from the layout's own text, so it can be
            // restored for unclaimed coupons after this view has shown a claimed one.
            getcoupons.mbtn_getcoupon_pull.setTag(getcoupons.mbtn_getcoupon_pull.getText());
            getcoupons.item_getcoupon_lq_root = (RelativeLayout) convertView.findViewById(R.id.item_getcoupon_lq_root);
            convertView.setTag(getcoupons);
        } else {
            getcoupons = (GetCouponlayout) convertView.getTag();
        }
        final Couponity secondkls = (Couponity) getItem(position);
//			时间格式转换
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null;
        try {
            startDate = formatter.parse(secondkls.getUse_start_time());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // If parsing failed startDate stays null and an empty string is shown instead.
        String startDatestr = startDate != null ? sdf.format(startDate) : "";
        Date endDate = null;
        try {
            endDate = formatter.parse(secondkls.getUse_end_time());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat endDates = new SimpleDateFormat("MM.dd");
        // If the end date fails to parse, the part after the dash is empty.
        String endDatestr = endDate != null ? endDates.format(endDate) : "";

        getcoupons.mtv_getconpou_prive.setText("¥" + secondkls.getPar_value());
        getcoupons.mtv_getconpou_merchant.setText(secondkls.getCoupon_name());
        getcoupons.mtv_getconpou_time.setText(startDatestr + "-" + endDatestr);
        getcoupons.mtv_getconpou_condition.setText("订单满" + secondkls.getConsume_amount() + "可用");
        // Statuses "0", "1" and "2" all count as claimed and disable the button. Any other value,
        // null included, restores the saved text and re-enables the button, which recycled rows
        // need.
        if ("0".equals(secondkls.getStatus()) || "1".equals(secondkls.getStatus()) || "2".equals(secondkls.getStatus())) {
            getcoupons.mbtn_getcoupon_pull.setText("已领取");
            getcoupons.mbtn_getcoupon_pull.setEnabled(false);
        } else {
            getcoupons.mbtn_getcoupon_pull.setText((CharSequence) getcoupons.mbtn_getcoupon_pull.getTag());
            getcoupons.mbtn_getcoupon_pull.setEnabled(true);
        }
        // A new listener is set on the row root on every bind, replacing the one from the item
        // this view showed before, so a tap always claims the coupon now displayed; it is
        // installed whatever the status.
        getcoupons.item_getcoupon_lq_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GetCouponActivity) context).AddCouPonByUserId(secondkls.getCoupon_id());
            }
        });
        return convertView;
    }

    class GetCouponlayout {
        private TextView mtv_getconpou_prive;
        private TextView mtv_getconpou_merchant;
        private TextView mtv_getconpou_time;
        private TextView mtv_getconpou_condition;
        private TextView mbtn_getcoupon_pull;
        private RelativeLayout item_getcoupon_lq_root;
    }
}
