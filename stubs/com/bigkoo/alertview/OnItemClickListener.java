// Stand-in for com.bigkoo:alertview (not served by any registry): the members this app calls.
package com.bigkoo.alertview;

/**
 * 按钮点击回调
 *
 * @param o        被点击的 AlertView
 * @param position 取消按钮为 {@link AlertView#CANCELPOSITION}(-1)，其余按钮按 destructive、others 的顺序从 0 编号
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
