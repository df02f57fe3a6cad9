/*
 * Shows one case as a single virtual-layout list: a header adapter with the case summary, the main
 * adapter with its images, and a footer adapter with user comments. Nothing is fetched here; the
 * host pushes data in through setContetData and setUserCommentData. Both setters need the header
 * and footer lists to have been built first, because houseHeadAdapter and userCommentAdapter are
 * created there and used unguarded. author_id links the two calls: the content call stores it, and
 * the comment button reads it when tapped.
 */
package com.telravo.chinesehome.inspiration.fragment;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.telravo.chinesehome.comment.activity.CaseCommentActivity;
import com.telravo.chinesehome.inspiration.adapter.HouseContentAdapter;
import com.telravo.chinesehome.inspiration.adapter.HouseHeadAdapter;
import com.telravo.chinesehome.inspiration.adapter.UserCommentAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedImage;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedUsecaseDetail;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDetailsWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.UserComment;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 案例详情
 */
public class HouseDetailsFragment extends BaseNormalVlayoutFragment<FeedImage, HouseDetailsWrap, HouseContentAdapter> {
    private HouseContentAdapter houseContentAdapter;
    private HouseHeadAdapter houseHeadAdapter;
    private UserCommentAdapter userCommentAdapter;
    private String author_id = null;

    @Override
    public void initView(View view) {
        super.initView(view);
        // The page has no network source of its own, so pull-to-refresh is switched off.
        mSwipeRefreshLayout.setEnabled(false);
    }

    /**
     * Built once and reused, so the instance the base class lays out is the same one setContetData
     * fills.
     */
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (houseContentAdapter == null) {
            houseContentAdapter = new HouseContentAdapter();
        }

        return houseContentAdapter;
    }

    /**
     * 跳转到指定段落
     *
     * @param position
     */
    public void navigateListByPhrase(int position) {
        // Position is an index in the whole combined list; offset 0 aligns that item with the top
        // edge.
        mVirtualLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    protected List<DelegateAdapter.Adapter> getHeaderAdapterList() {
        List<DelegateAdapter.Adapter> headerAdapterList = new ArrayList<>();
        // A new header adapter is made on each call; the field keeps the latest one, and that is
        // the one setContetData fills.
        houseHeadAdapter = new HouseHeadAdapter();

        headerAdapterList.add(houseHeadAdapter);

        return headerAdapterList;
    }

    @Override
    protected List<DelegateAdapter.Adapter> getFooterAdapterList() {
        List<DelegateAdapter.Adapter> footerAdapterList = new ArrayList<>();
        userCommentAdapter = new UserCommentAdapter();
        userCommentAdapter.setNeedShowAllCommentBtn(true);

        footerAdapterList.add(userCommentAdapter);

        return footerAdapterList;
    }

    @Override
    protected Observable<HouseDetailsWrap> getMainContentObservable(int topage) {
        return null;
    }

    /**
     * 填充各个模块的数据
     * @param headdata
     * @param feedimageList
     */
    public void setContetData(FeedUsecaseDetail headdata, List<FeedImage> feedimageList) {
        // Falls back to the first image for the cover: with an empty cover URL and images [a, b],
        // the cover becomes a's URL. headdata itself is changed and must be non-null.
        if (TextUtils.isEmpty(headdata.getCover_image_url()) && feedimageList != null && feedimageList.size() > 0) {
            headdata.setCover_image_url(feedimageList.get(0).getImage_url());
        }
        houseHeadAdapter.add(headdata);
        houseHeadAdapter.notifyDataSetChanged();

        // A null or empty list leaves the content adapter's previous items in place.
        if (feedimageList != null && feedimageList.size() > 0) {
            houseContentAdapter.setDataList(feedimageList);
        }
        author_id = headdata.getUser_id();
        // Guarded because the footer adapter only exists once getFooterAdapterList has run.
        if (userCommentAdapter != null) {
            userCommentAdapter.setAuthor_id(headdata.getUser_id());
        }
    }

    public void setUserCommentData(final int case_id, int commentCount, List<UserComment> datas) {
        // The listener captures case_id now but reads author_id when tapped, so it picks up a
        // value that setContetData sets later.
        userCommentAdapter.setAllCommentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CaseCommentActivity.jump(mRootView.getContext(), case_id, 8,author_id);
            }
        });
        userCommentAdapter.setCommentCount(commentCount);
        userCommentAdapter.setDataList(datas);
    }


    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected boolean needLoadMore() {
        return false;
    }
}
