/*
 * Generic RecyclerView adapter that lays out header views, then data rows, then either
 * caller-supplied footer views or one shared load-more row. View types double as layout ids:
 * getItemViewType returns negative keys for headers and footers and the subclass's layout id for
 * data rows, and onCreateViewHolder inflates any type it does not recognise as a layout. The
 * paging flags hasNextPage, isLoadingMore and mOpenLoadMore decide whether the load-more row
 * appears. Binding that row calls the listener, and the caller must answer with
 * setLoadMoreFinished before another load can start. Adding any custom footer turns load-more off.
 */
package com.telravo.chinesehome.library.base.adapter;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telravo.chinesehome.library.base.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T>
        extends RecyclerView.Adapter<DefaultViewHolder> {
    /**
     * These keys are negative so they never match the positive layout resource ids returned for
     * data rows.
     */
    private static final int TYPE_FOOTER_VIEW = -100001;
    private static final int TYPE_HEADER_VIEW = -100000;
    // 头部Views的基础key
    private static final int TYPE_BASE_HEADER_VIEW = -200000;

    /**
     * Footer keys start 50000 below header keys, so footer i gets -250000 + i and header i gets
     * -200000 + i.
     */
    private static final int TYPE_BASE_FOOTER_VIEW = TYPE_BASE_HEADER_VIEW - 50000;



    /**
     * Data rows, where the row at index i sits at adapter position header count + i.
     */
    private List<T> mDataList;
    private SparseArrayCompat<View> mHeaderViews;
    private SparseArrayCompat<View> mFooterViews;

    private DefaultLoadMoreAdapter.OnLoadMoreListener onLoadMoreListener;
    //是否开启加载更多
    private boolean mOpenLoadMore = true;
    //是否有下一页
    private boolean hasNextPage = false;
    //是否正在加载更多
    private boolean isLoadingMore = false;
    //分页大小
    private int pageSize = DEFAULT_PAGE_SIZE;
    // 默认每次拉取的size(也就是最小size)
    private static final int DEFAULT_PAGE_SIZE = 10;

    private View mLoadMoreView;

    /**
     * The load-more view is inflated only once, by the constructor given a parent or by the first
     * TYPE_FOOTER_VIEW holder, and is reused for every such holder.
     */
    private void initFooterView(Context context, ViewGroup parent) {
        if (mLoadMoreView == null) {
            mLoadMoreView = LayoutInflater.
                    from(context).
                    inflate(R.layout.item_list_load_more, parent, false);
        }
    }

    public BaseAdapter() {
        mDataList = new ArrayList<>();
        mHeaderViews = new SparseArrayCompat<>();
        mFooterViews = new SparseArrayCompat<>();
    }

    public BaseAdapter(Context context, ViewGroup parent) {
        mDataList = new ArrayList<>();
        mHeaderViews = new SparseArrayCompat<>();
        mFooterViews = new SparseArrayCompat<>();
        initFooterView(context, parent);
    }

    public BaseAdapter(Context context, List<T> data, ViewGroup parent) {
        // The given list is held, not copied, so addDataList and add later change it in place.
        mDataList = data;
        mHeaderViews = new SparseArrayCompat<>();
        mFooterViews = new SparseArrayCompat<>();
        initFooterView(context, parent);
    }

    /**
     * 清空所有数据
     *
     */
    public void clearAllData() {
        // A fresh list replaces the old one, so a list handed in earlier is left untouched.
        // hasNextPage keeps its previous value.
        mDataList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(DefaultLoadMoreAdapter.OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call this after each load-more request completes. Until then isLoadingMore stays true and
     * onLoadMore ignores further calls.
     */
    public void setLoadMoreFinished(boolean hasNextPage) {
        isLoadingMore = false;
        this.hasNextPage = hasNextPage;
    }

    public void setOpenLoadMore(boolean openLoadMore) {
        // Custom footers take the footer slot, so load-more stays off while any exist.
        if (hasFooter()) {
            mOpenLoadMore = false;
        } else {
            mOpenLoadMore = openLoadMore;
        }
    }

    public void setDataList(List<T> data) {
        this.mDataList = data;
        // A full page means more may follow: with pageSize 10, setting 10 rows turns hasNextPage
        // on and setting 7 turns it off. data must be non-null because size() is called on it.
        if (data.size() >= pageSize) {
            hasNextPage = true;
        } else {
            hasNextPage = false;
        }
        notifyDataSetChanged();
    }

    public void addDataList(List<T> datas) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Only the newly added page is judged: adding 4 rows after 20 still turns hasNextPage off.
        if (datas.size() >= pageSize) {
            hasNextPage = true;
        } else {
            hasNextPage = false;
        }
        int currentSize = mDataList.size();
        mDataList.addAll(datas);
        // The new rows are signalled as one range, starting after the headers and the old rows.
        notifyItemRangeInserted(getHeaderViewCount() + currentSize, datas.size());
    }

    /**
     * The adapter is not notified here, so the caller must call a notify method after adding.
     */
    public void add(T item) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.add(item);
    }

    /**
     * pos is a data index, not an adapter position; no header offset is subtracted.
     */
    public T getData(int pos) {
        return mDataList.get(pos);
    }


    protected abstract int getInflateLayoutId(int position, T data);



    protected abstract void bind(DefaultViewHolder holder, T data, int position);

    /**
     * The key comes from the current header count, so the first header gets -200000 and the second
     * -199999. The adapter is not notified.
     */
    public void addHeaderView(View view) {
        mHeaderViews.put(getHeaderViewKey(getHeaderViewCount()), view);
    }

    private int getHeaderViewKey(int position) {
        return TYPE_BASE_HEADER_VIEW + position;
    }

    public void removeAllHeaderView() {
        mHeaderViews.clear();
    }

    private void hideHeaderViewAtPosition(int position) {
        if (position < mHeaderViews.size()) {
        }
    }

    private void showHeaderViewAtPosition(int position) {
        View headerView = mHeaderViews.get(getHeaderViewKey(position));
        int height = headerView.getMeasuredHeight();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) headerView.getLayoutParams();
        layoutParams.height = height;
        headerView.setLayoutParams(layoutParams);
    }

    public void addFooterView(View view) {
        // Footer keys follow the same scheme as header keys. Adding any footer turns load-more
        // off.
        mFooterViews.put(getFooterViewKey(getFooterViewCount()), view);
        mOpenLoadMore = false;
    }

    private int getFooterViewKey(int position) {
        return TYPE_BASE_FOOTER_VIEW + position;
    }

    private void hideFooterViewAtPosition(int position) {
        if (position < mFooterViews.size()) {
            mFooterViews.get(getFooterViewKey(position)).setVisibility(View.GONE);
        }
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder holder;
        // Header types are checked first. Without custom footers, the load-more type returns the
        // shared view and any other type is inflated as a layout id.
        if (mHeaderViews.get(viewType) != null) {
            holder = DefaultViewHolder.create(mHeaderViews.get(viewType));
        } else if (!hasFooter()){
            if (viewType == TYPE_FOOTER_VIEW) {
                initFooterView(parent.getContext(), parent);
                holder = DefaultViewHolder.create(mLoadMoreView);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                holder = DefaultViewHolder.create(view);
            }
        } else if (mFooterViews.get(viewType) != null) {
            holder = DefaultViewHolder.create(mFooterViews.get(viewType));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            holder = DefaultViewHolder.create(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        if (!hasFooter()) {
            // Binding the load-more row is what starts the next page load, so it runs once that
            // row is scrolled into view.
            if (isFooterView(position)) {
                onLoadMore();
            } else if (position >= getHeaderViewCount()) {
                // The data index is the position minus the header count: with 2 headers, position
                // 5 binds row 3.
                bind(holder, mDataList.get(position - getHeaderViewCount()), position);
            } else {
                bindHeaderView(holder, position);
            }
        } else {
            // The last getFooterViewCount positions are footers: with 15 items and 2 footers,
            // those are positions 13 and 14.
            if (getItemCount() - position <= getFooterViewCount()) {
                bindFooterView(holder, position);
            } else if (position >= getHeaderViewCount()){
                bind(holder, mDataList.get(position - getHeaderViewCount()), position);
            } else {
                bindHeaderView(holder, position);
            }
        }

    }

    protected void onLoadMore() {
        // isLoadingMore stops rebinds of the row from repeating the call until setLoadMoreFinished
        // clears it.
        if (onLoadMoreListener != null && !isLoadingMore) {
            isLoadingMore = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    protected void bindHeaderView(DefaultViewHolder holder, int position) {
    }

    protected void bindFooterView(DefaultViewHolder holder, int position) {
    }


    @Override
    public int getItemCount() {
        return getDataCount() + getHeaderViewCount() + getFooterViewCount();
    }

    private int getHeaderViewCount() {
        return mHeaderViews.size();
    }

    /**
     * Custom footers are counted as they are. Otherwise the load-more row counts as 1 only when
     * hasNextPage is set, load-more is on and at least pageSize rows are held: 10 rows with a next
     * page give 1, and 9 give 0.
     */
    private int getFooterViewCount() {
        if (hasFooter()) {
            return mFooterViews.size();
        } else {
            // 没有自定义footer时，只在可加载更多时显示一个加载更多的footer
            return hasNextPage && mOpenLoadMore && mDataList.size() >= pageSize ? 1 : 0;
        }
    }

    private int getDataCount() {
        return mDataList != null ? mDataList.size() : 0;
    }


    private boolean hasFooter() {
        return mFooterViews.size() > 0;
    }

    private boolean isFooterView(int position) {
        if (!hasFooter()) {
            // Only the last row, and only when getFooterViewCount counts a load-more row.
            return getFooterViewCount() > 0 && position >= getItemCount() - 1;
        } else {
            if (getItemCount() - position <= getFooterViewCount()) {
                return true;
            } else {
                return false;
            }
        }
    }

    private boolean isHeaderView(int position) {
        return position < getHeaderViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (!hasFooter()) {
            if (isHeaderView(position)) {
                // SparseArrayCompat keeps keys sorted ascending, and header keys rise in the order
                // headers are added, so keyAt(position) is the key of the header shown at that
                // position.
                return mHeaderViews.keyAt(position);
            } else if (isFooterView(position)) {
                return TYPE_FOOTER_VIEW;
            }
            // Data rows use the subclass's layout id as their view type, and onCreateViewHolder
            // then inflates that id.
            return getInflateLayoutId(position, mDataList.get(position - getHeaderViewCount()));
        } else {
            if (isHeaderView(position)) {
                return mHeaderViews.keyAt(position);
            } else if (getItemCount() - position <= getFooterViewCount()){
                // The position is turned into an offset within the footer block: with 15 items and
                // 2 footers, position 14 maps to keyAt(1).
                return mFooterViews.keyAt(position - getItemCount() + getFooterViewCount());
            }
            return getInflateLayoutId(position, mDataList.get(position - getHeaderViewCount()));
        }
    }

    @Override
    public void onViewAttachedToWindow(DefaultViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // In a staggered grid, headers and footers span every column; other layout managers are
        // left alone.
        if (isFooterView(position) || isHeaderView(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams)lp).setFullSpan(true);
            }
        }
    }
}
