/*
 * Runs a three-tab search screen. Typed text, after a short debounce, fetches suggestion strings
 * for the selected city from the search API and shows them in a list. A search passes the keyword
 * to the three result fragments the pager shows. Each fragment is created lazily by whichever
 * comes first, startSearch or the pager's getFragment call, and both then reuse that instance. A
 * keyword may also come in through the launch intent: parseIntent stores it and onResume runs it
 * once. Three flags shared by the listeners control the keyboard, skip text changes the code
 * causes itself and drop suggestions after a search.
 */
package com.telravo.chinesehome.search.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.transition.Transition;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.category.operate.HomeOperateManager;
import com.telravo.chinesehome.inspiration.adapter.FeedSearchTipAdapter;
import com.telravo.chinesehome.library.base.adapter.CommonTabPagerAdapter;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.widget.view.HmTabLayout;
import com.telravo.chinesehome.library.data.search.api.SearchApiService;
import com.telravo.chinesehome.library.domain.search.bean.SearchTipWrap;
import com.telravo.chinesehome.search.fragment.FeedSearchFragment;
import com.telravo.chinesehome.search.fragment.HouseDiarySearchFragment;
import com.telravo.chinesehome.search.fragment.TopicSearchFragment;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FeedSearchActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {

    private EditText mEditTextSearch;
    private ImageView mImageClear;
    private TextView mTvCancel;
    private HmTabLayout mHmTabLayout;
    private ViewPager mViewPager;
    private CommonTabPagerAdapter mTabPagerAdapter;
    private FeedSearchFragment mFeedSearchFragment;
    private HouseDiarySearchFragment mHouseDiarySearchFragment;
    private TopicSearchFragment mTopicSearchFragment;
    private RecyclerView mTipRecyclerView;
    private FeedSearchTipAdapter mFeedSearchTipAdapter;

    /**
     * Trimmed in parseIntent and set to empty by onResume after use, so a later resume does not
     * repeat the search.
     */
    private String mKeywordPassIn;//外部传入的要搜索的关键字

    boolean needShowKeyboard = true;
    boolean skipOnce = false;//输入变了一次 因为点了联想搜索
    boolean dontShowTip = false;//不显示联想

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        // If the bundle or the extra is missing, the field stays null and onResume does nothing.
        if (bundle != null && bundle.containsKey("home_express_pojo_flag")) {
            mKeywordPassIn = bundle.getString("home_express_pojo_flag");
            if (!TextUtils.isEmpty(mKeywordPassIn)) {
                mKeywordPassIn = mKeywordPassIn.trim();
            }
        }
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_search_feed;
    }

    /**
     * initSearchTip runs first because the search stream and the tip click handler both use the
     * list and adapter it creates.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        initSearchTip();
        initSearch();
        initTabLayout();
        // Only from API 21 is there a shared-element enter transition to listen to; the keyboard
        // is raised after it ends, and only once.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Transition transition = getWindow().getSharedElementEnterTransition();
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    if (needShowKeyboard) {
                        KeyboardUtils.showSoftInput(mEditTextSearch);
                        needShowKeyboard = false;
                    }
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This calls the one-argument startSearch, so dontShowTip is left as it was. skipOnce is
        // set after setText and still takes effect, because that text change reaches the filter
        // only after the 100 ms debounce.
        if (!TextUtils.isEmpty(mKeywordPassIn)) {
            startSearch(mKeywordPassIn);
            mEditTextSearch.setText(mKeywordPassIn);
            skipOnce = true;
            mKeywordPassIn = "";
        }
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }

    private void initSearchTip() {
        mTipRecyclerView = (RecyclerView) findById(R.id.tip_recyclerview);
        mTipRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mFeedSearchTipAdapter = new FeedSearchTipAdapter();
        mFeedSearchTipAdapter.setOpenLoadMore(false);
        mTipRecyclerView.setAdapter(mFeedSearchTipAdapter);
        // Setting skipOnce before setText stops the stream from fetching tips for the chosen tip
        // text; startSearch then runs the search with it.
        mFeedSearchTipAdapter.setOnTipClickListener(data -> {
            skipOnce = true;
            mEditTextSearch.setText(data);
            KeyboardUtils.hideSoftInput(mEditTextSearch);
            startSearch();
            mTipRecyclerView.setVisibility(View.GONE);
        });
    }

    private void initSearch() {
        mEditTextSearch = (EditText) findById(R.id.tv_search);
        // The hint comes from the home operation manager rather than the layout.
        mEditTextSearch.setHint(HomeOperateManager.getInstance().getInspirationSearchContent());

        mEditTextSearch.setOnKeyListener((view, keycode, keyEvent) -> {
            // On key code 66 the keyboard is hidden and a search starts with the box text;
            // returning false leaves the event to the text box as well.
            if (keycode == 66) {
                KeyboardUtils.hideSoftInput(mEditTextSearch);
                startSearch();
            }
            return false;
        });

        // Edits pass on only after 100 ms without change, on the main thread. The filter uses
        // mImageClear, which is found after this chain is built, so every emission must come on a
        // later turn.
        RxTextView.textChanges(mEditTextSearch).debounce(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(charSequence -> {
                    boolean res = false;
                    if (skipOnce) {
                        skipOnce = false;
                    } else {
                        // Trimmed length decides: blank input hides the clear icon and the tips
                        // and sends no request, and non-blank input re-enables tips.
                        int chaLen = charSequence.toString().trim().length();
                        if (chaLen > 0) {
                            mImageClear.setVisibility(View.VISIBLE);
                            dontShowTip = false;
                            res = true;
                        } else {
                            mImageClear.setVisibility(View.GONE);
                            mFeedSearchTipAdapter.clearAllData();
                            mTipRecyclerView.setVisibility(View.GONE);
                        }
                    }
                    return res;
                }).subscribeOn(Schedulers.io())
                .switchMap(charSequence -> fetchSearchTip(charSequence != null ? charSequence.toString() : "")
                        .onErrorReturn(e -> new ArrayList<String>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<String> value) {
                        // Lists that are empty, or that arrive after a search, hide the tips, but
                        // only while the box has text.
                        if (null != value && value.size() > 0 && !dontShowTip) {
                            mFeedSearchTipAdapter.setDataList(value);
                            mTipRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            if (mEditTextSearch.getText().toString().length() > 0) {
                                mFeedSearchTipAdapter.clearAllData();
                                mTipRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != e) {
                            mFeedSearchTipAdapter.clearAllData();
                            mTipRecyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // The empty text also flows through the stream, which hides the clear icon after the
        // debounce.
        mImageClear = (ImageView) findById(R.id.img_clear);
        mImageClear.setOnClickListener(v -> {
            mEditTextSearch.setText("");
            mTipRecyclerView.setVisibility(View.GONE);
        });

        mTvCancel = (TextView) findById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(v -> finishSelf());

    }

    /**
     * Requests suggestions for the keyword in the selected city, with the other two arguments
     * fixed. A null wrapper maps to null, which RxJava 2 turns into an error, so the caller's
     * onErrorReturn yields an empty list.
     */
    private Observable<List<String>> fetchSearchTip(String keyword) {
        return ApiServiceFactory.create(SearchApiService.class)
                .inspirationSearchTips(CityManager.getSelectedCityId(), keyword, 1, 20)
                .subscribeOn(Schedulers.io())
                .map(new Function<SearchTipWrap, List<String>>() {
                    @Override
                    public List<String> apply(SearchTipWrap searchTipWrap) throws Exception {
                        return searchTipWrap != null ? searchTipWrap.getResultList() : null;
                    }
                });
    }

    private void initTabLayout() {
        mHmTabLayout = (HmTabLayout) findById(R.id.tab_layout);
        mViewPager = (ViewPager) findById(R.id.view_pager);
        // The title order must match the positions in getFragment: 0, then 1, then 2.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("美图");
        strings.add("全屋记");
        strings.add("话题");
        mTabPagerAdapter = new CommonTabPagerAdapter(getSupportFragmentManager(), strings.size(), strings, mContext);
        mTabPagerAdapter.setListener(this);
        mViewPager.setAdapter(mTabPagerAdapter);
        // Three is the tab count, so the pager keeps every page alive.
        mViewPager.setOffscreenPageLimit(3);
        mHmTabLayout.setupWithViewPager(mViewPager);
        mHmTabLayout.setTabMode(0);
    }

    /**
     * Reaches the tab strip by reflection on a field named mTabStrip declared directly on the
     * runtime class of tabs, then gives every tab equal width and the given margins. Margins are
     * in dip and are converted with the system display metrics: leftDip 8 at density 2.0 gives 16
     * px, and the cast drops fractions. The padding of 30 and 30 set at the end is in raw pixels.
     */
    public void setIndicator(HmTabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 splits the strip evenly, so three tabs each get a third of
            // it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.setPadding(30, 30, 0, 0);
            child.invalidate();
        }
    }

    /**
     * Only this search path, started by the user, sets dontShowTip, so tips that arrive after this
     * search are dropped.
     */
    private void startSearch() {
        dontShowTip = true;
        String keyword = mEditTextSearch.getText().toString();
        startSearch(keyword);
    }

    /**
     * Creates each fragment the pager has not asked for yet, so the keyword is stored before the
     * fragment is shown; getFragment later returns these same instances.
     */
    private void startSearch(String keyword) {
        mFeedSearchTipAdapter.clearAllData();
        mTipRecyclerView.setVisibility(View.GONE);

        if (null == mFeedSearchFragment) {
            mFeedSearchFragment = new FeedSearchFragment();
        }
        mFeedSearchFragment.setSearchKeyword(keyword);

        if (null == mHouseDiarySearchFragment) {
            mHouseDiarySearchFragment = new HouseDiarySearchFragment();
        }
        mHouseDiarySearchFragment.setSearchKeyword(keyword);

        if (null == mTopicSearchFragment) {
            mTopicSearchFragment = new TopicSearchFragment();
        }
        mTopicSearchFragment.setSearchKeyword(keyword);
    }

    @Override
    public Fragment getFragment(int position) {
        if (position == 0) {
            if (null == mFeedSearchFragment) {
                mFeedSearchFragment = new FeedSearchFragment();
            }
            return mFeedSearchFragment;
        } else if (position == 1) {
            if (null == mHouseDiarySearchFragment) {
                mHouseDiarySearchFragment = new HouseDiarySearchFragment();
            }
            return mHouseDiarySearchFragment;
        } else {
            if (null == mTopicSearchFragment) {
                mTopicSearchFragment = new TopicSearchFragment();
            }
            return mTopicSearchFragment;
        }
    }

    @Override
    protected void finishSelf() {
        KeyboardUtils.hideSoftInput(mEditTextSearch);
        supportFinishAfterTransition();
    }
}
