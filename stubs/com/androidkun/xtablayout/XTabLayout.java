// Stand-in for com.androidkun:XTabLayout (not served by any registry): the members this app calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * 基于 design 库 TabLayout 的标签栏（setupWithViewPager、setTabMode、MODE_FIXED、getTabCount、
 * getSelectedTabPosition 均沿用 TabLayout），标签类型与选中监听换成本类的 {@link Tab} /
 * {@link OnTabSelectedListener}。
 */
public class XTabLayout extends TabLayout {

    private TabLayout.OnTabSelectedListener mSelectedListenerAdapter;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        // The attributes go to TabLayout, so XTabLayout's own xTab attributes, such as indicator
        // width and text sizes, have no effect here.
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 标签
     */
    public static class Tab extends TabLayout.Tab {

        @Override
        public Tab setCustomView(View view) {
            super.setCustomView(view);
            return this;
        }
    }

    /**
     * 标签选中状态回调
     */
    public interface OnTabSelectedListener {

        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * 设置选中监听（替换上一次设置的；setupWithViewPager 的联动不受影响）
     */
    public void setOnTabSelectedListener(final OnTabSelectedListener listener) {
        if (mSelectedListenerAdapter != null) {
            removeOnTabSelectedListener(mSelectedListenerAdapter);
            mSelectedListenerAdapter = null;
        }
        if (listener == null) {
            return;
        }
        mSelectedListenerAdapter = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected((Tab) tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected((Tab) tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected((Tab) tab);
            }
        };
        addOnTabSelectedListener(mSelectedListenerAdapter);
    }

    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    /**
     * 每个标签都是本类的 {@link Tab}；不使用 TabLayout 的全局复用池（池里是其他 TabLayout 的普通 Tab）
     */
    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    @Override
    protected boolean releaseFromTabPool(TabLayout.Tab tab) {
        return false;
    }
}
