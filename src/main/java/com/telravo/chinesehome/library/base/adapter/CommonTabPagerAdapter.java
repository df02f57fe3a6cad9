/*
 * Serves a fixed number of fragment pages, each with a title, to a ViewPager and its tab strip.
 * The page count is set once at construction and does not follow the titles list; positions past
 * the end of the titles get an empty title. getItem delegates to the TabPagerListener, which must
 * be set before the pager asks for its first page. Titles can be replaced later: setPageTitle
 * refreshes the adapter, while setImagePageTitle leaves the update to a tab view rebuilt with
 * getTabView.
 */
package com.telravo.chinesehome.library.base.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.library.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的 Fragment 分页适配器
 * <p>
 * 页面 Fragment 由 {@link TabPagerListener#getFragment(int)} 提供（一般是宿主 Activity 自己），
 * 标题可以在数据返回后通过 setPageTitle 更新（如 "美图(12)"）；
 * 需要图标 + 文字的自定义 Tab 时，setImages 后用 getTabView 生成每个 Tab 的视图。
 */
public class CommonTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Fixed for the adapter's lifetime; no title change alters it.
     */
    private final int mCount;
    private final List<String> mTitles;
    private final Context mContext;
    private List<Integer> mImages;
    private TabPagerListener mListener;

    /**
     * @param count   页面数量
     * @param titles  各页标题，数量与 count 一致
     * @param context 用于生成自定义 Tab 视图
     */
    public CommonTabPagerAdapter(FragmentManager fm, int count, List<String> titles, Context context) {
        super(fm);
        this.mCount = count;
        // The caller's list is stored as is, so setPageTitle and setImagePageTitle write into that
        // same list.
        this.mTitles = titles == null ? new ArrayList<String>() : titles;
        this.mContext = context;
    }

    public void setListener(TabPagerListener listener) {
        this.mListener = listener;
    }

    /**
     * 各 Tab 的图标资源（与标题一一对应），getTabView 使用
     */
    public void setImages(List<Integer> images) {
        this.mImages = images;
    }

    /**
     * 修改某页标题并刷新 TabLayout 上的文字
     */
    public void setPageTitle(int position, String title) {
        // Out-of-range positions are ignored silently; for example, position 3 with three titles
        // changes nothing.
        if (position >= 0 && position < mTitles.size()) {
            mTitles.set(position, title);
            notifyDataSetChanged();
        }
    }

    /**
     * 修改自定义 Tab（图标 + 文字）的标题。不刷新适配器，调用方随后用 getTabView 重建 Tab 视图
     */
    public void setImagePageTitle(int position, String title) {
        if (position >= 0 && position < mTitles.size()) {
            mTitles.set(position, title);
        }
    }

    /**
     * 生成图标 + 文字的自定义 Tab 视图（id：tabicon、tabtext），第一个 Tab 文字为选中色
     */
    public View getTabView(int position) {
        // Inflated without a parent, so layout params on the root of common_tab_pager_item take
        // effect only once the tab layout adds the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_tab_pager_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tabtext);
        textView.setText(getPageTitle(position));
        // Only position 0 gets the selected color, and tabs are not recolored here when the
        // selection moves.
        textView.setTextColor(ContextCompat.getColor(mContext,
                position == 0 ? R.color.common_tab_selected_text : R.color.common_tab_normal_text));
        View icon = view.findViewById(R.id.tabicon);
        // With no image list, or with fewer images than tabs, the icon is hidden instead of the
        // lookup failing.
        if (mImages != null && position >= 0 && position < mImages.size()) {
            icon.setBackgroundResource(mImages.get(position));
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
        // that position yet, so pages created earlier are not requested from the listener again.
        if (mListener == null) {
            throw new IllegalStateException("CommonTabPagerAdapter needs a TabPagerListener, call setListener first");
        }
        return mListener.getFragment(position);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position >= 0 && position < mTitles.size()) {
            return mTitles.get(position);
        }
        return "";
    }

    /**
     * 提供每一页的 Fragment
     */
    public interface TabPagerListener {
        Fragment getFragment(int position);
    }
}
