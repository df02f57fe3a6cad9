/*
 * Shows category names in a five-column grid and colours one selected cell differently from the
 * rest. Tapping a cell moves the selection to it and redraws every cell. Callers can read back the
 * selected item or set the selection from outside.
 */
package com.telravo.chinesehome.category.adapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseGridAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryItem;

import java.util.List;

public class ZxCategoryItemAdapter extends BaseGridAdapter<ZxCategoryItem> {

    /**
     * The selection starts at 0, so the first item is highlighted before any tap. Neither setter
     * nor tap checks it against the data size.
     */
    private int mCurSelectIndex = 0;

    public ZxCategoryItemAdapter() {

    }

    public ZxCategoryItemAdapter(List<ZxCategoryItem> dataList) {
        super(dataList);
    }

    public void setCurSelectIndex(int curIndex) {
        this.mCurSelectIndex = curIndex;
        // A full rebind is needed because the old highlighted cell must be recoloured too, not
        // only the new one.
        notifyDataSetChanged();
    }

    public ZxCategoryItem getCurSelectCategoryItem() {
        return getData(mCurSelectIndex);
    }

    @Override
    protected void bind(DefaultViewHolder holder, ZxCategoryItem data, int position) {
        super.bind(holder, data, position);

        holder.setText(R.id.tv_category_item, data.getCategory_name());

        if (position == mCurSelectIndex) {
            holder.setTextColor(R.id.tv_category_item, R.color.colorStandard);
        } else {
            holder.setTextColor(R.id.tv_category_item, R.color.gray_5B5B5B);
        }

        holder.setOnClickListener(v -> {

            // Tapping the already selected cell does nothing, which avoids a needless full redraw.
            if (mCurSelectIndex != position) {
                int preIndex = mCurSelectIndex;
                mCurSelectIndex = position;
                notifyDataSetChanged();
            }

        });

    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same layout resource id, so all cells share one view type.
        return R.layout.adapter_zx_category_item_layout;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(5);
        // With auto-expand off, a last row with fewer than five items keeps normal-width cells
        // instead of stretching them across the row.
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setMarginBottom(SizeUtils.dp2px(getMarginBottom()));

        return gridLayoutHelper;
    }
}
