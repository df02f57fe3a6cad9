// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (not served by any registry): the members this app calls.
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.Space;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 多布局 Adapter：子类在构造中用 {@link #addItemType(int, int)} 登记 类型→布局，
 * 条目类型取自 {@link MultiItemEntity#getItemType()}。
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private static final String TAG = "BaseMultiItemAdapter";
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    private static final int TYPE_NOT_FOUND = -404;

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        if (item != null) {
            return item.getItemType();
        }
        return DEFAULT_VIEW_TYPE;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getLayoutId(viewType);
        if (layoutId == TYPE_NOT_FOUND) {
            // 未登记的类型：给一个空占位，避免 inflate 崩溃
            Log.w(TAG, "no layout registered for item type " + viewType);
            // The library passes the unregistered id straight to inflation and so throws a
            // resource-not-found error; this stub returns an empty Space holder instead, so an
            // unknown type shows as a blank row.
            return createBaseViewHolder(new Space(parent.getContext()));
        }
        return createBaseViewHolder(parent, layoutId);
    }

    private int getLayoutId(int viewType) {
        return layouts == null ? TYPE_NOT_FOUND : layouts.get(viewType, TYPE_NOT_FOUND);
    }

    /**
     * 登记条目类型对应的布局
     */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }
}
