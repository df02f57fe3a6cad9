/*
 * Binds HotGoods items into grid cells that all use layout item_allproduct_layout. Each cell shows
 * the name, an optional special price, a struck-through market price and an image. Tapping a cell
 * opens ProductDetailsActivity for that item's id.
 */
package com.telravo.chinesehome.brand.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.ProductDetailsActivity;
import com.telravo.chinesehome.library.base.adapter.BaseGridAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.domain.brand.bean.HotGoods;

public class AllProductAdapter extends BaseGridAdapter<HotGoods> {
    @Override
    protected void bind(final DefaultViewHolder holder, final HotGoods data, int position) {
        super.bind(holder, data, position);
        holder.setText(R.id.item_product_name,data.getName());

        TextView jbprice_tv= (TextView) holder.findView(R.id.item_productjb_price);
        // The special price row shows only when config_val is exactly 1, and any other value hides
        // it with GONE. Both branches set visibility, so a reused cell never keeps the previous
        // item's state.
        if (data.getConfig_val()==1){
            jbprice_tv.setVisibility(View.VISIBLE);
            jbprice_tv.setText("家博价：¥"+ HmUtil.removeFloatTail(data.getSpecial_price()));
        }else{
            jbprice_tv.setVisibility(View.GONE);
        }

        TextView price_tv= (TextView) holder.findView(R.id.item_product_price);

        price_tv.setText("市场价：¥"+HmUtil.removeFloatTail(data.getMarket_price()));
        // The strike-through is set on every bind, so it holds for every item the reused view
        // shows.
        price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        GlideUtil.loadImage((ImageView) holder.findView(R.id.item_product_iv),data.getImage_url(),R.drawable.default_img_rectangle);

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailsActivity.jump(holder.getContext(),data.getId());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_allproduct_layout;
    }
}
