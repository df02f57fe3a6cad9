/*
 * Extends the quick feed adapter for the home tab by registering header item types: a banner, an
 * eight-entry grid, five operation layouts and a recommendation title. convertOtherType receives
 * every type the base does not bind itself. The banner type is filled from the item's banner list,
 * while the grid and operation types go to their own binders. Types that HmMultipleItemConfig
 * marks as full-span are stretched across the whole row when attached.
 */
package com.telravo.chinesehome.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.HmBaseViewHolder;
import com.telravo.chinesehome.library.base.adapter.HmMultipleItemConfig;
import com.telravo.chinesehome.library.domain.home.bean.HomeBanner;
import com.telravo.chinesehome.library.domain.home.bean.HomeFeed;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeQuickFeedAdapter extends BaseQuickFeedAdapter<HomeFeed> {


    public HomeQuickFeedAdapter(List<HomeFeed> data) {
        super(data);

        // These codes stay apart from the base's feed (1) and advertisement (2) types, which
        // convert handles before anything reaches convertOtherType.
        addItemType(100, R.layout.list_home_banner_item);
        addItemType(101, R.layout.adapter_header_home_tab_top_grid_operate_item);
        addItemType(102, R.layout.adapter_header_home_tab_operate_type_1);
        addItemType(103, R.layout.adapter_header_home_tab_operate_type_2);
        addItemType(104, R.layout.adapter_header_home_tab_operate_type_3);
        addItemType(105, R.layout.adapter_header_home_tab_operate_type_4);
        addItemType(106, R.layout.adapter_header_home_tab_operate_type_5);

        addItemType(1000, R.layout.home_recomend_indicator_title_item);
    }

    @Override
    protected void convertOtherType(HmBaseViewHolder helper, HomeFeed item) {
        super.convertOtherType(helper, item);
        // Type 1000 has no case and is bound with nothing here.
        switch (item.getItemType()) {
            case 100:
                bindBanner(helper, item);
                break;
            case 101:
                bindEightGrid(helper, item);
                break;
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
                bindFiveType(helper, item);
                break;
        }
    }

    private void bindBanner(HmBaseViewHolder helper, HomeFeed item) {
        Banner banner = (Banner) helper.getView(R.id.banner);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        List<String> resultList = new ArrayList<>();

        // There is one slide per banner in list order, and the Banner loader is reset on each
        // bind.
        for (HomeBanner homeBanner : item.getHomeBanner()) {
            resultList.add(homeBanner.getBanner_img());
        }

        banner.setImages(resultList);

        banner.start();
    }

    private void bindEightGrid(HmBaseViewHolder helper, HomeFeed item) {

    }

    private void bindFiveType(HmBaseViewHolder helper, HomeFeed item) {

    }

    @Override
    public void onViewAttachedToWindow(HmBaseViewHolder holder) {
        int type = holder.getItemViewType();
        // Full-span types take the whole row; other types go through the base handling instead.
        if (HmMultipleItemConfig.isFullSpanType(type)) {
            setFullSpan(holder);
        } else {
            super.onViewAttachedToWindow(holder);
        }
    }
}
