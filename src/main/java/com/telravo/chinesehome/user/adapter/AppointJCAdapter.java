/*
 * Fills each row of a reservation list with the shop name from shopVo, a logo from brandAllVo and
 * the formatted creation time. Tapping a row opens the shop page for the id in shopVo, passing 2
 * as the third argument.
 */
package com.telravo.chinesehome.user.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.SimpleShopDetailsActivity;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.bean.user.AppointBase;
import com.telravo.chinesehome.library.base.util.HmUtil;

/**
 *   我的预约 - JC
 */

public class AppointJCAdapter extends BaseAdapterPro<AppointBase> {

    @Override
    public int getInflateLayoutId(int position) {
        return R.layout.fragment_appoint_jc;
    }


    @Override
    protected void bind(final DefaultViewHolder holder, final AppointBase data, int position) {

        // Each item needs both shopVo and brandAllVo, because bind reads from both without
        // checking for null.
        holder.setText(R.id.tv_shop_name, data.getShopVo().getShop_name());

        //商家logo
        holder.loadImage(R.id.img_brand_logo, data.getBrandAllVo().getLogo_url(), R.drawable.default_img_rectangle);

        //同包集团预约-预约时间
        holder.setText(R.id.tv_valid_use_time, "预约时间:" + HmUtil.formatTime(null, data.getCreate_time()));

        //跳转商家页
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop id string is parsed at tap time, so a non-numeric id fails only when
                // the row is tapped.
                SimpleShopDetailsActivity.jump(holder.getContext(),Integer.valueOf(data.getShopVo().getId()),2);
            }
        });


    }


}
