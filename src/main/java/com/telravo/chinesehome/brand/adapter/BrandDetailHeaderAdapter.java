/*
 * Binds a BrandInfo into the brand-detail header layout, filling in the logo, the name, the booth
 * with a prefix label and the brief text inside an ExpandableTextView2.
 */
package com.telravo.chinesehome.brand.adapter;

import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.widget.view.ExpandableTextView2;
import com.telravo.chinesehome.library.domain.brand.bean.BrandInfo;

public class BrandDetailHeaderAdapter extends BaseVLayoutAdapter<BrandInfo> {
    @Override
    protected void bind(DefaultViewHolder holder, final BrandInfo data, int position) {
        super.bind(holder, data, position);
        TextView brand_name_tv = (TextView) holder.getView(R.id.brand_name_tv);
        TextView booth_number_tv = (TextView) holder.getView(R.id.brand_number_tv);
        final TextView view = (TextView) holder.getView(R.id.expandable_text);
        ExpandableTextView2 expTv1 = (ExpandableTextView2) holder.getView(R.id.expand_text_view);
        holder.loadImage(R.id.head_brand_logo_img, data.getLogo_url());
        brand_name_tv.setText(data.getName());
        booth_number_tv.setText("展位：" + data.getBooth());
        // The brief goes to the ExpandableTextView2 container, not to the expandable_text TextView
        // looked up above.
        expTv1.setText(data.getBrief());
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses the header layout, so all items share one view type.
        return R.layout.head_brand_detail_layout;
    }
}
