/*
 * Shows a single header row that holds an image banner of operation entries and an optional
 * no-data tip. The entry list and the tip flag come in through setters, and onBindViewHolder reads
 * both on every bind, so callers set them before the row is bound again. A banner click maps the
 * tapped index back into the same list and passes that entry to OperateNavigationHelper.
 */
package com.telravo.chinesehome.brand.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ActivityHeadOperateAdapter extends BaseVLayoutAdapter<HomeOperate> {

    private List<HomeOperate> homeOperates;
    private boolean show_nodate = false;
    public void setHomeOperate(List<HomeOperate> homeOperate) {
        this.homeOperates = homeOperate;
    }

    public void setShow_nodate(boolean show_nodate) {
        this.show_nodate = show_nodate;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position, List<Object> payloads) {
        Banner ad_bannner = (Banner) holder.getView(R.id.item_banner);
        // The loader forces FIT_XY so each image fills the banner item, stretching if needed, and
        // casts each path to String to match the URLs collected below.
        ad_bannner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideUtil.loadImage(imageView, (String) path, R.drawable.default_img_rectangle);
            }
        });
        // With a null or empty list, no images are set and the banner is never started.
        if (homeOperates != null && homeOperates.size() > 0) {
            List<String> resultList = new ArrayList<>();
            for (HomeOperate operate : homeOperates) {
                resultList.add(operate.getBanner_img());
            }
            ad_bannner.setImages(resultList);
            ad_bannner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The banner index equals the list index because the image URLs were added in
                    // list order.
                    OperateNavigationHelper.navigate(mContext, homeOperates.get(position));
                }
            });
            ad_bannner.start();

        }
        // Both branches set visibility, so a rebind clears a tip shown earlier.
        if(show_nodate){
            holder.setVisiable(R.id.base_no_data_tip_ll, View.VISIBLE);
        }else{
            holder.setVisiable(R.id.base_no_data_tip_ll, View.GONE);
        }
    }


    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_activity_head_operate_item;
    }

    @Override
    public int getItemCount() {
        // Exactly one row, since the single banner carries the whole list.
        return 1;
    }
}
