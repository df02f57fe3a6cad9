/*
 * Hosts the inspiration screen: a toolbar with a message badge, a collapsible search bar, and
 * three child tabs (recommend, house record, topic) swapped inside R.id.content. initView checks
 * whether category data is ready. If it is, it wires the mask, search and tabs. If not, it shows a
 * network error whose retry fetches the categories and then runs the same setup. fetchData asks
 * the presenter to load content and raises the loading mask; the onLoadZxCategorySuccess callback
 * then opens the first tab and drops the mask. Event-bus events keep the message badge and search
 * hint current.
 */
package com.telravo.chinesehome.inspiration.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppUserMessageManager;
import com.telravo.chinesehome.category.operate.HomeOperateManager;
import com.telravo.chinesehome.category.zx.manager.ZxCategoryManager;
import com.telravo.chinesehome.event.release.user.UpdateUserMessageInfo;
import com.telravo.chinesehome.inspiration.presenter.InspirationContract;
import com.telravo.chinesehome.library.base.animation.AnimationHelper;
import com.telravo.chinesehome.library.base.animation.FrameAnimation;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.controller.fragment.LazyLoadFragment;
import com.telravo.chinesehome.library.base.event.HomeOperateRefreshEvent;
import com.telravo.chinesehome.library.base.event.InspirationFirstTabResumeEvent;
import com.telravo.chinesehome.library.base.event.LoginQuitEvent;
import com.telravo.chinesehome.library.base.event.MarkAllMessageReadEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.widget.listener.AppBarStateChangeListener;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryWrap;
import com.telravo.chinesehome.search.activity.FeedSearchActivity;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.telravo.chinesehome.user.activity.MessagesActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InspirationTabFragment extends LazyLoadFragment<InspirationContract.IInspirationListBasePresenter>
        implements InspirationContract.IInspirationView {

    /**
     * Tab indices shared by the tab click listeners, showFragment and mCurrentIndex; the switch in
     * showFragment only recognises these three values.
     */
    private static final int FRAGMENT_RECOMMEND = 0;
    private static final int FRAGMENT_HOUSE_RECORD = 1;
    private static final int FRAGMENT_TOPIC = 2;

    /**
     * Assigned in setPresenter, which also binds this view, so setPresenter must run before
     * fetchData dereferences it.
     */
    private InspirationContract.IInspirationListBasePresenter mInspirationPresenter;

    /**
     * Each child fragment stays null until its tab is first shown, so hideAllFragment and the
     * filter-dialog dismissal in showFragment guard every one with a null check.
     */
    private FeedTabLayoutFragment mRecommendFragment;
    private HouseDiaryTabFragment mHouseRecordFragment;
    private TopicHomeFragment mTopicFragment;

    private View mRecommendTab;
    private View mHouseRecordTab;
    private View mTopicTab;

    private View mRecommendIndicator;
    private View mHouseRecordIndicator;
    private View mTopicIndicator;

    /**
     * Full-screen mask driven by showLoading and hideLoading; it is only looked up in
     * setupFilterDataReady, so those two methods rely on that setup having run.
     */
    private View mask_loading_view;
    private ImageView img_mask_indicator_view;

    private TextView mGotoSearchTv;
    private AppBarLayout mAppBarLayout;

    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_inspiration_tab_layout;
    }

    /**
     * -1 means no tab is shown yet, so the first showFragment call never matches it and returns
     * early.
     */
    private int mCurrentIndex = -1;

    private boolean bRecommendAdded = false;
    private boolean bHouseRecordAdded = false;
    private boolean bTopicAdded = false;

    @Override
    protected void initToolbar(View view) {

        super.initToolbar(view);

        mToolBar.showLeftTextView();
        mToolBar.setLeftTextView("灵感");

        mToolBar.showRightImage();
        mToolBar.hideMainTitle();
        mToolBar.hideLeftImage();
        mToolBar.showRightSecondImage();
        mToolBar.setRightSecondImage(R.drawable.ic_search);
        mToolBar.getRightSecondImage().setOnClickListener(v -> jumpToSearchPage());
        // The right image is badged while unread messages exist; onEvent repeats this same check
        // whenever an UpdateUserMessageInfo event arrives.
        if (AppUserMessageManager.hasNewMessage(mContext)) {
            mToolBar.badgeRightImageView();
        } else {
            mToolBar.unBadgeRightImageView();
        }

        mToolBar.getRightImage().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opening the messages screen goes through Navigator.navigateNeedLogin, which is
                // given LoginActivity and a callback that navigates to MessagesActivity.
                Navigator.navigateNeedLogin(mContext, new ICallback() {
                                                 @Override
                                                 public void call() {
                                                     mNavigator.navigate(mContext, MessagesActivity.class);
                                                 }
                                             },
                        LoginActivity.class);
            }
        });

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {

        // Subscribed on the MAIN thread, so every branch below can touch toolbar views directly;
        // event types not listed here are ignored.
        if (event != null && event instanceof UpdateUserMessageInfo) {

            if (AppUserMessageManager.hasNewMessage(mContext)) {
                mToolBar.badgeRightImageView();
            } else {
                mToolBar.unBadgeRightImageView();
            }

        } else if (event != null && event instanceof LoginQuitEvent) {
            mToolBar.unBadgeRightImageView();
        } else if (event != null && event instanceof HomeOperateRefreshEvent) {
            // mGotoSearchTv is only assigned in initSearch, so before category data is ready the
            // hint is skipped here and initSearch sets it later.
            if (mGotoSearchTv != null) {
                mGotoSearchTv.setHint(HomeOperateManager.getInstance().getInspirationSearchContent());
            }
        } else if (event != null && event instanceof MarkAllMessageReadEvent) {
            mToolBar.unBadgeRightImageView();
        } else if (event != null && event instanceof InspirationFirstTabResumeEvent) {
            // Raised when the first inspiration tab resumes, and used here only to dismiss the
            // progress HUD.
            hideKProgressHUD();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Both branches end in setupFilterDataReady; when categories are missing, that step is
        // deferred until a retry succeeds.
        if (ZxCategoryManager.isZxCategoryReady()) {
            setupFilterDataReady(view);

        } else {
            setupFilterDataNotReady(view);

        }
    }

    /**
     * This class overrides showLoading and hideLoading to drive the mask, so these wrappers reach
     * the base class loading view that the retry flow needs.
     */
    private void showSuperLoading() {
        super.showLoading();
    }

    private void hideSuperLoading() {
        super.hideLoading();
    }

    /**
     * On success the retry builds the UI and then calls fetchData(1, false), whose category check
     * now passes. On error it shows the network error again, and the retry listener stays armed
     * for another try.
     */
    private void setupFilterDataNotReady(View view) {
        showNetError();
        mLoadingView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSuperLoading();
                ZxCategoryManager.getZxCategoryPro(mContext, new ApiHelper.OnFetchListener<ZxCategoryWrap>() {
                    @Override
                    public void onSuccess(ZxCategoryWrap data) {
                        hideSuperLoading();
                        setupFilterDataReady(view);
                        fetchData(1, false);
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        showNetError();
                    }
                });
            }
        });
    }

    /**
     * The order matters: the mask views must exist before any showLoading call, and initTabLayout
     * must fill the indicator views before showFragment or hideAllFragment touches them.
     */
    private void setupFilterDataReady(View view) {


        mask_loading_view = view.findViewById(R.id.mask_loading_view);

        img_mask_indicator_view = (ImageView) view.findViewById(R.id.img_mask_indicator_view);

        loadFrameAnim();

        initSearch(view);

        initTabLayout(view);

    }


    /**
     * The animation plays on the mask image, using the frames from getRes. It is not stored in a
     * field, and its listener callbacks are all empty.
     */
    private void loadFrameAnim() {
        //设置帧动画
        FrameAnimation frameAnimation = new FrameAnimation(img_mask_indicator_view, getRes(), 150, true);

        frameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onAnimationRepeat() {

            }
        });
    }

    /**
     * Copies the drawable ids of R.array.loading_anim into an int array in order, using -1 for any
     * entry that is not a resource, and recycles the TypedArray before returning.
     */
    private int[] getRes() {
        TypedArray typedArray = getResources().obtainTypedArray(R.array.loading_anim);
        int len = typedArray.length();
        int[] resId = new int[len];

        for (int i = 0; i < len; i++) {
            resId[i] = typedArray.getResourceId(i, -1);
        }

        typedArray.recycle();
        return resId;
    }

    /**
     * Tapping the mask over the search box opens FeedSearchActivity with a shared-element
     * transition on mGotoSearchTv. The app bar listener hides the toolbar search icon while
     * expanded, when the search box itself is visible, and shows it with a 300 ms animation once
     * collapsed.
     */
    private void initSearch(View view) {
        mAppBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
        mGotoSearchTv = (TextView) view.findViewById(R.id.tv_search);
        mGotoSearchTv.setHint(HomeOperateManager.getInstance().getInspirationSearchContent());
        view.findViewById(R.id.tv_search_mask).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), FeedSearchActivity.class);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mGotoSearchTv, ViewCompat.getTransitionName(mGotoSearchTv));
            startActivity(intent, options.toBundle());
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    AnimationHelper.hide(mToolBar.getRightSecondImage(), 300);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    AnimationHelper.show(mToolBar.getRightSecondImage(), 300);
                }
            }
        });
    }

    /**
     * Used by the toolbar search icon; unlike the search box, it starts the search page without a
     * transition.
     */
    private void jumpToSearchPage() {
        Intent intent = new Intent(getActivity(), FeedSearchActivity.class);
        startActivity(intent);
    }

    /**
     * mAppBarLayout is only set in initSearch, so this may be called only after category setup has
     * completed.
     */
    public void expandAppBarLayout(boolean expand) {
        mAppBarLayout.setExpanded(expand);
    }

    /**
     * Each tab click goes to showFragment with its constant; the indicator views found here are
     * toggled by showFragment and hideAllFragment.
     */
    private void initTabLayout(View view) {

        mRecommendTab = view.findViewById(R.id.tv_recommend);
        mHouseRecordTab = view.findViewById(R.id.tv_house_record);
        mTopicTab = view.findViewById(R.id.tv_topic);

        mRecommendTab.setOnClickListener(v -> showFragment(FRAGMENT_RECOMMEND));
        mHouseRecordTab.setOnClickListener(v -> showFragment(FRAGMENT_HOUSE_RECORD));
        mTopicTab.setOnClickListener(v -> showFragment(FRAGMENT_TOPIC));

        mRecommendIndicator = view.findViewById(R.id.tv_recommend_indicator);
        mHouseRecordIndicator = view.findViewById(R.id.tv_house_record_indicator);
        mTopicIndicator = view.findViewById(R.id.tv_topic_indicator);
    }

    private void initFragments() {
        mRecommendFragment = new FeedTabLayoutFragment();
        mHouseRecordFragment = new HouseDiaryTabFragment();
        mTopicFragment = new TopicHomeFragment();

        bRecommendAdded = false;
        bHouseRecordAdded = false;
        bTopicAdded = false;
    }

    /**
     * Example: at start mCurrentIndex is -1 and no child exists. showFragment(0) hides nothing but
     * the indicators, adds a new FeedTabLayoutFragment tagged RECOMMEND, and shows its indicator.
     * A later showFragment(2) hides recommend and adds the topic fragment. Calling showFragment(2)
     * again returns at once.
     */
    public void showFragment(int index) {

        if (mCurrentIndex == index) {
            return;
        }

        // Filter dialogs of the recommend and house record tabs are closed before switching, so a
        // dialog does not outlive the tab that opened it.
        if (mHouseRecordFragment != null) {
            mHouseRecordFragment.dismissFilterDialog();
        }

        if (mRecommendFragment != null) {
            mRecommendFragment.dismissFilterDialog();
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        hideAllFragment(ft);

        // The index is stored before the switch, so a value outside 0 to 2 still becomes current,
        // leaving every child hidden and no indicator visible.
        mCurrentIndex = index;

        switch (index) {
            case FRAGMENT_RECOMMEND:

                if (mRecommendFragment == null) {
                    mRecommendFragment = new FeedTabLayoutFragment();
                    ft.add(R.id.content, mRecommendFragment, "RECOMMEND");
                } else {
                    ft.show(mRecommendFragment);
                }

                mRecommendIndicator.setVisibility(View.VISIBLE);
                break;
            case FRAGMENT_HOUSE_RECORD:

                if (mHouseRecordFragment == null) {
                    mHouseRecordFragment = new HouseDiaryTabFragment();
                    ft.add(R.id.content, mHouseRecordFragment, "HOUSE_RECORD");
                } else {
                    ft.show(mHouseRecordFragment);
                }

                mHouseRecordIndicator.setVisibility(View.VISIBLE);

                break;
            case FRAGMENT_TOPIC:

                if (mTopicFragment == null) {
                    mTopicFragment = new TopicHomeFragment();
                    ft.add(R.id.content, mTopicFragment, "TOPIC");
                } else {
                    ft.show(mTopicFragment);
                }

                mTopicIndicator.setVisibility(View.VISIBLE);

                break;
            default:

                break;
        }
        // The hides, adds and shows all go through this single transaction, so they take effect
        // together on commit.
        ft.commit();
    }



    /**
     * Indicators become INVISIBLE rather than GONE, so they keep their space in the tab row while
     * the chosen one is re-shown.
     */
    private void hideAllFragment(FragmentTransaction ft) {

        if (mRecommendFragment != null) {
            ft.hide(mRecommendFragment);
        }

        if (mHouseRecordFragment != null) {
            ft.hide(mHouseRecordFragment);
        }

        if (mTopicFragment != null) {
            ft.hide(mTopicFragment);
        }

        mRecommendIndicator.setVisibility(View.INVISIBLE);
        mHouseRecordIndicator.setVisibility(View.INVISIBLE);
        mTopicIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Both parameters are ignored: the presenter always gets page 1 without page loading. Nothing
     * happens until categories are ready, which is why the retry path calls this again after
     * setup.
     */
    @Override
    public void fetchData(int toPage, boolean needPageLoading) {

        if (ZxCategoryManager.isZxCategoryReady()) {
            mInspirationPresenter.loadContent(1, false);
            showLoading();
        }
    }

    @Override
    public void setPresenter(InspirationContract.IInspirationListBasePresenter presenter) {
        this.mInspirationPresenter = presenter;
        this.mInspirationPresenter.bindView(this);
    }

    /**
     * Set from outside through setSelectTipicTab and consumed once by onLoadZxCategorySuccess,
     * which resets it so that later loads open the recommend tab.
     */
    boolean selectTipicTab = false;

    @Override
    public void onLoadZxCategorySuccess(ZxCategoryWrap zxCategoryWrap) {

        if (zxCategoryWrap != null) {
            // The tab switch and mask removal are posted to run 50 ms later on the content view. A
            // null wrap skips both, so the mask stays up.
            mContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFragment(selectTipicTab ? FRAGMENT_TOPIC : FRAGMENT_RECOMMEND);
                    selectTipicTab = false;
                    hideLoading();
                }
            },50L);

        }
    }

    public void setSelectTipicTab(boolean selectTipicTab) {
        this.selectTipicTab = selectTipicTab;
    }

    @Override
    public void onLoadZxCategoryFailed() {

    }

    @Override
    public void showLoading() {
        mask_loading_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //empty click listener to avoid calling click on the bottom view.
            }
        });
        mask_loading_view.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {
        // GONE removes the mask, and with it the blocking click listener set in showLoading.
        mask_loading_view.setVisibility(View.GONE);
    }

}
