/*
 * Stacks three overlay panels inflated from one layout and switches among them: a loading panel
 * with a frame animation, a data-empty panel with a one-row list and a tips text, and a
 * network-error panel with a retry button. showDataEmpty and showNetworkError hide every panel
 * before showing their own, so only one is visible. showLoading hides the other two and then shows
 * loading. Each panel gets an empty click listener, which makes it clickable so it takes taps on
 * its own area.
 */
package com.telravo.chinesehome.library.base.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.library.base.R;
import com.telravo.chinesehome.library.base.adapter.BaseCommonLoadEmptyViewHolder;
import com.telravo.chinesehome.library.base.animation.FrameAnimation;
import com.telravo.chinesehome.library.base.widget.interfaces.ILoadingView;

/**
 * 包含Loading，数据加载为空，
 */

public class CommonLoadingView extends RelativeLayout implements ILoadingView {

    private View mLoadingView;
    private View mDataEmptyView;
    private View mNetworkErrorView;
    private ImageView mLoadingImageView;
    private RecyclerView mEmptyRecyclerView;
    private TextView tv_load_empty_tips;
    private View retry_btn;

    public CommonLoadingView(Context context) {
        this(context, null);
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The shorter constructors delegate here, so the child views are inflated and found
        // exactly once per instance.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout's views become children of this view, and the returned
        // view is this view itself.
        View view = inflater.inflate(R.layout.layout_wrap_common_loading, CommonLoadingView.this, true);
        mLoadingView = view.findViewById(R.id.layout_common_loading);
        mDataEmptyView = view.findViewById(R.id.layout_common_load_empty);
        mNetworkErrorView = view.findViewById(R.id.layout_common_load_error);
        tv_load_empty_tips = (TextView) view.findViewById(R.id.tv_load_empty_tips);
        setupLoadEmptyRecyclerView(view);
        retry_btn = view.findViewById(R.id.btn_retry);
        // The empty listeners make each panel clickable, so it consumes taps on its own area
        // instead of ignoring them.
        mLoadingView.setOnClickListener(v -> {
        });
        mDataEmptyView.setOnClickListener(v -> {

        });
        mNetworkErrorView.setOnClickListener(v -> {
        });

        // Must be found before loadFrameAnim, which passes this image to the animation.
        mLoadingImageView = (ImageView) view
                .findViewById(R.id.img_indicator_view);
        loadFrameAnim();
    }

    /**
     * Sets up a list that always shows one row inflated from list_common_load_empty_item.
     * onBindViewHolder binds nothing, so the row looks exactly as its layout defines.
     */
    private void setupLoadEmptyRecyclerView(View view) {
        mEmptyRecyclerView = (RecyclerView) view.findViewById(R.id.empty_recycler_view);
        mEmptyRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        RecyclerView.Adapter mAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseCommonLoadEmptyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_common_load_empty_item, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public int getItemCount() {
                // Fixed at one row whatever the data, so the list only serves as a placeholder.
                return 1;
            }
        };
        mEmptyRecyclerView.setAdapter(mAdapter);
    }

    public void showLoadEmptyRecyclerView() {
        // The null check only guards against the lookup in setupLoadEmptyRecyclerView finding no
        // view with that id.
        if (null != mEmptyRecyclerView) {
            mEmptyRecyclerView.setVisibility(VISIBLE);
        }
    }

    public void hideLoadEmptyRecyclerView() {
        if (null != mEmptyRecyclerView) {
            mEmptyRecyclerView.setVisibility(GONE);
        }
    }

    /**
     * Builds a FrameAnimation over mLoadingImageView with the frame ids from getRes, 150 and true.
     * The animation is not kept in a field, and its listener callbacks are all empty.
     */
    private void loadFrameAnim() {
        FrameAnimation frameAnimation = new FrameAnimation(mLoadingImageView,
                getRes(), 150, true);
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
     * retry_btn was found in the whole inflated layout, not only inside one panel.
     */
    public void setRetryClickListener(OnClickListener listener) {
        retry_btn.setOnClickListener(listener);
    }

    /**
     * Copies the ids in the loading_anim array into a plain int array; an entry that is not a
     * resource becomes -1. recycle must follow the reads, because the TypedArray cannot be used
     * afterwards.
     */
    private int[] getRes() {
        TypedArray drawable = this.getResources().obtainTypedArray(R.array.loading_anim);
        int len = drawable.length();
        int[] resId = new int[len];
        for (int i = 0; i < len; i++) {
            resId[i] = drawable.getResourceId(i, -1);
        }
        drawable.recycle();
        return resId;
    }

    public void setLoadEmptyTips(String loadEmptyTips) {
        if (null != tv_load_empty_tips) {
            tv_load_empty_tips.setText(loadEmptyTips);
        }
    }

    /**
     * Does not call hideAll, which would also hide the loading panel. The visibility check skips a
     * redundant setVisibility call.
     */
    @Override
    public void showLoading() {
        hideDataEmpty();
        hideNetworkError();
        if (mLoadingView.getVisibility() != View.VISIBLE) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showDataEmpty() {
        // Hides all panels first, so the empty panel never shows together with loading or error.
        hideAll();
        mDataEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDataEmpty() {
        mDataEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        hideAll();
        mNetworkErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * Searches for btn_retry only inside the loading panel and casts the result to TextView. It
     * can therefore return a different view than the one setRetryClickListener uses.
     */
    public TextView getRetryButton() {
        return (TextView) mLoadingView.findViewById(R.id.btn_retry);
    }

    @Override
    public void hideNetworkError() {
        mNetworkErrorView.setVisibility(View.GONE);
    }

    /**
     * Hides all three panels, leaving nothing visible until one of the show methods runs.
     */
    private void hideAll() {
        hideLoading();
        hideDataEmpty();
        hideNetworkError();
    }

    /**
     * Loading is not counted: returns true only when the empty panel or the error panel is
     * visible.
     */
    public boolean isNoDataOrNetErrorShowing() {
        return mDataEmptyView.getVisibility() == View.VISIBLE ||
                mNetworkErrorView.getVisibility() == View.VISIBLE;
    }
}
