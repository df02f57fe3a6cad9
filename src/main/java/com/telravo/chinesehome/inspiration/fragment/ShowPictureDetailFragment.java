/*
 * Shows a picture detail page on top of BaseFeedDetailFragment. fetchFeedDetail requests the
 * detail through getSingleHouseDetail with a cache-first-then-update policy. setupFeedDetailHeader
 * then fills a one-item header adapter and the bottom like and collect bar, after which comment
 * loading starts through fetchData. onListScroll switches the title bar between a translucent
 * style over the image and a white style once scrolled past it. type_id, set by the caller
 * together with case_id, selects the header mode, the type reported to the base class and the
 * share type.
 */
package com.telravo.chinesehome.inspiration.fragment;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.home.fragment.BaseFeedDetailFragment;
import com.telravo.chinesehome.inspiration.adapter.ShowPictureDetailHeadAdapter;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.statusbar.Eyes;
import com.telravo.chinesehome.library.data.inspiration.api.InspitationApiService;
import com.telravo.chinesehome.library.domain.inspiration.bean.ShowPictureDetail;
import com.telravo.chinesehome.library.domain.inspiration.bean.ShowPictureDetailInfoMap;
import com.telravo.chinesehome.library.domain.inspiration.bean.ShowPictureDetailWrap;
import com.telravo.chinesehome.share.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 效果图详情
 */
public class ShowPictureDetailFragment extends BaseFeedDetailFragment<ShowPictureDetailWrap, ShowPictureDetailHeadAdapter> {

    /**
     * The last loaded detail; share reads it and falls back to default text while it is null.
     */
    private ShowPictureDetail detailinfo;

    private int mAllHouseId;

    /**
     * Caller-supplied type: 5 puts the header in single house diary mode, and 4 selects 6 in
     * getTypeId and share type 2, while any other value gives 7 and 12.
     */
    private int type_id;

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getCase_id() {
        return case_id;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
    }

