// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (not served by any registry): the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * 多类型条目：{@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter} 按 getItemType 选布局
 */
public interface MultiItemEntity {
    int getItemType();
}
