/*
 * Binds sale rows with a large image and the goods name. A button opens sale details for the goods
 * series. A price label shows either one price or a low-high range.
 */
package com.calsaTo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.ui.sale.SaleDetailsActivity;
import com.calsaTo.adapter.base.AdapterEnhancedBase;
import com.calsaTo.adapter.base.ViewHolderHelper;
import com.calsaTo.model.entity.SalePageity;

import java.util.List;

public class AdapterSaleHome extends AdapterEnhancedBase<SalePageity> {
    public AdapterSaleHome(Context context, int[] layoutResArrays) {
        super(context, layoutResArrays);
    }

    public AdapterSaleHome(Context context, int[] layoutResArrays, List<SalePageity> data) {
        super(context, layoutResArrays, data);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final SalePageity item) {
        super.convert(helper, item);
        helper.setImageFromUrl(R.id.sale_home_img01, item.getBig_img_app_url()).setText(R.id.salehome_text1, item.getGoods_name());
        helper.setClickListener(R.id.salehome_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ints = new Intent(mContext, SaleDetailsActivity.class);
                // Only the series id is sent, under "goodid", not the whole item.
                ints.putExtra("goodid", item.getGoods_series_id());
                mContext.startActivity(ints);
            }
        });
        // Both prices arrive as strings and are parsed on every bind; a null or non-numeric value
        // throws and the row fails to bind.
        double low_price = Double.parseDouble(item.getGoods_low_price());
        double high_price = Double.parseDouble(item.getGoods_high_price());
        // Equal prices show one value. Parsed doubles print in Java's form, so "99" shows as 99.0,
        // and 59 to 99 shows as two such values joined by a dash.
        if (low_price == high_price) {
            helper.setText(R.id.salehome_spjgetv, "\uffe5" + low_price);
        } else {
            helper.setText(R.id.salehome_spjgetv, "\uffe5" + low_price + "-" + "\uffe5" + high_price);
        }

    }
}
