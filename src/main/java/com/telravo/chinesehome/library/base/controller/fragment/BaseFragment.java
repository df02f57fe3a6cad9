/*
 * Base fragment that builds a common page when its view is created. onCreateView captures the
 * hosting activity as the context, registers with EventBus once, sets a white light status bar,
 * inflates getInflateLayoutId() and runs initView, then calls fetchData(1, true) and
 * doExtraHttpRequest in that order. initView sets up the optional toolbar, the shared
 * CommonLoadingView and a KProgressHUD. The show and hide methods delegate to those views only
 * when the layout contains them. Subclasses override the layout id, the hooks and needToolbar,
 * bind a presenter through setPresenter, and are unregistered from EventBus in onDestroy.
 */
package com.telravo.chinesehome.library.base.controller.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.controller.interfaces.IViewInit;
import com.telravo.chinesehome.library.base.controller.interfaces.presenter.IBasePresenter;
import com.telravo.chinesehome.library.base.controller.interfaces.view.IBaseView;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.KProgressHUDUtil;
import com.telravo.chinesehome.library.base.util.statusbar.Eyes;
import com.telravo.chinesehome.library.base.widget.view.CommonLoadingView;
import com.telravo.chinesehome.library.base.widget.view.SimpleToolbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: <BaseFragment><br>
 * <p>
 * <p>
 * Fragment基类<br>
 * 包含:<br>
 * (1)通过EventBus实现组件间通信<br>
 * (2)包含Toolbar控件,通过needToolbar方法控制是否显示<br>
 * (3)提供replaceFragment方法用于容器Fragment替换子Fragment<br>
 * <p>
 */
public abstract class BaseFragment<P extends IBasePresenter> extends Fragment
        implements IBaseView<P>, IViewInit {


    //页面加载,网络处理界面
    protected CommonLoadingView mLoadingView;
    //    进度条
    protected KProgressHUD mKProgressHUD;
    /**
     * 实际Fragment显示视图
     */
    protected View mContentView;
    /**
     * 顶部Toolbar
     */
    protected SimpleToolbar mToolBar;

    /**
     * Assigned Navigator.DEFAULT in onCreateView, so it is null until the view has been created
     * once.
     */
    public Navigator mNavigator;

    /**
     * Captured from getActivity() in onCreateView and returned by the final getContext(), so both
     * stay null until the view is first created.
     */
    protected Context mContext;

    /**
     * MVP P 层指针引用
     */
    protected P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState );
    }

    public void setStatusBar() {
        Eyes.setStatusBarLightMode(getActivity(), Color.WHITE);
    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        mContext = getActivity();
        // onCreateView can run again for the same instance, for example when it comes back from
        // the back stack, without onDestroy running in between; the check stops the same
        // subscriber from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            HmUtil.registerEventBus(this);
        }
        setStatusBar();
        mNavigator = Navigator.DEFAULT;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mContentView = inflater.inflate(getInflateLayoutId(), container, false);
        initView(mContentView);
        // Runs after initView, so loading code can rely on the toolbar, loading view and progress
        // HUD already being set up; page 1 with the page loading view is the initial request.
        fetchData(1,true);
        doExtraHttpRequest();

        return mContentView;
    }


    @Override
    public void onDestroy() {
        // Paired with the registration in onCreateView; because it happens in onDestroy, events
        // are still delivered while the fragment has no view.
        HmUtil.unRegisterEventBus(this);
        super.onDestroy();
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.default_base_fragment;
    }

    @Override
    public void parseIntent( Intent intent ) {

    }

    @Override
    public void initView( View view ) {
        initToolbar(view);
        initCommonView(view);
        initKProgressHUD();
    }

    /**
     * The toolbar is optional, and layouts without R.id.toolbar leave mToolBar null. When
     * needToolbar() is true, the left image finishes the hosting activity, checked for null
     * because the fragment may already be detached. Otherwise the bar is set to GONE so it takes
     * no space.
     */
    protected void initToolbar(View view) {
        mToolBar = (SimpleToolbar) view.findViewById(R.id.toolbar);
        if (mToolBar != null) {
            if (needToolbar()) {
                mToolBar.setLeftImageClick(v -> {
                    Activity parent = getActivity();
                    if (parent != null) {
                        parent.finish();
                    }
                });
            } else {
                mToolBar.setVisibility(View.GONE);
            }
        }
    }

    protected void initCommonView(View view) {
        mLoadingView = (CommonLoadingView) view.findViewById(R.id.common_loading_view);
    }

    /**
     * 隐藏加载视图
     */
    @Override
    public void hideLoading() {
        // Each loading-view method here does nothing when the layout has no common_loading_view.
        if (mLoadingView != null) {
            mLoadingView.hideLoading();
        }
    }

    /**
     * 显示加载视图
     */
    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
    }

    @Override
    public void showNetError() {
        if (mLoadingView != null) {
            mLoadingView.showNetworkError();
        }
    }

    @Override
    public void hideNetError() {
        if (mLoadingView != null) {
            mLoadingView.hideNetworkError();
        }
    }

    @Override
    public void showDataEmpty() {
        if (mLoadingView != null) {
            mLoadingView.showDataEmpty();
        }
    }

    @Override
    public void hideDateEmpty() {
        if (mLoadingView != null) {
            mLoadingView.hideDataEmpty();
        }
    }

    /**
     * 是否需要包含Toolbar,默认为包含,不需要时重写该方法
     *
     * @return 包含返回true, 不包含返回false
     */
    protected boolean needToolbar() {
        return true;
    }

    /**
     * @param toPage          列表页中加载页数
     * @param needPageLoading 是否显示页面加载视图
     */
    @Override
    public void fetchData( int toPage, boolean needPageLoading ) {

    }

    protected void doExtraHttpRequest() {

    }

    @Override
    public void setPresenter( P presenter ) {
        mPresenter = presenter;
        // Hands this view back to the presenter, so presenter must not be null.
        mPresenter.bindView(this);
    }

    protected void replaceFragment(int replaceViewId, Fragment fragment) {
        // The child fragment manager keeps the new fragment inside this fragment's views; commit()
        // runs later and throws if state has already been saved.
        getChildFragmentManager().beginTransaction().replace(replaceViewId, fragment).commit();
    }


    @Nullable
    @Override
    public final Context getContext() {
        // Being final, this always returns the cached activity instead of the framework value, so
        // it returns null before onCreateView has run.
        return mContext;
    }


    @Subscribe
    public void onEvent(Object object) {

    }


    /**
     * 初始化 kprogresshud
     */
    protected void initKProgressHUD() {
        mKProgressHUD = KProgressHUDUtil.create( mContext );
    }

    /**
     * 显示进度条
     */
    protected void showKProgressHUD() {
        // mKProgressHUD is created in initView, so this and hideKProgressHUD only work after the
        // view exists.
        mKProgressHUD.show();
    }

    /**
     * 隐藏进度条
     */
    protected void hideKProgressHUD() {
        mKProgressHUD.dismiss();
    }

}
