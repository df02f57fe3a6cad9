/*
 * Binds a collected product row with its image, name and struck-through market price. The
 * special-price text and its two tip labels are shown only when config_val is 1. Tapping the row
 * opens product details by goods_series_id.
 */
package com.telravo.chinesehome.user.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.ProductDetailsActivity;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.brand.bean.Product;

public class CollectionIGoodsAdapter extends BaseCollectionAdapter<Product> {
    @Override
    protected void bind(DefaultViewHolder holder, final Product data, int position) {
        super.bind(holder, data, position);
        Product product = data;
        holder.loadImage(R.id.img_good_logo, product.getImage_url());
        holder.setText(R.id.tv_good_name, product.getGoods_name());
        //特价商品
        if (product.getConfig_val() == 1) {
            holder.setText(R.id.tv_special_price, product.getSpecial_price() + "");
            holder.setVisiable(R.id.tv_special_price_tip2, View.VISIBLE);
            TextView tv_special_price_tip = holder.findView(R.id.tv_special_price_tip);
            tv_special_price_tip.setVisibility(View.VISIBLE);
            holder.setVisiable(R.id.tv_special_price, View.VISIBLE);
            TextView tv_market_price = holder.findView(R.id.tv_market_price);
            // The market price is prefixed with a label and a yuan sign; for example, a price of
            // 199 becomes that label followed by ¥199.
            tv_market_price.setText("市场价：¥" + product.getMarket_price());
            tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//添加中间横线

        } else {
            TextView tv_market_price = holder.findView(R.id.tv_market_price);
            tv_market_price.setText("市场价：¥" + product.getMarket_price());
            tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//添加中间横线
            TextView tv_special_price_tip = holder.findView(R.id.tv_special_price_tip);
            tv_special_price_tip.setVisibility(View.GONE);
            TextView tv_special_price = holder.findView(R.id.tv_special_price);
            tv_special_price.setVisibility(View.GONE);
            holder.setVisiable(R.id.tv_special_price_tip2,View.GONE);
            holder.setVisiable(R.id.tv_special_price, View.GONE);
        }

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // product is never reassigned, so it is effectively final and the anonymous
                // listener can capture it.
                ProductDetailsActivity.jump(holder.getContext(), product.getGoods_series_id());
            }
        });
    }

    @Override
    protected int getInflateLayoutId(int position) {
        // Reuses the SKU search result row layout for every position.
        return R.layout.adapter_sku_good_search_item;
    }
}
