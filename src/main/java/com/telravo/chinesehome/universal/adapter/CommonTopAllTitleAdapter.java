/*
 * Shows a title row with an optional "all" view for a list section. The caller passes the title
 * and a click listener together. The adapter wraps the title as its only data item and uses the
 * listener to decide whether the "all" view is shown.
 */
package com.telravo.chinesehome.universal.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommonTopAllTitleAdapter extends BaseVLayoutAdapter<String> {


    private View.OnClickListener onClickListener;
    private boolean hideAll = false;

    @Override
    protected void bind(DefaultViewHolder holder, String data, int position) {
        super.bind(holder, data, position);
        holder.setText(R.id.tv_title_tip, data);
        // The listener is read when the click happens, not when the row is bound. It is passed a
        // null view instead of the clicked one.
        holder.setOnClickListener(R.id.tv_title_all, v -> {
            if (onClickListener != null) {
                onClickListener.onClick(null);
            }
        });
        // Visibility is set on every bind in both branches, so a recycled holder never keeps the
        // state from an earlier row.
        if (hideAll) {
            holder.setVisiable(R.id.tv_title_all, View.GONE);
        } else {
            holder.setVisiable(R.id.tv_title_all, View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_common_all_item_tip;
    }

    /**
     * Replaces the data with a one-item list holding the tip. A null listener sets hideAll, which
     * hides the "all" view on the next bind.
     */
    public void setTipAndClickListener(String tip, View.OnClickListener listener) {
        List<String> dataList = new ArrayList<>();
        dataList.add(tip);
        onClickListener = listener;
        setDataList(dataList);
        if (listener == null) {
            hideAll = true;
        }
    }

    public void hideTip() {

        // 隐藏全部tip
        this.clear();
        // Clearing the data leaves no rows to bind, so the whole title row disappears, not just
        // the "all" view.
        this.notifyDataSetChanged();
    }
}
