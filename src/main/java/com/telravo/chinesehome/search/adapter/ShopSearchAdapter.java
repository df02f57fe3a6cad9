/*
 * Binds each shop search result row with a logo, a name and a tag styled by shop type, and sends a
 * tap to one of three detail screens. Which screen opens depends on two inputs: the row's type and
 * the city-wide simple-shop flag from CityManager, which is read when the row is tapped, not when
 * it is bound.
 */
package com.telravo.chinesehome.search.adapter;

import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.CompanyHomeActivity;
import com.telravo.chinesehome.brand.activity.MerchantsHomeActivity;
import com.telravo.chinesehome.brand.activity.SimpleShopDetailsActivity;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.domain.brand.bean.Shop;

public class ShopSearchAdapter extends BaseAdapterPro<Shop> {
    @Override
    protected void bind(final DefaultViewHolder holder, final Shop data, int position) {
        holder.loadImage(R.id.img_brand_logo, data.getImage_url(), R.drawable.default_img_rectangle);
        holder.setText(R.id.tv_brand_name, data.getName());
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are only two branches, type 1 and every other value. With simple-shop mode
                // on, both open the same simple detail screen and differ only in the 1 or 2 passed
                // along.
                if (data.getType() == 1) {
                    if (CityManager.getInstance().isSimpleShop()) {
                        SimpleShopDetailsActivity.jump(holder.getContext(), data.getId(), 1);
                    } else {
                        CompanyHomeActivity.jump(holder.getContext(), data.getId());
                    }
                } else {
                    if (CityManager.getInstance().isSimpleShop()) {
                        SimpleShopDetailsActivity.jump(holder.getContext(), data.getId(), 2);
                    } else {
                        MerchantsHomeActivity.jump(holder.getContext(), data.getId());
                    }
                }
            }
        });
        // The tag follows the click branch: type 1 gets the design-company label in blue, and
        // anything else gets the brand label in red. Both branches set text, background and color
        // so that a reused row never keeps the previous row's style.
        TextView tv_tag = holder.findView(R.id.tv_tag);
        if (data.getType() == 1) {
            tv_tag.setText("设计公司");
            tv_tag.setBackgroundResource(R.drawable.rectangle_blue_stroke);
            holder.setTextColor(R.id.tv_tag, R.color.blue_4285f4);
        } else {
            tv_tag.setText("品牌");
            tv_tag.setBackgroundResource(R.drawable.rectangle_red_stroke);
            holder.setTextColor(R.id.tv_tag, R.color.colorStandard);
        }
    }

    @Override
    protected int getInflateLayoutId(int position) {
        return R.layout.adapter_material_shop_item;
    }
}
