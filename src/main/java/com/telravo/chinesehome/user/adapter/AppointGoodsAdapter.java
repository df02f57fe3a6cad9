/*
 * Fills each row of a goods reservation list. It shows the name, the goods details when present
 * (image, special price, and a market price with a line through it) and a valid or expired style.
 * A valid row opens one of three detail screens, chosen by type_id, while an expired row has no
 * click handler. For an expired row, the invalid tip appears only on the first row of each expired
 * run. The blocks run in order, and the final showSpecialPrice check decides whether tv_condition
 * is visible, overriding what the goods branch set.
 */
package com.telravo.chinesehome.user.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.ProductDetailsActivity;
import com.telravo.chinesehome.good.activity.AppointGoodDetailActivity;
import com.telravo.chinesehome.good.activity.ExplosionGoodDetailActivity;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.bean.user.AppointBase;

/**
 *   我的预约 - 商品
 */

public class AppointGoodsAdapter extends BaseAdapterPro<AppointBase> {

    @Override
    public int getInflateLayoutId(int position) {
        return R.layout.fragment_appoint_goods;
    }

    @Override
    protected void bind(final DefaultViewHolder holder, final AppointBase data, int position) {

        holder.setText(R.id.tv_shop_name, data.getGoods_name() + " ");

        // Without goods details, the image and market price are reset so that a recycled row
        // shows nothing from a previous reservation.
        if (data.getGoodsVo() != null) {
            holder.loadImage(R.id.img_brand_logo, data.getGoodsVo().getImage_url(), R.drawable.default_img_rectangle);
            holder.setText(R.id.tv_condition, String.format("%s ", data.getGoodsVo().getSpecial_price()));
            // This visibility is provisional, because the showSpecialPrice block at the end of
            // bind sets it again.
            holder.setVisiable(R.id.tv_condition, View.VISIBLE);

            //原价
            holder.setText(R.id.tv_market_price, "¥" + data.getGoodsVo().getMarket_price());
            TextView tv_market_price = (TextView) holder.getView(R.id.tv_market_price);
            // setFlags replaces every paint flag with strike-through plus anti-aliasing. The else
            // branch leaves these flags set, but it empties the text, so no line is drawn.
            tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//加横线


        } else {
            holder.setVisiable(R.id.tv_condition, View.GONE);
            holder.setImageSrc(R.id.img_brand_logo, R.drawable.default_img_rectangle);
            holder.setText(R.id.tv_market_price, "");
        }

        /**-------- Start sellStatus adapt --------*/
        if (data.checkIsValid()) {
            setupForValid(holder, data, position);

            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // type_id is matched as a string. Any value other than "1", "3" or "4" leaves
                    // the tap with no effect.
                    switch (data.getType_id()) {
                        case "1":
                            AppointGoodDetailActivity.jump(holder.getContext(), data.getGoods_series_id());
                            break;
                        case "3":      //爆款专场
                            ExplosionGoodDetailActivity.jump(holder.getContext(), data.getGoods_series_id());
                            break;
                        // Integer.valueOf parses goods_series_id only when the row is tapped, so a
                        // non-numeric id throws NumberFormatException at that moment.
                        case "4":       //活动专场
                            /**
                             * 跳转商品详情
                             */
                            ProductDetailsActivity.jump(holder.getContext(), Integer.valueOf(data.getGoods_series_id()));
                            break;
                    }
                }
            });

        } else {
            setupForInvalid(holder, data, position);
            holder.setOnClickListener(null);
        }
        /**-------- End  sellStatus adapt --------*/

        if (data.showSpecialPrice()) {
            // This block runs after both the valid and expired branches, so tv_condition and
            // tv_price_tip always end up following showSpecialPrice.
            holder.setVisiable(R.id.tv_condition, View.VISIBLE);
            holder.setVisiable(R.id.tv_price_tip, View.VISIBLE);
        } else {
            holder.setVisiable(R.id.tv_condition, View.GONE);
            holder.setVisiable(R.id.tv_price_tip, View.GONE);
        }


    }

    /**
     *  在售商品预约
     *
     * @param holder
     */
    private void setupForValid(DefaultViewHolder holder, final AppointBase data, int position) {
        // Resets every element that setupForInvalid changes, so a recycled row does not keep an
        // expired row's flag, grey tick or grey colours.
        holder.setVisiable(R.id.img_invalid_flag, View.GONE);
        holder.setImageSrc(R.id.img_tick, R.drawable.ic_appoint_goods_red_tick);
        holder.setTextColor(R.id.tv_condition, R.color.colorStandard);
        holder.setTextColor(R.id.tv_price_tip, R.color.colorStandard);
        holder.setVisiable(R.id.rl_invalid_tip, View.GONE);
    }

    /**
     *    失效商品预约
     *
     * @param holder
     */
    private void setupForInvalid(DefaultViewHolder holder, final AppointBase data, int position) {

        // The same run rule applies here, using checkIsValid on the previous item. For validity
        // [true, false, false], row 1 shows the tip and row 2 hides it.
        if (position == 0) {
            holder.setVisiable(R.id.rl_invalid_tip, View.VISIBLE);
        } else {
            if (getData(position - 1).checkIsValid()) {
                holder.setVisiable(R.id.rl_invalid_tip, View.VISIBLE);
            } else {
                holder.setVisiable(R.id.rl_invalid_tip, View.GONE);
            }
        }

        holder.setVisiable(R.id.img_invalid_flag, View.VISIBLE);
        holder.setImageSrc(R.id.img_tick, R.drawable.ic_appoint_goods_eee_tick);
        holder.setTextColor(R.id.tv_condition, R.color.color_757575);
        holder.setTextColor(R.id.tv_price_tip, R.color.color_757575);
    }

}
