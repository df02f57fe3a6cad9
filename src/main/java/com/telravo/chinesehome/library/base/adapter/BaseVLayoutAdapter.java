/*
 * Keeps a list of items for one section of a vlayout DelegateAdapter and turns each list change
 * into RecyclerView notify calls. onCreateViewHolder inflates the view type as a layout resource,
 * so a subclass returns a layout id from getItemViewType. onBindViewHolder then hands each row's
 * item to the bind hook, which subclasses fill in. Subclasses can also swap the LayoutHelper,
 * which is linear by default, and read the margin fields when they build it.
 */
package com.telravo.chinesehome.library.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.telravo.chinesehome.library.base.navigator.Navigator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVLayoutAdapter<T> extends DelegateAdapter.Adapter<DefaultViewHolder> {

    /**
     * Starts empty but can become null through the list constructor; the methods that add items
     * recreate it when it is null, and getItemCount then reports 0.
     */
    private List<T> mDataList = new ArrayList<>();

    /**
     * Values are in dp; BaseGridAdapter and BaseOnePlusNAdapter read only the bottom one.
     */
    protected float marginLeft, marginRight, marginTop, marginBottom;

    public void clear() {
        if (null != mDataList) {
            mDataList.clear();
        }
    }

    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created.
     */
    protected Context mContext;

    public void setDataList(List<T> dataList) {
        // A null list becomes an empty one; any other list is kept as the caller's own object, so
        // later changes to it show up here.
        this.mDataList = dataList == null ? new ArrayList<T>() : dataList;
        notifyDataSetChanged();
    }

    public void remove(int pos) {
        mDataList.remove(pos);
        notifyDataSetChanged();
    }


    public void addDataList(List<T> newDataList) {
        if (null == mDataList) {
            mDataList = new ArrayList<T>();
        }
        int lastTotal = mDataList.size();
        mDataList.addAll(newDataList);
        // The new rows start at minOffset plus the old size. With 5 existing items, 3 new ones and
        // minOffset 0, positions 5 to 7 are reported.
        notifyItemRangeInserted(minOffset+lastTotal, newDataList.size());
    }

    public void addDataList(List<T> newDataList, int insertPos) {
        if (null == mDataList) {
            mDataList = new ArrayList<T>();
        }
        // The items go in at insertPos, and that range is reported.
        mDataList.addAll(insertPos, newDataList);
        notifyItemRangeInserted(insertPos, newDataList.size());
    }

    /**
     * 更新操作
     *
     * @param data
     */
    public void update(T data) {
        if (null != mDataList) {
            mDataList.clear();
        } else {
            mDataList = new ArrayList<T>();
        }
        // The list is cut down to this single item before the full refresh.
        mDataList.add(data);
        notifyDataSetChanged();
    }

    /**
     * 更新操作
     *
     * @param dataList
     */
    public void updateDataList(List<T> dataList) {
        if (null != mDataList) {
            mDataList.clear();
        } else {
            mDataList = new ArrayList<T>();
        }
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void add(T data) {
        if (null == mDataList) {
            mDataList = new ArrayList<T>();
        }
        // No notify call is made here, so the view shows the item only after a later notify.
        mDataList.add(data);
    }

    public T getData(int position) {
        return mDataList.get(position);
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public BaseVLayoutAdapter() {

    }

    public BaseVLayoutAdapter(List<T> dataList) {
        // The list is kept as given, even when it is null, and getItemCount reports that as zero.
        mDataList = dataList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }


    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        // Positions past the end of the list are skipped instead of being passed to bind.
        if (position < mDataList.size()) {
            bind(holder, mDataList.get(position), position);
        }
    }

    /**
     * Holds the lowest offsetTotal seen while binding. It starts at 0 and is only ever lowered,
     * and addDataList adds it to the insert position.
     */
    int minOffset = 0;

    @Override
    protected void onBindViewHolderWithOffset(DefaultViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
        if(offsetTotal < minOffset){
            minOffset = offsetTotal;
        }
    }

    /**
     * Empty hook for subclasses to fill the holder from data; position is the row index within
     * this adapter.
     */
    protected void bind(DefaultViewHolder holder, T data, int position) {

    }

    @Override
    public int getItemCount() {
        return null == mDataList ? 0 : mDataList.size();
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(float marginLeft) {
        this.marginLeft = marginLeft;
    }

    public float getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(float marginRight) {
        this.marginRight = marginRight;
    }

    public float getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(float marginTop) {
        this.marginTop = marginTop;
    }

    public float getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(float marginBottom) {
        this.marginBottom = marginBottom;
    }


    public void navigate(Context context, Class<? extends Activity> clazz) {
        Navigator.DEFAULT.navigate(context, clazz, false);
    }

}
