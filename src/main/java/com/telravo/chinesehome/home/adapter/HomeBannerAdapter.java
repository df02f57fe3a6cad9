/*
 * Renders a whole list of home banners as one carousel item in a linear vlayout section. bind
 * collects each banner's image url in order, gives the Banner view a Glide-based loader, sets the
 * urls and starts the carousel.
 */
package com.telravo.chinesehome.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.home.bean.HomeBanner;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends BaseVLayoutAdapter<List<HomeBanner>> {
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    protected void bind(final DefaultViewHolder holder, List<HomeBanner> data, final int position) {
        super.bind(holder, data, position);
        Banner banner = (Banner) holder.findView(R.id.banner);
        // The loader is replaced on every bind and loads whatever path object the Banner passes,
        // which here are the image url strings.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        List<String> resultList = new ArrayList<>();

        // Slides follow the list order, and an empty list leaves the carousel with no images.
        for (HomeBanner homeBanner : data) {
            resultList.add(homeBanner.getBanner_img());
        }

        banner.setImages(resultList);

        banner.start();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.list_home_banner_item;
    }
}
