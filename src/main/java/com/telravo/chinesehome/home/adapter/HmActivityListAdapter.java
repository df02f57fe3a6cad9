/*
 * Binds operating activity entries into a vlayout list. Each row loads its banner image at actual
 * size with rounded corners and a placeholder, and a tap opens the entry's target through
 * OperateNavigationHelper. Every row uses the same layout.
 */
package com.telravo.chinesehome.home.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;

/**
 * 活动列表适配器
 *
 */

public class HmActivityListAdapter extends BaseVLayoutAdapter<HomeOperate> {
    @Override
    protected void bind(final DefaultViewHolder holder, final HomeOperate data, final int position) {
        holder.loadImageWithActualSizeRound(R.id.img_content,
                data.getBanner_img(),
                R.drawable.default_img_rectangle);

        holder.setOnClickListener(v -> {
            OperateNavigationHelper.navigate(holder.getContext(), data);
        });

        // Only the last row shows its bottom divider; because views are reused, every other row
        // must be set to GONE explicitly.
        holder.setVisiable(R.id.bottom_divider, (position == getItemCount() - 1) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_hm_activity_list_item;
    }
}
