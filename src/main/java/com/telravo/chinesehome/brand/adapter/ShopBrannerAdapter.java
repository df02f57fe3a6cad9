/*
 * Shows shop banners as rounded images loaded from each banner's URL, and tapping an image opens
 * the shop banner screen for that banner's shop id. All rows share the headview_company_home
 * layout, which is reported as their view type.
 */
package com.telravo.chinesehome.brand.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.ShopBannerActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.domain.brand.bean.ShopBanner;

public class ShopBrannerAdapter extends BaseVLayoutAdapter<ShopBanner> {

    @Override
    protected void bind(DefaultViewHolder holder, final ShopBanner data, int position) {
        super.bind(holder, data, position);

        ScaleImageView scaleImageView = (ScaleImageView) holder.findView(R.id.company_banner_sv);

        String img_url = data.getBanner_url();


        GlideUtil.loadImageWithRound(scaleImageView, img_url,
                R.drawable.default_img_rectangle);
        // The listener is attached to the image view rather than to the whole row, so only taps on
        // the image navigate.
        holder.setOnClickListener(scaleImageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopBannerActivity.jump(mContext, data.getShop_id());

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.headview_company_home;
    }
}
