/*
 * Base single-choice RecyclerView adapter whose view type is the item layout resource id itself.
 * onCreateViewHolder inflates that id, and onBindViewHolder hands each element and its position to
 * the subclass's bind. ViewHolder caches view lookups by id, so repeated binds on a recycled row
 * skip findViewById.
 */
package com.telravo.chinesehome.library.base.widget.view.recylerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的单选列表适配器 (下拉筛选菜单里的 分类/区域/排序).
 * <p>
 * 子类在 getItemViewType 中返回条目的布局 id, 在 bind 中绑定数据.
 * mCurrentSelectIndex 记录当前选中的位置 (默认0, 即第一项), 由子类在点击时修改并刷新.
 */
public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<DefaultAdapter.ViewHolder> {

    /**
     * 当前选中的位置, -1 表示没有选中项
     */
    public int mCurrentSelectIndex = 0;

    /**
     * Owned by the adapter; setDataList replaces it with a copy instead of keeping the caller's
     * list.
     */
    protected List<T> mDataList = new ArrayList<>();

    /**
     * 用新数据替换并刷新
     */
    public void setDataList(List<T> dataList) {
        // Copies the list, so later changes to the caller's list show up only after another
        // setDataList. Null gives an empty list and a count of 0.
        mDataList = dataList != null ? new ArrayList<>(dataList) : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * @return 条目的布局 id, onCreateViewHolder 用它作为 viewType 来加载布局
     */
    @Override
    public abstract int getItemViewType(int position);

    protected abstract void bind(ViewHolder holder, T data, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is used directly as a layout resource; a getItemViewType that returns anything
        // other than a layout id fails here during inflation.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, which is the size of the
        // same list.
        bind(holder, mDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findView(int viewId) {
            // The SparseArray keeps one lookup per id for the life of this holder.
            View view = mViews.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            // The cast is unchecked; asking for the wrong view type fails at the caller's
            // assignment, not here.
            return (V) view;
        }

        /**
         * Returns the holder so several setText calls can be chained. The id must resolve to a
         * TextView.
         */
        public ViewHolder setText(int viewId, CharSequence text) {
            TextView textView = findView(viewId);
            textView.setText(text);
            return this;
        }
    }
}
