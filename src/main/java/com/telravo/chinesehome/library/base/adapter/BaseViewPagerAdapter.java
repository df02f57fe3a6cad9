/*
 * Generic PagerAdapter that inflates one plain View per page: instantiateItem picks a layout
 * through getInflateLayoutId, fills it with bind and adds it to the container, and destroyItem
 * removes it again. The view itself serves as the page key. Because getItemPosition always answers
 * POSITION_NONE, every setDataList tears down all pages and rebuilds them from the new list.
 */
package com.telravo.chinesehome.library.base.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 通用适配器（非 Fragment）
 * <p>
 * 子类按位置和数据给出页面布局，并在 bind 中填充页面
 */
public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {

    protected Context mContext;

    private List<T> mDataList = new ArrayList<>();

    public BaseViewPagerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 设置数据并刷新全部页面；null 视为空列表
     */
    public void setDataList(List<T> dataList) {
        // The given list is kept by reference; later changes made to it from outside appear only
        // after another notifyDataSetChanged.
        this.mDataList = dataList == null ? new ArrayList<T>() : dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This holds because instantiateItem returns the page view itself as its key object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T data = mDataList.get(position);
        // attachToRoot is false, so the view is attached by the addView call below while the
        // container still supplies its layout params.
        View view = LayoutInflater.from(mContext).inflate(getInflateLayoutId(position, data), container, false);
        bind(view, data, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * 数据整体替换后让 ViewPager 重建所有页面
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * 页面布局
     */
    @LayoutRes
    protected abstract int getInflateLayoutId(int position, T data);

    /**
     * 填充页面
     */
    protected abstract void bind(View view, T data, int position);
}
