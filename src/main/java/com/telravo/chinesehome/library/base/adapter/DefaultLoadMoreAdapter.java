/*
 * A one-row footer section that asks for the next page each time its row is bound, and shows
 * either a loading view or a reached-bottom message. bLoading blocks repeat requests until the
 * caller clears it with setbLoading(false). toPage is only stored for the caller.
 */
package com.telravo.chinesehome.library.base.adapter;

import android.view.View;

import com.telravo.chinesehome.library.base.R;

public class DefaultLoadMoreAdapter extends BaseVLayoutAdapter {

    /**
     * True shows the loading view and false the reached-bottom text; setting it refreshes the row.
     */
    private boolean bShow = true;
    private int toPage = 1;
    protected boolean bLoading = false;

    public void setShow(boolean bShow) {
        this.bShow = bShow;
        notifyDataSetChanged();
    }

    public void setToPage(int toPage) {
        this.toPage = toPage;
    }

    public int getToPage() {
        return toPage;
    }

    public void setbLoading(boolean bLoading) {
        this.bLoading = bLoading;
    }

    public boolean isbLoading() {
        return bLoading;
    }

    /**
     * 上拉加载的回调
     */
    private OnLoadMoreListener mOnLoadMoreListener;

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public OnLoadMoreListener getOnLoadMoreListener() {
        return mOnLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id also serves as the view type, which the base onCreateViewHolder inflates.
        return R.layout.item_list_load_more;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        if(null != mOnLoadMoreListener && !bLoading){
            mOnLoadMoreListener.onLoadMore();
            // The flag is raised after the call, so a listener that clears it synchronously still
            // leaves it set.
            bLoading = true;
        }
        if (bShow) {
            holder.setVisiable(R.id.ll_loading, View.VISIBLE);
            holder.setVisiable(R.id.tv_has_reach_bottom, View.GONE);
        } else {
            holder.setVisiable(R.id.ll_loading, View.GONE);
            holder.setVisiable(R.id.tv_has_reach_bottom, View.VISIBLE);
        }
    }


    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
