/*
 * Supplies the pages of the guide pager. Each page is inflated fresh, shows the image and caption
 * at the same index of two parallel arrays, and is added to and removed from the container
 * directly. Only the last page shows the enter button, whose click opens HomeTabbarActivity and
 * closes the hosting Activity.
 */
package com.telravo.chinesehome.universal.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.HomeTabbarActivity;
import com.telravo.chinesehome.R;

/**
 * 引导页图片适配器
 * 每页一张引导图和一句说明，最后一页显示“立即体验”，点击进入首页并关闭引导页。
 */
public class GuideImagePagerAdapter extends PagerAdapter {

    /**
     * 引导图
     */
    private static final int[] GUIDE_IMAGES = {
            R.drawable.guide_page_1,
            R.drawable.guide_page_2,
            R.drawable.guide_page_3
    };

    /**
     * 引导说明
     */
    private static final String[] GUIDE_TITLES = {
            "逛家博会 领免费门票",
            "看装修灵感 晒我的家",
            "选品牌好店 享专属优惠"
    };

    public GuideImagePagerAdapter() {
    }

    @Override
    public int getCount() {
        // The page count comes from the image array alone, so GUIDE_TITLES needs at least as many
        // entries or instantiateItem fails at the extra index.
        return GUIDE_IMAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_guide_image_item, container, false);

        ImageView imgGuide = (ImageView) view.findViewById(R.id.img_guide);
        imgGuide.setImageResource(GUIDE_IMAGES[position]);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_guide_title);
        tvTitle.setText(GUIDE_TITLES[position]);

        TextView tvEnter = (TextView) view.findViewById(R.id.tv_guide_enter);
        // 只有最后一页可以进入首页
        if (position == getCount() - 1) {
            tvEnter.setVisibility(View.VISIBLE);
            tvEnter.setOnClickListener(v -> enterHome(v.getContext()));
        } else {
            tvEnter.setVisibility(View.GONE);
            tvEnter.setOnClickListener(null);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 进入首页，关闭引导页
     */
    private void enterHome(Context context) {
        Intent intent = new Intent(context, HomeTabbarActivity.class);
        // A non-Activity context has no task of its own to start in, so FLAG_ACTIVITY_NEW_TASK is
        // added, and in that case nothing is finished afterwards.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
