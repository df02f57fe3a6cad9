/*
 * Binds a flash-sale list with two row kinds. View type 0 is a product row with name, logo, sale
 * price, struck-through high price, stock and a buy button. Any other type is a header that shows
 * the sale start time. updateBuyBtnStatus sets the buy button's label and background by comparing
 * the device clock plus time_correct against the item's activity window and stock.
 */
package com.calsaTo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.ui.sale.SaleDetailsActivity;
import com.calsaTo.adapter.base.AdapterEnhancedBase;
import com.calsaTo.adapter.base.ViewHolderHelper;
import com.calsaTo.model.superbrand.ActivityInfo;
import com.calsaTo.model.superbrand.GoodSeries;
import com.calsaTo.util.HmUtil;

import java.util.List;

public class AdapterSuperBrand extends AdapterEnhancedBase<GoodSeries> {


    public AdapterSuperBrand(Context context, int[] layoutResArrays, List<GoodSeries> data) {
        super(context, layoutResArrays, data);
    }


    public AdapterSuperBrand(Context context, int[] layoutResArrays) {
        super(context, layoutResArrays);
    }

    public ActivityInfo mActivityInfo;

    /**
     * Millisecond offset added to the device clock, both for the button state and for the time
     * passed to the details screen. It is read at bind and click time, so a change reaches only
     * rows bound afterwards.
     */
    public long time_correct;

    @Override
    protected void convert(ViewHolderHelper helper, final GoodSeries item) {
        super.convert(helper, item);
        // The row kind comes from the base adapter's view type for this position, not from the
        // item.
        int type = getItemViewType(helper.getPosition());
        if (type == 0) {
            helper.setText(R.id.tv_brand_name, item.getGoods_name())
                    .setImageFromUrl(R.id.imageView, item.getSmall_logo_url(),
                            R.drawable.img_empty_ic)
                    .setText(R.id.tv_act_price, "￥ " + item.getGoods_low_price())
                    .setUnderLineText(R.id.tv_market_price, "￥ " + item.getGoods_high_price())
                    .setText(R.id.tv_stock_num, "库存：" + item.getStock_num() + "件");
            helper.setClickListener(R.id.tv_buy, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SaleDetailsActivity.class);
                    // The id goes as a string. The corrected current time and the activity start
                    // and end also go along, so the details screen can judge the window itself.
                    intent.putExtra("goodid", item.getGoods_series_id() + "");
                    intent.putExtra("good_sys_time", System.currentTimeMillis() + time_correct);
                    intent.putExtra("good_activity_start_time", item.getAct_start_time());
                    intent.putExtra("good_activity_end_time", item.getAct_end_time());
                    mContext.startActivity(intent);
                }
            });
            updateBuyBtnStatus(helper, item);
        } else {
            long timestamp = item.getStart_time();
            // A header row shows only the item's start time, formatted as month, day and time,
            // followed by the word for "starts".
            helper.setText(R.id.tv_subtitle, HmUtil.formatTime("MM月dd日 HH:mm", timestamp) + "开抢");
        }
    }

    /**
     * Checks run in order. "Not started" wins if the corrected time is before the activity start
     * or the start index is above zero. Next comes "expired" at or after the end. Otherwise stock
     * decides. With start 1000, end 2000 and time 1500, stock 0 gives the grey sold-out label and
     * stock 3 gives the red grab label.
     */
    private void updateBuyBtnStatus(final ViewHolderHelper helper, GoodSeries good) {
        long sys_time = System.currentTimeMillis() + time_correct;
        if (sys_time < good.getAct_start_time() || good.getStart_index() > 0) {
            helper.setText(R.id.tv_buy, "未开抢");
            helper.setBackgroundResId(R.id.tv_buy, R.drawable.round_gray_bg);

        } else if (sys_time >= good.getAct_end_time()) {
            helper.setText(R.id.tv_buy, "已过期");
            helper.setBackgroundResId(R.id.tv_buy, R.drawable.round_gray_bg);
            //已过期
        } else {
            if (good.getStock_num() > 0) {
                helper.setText(R.id.tv_buy, "马上抢");
                helper.setBackgroundResId(R.id.tv_buy, R.drawable.round_red_bg);
            } else {
                helper.setText(R.id.tv_buy, "已抢光");
                helper.setBackgroundResId(R.id.tv_buy, R.drawable.round_gray_bg);
            }
        }
    }
}
