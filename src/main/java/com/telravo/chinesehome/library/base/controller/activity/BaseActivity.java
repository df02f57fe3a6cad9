/*
 * Base screen that fixes one startup order for every subclass. onCreate registers with EventBus,
 * optionally styles the status bar, calls parseIntent, inflates getInflateLayoutId, passes the
 * layout root to initView and then adds the content fragment, so intent values are ready before
 * the layout and views are chosen. initView looks up the optional toolbar and loading view, and
 * every show/hide method does nothing when that view is absent. Every way out (toolbar back, back
 * key with an empty fragment back stack, edge swipe, showLeftCloseButton) goes through finishSelf,
 * and onDestroy unregisters from EventBus.
 */
package com.telravo.chinesehome.library.base.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.controller.interfaces.IViewInit;
import com.telravo.chinesehome.library.base.controller.interfaces.view.IBaseNormalView;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.statusbar.Eyes;
import com.telravo.chinesehome.library.base.widget.view.CommonLoadingView;
import com.telravo.chinesehome.library.base.widget.view.SimpleToolbar;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description: <BaseActivity><br>
 * <p>
 * Activity基类<br>
 * 包含:<br>
 * (1)通过EventBus实现组件间通信(onEvent)<br>
 * (2)生命周期: parseIntent -> setContentView(getInflateLayoutId) -> initView -> 添加getContentFragment<br>
 * (3)包含Toolbar控件(R.id.toolbar),通过needToolbar方法控制是否显示<br>
 * (4)页面加载/网络错误/数据为空视图(R.id.common_loading_view),needLoading时点击重试回调onRetryBtnClicked<br>
 * (5)默认布局只有Toolbar、内容Fragment容器(R.id.fl_base_content)和加载视图;
 * 重写getInflateLayoutId使用自己的布局时,若还返回getContentFragment,布局中需包含R.id.fl_base_content<br>
 * <p>
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseNormalView, IViewInit {

    private static final String TAG = "BaseActivity";

    /**
     * Set to this in onCreate, so both this field and getContext are null before onCreate runs.
     */
    protected Context mContext;

    public Navigator mNavigator;

    /**
     * 顶部Toolbar,布局中没有(或不是SimpleToolbar)时为null
     */
    protected SimpleToolbar mToolbar;

    /**
     * 页面加载,网络处理界面,布局中没有时为null
     */
    protected CommonLoadingView mLoadingView;

    /**
     * 右滑返回: 按下点是否在屏幕左边缘
     */
    private boolean mSwipeBackTracking;
    /**
     * Touch-down position of the current gesture, compared with the lift-up position in
     * dispatchTouchEvent.
     */
    private float mSwipeDownX;
    private float mSwipeDownY;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mNavigator = Navigator.DEFAULT;
        HmUtil.registerEventBus(this);

        if (needEyes()) {
            // 默认白色状态栏 + 深色状态栏图标; 沉浸式页面重写needEyes返回false后自行设置
            Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, getStatusBarModeColor()));
        }
        // Runs before setContentView so a subclass can pick its layout id and build its views from
        // intent values.
        parseIntent(getIntent());

        setContentView(getInflateLayoutId());
        // setContentView leaves the inflated layout as the only child of the content frame, so
        // child 0 is the layout's root.
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        initView(rootView);

        // Last step, after the layout is inflated, because it looks up R.id.fl_base_content in
        // that layout.
        addContentFragment(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        HmUtil.unRegisterEventBus(this);
        super.onDestroy();
    }

    /**
     * 是否由基类设置状态栏
     */
    protected boolean needEyes() {
        return true;
    }

    /**
     * 基类设置的状态栏颜色(颜色资源id)，默认白色
     */
    protected int getStatusBarModeColor() {
        return android.R.color.white;
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.default_base_activity;
    }

    @Override
    public void parseIntent(Intent intent) {

    }

    @Override
    public void initView(View view) {
        initToolbar();
        initCommonView();
    }

    @Override
    public void fetchData(int toPage, boolean needPageLoading) {

    }

    protected void initToolbar() {
        View toolbar = findViewById(R.id.toolbar);
        // The instanceof test also covers a missing view (null), so a layout with no toolbar, or
        // with another view type under R.id.toolbar, leaves mToolbar null.
        mToolbar = toolbar instanceof SimpleToolbar ? (SimpleToolbar) toolbar : null;
        if (mToolbar != null) {
            if (needToolbar()) {
                mToolbar.setVisibility(View.VISIBLE);
                // The left image closes through finishSelf, so an override of finishSelf also
                // applies to this button.
                mToolbar.setLeftImageClick(v -> finishSelf());
            } else {
                mToolbar.setVisibility(View.GONE);
            }
        }
    }

    protected void initCommonView() {
        View loadingView = findViewById(R.id.common_loading_view);
        mLoadingView = loadingView instanceof CommonLoadingView ? (CommonLoadingView) loadingView : null;
        if (mLoadingView == null) {
            return;
        }
        if (needLoading()) {
            // Retry first clears the network-error state, then lets the subclass request data
            // again.
            mLoadingView.setRetryClickListener(v -> {
                hideNetError();
                onRetryBtnClicked();
            });
        } else {
            // An unused loading view is hidden and gets no retry listener.
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示Activity自己的Toolbar,默认不显示(内容Fragment带自己的Toolbar),需要时重写该方法返回true
     */
    protected boolean needToolbar() {
        return false;
    }

    /**
     * 是否使用页面加载视图(加载中/网络错误重试/数据为空),默认不使用
     */
    protected boolean needLoading() {
        return false;
    }

    /**
     * 网络错误页点击重试,子类重新请求数据
     */
    protected void onRetryBtnClicked() {

    }

    /**
     * 内容Fragment,添加到R.id.fl_base_content; 返回null表示不使用
     */
    protected Fragment getContentFragment() {
        return null;
    }

    private void addContentFragment(Bundle savedInstanceState) {
        // Without the container nothing can be added; a warning is logged only when a fragment was
        // asked for, and that fragment is dropped.
        if (findViewById(R.id.fl_base_content) == null) {
            if (getContentFragment() != null) {
                Log.w(TAG, getClass().getSimpleName() + ": layout has no R.id.fl_base_content, content fragment not added");
            }
            return;
        }
        // Adding a new fragment after recreation would replace the restored one and lose its
        // state; if nothing was restored, a fresh fragment is still added.
        if (savedInstanceState != null) {
            // 重建时FragmentManager已恢复了原来的Fragment
            if (getSupportFragmentManager().findFragmentById(R.id.fl_base_content) != null) {
                return;
            }
        }
        Fragment fragment = getContentFragment();
        if (fragment != null) {
            // A plain commit works here because onCreate runs before any state is saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_base_content, fragment).commit();
        }
    }

    /**
     * 用新的Fragment替换内容区域(如数据返回后才创建内容Fragment),页面状态已保存时也允许提交
     */
    protected void forceReplaceFragment(Fragment fragment) {
        if (isFinishing() || fragment == null || findViewById(R.id.fl_base_content) == null) {
            return;
        }
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws after
        // onSaveInstanceState; the cost is that this replacement may be missing if the activity is
        // later restored from saved state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_base_content, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * 显示自定义标题栏左侧的关闭/返回按钮(R.id.img_left),点击关闭页面
     */
    protected void showLeftCloseButton() {
        View left = findViewById(R.id.img_left);
        if (left != null) {
            left.setVisibility(View.VISIBLE);
            left.setOnClickListener(v -> finishSelf());
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findById(@IdRes int id) {
        return (T) findViewById(id);
    }

    /**
     * 关闭页面(Toolbar返回、返回键、右滑返回都走这里),子类可重写以做转场等处理
     */
    protected void finishSelf() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default handling pops fragments off the back stack first; only an empty back stack
        // closes the page, and then through finishSelf.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            finishSelf();
        }
    }

    /**
     * 是否允许从屏幕左边缘右滑关闭页面
     */
    protected boolean enableSwipeBack() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enableSwipeBack()) {
            // 24dp in pixels; at density 3 the edge zone is x ≤ 72px.
            float edge = 24 * getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Each new gesture decides afresh whether it started inside the edge zone.
                    mSwipeBackTracking = ev.getX() <= edge;
                    mSwipeDownX = ev.getX();
                    mSwipeDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (mSwipeBackTracking) {
                        mSwipeBackTracking = false;
                        float dx = ev.getX() - mSwipeDownX;
                        float dy = Math.abs(ev.getY() - mSwipeDownY);
                        // Example on a 1080px-wide screen: down at (20, 500) and up at (420, 600)
                        // give dx 400 and dy 100; 400 > 360, 400 > 200 and 400 exceeds the touch
                        // slop, so the page closes.
                        int width = getResources().getDisplayMetrics().widthPixels;
                        // 横向滑过三分之一屏宽且以横向为主
                        if (dx > width / 3f && dx > dy * 2
                                && dx > ViewConfiguration.get(this).getScaledTouchSlop()) {
                            finishSelf();
                            // Returning true keeps this lift-up event from the views under the
                            // finger while the page closes.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture must not finish the page on a later lift-up.
                    mSwipeBackTracking = false;
                    break;
                default:
                    break;
            }
        }
        // Every event, including those of a swipe that did not qualify, still goes through the
        // normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe
    public void onEvent(Object event) {

    }

    /**
     * 隐藏加载视图
     */
    @Override
    public void hideLoading() {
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
            // Made visible here because initCommonView hides the view when needLoading is false.
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingView.showLoading();
        }
    }

    @Override
    public void showNetError() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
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
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingView.showDataEmpty();
        }
    }

    @Override
    public void hideDateEmpty() {
        if (mLoadingView != null) {
            mLoadingView.hideDataEmpty();
        }
    }

    public void setLoadEmptyTips(String loadEmptyTips) {
        if (mLoadingView != null) {
            mLoadingView.setLoadEmptyTips(loadEmptyTips);
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }
}
