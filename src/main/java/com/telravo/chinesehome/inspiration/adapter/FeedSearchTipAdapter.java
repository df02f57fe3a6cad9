/*
 * Shows a list of search tip strings, one per row, and passes the tapped row's tip text to an
 * optional listener.
 */
package com.telravo.chinesehome.inspiration.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;

import java.util.List;

public class FeedSearchTipAdapter extends BaseAdapter<String> {

    /**
     * May be null, in which case row taps do nothing.
     */
    onTipClickListener mOnTipClickListener;

    public onTipClickListener getOnTipClickListener() {
        return mOnTipClickListener;
    }

    public void setOnTipClickListener(onTipClickListener onTipClickListener) {
        mOnTipClickListener = onTipClickListener;
    }

    public FeedSearchTipAdapter() {
    }

    public FeedSearchTipAdapter(Context context, ViewGroup parent) {
        super(context, parent);
    }

    public FeedSearchTipAdapter(Context context, List<String> dataList, ViewGroup parent) {
        super(context, dataList, parent);
    }

    @Override
    protected void bind(DefaultViewHolder holder, final String data, int position) {

        holder.setText(R.id.tv_tip, data);
        // The lambda captures this bind's tip string, so a reused row reports the text it
        // currently shows.
        holder.itemView.setOnClickListener(v->{
            if (mOnTipClickListener != null) {
                mOnTipClickListener.onTipClicked(data);
            }
        });
    }

    /**
     * Returns 0; the row layout id is reported through getItemViewType instead.
     */
    @Override
    protected int getInflateLayoutId(int position, String data) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_feed_search_tip_item;
    }

    /**
     * Receives the full text of the tapped tip.
     */
    public interface onTipClickListener{
        void onTipClicked(String tip);
    }
}
