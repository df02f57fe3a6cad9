/*
 * Binds a collected shop row with its name, logo and a tag text. Both the tag and the tap target
 * depend on shop_type_id: 1 is tagged as a design company and opens CompanyHomeActivity, while any
 * other value is tagged as a brand and opens MerchantsHomeActivity. Either way the shop id goes in
 * a Bundle under "shop_id".
 */
package com.telravo.chinesehome.user.adapter;

import android.os.Bundle;
import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.CompanyHomeActivity;
import com.telravo.chinesehome.brand.activity.MerchantsHomeActivity;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.domain.brand.bean.Shop;

public class CollectionIShopAdapter extends BaseCollectionAdapter<Shop> {
    @Override
    protected void bind(DefaultViewHolder holder, final Shop data, int position) {
        super.bind(holder, data, position);
        final Shop shop = data;
        if (shop != null) {
            // Appending "" shows a null name as the text "null".
            holder.setText(R.id.tv_brand_name, shop.getShop_name() + "");
            holder.loadImage(R.id.img_brand_logo, shop.getLogo_url(), R.drawable.default_img_rectangle);
            //1设计公司
            if (shop.getShop_type_id() == 1) {
                holder.setText(R.id.tv_tag, "设计公司");

            } else {
                holder.setText(R.id.tv_tag, "品牌");

            }
        }

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the type test from binding so the screen that opens always matches the
                // tag the row shows.
                if (shop.getShop_type_id() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("shop_id", shop.getShop_id());
                    Navigator.DEFAULT.navigate(holder.getContext(), bundle, CompanyHomeActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("shop_id", shop.getShop_id());
                    Navigator.DEFAULT.navigate(holder.getContext(), bundle, MerchantsHomeActivity.class);
                }
            }
        });
    }

    @Override
    protected int getInflateLayoutId(int position) {
        return R.layout.adapter_material_shop_item;
    }
}
