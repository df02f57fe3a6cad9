/*
 * Base screen for a detail page that pairs a header built by a subclass with a short list of user
 * comments, a loading mask, a share button and a bottom star bar for likes, collects and comment
 * counts. The first load comes through doExtraHttpRequest as fetchFeedDetail(true), and
 * pull-to-refresh as fetchFeedDetail(false). A subclass fills the header and starts the comments
 * by calling fetchData with a negative page, the only case in which getMainContentObservable
 * builds a request. feed_id must be set before any load, since every request and star action reads
 * it. The comment success handler is what hides the mask and stops the refresh indicator.
 */
package com.telravo.chinesehome.home.fragment;

import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.comment.activity.CaseCommentActivity;
import com.telravo.chinesehome.helper.ArticleStarHelper;
import com.telravo.chinesehome.inspiration.adapter.UserCommentAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.animation.FrameAnimation;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.controller.interfaces.IRefresh;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.data.inspiration.api.InspitationApiService;
import com.telravo.chinesehome.library.domain.inspiration.bean.UserComment;
import com.telravo.chinesehome.library.domain.inspiration.bean.UserCommentWrap;

import io.reactivex.Observable;

public abstract class BaseFeedDetailFragment<T extends BaseBeanWrap, A extends BaseVLayoutAdapter> extends BaseNormalVlayoutFragment<UserComment, UserCommentWrap, UserCommentAdapter> implements IRefresh {

    /**
     * Id of the shown item, passed to every detail, comment and star request; it must be set
     * through setFeed_id before loading starts.
     */
    protected String feed_id;

