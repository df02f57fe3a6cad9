/*
 * Shows Brand logos in a three-column grid. A cell opens BrandDetailActivity for its brand only
 * when the brand id is positive.
 */
package com.telravo.chinesehome.brand.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.BrandDetailActivity;
import com.telravo.chinesehome.library.base.adapter.BaseGridAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.brand.bean.Brand;

public class BrandAdapter extends BaseGridAdapter<Brand> {
    @Override
    protected void bind(final DefaultViewHolder holder, final Brand data, int position) {
        super.bind(holder, data, position);
        holder.loadImage(R.id.img_content, data.getLogo_url());
        // An id of zero or below leaves the cell untappable. The else branch clears the listener
        // so a reused holder does not keep one from an earlier brand.
        if (data.getBrand_id() > 0) {
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrandDetailActivity.jump(holder.getContext(), data);
                }
            });
        } else {
            holder.setOnClickListener(null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_brand_item;
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }
}
