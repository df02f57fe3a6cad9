/*
 * Binds the share page's cells to grid cells of the share_platform_cell layout. A CustomerLogo
 * cell shows its own bitmap and label. Any other cell is treated as a platform name, and its
 * colored circle and label come from page.getImpl(). Cells are shown in list order, and subclasses
 * only decide how many go in one row through getColumnCount.
 */
package com.telravo.chinesehome.share.themes.classic;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.share.CustomerLogo;

import java.util.ArrayList;

/**
 * 平台页格子的适配器：平台显示彩色圆形图标和平台名，自定义图标显示其 logo 和 label。
 */
public abstract class PlatformPageAdapter extends BaseAdapter {

    protected final PlatformPage page;
    protected final ArrayList<Object> cells;

    public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells) {
        this.page = page;
        // A null list becomes an empty one, so getCount returns 0 instead of failing. A given list
        // is kept by reference rather than copied, so changes made to it later appear at the next
        // refresh.
        this.cells = cells == null ? new ArrayList<Object>() : cells;
    }

    /**
     * 每行的格子数
     */
    public abstract int getColumnCount();

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        return cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflation happens only when no recycled view is passed in. Each branch below resets
            // both the image and the background, so a recycled cell never keeps the other kind of
            // cell's look.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_platform_cell, parent, false);
        }
        ImageView ivLogo = (ImageView) view.findViewById(R.id.iv_share_logo);
        TextView tvLabel = (TextView) view.findViewById(R.id.tv_share_label);

        Object cell = getItem(position);
        if (cell instanceof CustomerLogo) {
            CustomerLogo logo = (CustomerLogo) cell;
            ivLogo.setBackground(null);
            ivLogo.setImageBitmap(logo.logo);
            tvLabel.setText(logo.label);
        } else {
            // Any cell that is not a CustomerLogo is turned into text with String.valueOf, and
            // that text is the key for both the color and the label lookups.
            String name = String.valueOf(cell);
            // A new oval drawable is built on every bind and filled with the color the page's impl
            // returns for this name.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(page.getImpl().getPlatformColor(name));
            ivLogo.setImageDrawable(null);
            ivLogo.setBackground(circle);
            tvLabel.setText(page.getImpl().getPlatformLabel(name));
        }
        return view;
    }
}