    public String getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }

    /**
     * Filled by the subclass from the header data and passed to the star bar and to the
     * all-comments screen.
     */
    protected String author_id;
    protected UserCommentAdapter mUserCommentAdapter;
    /**
     * Created lazily by the subclass; it stays null until the first header data arrives.
     */
    protected A mDetailHeadAdapter;
    protected ArticleStarHelper mArticleStarHelper;
    protected ImageView img_left_arrow;
    protected ImageView img_share;
    protected RelativeLayout rl_top_title;
    private View mask_loading_view;
    private ImageView img_mask_indicator_view;

    @Override
    protected boolean needToolbar() {
        return true;
    }

    @Override
    protected void initToolbar(View view) {
        super.initToolbar(view);
        mToolBar.setMainTitle("");
        mToolBar.setRightImage(R.drawable.ic_share);
        mToolBar.showRightImage();
        // This toolbar icon and img_share, when present, both call the same share method.
        mToolBar.getRightImage().setOnClickListener(v -> share());
    }

    protected abstract void fetchFeedDetail(boolean needPrefetch);

    protected abstract void setupFeedDetailHeader(T detailWrap);

    protected abstract void share();

    @Override
    public void initView(View view) {
        super.initView(view);
        mArticleStarHelper = buildStarHelper();


        mask_loading_view = view.findViewById(R.id.mask_loading_view);
        img_mask_indicator_view = (ImageView) view.findViewById(R.id.img_mask_indicator_view);
        loadFrameAnim();

        rl_top_title = (RelativeLayout) view.findViewById(R.id.rl_top_title);
        img_left_arrow = (ImageView) view.findViewById(R.id.img_left_arrow);
        img_share = (ImageView) view.findViewById(R.id.img_share);

        // The back arrow and share icon may be absent from the layout, in which case findViewById
        // returns null and no listener is set.
        if (img_left_arrow != null) {
            RxViewUtil.setClick(img_left_arrow, v -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
        }
        if (img_share != null) {
            img_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享页面
                    share();
                }
            });
        }
    }

    private void loadFrameAnim() {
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

    private int[] getRes() {
        // Reads each frame's drawable id from the loading_anim array; an entry that is not a
        // resource gives -1, and recycle releases the array once the ids are copied.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.loading_anim);
        int len = typedArray.length();
        int[] resId = new int[len];
        for (int i = 0; i < len; i++) {
            resId[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
        return resId;
    }


    protected ArticleStarHelper buildStarHelper() {
        return new ArticleStarHelper(this);
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_article_detail_common_page;
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (mUserCommentAdapter == null) {
            mUserCommentAdapter = new UserCommentAdapter();
            mUserCommentAdapter.setNeedShowAllCommentBtn(true);
            mUserCommentAdapter.setAllCommentClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty feed_id opens the comment page with id 0, while a non-numeric one
                    // makes Integer.valueOf throw NumberFormatException; a null author_id arrives
                    // as the text "null".
                    CaseCommentActivity.jump(mRootView.getContext(),TextUtils.isEmpty(feed_id)?0:Integer.valueOf(feed_id),getTypeId(),""+author_id);

                }
            });
        }
        return mUserCommentAdapter;
    }

    @Override
    public void onPullToRefresh() {
        // A refresh reloads the header without the mask or cached prefetch; the comments then
        // follow from the subclass callbacks.
        fetchFeedDetail(false);
    }

    @Override
    protected Observable<UserCommentWrap> getMainContentObservable(int topage) {
        // Only a negative page builds a request, and any page from 0 up returns null. The
        // arguments after the user id are fixed at 1 and 5, and needLoadMore returns false, so no
        // further pages are ever requested.
        return topage >= 0 ? null : ApiServiceFactory.create(InspitationApiService.class)
                .getFeedUserComent(
                        feed_id,
                        getTypeId(),
                        UserManager.getUserIdStr(),
                        1,
                        5);
    }

    @Override
    protected void handleLoadContentSuccess(UserCommentWrap data, int toPage, boolean needPageLoading) {
        // The total record count, not the size of the returned list, drives both the star bar's
        // comment count and the adapter's count.
        final int totalCount = data.getInfoMap().getTotalRecords();

        if (mArticleStarHelper != null) {
            mArticleStarHelper.setComment_count(totalCount);
        }
        mUserCommentAdapter.setCommentCount(totalCount);

        if (data != null && data.getResultList() != null) {
            // The returned comments replace the adapter's data rather than being appended.
            mMainContentAdapter.setDataList(data.getResultList());
        }
        // Comment success is what ends the loading mask and the refresh indicator started for the
        // header load.
        hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void handleLoadContentError(int topage, HttpError httpError) {
        // The refresh indicator is stopped here as well, so a failed comment load does not leave
        // it spinning.
        super.handleLoadContentError(topage, httpError);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected boolean needLoadMore() {
        // Comment paging is off; the all-comments button set up in getMainContentAdapter leads to
        // the comment page.
        return false;
    }

    @Override
    protected void doExtraHttpRequest() {
        // Initial load path: requests the header with needPrefetch true, so the mask shows and
        // cached data may be used first.
        fetchFeedDetail(true);
    }

    protected abstract int getTypeId();

    /**
     * Every value is set before initView, which runs last with the fragment manager and root view;
     * shop_id reaches the helper as text, so 0 becomes "0".
     */
    protected void setupBottomStarHelper(int praise_num, boolean isPraised, int collected_num, boolean isCollected, int shop_id, String author_id) {
        mArticleStarHelper.setFeedId(feed_id);
        mArticleStarHelper.setType_id(getTypeId());
        mArticleStarHelper.setLike_count(praise_num);
        mArticleStarHelper.setLiked(isPraised);
        mArticleStarHelper.setCollect_count(collected_num);
        mArticleStarHelper.setCollected(isCollected);
        mArticleStarHelper.setShopId("" + shop_id);
        mArticleStarHelper.setAuthorId(author_id);
        mArticleStarHelper.initView(getFragmentManager(), mRootView);
    }

    @Override
    public void showLoading() {
        // The empty click listener makes the mask clickable, so taps are consumed while it is
        // visible instead of reaching the views beneath.
        mask_loading_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mask_loading_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mask_loading_view.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showDataEmpty() {

    }

    @Override
    public void refresh() {
        forcePullToRefresh();
    }
}
