/*
 * Fills the shop information block from a CompanyDetails record. For type id 1 it shows the name,
 * up to four tip labels, the business types, service assurance, business areas and description.
 * For any other type it shows only the name and the brand name section.
 */
package com.telravo.chinesehome.brand.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.brand.bean.CompanyDetails;

public class SimpleShopInfoAdapter extends BaseVLayoutAdapter<CompanyDetails> {

    @Override
    protected void bind(DefaultViewHolder holder, CompanyDetails data, int position) {

        // Type id 1 selects the first variant; the else branch covers every other value.
        if (data.getType_id() == 1) { //1装修公司 2为品牌
            //标题
            holder.setText(R.id.shop_company_name_tv, data.getSupplier_name());
            //标签
            holder.setVisiable(R.id.zx_bao_tv, data.checkTip(0) ? View.VISIBLE : View.GONE);
            // Each label is tied to one checkTip index from 0 to 3 and is shown only when that
            // check passes.
            holder.setVisiable(R.id.xz_m_tv, data.checkTip(1) ? View.VISIBLE : View.GONE);
            holder.setVisiable(R.id.zx_nuo_tv, data.checkTip(2) ? View.VISIBLE : View.GONE);
            holder.setVisiable(R.id.xz_dai_tv, data.checkTip(3) ? View.VISIBLE : View.GONE);

            //业务类型

            String fwlx = "";
            // Joins the business types with "|" and no trailing separator, so ["a","b","c"] gives
            // "a|b|c" and an empty list gives an empty string.
            for (int i = 0; i < data.getBusiness_type_list().size(); i++) {
                if (i == 0) {
                    fwlx = data.getBusiness_type_list().get(i);
                } else {
                    fwlx += ("|" + data.getBusiness_type_list().get(i));
                }
            }

            holder.setVisiable(R.id.shop_ywlx_tv,View.VISIBLE);
            holder.setText(R.id.shop_ywlx_tv, fwlx);


            //服务保障
            holder.setVisiable(R.id.ll_shop_fwbz, View.VISIBLE);
            holder.setText(R.id.zx_info_fwbz_tv, data.getService_assurance());

            //地址
            if (data.getBussiness_area() != null && data.getBussiness_area().size() > 0) {
                // Areas are joined with commas and the final comma is removed, so ["x","y"] gives
                // "x,y". The non-empty check above keeps deleteCharAt from running on an empty
                // builder.
                StringBuilder sb = new StringBuilder();
                for (String value : data.getBussiness_area()) {
                    sb.append(value + ",");
                }
                sb.deleteCharAt(sb.length() - 1);
                holder.setVisiable(R.id.shop_dz_ll, View.VISIBLE);
                holder.setText(R.id.zx_shop_address_tv, sb.toString());
            }

            holder.setText(R.id.zx_shop_desc_tv, data.getDescription());
            holder.setVisiable(R.id.shop_decs_ll, View.VISIBLE);

        } else {
            //标题
            holder.setText(R.id.shop_company_name_tv, data.getSupplier_name());

            // The brand section is made visible only here; the type 1 branch does not touch it.
            holder.setVisiable(R.id.shop_brand_rl, View.VISIBLE);
            holder.setText(R.id.shop_brandname_tv, data.getBrand_name());

        }

    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.fragment_simpleshop_info;
    }
}
