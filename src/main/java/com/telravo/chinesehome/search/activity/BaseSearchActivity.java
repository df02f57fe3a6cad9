/*
 * Builds a search screen shell with two parts: a text box whose debounced input fetches suggestion
 * strings into a list, and a tab pager whose pages receive the keyword when a search runs.
 * Subclasses supply the suggestion source, the tab titles and the way the keyword reaches their
 * pages. The pager gets its pages through getFragment from the tab-pager listener this class
 * implements. Three flags shared by the listeners coordinate them: one limits the automatic
 * keyboard to a single show, one makes the stream ignore a text change the code caused itself, and
 * one drops suggestions that arrive after a search has started.
 */
package com.telravo.chinesehome.search.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Transition;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.inspiration.adapter.FeedSearchTipAdapter;
import com.telravo.chinesehome.library.base.adapter.CommonTabPagerAdapter;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.widget.view.HmTabLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseSearchActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {

    /**
     * Protected so that subclasses can read the text box, for example to set its hint after
     * initView has found it.
     */
    protected EditText mEditTextSearch;
    private ImageView mImageClear;
    private TextView mTvCancel;
    private HmTabLayout mHmTabLayout;
    private ViewPager mViewPager;
    private CommonTabPagerAdapter mTabPagerAdapter;
    private RecyclerView mTipRecyclerView;
    private FeedSearchTipAdapter mFeedSearchTipAdapter;

    /**
     * Cleared after the first enter transition ends, so the keyboard is raised automatically at
     * most once per screen.
     */
    boolean needShowKeyboard = true;
    /**
     * Consumed by the next debounced text change that reaches the filter, which then passes
     * nothing downstream and sends no suggestion request.
     */
    boolean skipOnce = false;//输入变了一次 因为点了联想搜索
    /**
     * Set by startSearch and cleared only when the user types non-blank text; while it is set,
     * onNext discards any suggestion list that arrives.
     */
    boolean dontShowTip = false;//不显示联想

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_search_feed;
    }

    /**
     * initSearchTip must run first because the text-change stream and the tip click handler built
     * in initSearch both use the tip list and its adapter.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        initSearchTip();
        initSearch();
        initTabLayout();
        // The shared-element enter transition exists only from API 21, so on older devices no
        // listener is added and the keyboard is not raised here.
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

    private void initSearchTip() {
        mTipRecyclerView = (RecyclerView) findById(R.id.tip_recyclerview);
        mTipRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mFeedSearchTipAdapter = new FeedSearchTipAdapter();
        mFeedSearchTipAdapter.setOpenLoadMore(false);
        mTipRecyclerView.setAdapter(mFeedSearchTipAdapter);
        // skipOnce is set before setText so that the stream ignores the change the chosen tip
        // causes and does not fetch tips for it; startSearch then hides the list and passes the
        // tip text on.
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

        // On key code 66 the keyboard is hidden and a search starts; returning false lets the key
        // event continue to the text box's own handling.
        mEditTextSearch.setOnKeyListener((view, keycode, keyEvent) -> {
            if (keycode == 66) {
                KeyboardUtils.hideSoftInput(mEditTextSearch);
                startSearch();
            }
            return false;
        });

        // An edit passes on only after 100 ms with no further change, on the main thread, so
        // typing three letters quickly yields one emission. The filter touches mImageClear, which
        // is found only after this chain is built, and the debounce delays every emission to a
        // later main-thread turn.
        RxTextView.textChanges(mEditTextSearch).debounce(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(charSequence -> {
                    boolean res = false;
                    if (skipOnce) {
                        skipOnce = false;
                    } else {
                        // Length is measured after trimming, so input of only spaces counts as
                        // empty: it hides the clear icon and the tips and sends no request.
                        // Non-blank input shows the clear icon and re-enables tips.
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
                        .subscribeOn(Schedulers.io())
                        .onErrorReturnItem(new ArrayList<String>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<String> value) {
                        // An empty list, or any list that arrives after a search, hides the tips
                        // only while the box has text; blank input was already handled in the
                        // filter.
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

        // Clearing the text also goes through the stream, which hides the clear icon once the
        // debounce has passed.
        mImageClear = (ImageView) findById(R.id.img_clear);
        mImageClear.setOnClickListener(v -> {
            mEditTextSearch.setText("");
            mTipRecyclerView.setVisibility(View.GONE);
        });

        mTvCancel = (TextView) findById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(v -> finishSelf());

    }

    protected abstract Observable<List<String>> fetchSearchTip(String keyword);

    /**
     * The offscreen limit equals the tab count, so the pager keeps every page alive once it has
     * been created.
     */
    private void initTabLayout() {
        mHmTabLayout = (HmTabLayout) findById(R.id.tab_layout);
        mViewPager = (ViewPager) findById(R.id.view_pager);
        ArrayList<String> strings = getTabTitleList();
        mTabPagerAdapter = new CommonTabPagerAdapter(getSupportFragmentManager(), strings.size(), strings, mContext);
        mTabPagerAdapter.setListener(this);
        mViewPager.setAdapter(mTabPagerAdapter);
        mViewPager.setOffscreenPageLimit(strings.size());
        mHmTabLayout.setupWithViewPager(mViewPager);
        mHmTabLayout.setTabMode(0);
    }

    protected abstract ArrayList<String> getTabTitleList();

    /**
     * Clears the current tips and hands the untrimmed box text to the subclass.
     */
    private void startSearch() {
        dontShowTip = true;
        mFeedSearchTipAdapter.clearAllData();
        mTipRecyclerView.setVisibility(View.GONE);
        String keyword = mEditTextSearch.getText().toString();
        setSearchKeyToFragment(keyword);
    }

    protected abstract void setSearchKeyToFragment(String keyword);

    /**
     * The keyboard is hidden before the reverse shared-element transition starts.
     */
    @Override
    protected void finishSelf() {
        KeyboardUtils.hideSoftInput(mEditTextSearch);
        supportFinishAfterTransition();
    }
}
