/*
 * Three lifecycle hooks (view creation, visibility hint, hidden change) all lead to
 * lazyLoadIfVisible. It loads only when the view exists, the fragment is visible and not hidden,
 * and this view has not loaded yet. Both flags are reset with each view, so each view lifetime
 * gets exactly one first-page load.
 */
package com.telravo.chinesehome.library.base.controller.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telravo.chinesehome.library.base.controller.interfaces.presenter.IBasePresenter;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: <LazyLoadFragment><br>
 * <p>
 * 懒加载Fragment基类<br>
 * 与{@link BaseFragment}相同地创建视图, 但首次请求数据(fetchData(1, true)与doExtraHttpRequest)
 * 推迟到Fragment第一次对用户可见时:<br>
 * (1)ViewPager中的页面: setUserVisibleHint(true)时<br>
 * (2)通过hide/show切换的页面: onHiddenChanged(false)时<br>
 * (3)直接添加且可见的页面: 视图创建后立即加载<br>
 * 视图被销毁重建(如ViewPager回收页面)后, 再次可见时重新加载<br>
 * <p>
 */
public abstract class LazyLoadFragment<P extends IBasePresenter> extends BaseFragment<P> {

    /**
     * 视图已创建(initView已执行)
     */
    private boolean mViewCreated;

    /**
     * 当前视图已请求过数据
     */
    private boolean mDataLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 与BaseFragment.onCreateView相同, 只是不在这里直接请求数据
        mContext = getActivity();
        // The fragment instance can outlive its view and create a new one, and EventBus throws
        // when the same object registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            HmUtil.registerEventBus(this);
        }
        setStatusBar();
        mNavigator = Navigator.DEFAULT;
        mContentView = inflater.inflate(getInflateLayoutId(), container, false);
        initView(mContentView);

        mViewCreated = true;
        // A new view starts unloaded, so a recreated view fetches again.
        mDataLoaded = false;
        // Covers a fragment added directly: its visibility hint stays true and it is not hidden,
        // so it loads at once.
        lazyLoadIfVisible();

        return mContentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoadIfVisible();
    }

    @Override
    public void onDestroyView() {
        mViewCreated = false;
        mDataLoaded = false;
        super.onDestroyView();
    }

    /**
     * 视图已创建、对用户可见且尚未加载时, 加载第一页数据
     */
    private void lazyLoadIfVisible() {
        if (mViewCreated && !mDataLoaded && getUserVisibleHint() && !isHidden()) {
            // Set before the calls so this view loads only once, even if more visibility callbacks
            // arrive.
            mDataLoaded = true;
            fetchData(1, true);
            doExtraHttpRequest();
        }
    }
}
