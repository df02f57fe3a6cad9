/*
 * RecyclerView adapter that lays out header views, then data rows, then one footer row showing
 * either a loading indicator or a reached-bottom text. Binding the footer while bHideLoadMore is
 * false calls startLoadMore, which lets only one load run at a time. Callers clear that flag with
 * setLoadingMore(false), or the user clears it by tapping the failure text set up in
 * setLoadMoreFailed. Data row types are layout ids from the subclass and are inflated directly,
 * headers use keys above TYPE_HEADER, and the footer uses TYPE_FOOTER. footerView must be set
 * before the footer row is created or a failure is reported.
 */
package com.telravo.chinesehome.library.base.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.telravo.chinesehome.library.base.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapterPro<T> extends RecyclerView.Adapter<DefaultViewHolder>{
    /**
     * Header keys are handed out upward from this value; both constants are negative so they never
     * match a layout id.
     */
    public static final int TYPE_HEADER = -1000000;
    public static final int TYPE_FOOTER = -1;

    /**
     * Four background drawables offered to subclasses; nothing in this class reads them.
     */
    protected int[] randomColorArray = new int[]{R.drawable.random_color_1_bg, R.drawable.random_color_2_bg,
            R.drawable.random_color_3_bg, R.drawable.random_color_4_bg};

    private DefaultLoadMoreAdapter.OnLoadMoreListener onLoadMoreListener;

    private List<T> dataList = new ArrayList<>();

    private SparseArrayCompat<View> mHeaderViewList = new SparseArrayCompat<>();
    /**
     * The last header key used; addHeaderView moves it up by two for each header.
     */
    private int mHeaderSlop = TYPE_HEADER;


    /**
     * Parts of footerView, looked up lazily by setLoadMoreFailed.
     */
    View ll_loading;
    View footerView;
    TextView tv_load_failed;
    /**
     * While true, the footer shows the reached-bottom text and starts no load.
     */
    private boolean bHideLoadMore = true;
    private boolean isLoadingMore = false;
    private boolean isLoadingFailed ; //记录加载更多是否失败

    /**
     * While true, binding the footer shows loading but does not start a load.
     */
    protected boolean isPullToRefefreshing = false;


    public BaseAdapterPro() {

    }

    public BaseAdapterPro(List<T> dataList) {
        // The list is held, not copied, so addDataList appends into the caller's list.
        this.dataList = dataList;
    }

    public DefaultLoadMoreAdapter.OnLoadMoreListener getOnLoadMoreListener() {
        return onLoadMoreListener;
    }

    public void setOnLoadMoreListener(DefaultLoadMoreAdapter.OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void clearAllHeaderView() {
        if (hasHeader()) {
            // Removing from the end means each removeAt leaves the indices still to visit
            // unchanged.
            for(int i = mHeaderViewList.size() - 1; i >= 0; i--) {
                removeHeadView(mHeaderViewList.valueAt(i));
            }
        }
    }

    public void addHeaderView(View headerView) {
        // The pre-increment plus the extra step give keys -999999, -999997 and so on. Keys rise in
        // the order headers are added, so the new header is last and sits at position
        // getHeaderCount() - 1.
        mHeaderViewList.put(++mHeaderSlop, headerView);
        mHeaderSlop++;
        notifyItemInserted(getHeaderCount() - 1);
    }

    public void removeHeadView(View headView) {
        // Because keys are sorted, the array index equals the header's adapter position and can be
        // passed to notifyItemRemoved.
        int index = mHeaderViewList.indexOfValue(headView);
        if (index != -1) {
            mHeaderViewList.removeAt(index);
            notifyItemRemoved(index);
        }
    }

    public boolean isbHideLoadMore() {
        return bHideLoadMore;
    }

    public void setbHideLoadMore(boolean bHideLoadMore) {
        this.bHideLoadMore = bHideLoadMore;
    }

    public int getHeaderCount() {
        return mHeaderViewList.size();
    }

    public int getFooterCount() {
        // Always 1, but getItemCount adds it only when there is at least one data row.
        return 1;
    }

    public boolean hasHeader() {
        return getHeaderCount() > 0;
    }

    public boolean isHeaderView(int pos) {
        return hasHeader() && pos < getHeaderCount();
    }

    public boolean isHeaderViewByType(int viewType) {
        return mHeaderViewList.get(viewType) != null;
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public T getData(int position) {
        // Takes an adapter position and subtracts the header count to reach the data index.
        return dataList.get(position - getHeaderCount());
    }

    public void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
    }

    protected abstract int getInflateLayoutId(int position);

    protected abstract void bind(DefaultViewHolder holder, T data, int position);

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void addDataList(List<T> dataList) {
        // The new rows start after the headers and the rows already held.
        int insertSize = this.dataList.size() + getHeaderCount();
        this.dataList.addAll(dataList);
        notifyItemRangeInserted(insertSize, dataList.size());
    }

    public void addDataList(List<T> dataList, int headerSize) {
        // Uses the caller's headerSize as the offset instead of the current header count.
        int insertSize = this.dataList.size() + headerSize;
        this.dataList.addAll(dataList);
        notifyItemRangeInserted(insertSize, dataList.size());
    }


    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder holder;
        if (isHeaderViewByType(viewType)) {
            holder = new DefaultViewHolder(mHeaderViewList.get(viewType));
        } else if (viewType == TYPE_FOOTER) {
            holder = new DefaultViewHolder(footerView);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            holder = new DefaultViewHolder(view);
        }

        return holder;
    }


    private void reSetLoadMoreCellHeight() {
        if (footerView != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) footerView.getLayoutParams();
            if (bHideLoadMore) {
                layoutParams.height = 0;
            } else {
                layoutParams.height = SizeUtils.dp2px(60);
            }

            footerView.setLayoutParams(layoutParams);
        }
    }

    public void setLoadMoreFailed(boolean loadMoreFailed) {
        isLoadingFailed = loadMoreFailed;
        if (tv_load_failed == null) {
            // The views are looked up only once. footerView must already be set, or findViewById
            // is called on null and throws a NullPointerException.
            tv_load_failed = (TextView) footerView.findViewById(R.id.tv_load_failed);
            // 点击失败提示后重新加载
            tv_load_failed.setOnClickListener(v -> {
                // isLoadingMore is cleared first; otherwise startLoadMore would ignore the retry.
                isLoadingMore = false;
                setLoadMoreFailed(false);
                startLoadMore();
            });
        }
        if (ll_loading == null) {
            ll_loading = footerView.findViewById(R.id.ll_loading);
        }
        if (loadMoreFailed) {
            tv_load_failed.setVisibility(View.VISIBLE);
            ll_loading.setVisibility(View.GONE);
        } else {
            tv_load_failed.setVisibility(View.GONE);
            ll_loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        if (!isHeaderView(position)) {
            if (isFooter(position)) {
                if (bHideLoadMore) {
                    holder.setVisiable(R.id.ll_loading, View.GONE);
                    holder.setVisiable(R.id.tv_has_reach_bottom, View.VISIBLE);
                } else {
                    holder.setVisiable(R.id.ll_loading, View.VISIBLE);
                    holder.setVisiable(R.id.tv_has_reach_bottom, View.GONE);
                    // Reapplies the last failure state, because the footer can be rebound after a
                    // load has failed.
                    setLoadMoreFailed(isLoadingFailed);
                    if (!isPullToRefefreshing) {
                        startLoadMore();
                    }
                }
            } else {
                bind(holder, dataList.get(position - getHeaderCount()), position);
            }
        }
    }

    public boolean isPullToRefefreshing() {
        return isPullToRefefreshing;
    }

    public void setPullToRefefreshing(boolean pullToRefefreshing) {
        isPullToRefefreshing = pullToRefefreshing;
    }

    private void startLoadMore() {
        // Requires more than 5 data rows: with 5 nothing loads, and with 6 the listener fires.
        // isLoadingMore then stays true until the caller resets it.
        if (!isLoadingMore && onLoadMoreListener != null && getRealDataItemCount() > 5) {
            isLoadingMore = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header positions return their stored key, the one row after the data returns
        // TYPE_FOOTER, and every other position returns the subclass's layout id.
        return isHeaderView(position) ? mHeaderViewList.keyAt(position) : isFooter(position) ? TYPE_FOOTER : getInflateLayoutId(position);
    }

    public int getRealDataItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemCount() {
        // With no data rows, only headers are counted, so the footer row disappears and cannot
        // start a load.
        return (dataList != null && dataList.size() > 0) ? dataList.size() + getFooterCount() + getHeaderCount() : getHeaderCount();
    }

    public boolean isFooter(int position) {
        // Matches only the single row after the data: with 2 headers and 10 rows, that is position
        // 12.
        return position == dataList.size() + getHeaderCount();
    }

    @Override
    public void onViewAttachedToWindow(DefaultViewHolder holder) {
        int position = holder.getLayoutPosition();
        // In a staggered grid, the footer and headers span all columns.
        if (getItemViewType(position) == TYPE_FOOTER || isHeaderView(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams)lp).setFullSpan(true);
            }
        }
    }
}