    private String case_id;


    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        rl_top_title.setVisibility(View.VISIBLE);

    }

    /**
     * Example: the current image's page height is 800. At offsetToStart 300 the bar stays
     * translucent with white icons; at 900 it turns white with gray icons. Once the header scrolls
     * off, the bar is always white. With no heights recorded yet, nothing changes.
     */
    @Override
    protected void onListScroll(int firstPosition, int offsetToStart) {

        super.onListScroll(firstPosition, offsetToStart);

        if(mDetailHeadAdapter != null) {

            SparseArray<Integer> pageHeightArray = ((ShowPictureDetailHeadAdapter)mDetailHeadAdapter).getPageHeightArray();

            if (pageHeightArray != null) {
                if (firstPosition == 0) { //第1个 position 为head ==》图片轮播详情
                    if (pageHeightArray.size() > 0) {
                        if (pageHeightArray.get(mDetailHeadAdapter.getCurrentSelectImageIndex()) != null
                                && pageHeightArray.get(mDetailHeadAdapter.getCurrentSelectImageIndex()) >= offsetToStart) {
                            rl_top_title.setBackgroundResource(R.drawable.status_bg);
                            img_left_arrow.setImageResource(R.drawable.left_white_arrow);
                            img_share.setImageResource(R.drawable.ic_white_share);
                            Eyes.translucentStatusBar(getActivity(), false);

                        } else {
                            rl_top_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                            img_left_arrow.setImageResource(R.drawable.left_gray_arrow);
                            img_share.setImageResource(R.drawable.ic_share);
                            Eyes.setStatusBarFontColor(getActivity(), ContextCompat.getColor(mContext, R.color.transparent));
                        }

                    }

                } else {
                    rl_top_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    img_left_arrow.setImageResource(R.drawable.left_gray_arrow);
                    img_share.setImageResource(R.drawable.ic_share);
                    Eyes.setStatusBarFontColor(getActivity(), ContextCompat.getColor(mContext, R.color.transparent));
                }
            }
        }
    }

    /**
     * Set when cached data filled the header during a prefetch, so that the later network success
     * or error does not start comment loading a second time.
     */
    boolean  cacheHit = false;
    @Override
    protected void fetchFeedDetail(boolean needPrefetch) {

        if(needPrefetch) {
            showLoading();
        }

        ApiHelper apiHelper = new ApiHelper.Builder()
                .context(mContext)
                .cachePloy(CachePloy.CACHE_FIRST_THEN_UPDATE)
                .loadingType(LoadingType.IOS_LOADING_TYPE)
                .build();

        // The cache key uses only type_id and feed_id; for example, type_id 4 and feed_id 12 give
        // show_picture_detail:type_id=4feed_id=12.
        apiHelper.fetch(ApiServiceFactory.create(InspitationApiService.class)
                        .getSingleHouseDetail(feed_id, case_id, type_id, UserManager.getUserIdStr(mContext)),
                "show_picture_detail:type_id=" + type_id + "feed_id=" + feed_id, new ApiHelper.OnFetchListener<ShowPictureDetailWrap>() {

                    @Override
                    public void onSuccess(ShowPictureDetailWrap data) {

                        if (null != data && null != data.getInfoMap()) {
                            setupFeedDetailHeader(data);
                        }

                        // The fresh data above always refreshes the header. Comments start here
                        // unless a prefetch already started them from the cache.
                        if(!cacheHit || !needPrefetch) {
                            startLoadComment();
                        }


                    }
                    @Override
                    public void onSuccessForPrefetch(ShowPictureDetailWrap data) {
                        // Cached data is applied only when prefetching was requested; otherwise
                        // the page waits for the network result.
                        if (null != data && null != data.getInfoMap() && needPrefetch) {
                            setupFeedDetailHeader(data);
                            cacheHit = true;

                            startLoadComment();
                        }
                    }
                    @Override
                    public void onError(HttpError httpError) {
                        if(!cacheHit || !needPrefetch) {
                            startLoadComment();
                        }
                    }
                });
    }

    /**
     * Refresh reloads only the comments; the header keeps the detail already fetched.
     */
    @Override
    public void refresh() {

        startLoadComment();
    }

    /**
     * Clears any empty or network-error state first, so that the comment fetch starts from a clean
     * loading view.
     */
    private void startLoadComment(){

        mLoadingView.hideDataEmpty();
        mLoadingView.hideNetworkError();

        fetchData(-1, false);
    }

    @Override

    protected void setupFeedDetailHeader(ShowPictureDetailWrap data) {


        // The author id is copied into the base field and into the comment adapter. The header
        // adapter is created once and inserted at position 0 of the root adapter, so later calls
        // only replace its one-item list.
        if (data != null) {
            ShowPictureDetailInfoMap infoMap = data.getInfoMap();

            if (infoMap != null) {
                detailinfo = infoMap.getDetail();

                if(detailinfo != null) {

                    // is_show arrives on the info map rather than the detail, so it is copied onto
                    // the detail before the header adapter receives it.
                    detailinfo.setIs_show(infoMap.getIs_show());

                    author_id = detailinfo.getAuthor_id();

                    if(mUserCommentAdapter != null) {

                        mUserCommentAdapter.setAuthor_id(detailinfo.getAuthor_id());
                    }

                    List<ShowPictureDetail> details = new ArrayList<>();
                    details.add(detailinfo);

                    if(mDetailHeadAdapter == null) {
                        mDetailHeadAdapter = new ShowPictureDetailHeadAdapter();
                        mRootAdapter.addAdapter(0, mDetailHeadAdapter);
                    }

                    ((ShowPictureDetailHeadAdapter)mDetailHeadAdapter).setDataList(details);

                    mDetailHeadAdapter.setSingleHouseDiary(type_id == 5);

                    mDetailHeadAdapter.setCase_id(detailinfo.getCase_id());

                    mAllHouseId = detailinfo.getCase_id();


                    setupBottomStarHelper(detailinfo.getPraise_num(),
                            detailinfo.prasied(),
                            detailinfo.getCollected_num(),
                            detailinfo.collected(), 0, detailinfo.getAuthor_id());
                }
            }
        }

    }

    @Override
    protected int getTypeId() {
        // Maps type_id 4 to 6 and every other value to 7.
        return type_id == 4 ? 6 : 7;
    }

    @Override
    protected void share() {

        // Defaults used when no detail is loaded or its content is empty, with the image URL left
        // empty.
        String shareContent = "样例展会让您享有愉悦的家具生活体验";
        String imageUrl = "";
        if (detailinfo != null) {
            String content = detailinfo.getContent();

            if(!TextUtils.isEmpty(content)) {
                shareContent = content;
                // Caps the shared text at 30 characters; a 45-character content is cut to its
                // first 30.
                if(shareContent.length()>30){
                    shareContent = shareContent.substring(0,30);
                }
            }

            // Only the first image is shared; this assumes getImage_list returns a list, even an
            // empty one.
            if(detailinfo.getImage_list().size()>0){
                imageUrl = detailinfo.getImage_list().get(0);
            }

        }

        // case_id is passed as the shared item id, with share type 2 for type_id 4 and 12
        // otherwise.
        ShareUtil.showShare(mContext,type_id == 4 ? 2 : 12,case_id,"分享给你几张很不错的家居美图",shareContent,imageUrl);
    }

}
