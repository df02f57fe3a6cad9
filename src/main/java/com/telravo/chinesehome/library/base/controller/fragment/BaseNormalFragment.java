/*
 * Base fragment that inflates a layout, sets up a toolbar, a shared loading/error/empty view and a
 * progress HUD, then starts the first data fetch. The fetch runs either right after the view is
 * built or lazily, once the fragment is visible and has a view. onCreateView inflates
 * getInflateLayoutId and optionally registers with the event bus, and onViewCreated then calls
 * initView. The flags isViewInitiated, isDataInitiated and isVisibleToUser are shared state: a
 * lazy subclass fetches through prepareFetchData only when all three allow it. onDestroyView
 * clears the first two so a rebuilt view loads again. Subclasses fill in fetchData,
 * doExtraHttpRequest and the need... hooks.
 */
package com.telravo.chinesehome.library.base.controller.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.controller.interfaces.IViewInit;
import com.telravo.chinesehome.library.base.controller.interfaces.view.IBaseNormalView;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.KProgressHUDUtil;
import com.telravo.chinesehome.library.base.widget.view.CommonLoadingView;
import com.telravo.chinesehome.library.base.widget.view.SimpleToolbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseNormalFragment extends Fragment implements IBaseNormalView, IViewInit {

    /**
     * Inflated root, returned from onCreateView and kept for subclasses.
     */
    protected View mRootView;


    /**
     * Set after a lazy fetch; together with isViewInitiated it stops prepareFetchData from
     * fetching twice for the same view.
     */
    protected boolean isDataInitiated;
    /**
     * True from onViewCreated until onDestroyView; lazy fetches need it because fetchData works on
     * views.
     */
    protected boolean isViewInitiated;

    protected Context mContext;
    public Navigator mNavigator;

    protected SimpleToolbar mToolBar;
    protected CommonLoadingView mLoadingView;
    protected View mRetryButton;

    protected KProgressHUD mKProgressHUD;

    protected boolean isVisibleToUser;      //用于懒加载判断是否需要获取数据

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Caches the activity for use by this class and subclasses; it can be null if the fragment
        // is not attached.
        mContext = getActivity();
        setStatusBar();
        mNavigator = Navigator.DEFAULT;
        mRootView = inflater.inflate(getInflateLayoutId(), container, false);
        if(needregEvent()){
            HmUtil.registerEventBus(this);
        }
        return mRootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view usable before initView and any non-lazy fetch, so prepareFetchData sees
        // it if a subclass calls it from inside them.
        isViewInitiated = true;
        initView(view);
        //如果不需要懒加载 就直接在加载完view后加载数据
        if (!needLazyLoad()) {
            // Non-lazy path loads page 1 with full-page loading, then the extra request, and does
            // not touch isDataInitiated.
            fetchData(1, true);
            doExtraHttpRequest();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        if(needLazyLoad())
        {
            // setUserVisibleHint can arrive before the view exists, when prepareFetchData refuses;
            // this second attempt covers a fragment that was already visible by then.
            prepareFetchData();
        }
    }


    @Override
    public void onDestroyView() {
        // Reset so that when the view is rebuilt, for example on return from the back stack,
        // prepareFetchData fetches again.
        isViewInitiated = false;
        isDataInitiated = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        HmUtil.unRegisterEventBus(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(Object event) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before prepareFetchData runs so it sees the new value; becoming invisible never
        // fetches.
        this.isVisibleToUser = isVisibleToUser;
        if (needLazyLoad()) {
            prepareFetchData();
        }
    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    //懒加载
    public boolean prepareFetchData(boolean forcrUpdate) {
        // Fetches only when visible, with a view, and either not yet fetched or forced. Example:
        // visible, view ready and isDataInitiated already true gives false unless forcrUpdate is
        // true, which reloads page 1. Returns whether a fetch started.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forcrUpdate)) {
            fetchData(1, true);
            doExtraHttpRequest();
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    //辅助数据C层判断数据是否获取过 避免重新获取数据
    public boolean isDataInitiated(){
        // True only while the current view exists, so data loaded for a destroyed view does not
        // count.
        return isDataInitiated && isViewInitiated;
    }


    protected boolean needLazyLoad() {
        return false;
    }

    public void setStatusBar() {

    }


    @Override
    public int getInflateLayoutId() {
        return R.layout.default_base_fragment;
    }


    @Override
    public void parseIntent(Intent intent) {

    }


    @Override
    public void initView(View rootView) {
        // Order matters: initCommonView may call showLoading, and the HUD is created last;
        // showKProgressHUD and hideKProgressHUD need initView to have run first.
        initToolbar(rootView);
        initCommonView(rootView);
        initKProgressHUD();
    }

    protected void initKProgressHUD(){
        mKProgressHUD = KProgressHUDUtil.create(mContext);
    }

    protected void showKProgressHUD(){
        mKProgressHUD.show();
    }
    protected void hideKProgressHUD(){
        mKProgressHUD.dismiss();
    }

    protected void initToolbar(View view){
        // The toolbar is optional and is skipped if the layout lacks R.id.toolbar; when present it
        // either gets a back action that finishes the host activity or is hidden.
        mToolBar = (SimpleToolbar) view.findViewById(R.id.toolbar);
        if (null != mToolBar) {
            if (needToolbar()) {
                mToolBar.setLeftImageClick(v -> {
                    Activity parent = getActivity();
                    if (null != parent) {
                        parent.finish();
                    }
                });
            } else {
                mToolBar.setVisibility(View.GONE);
            }

        }
    }

    protected void initCommonView(View view){
        // Unlike the toolbar, the layout must contain common_loading_view with a btn_retry child,
        // since both are used directly here.
        mLoadingView = (CommonLoadingView) view.findViewById(R.id.common_loading_view);
        mRetryButton = mLoadingView.findViewById(R.id.btn_retry);
        mRetryButton.setOnClickListener(v -> {
            // Clears the error view before retrying, and the default retry reloads page 1 with
            // full-page loading.
            hideNetError();
            onRetryBtnClicked();
        });

        if (needShowLoadingwWhenFirstIn()) {
            showLoading();
        }
    }




    protected boolean needShowLoadingwWhenFirstIn() {
        return false;
    }

    protected void onRetryBtnClicked() {
        fetchData(1, true);
    }

    @Override
    public void hideLoading() {
        // This and the other show/hide methods do nothing until initCommonView has set
        // mLoadingView.
        if (null != mLoadingView) {
            mLoadingView.hideLoading();
        }
    }

    @Override
    public void showLoading() {
        if (null != mLoadingView) {
            mLoadingView.showLoading();
        }
    }

    @Override
    public void showNetError() {
        if (null != mLoadingView) {
            mLoadingView.showNetworkError();
        }
    }

    @Override
    public void hideNetError() {
        if (null != mLoadingView) {
            mLoadingView.hideNetworkError();
        }
    }


    @Override
    public void showDataEmpty() {
        if (null != mLoadingView) {
            mLoadingView.showDataEmpty();
        }
    }


    @Override
    public void hideDateEmpty() {
        if (null != mLoadingView) {
            mLoadingView.hideDataEmpty();
        }
    }

    public void setLoadEmptyTips(String loadEmptyTips)
    {
        if(mLoadingView !=null)
        {
            mLoadingView.setLoadEmptyTips(loadEmptyTips);
        }
    }

    protected boolean needToolbar() {
        return true;
    }

    @Override
    public void fetchData(int toPage, boolean needPageLoading) {

    }

    protected void doExtraHttpRequest(){

    }

    protected boolean needregEvent(){
        return false;
    }

    protected void replaceFragment(int replaceViewId, Fragment fragment) {
        // Uses the child fragment manager, so replaceViewId must be a container inside this
        // fragment's view; commit is applied asynchronously.
        getChildFragmentManager().beginTransaction().replace(replaceViewId, fragment).commit();
    }

    @Nullable
    @Override
    public final Context getContext() {
        return super.getContext();
    }
}
