/*
 * Fills a four-column grid of operation entries. Each cell shows the entry's name and a
 * circle-cropped image, and a tap opens its target through OperateNavigationHelper.
 */
package com.telravo.chinesehome.home.adapter;

import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.adapter.BaseGridAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.domain.global.bean.OperateItem;

import java.util.List;

public class HomeEightOperateGridAdapter extends BaseGridAdapter<OperateItem> {

    public HomeEightOperateGridAdapter() {
        super();
    }

    public HomeEightOperateGridAdapter(List<OperateItem> dataList) {
        super(dataList);
    }

    @Override
    protected void bind(DefaultViewHolder holder, OperateItem data, int position) {
        super.bind(holder, data, position);
        holder.setText(R.id.tv_operate_item, data.getItem_name());
        GlideUtil.loadImageWithCircle((ImageView) holder.findView(R.id.img_operate_item), data.getItem_image_url());

        // The listener is set on every bind, so a reused view opens the entry it now shows, not
        // the one it showed before.
        holder.setOnClickListener(v ->
                OperateNavigationHelper.navigate(holder.getContext(), data)
        );
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry uses the same layout.
        return R.layout.list_home_eight_operate_grid_item;
    }

    @Override
    protected int getSpanCount() {
        // With four columns, eight entries fill two rows.
        return 4;
    }
}
