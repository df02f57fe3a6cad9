/*
 * Binds a brand detail list with two row kinds. Type 0 shows a product and, in the same row, the
 * item from getNextBrandDetail, so products appear two per row. Type 1 shows a store's name,
 * address and phone, and a tap opens a map screen for it. Other types get only the base binding.
 */
package com.calsaTo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.ui.moneygohome.MapStoreAddress;
import com.calsaTo.adapter.base.AdapterEnhancedBase;
import com.calsaTo.adapter.base.ViewHolderHelper;
import com.calsaTo.model.superbrand.BrandDetail;

import java.util.List;

public class AdapterSuperBrandDetail extends AdapterEnhancedBase<BrandDetail> {
    public AdapterSuperBrandDetail(Context context, int[] layoutResArrays) {
        super(context, layoutResArrays);
    }

    public AdapterSuperBrandDetail(Context context, int[] layoutResArrays, List<BrandDetail> data) {
        super(context, layoutResArrays, data);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final BrandDetail item) {
        super.convert(helper, item);
        int type = getItemViewType(helper.getPosition());
        if (type == 0) {
            helper.setImageFromUrl(R.id.imageView, item.getBig_img_app_url())
                    .setText(R.id.tv_brand_name, item.getGoods_name())
                    .setText(R.id.tv_price, "￥ " + item.getSpecial_price());

            // When this is null the row has no partner product, which can happen on the last row
            // of an odd count.
            BrandDetail nextBranndDetail = item.getNextBrandDetail();
            if (null == nextBranndDetail) {
                // INVISIBLE rather than GONE keeps the second slot's space in the row layout.
                helper.setVisiable(R.id.next_brand_root, View.INVISIBLE);
            } else {
                helper.setVisiable(R.id.next_brand_root, View.VISIBLE);
                helper.setImageFromUrl(R.id.imageView2, nextBranndDetail.getBig_img_app_url())
                        .setText(R.id.tv_brand_name2, nextBranndDetail.getGoods_name())
                        .setText(R.id.tv_price2, "￥ " + nextBranndDetail.getSpecial_price());
            }

        } else if (type == 1) {
            // City and address are joined with no separator. Name and phone pass through string
            // concatenation, so they are set as plain text.
            helper.setText(R.id.tv_poi_name, "" + item.getPoi_name()).setText(R.id.tv_poi_address, item.getCity_name() + item.getAddress()).setText(R.id.tv_poi_phone, "" + item.getPhone());
            helper.setClickListener(R.id.rootview, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MapStoreAddress.class);
                    // Longitude goes under "x" and latitude under "y". The bare address is sent,
                    // not the city-prefixed text shown in the row.
                    intent.putExtra("x", item.getLon());
                    intent.putExtra("y", item.getLat());
                    intent.putExtra("address", item.getAddress());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
