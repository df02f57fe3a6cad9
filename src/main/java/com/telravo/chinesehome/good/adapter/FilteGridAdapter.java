/*
 * Backs a grid of category names for a filter popup: setData supplies the names,
 * setCurrentSelection marks one position, and getView paints that cell's text in the selected
 * color and every other cell in the normal color. Both setters call notifyDataSetChanged, so the
 * grid rebinds all visible cells after either change.
 */
package com.telravo.chinesehome.good.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravo.chinesehome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类筛选弹窗的格子: 每格一个分类名称, 当前选中的分类标红
 * (位置和分类标签页、ViewPager 的页一一对应)
 */
public class FilteGridAdapter extends BaseAdapter {

    private static final int COLOR_SELECTED = Color.parseColor("#E53935");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    /**
     * Held by reference, not copied; setData maps null to an empty list, so getCount never sees
     * null.
     */
    private List<String> mData = new ArrayList<>();

    /**
     * 当前选中的位置, 默认第一个分类
     */
    private int mCurrentSelection = 0;

    public void setData(List<String> data) {
        mData = data != null ? data : new ArrayList<String>();
        notifyDataSetChanged();
    }

    /**
     * 标签页切换或点击格子时更新选中项
     */
    public void setCurrentSelection(int position) {
        // Any int is accepted; a position outside 0..getCount()-1 leaves every cell in the normal
        // color.
        mCurrentSelection = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvName;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_filte_grid_item, parent, false);
        }
        // The text view is looked up on every bind, recycled views included, because no holder is
        // kept in the view's tag.
        tvName = (TextView) convertView.findViewById(R.id.tv_filte_name);
        tvName.setText(getItem(position));
        // The color is set on every bind, not only for the selected cell, so a recycled cell that
        // was red goes back to normal.
        tvName.setTextColor(position == mCurrentSelection ? COLOR_SELECTED : COLOR_NORMAL);
        return convertView;
    }
}
