/*
 * Binds product search results and picks one of three setups by goods type. Each setup fills in
 * the special price and a struck-through market price, then installs its own tap handler. So the
 * goods type decides both what the price area shows and which detail screen opens. Only the
 * default setup can hide the special price.
 */
package com.telravo.chinesehome.search.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.ProductDetailsActivity;
import com.telravo.chinesehome.good.activity.AppointGoodDetailActivity;
import com.telravo.chinesehome.good.activity.ExplosionGoodDetailActivity;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.TextViewUtil;
import com.telravo.chinesehome.library.domain.brand.bean.Product;

public class SkuGoodSearchAdapter extends BaseAdapterPro<Product> {

    @Override
    protected void bind(DefaultViewHolder holder, final Product product, int position) {
        holder.loadImage(R.id.img_good_logo, product.getImage_url(), R.drawable.default_img_rectangle);
        holder.setText(R.id.tv_good_name, product.getName());
        // Goods types 9 and 12 get their own setups; every other value, unknown ones included,
        // falls through to the plain SKU setup.
        switch (product.getGoods_type()) {
            case 9:
                setupAppoint(holder, product);
                break;
            case 12:
                setupExplosion(holder, product);
                break;
            default:
                setupSku(holder, product);
        }
    }

    /**
     * Shows either the market price alone or both prices, depending on the product's config value,
     * and opens the generic product detail screen with the numeric id.
     */
    private void setupSku(DefaultViewHolder holder, final Product product) {
        // With config value 2, the special price, its label views and the second tip are all
        // hidden. Each branch sets every view's visibility explicitly because holders are reused
        // and would otherwise keep the last row's state.
        if (product.getConfig_val() == 2) {
            TextView tv_market_price = holder.findView(R.id.tv_market_price);

            // The label prefix is joined to the raw number, so a market price of 199 reads as
            // 市场价：¥199.
            tv_market_price.setText("市场价：¥" + product.getMarket_price());
            tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线

            TextView tv_special_price_tip = holder.findView(R.id.tv_special_price_tip);
            tv_special_price_tip.setVisibility(View.GONE);
            TextView tv_special_price = holder.findView(R.id.tv_special_price);
            tv_special_price.setVisibility(View.GONE);
            holder.setVisiable(R.id.tv_special_price_tip2, View.GONE);
            holder.setVisiable(R.id.tv_special_price, View.GONE);
        } else {
            // Concatenating with an empty string turns the numeric price into text for setText.
            holder.setText(R.id.tv_special_price, "" + product.getSpecial_price());
            holder.setVisiable(R.id.tv_special_price_tip2, View.VISIBLE);
            TextView tv_special_price_tip = holder.findView(R.id.tv_special_price_tip);
            tv_special_price_tip.setVisibility(View.VISIBLE);
            holder.setVisiable(R.id.tv_special_price, View.VISIBLE);

            TextView tv_market_price = holder.findView(R.id.tv_market_price);
            tv_market_price.setText("市场价：¥" + product.getMarket_price());
            tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        }
        // This runs after both branches, so the market price view gets the extra paint treatment
        // whatever the config value.
        TextView market_price = holder.findView(R.id.tv_market_price);
        TextViewUtil.addPaintFlag(market_price);
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailsActivity.jump(holder.getContext(), product.getId());
            }
        });
    }

    /**
     * Always shows both prices and opens the appointment detail screen, passing the id converted
     * to a string rather than as a number.
     */
    private void setupAppoint(DefaultViewHolder holder, final Product product) {
        holder.setText(R.id.tv_special_price, "" + product.getSpecial_price());
        holder.setVisiable(R.id.tv_special_price_tip2, View.VISIBLE);
        TextView tv_special_price_tip = holder.findView(R.id.tv_special_price_tip);
        tv_special_price_tip.setVisibility(View.VISIBLE);
        holder.setVisiable(R.id.tv_special_price, View.VISIBLE);

        TextView tv_market_price = holder.findView(R.id.tv_market_price);
        tv_market_price.setText("市场价：¥" + product.getMarket_price());
        tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        TextView market_price = holder.findView(R.id.tv_market_price);
        TextViewUtil.addPaintFlag(market_price);
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppointGoodDetailActivity.jump(holder.getContext(), product.getId() + "");
            }
        });
    }

    /**
     * Uses the same price layout as the appointment setup; only the destination screen differs,
     * and it also receives the id as a string.
     */
    private void setupExplosion(DefaultViewHolder holder, final Product product) {
        holder.setText(R.id.tv_special_price, "" + product.getSpecial_price());
        holder.setVisiable(R.id.tv_special_price_tip2, View.VISIBLE);
        TextView tv_special_price_tip = holder.findView(R.id.tv_special_price_tip);
        tv_special_price_tip.setVisibility(View.VISIBLE);
        holder.setVisiable(R.id.tv_special_price, View.VISIBLE);

        TextView tv_market_price = holder.findView(R.id.tv_market_price);
        tv_market_price.setText("市场价：¥" + product.getMarket_price());
        tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        TextView market_price = holder.findView(R.id.tv_market_price);
        TextViewUtil.addPaintFlag(market_price);
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExplosionGoodDetailActivity.jump(holder.getContext(), product.getId() + "");
            }
        });
    }

    @Override
    protected int getInflateLayoutId(int position) {
        return R.layout.adapter_sku_good_search_item;
    }
}
