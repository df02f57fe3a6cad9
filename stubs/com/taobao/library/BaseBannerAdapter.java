// Stand-in for com.taobao.library (VerticalBannerView, not served by any registry): the members this app calls.
package com.taobao.library;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直轮播条的数据适配器：getView 生成条目 View，setItem 把一条数据填进去。
 */
public abstract class BaseBannerAdapter<T> {

    private List<T> mDatas;
    private OnDataChangedListener mOnDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public BaseBannerAdapter(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public void setData(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /** 生成一个条目 View（轮播时复用两个） */
    public abstract View getView(VerticalBannerView parent);

    /** 把数据填进条目 View */
    public abstract void setItem(View view, T data);
}
