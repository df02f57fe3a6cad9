/*
 * Shows the comment list for one use-case feed, with the case detail as a header above it. The
 * base class loads comments through getMainContentObservable without load-more. Each pull to
 * refresh also requests the detail again through doExtraHttpRequest. The detail uses a
 * cache-first-then-update policy, and both cached and network results rebuild the header and
 * update the counts in FeedReverseHelper. setFeedId must be called before loading, because the
 * requests and the all-comments link all read feed_id.
 */
package com.telravo.chinesehome.inspiration.fragment;

import android.text.TextUtils;
import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.comment.activity.CaseCommentActivity;
import com.telravo.chinesehome.helper.FeedReverseHelper;
import com.telravo.chinesehome.inspiration.adapter.FeedDetailHeadAdapter;
import com.telravo.chinesehome.inspiration.adapter.UserCommentAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.inspiration.api.InspitationApiService;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedDetailInfoMap;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedImage;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedImageWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedUseCaseDetailWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedUsecaseDetail;
import com.telravo.chinesehome.library.domain.inspiration.bean.UserComment;
import com.telravo.chinesehome.library.domain.inspiration.bean.UserCommentWrap;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FeedUseCaseDetailVlayoutFragment extends BaseNormalVlayoutFragment<UserComment,UserCommentWrap,UserCommentAdapter> {

    /**
     * The feed id as a string, passed to the comment and detail requests.
     */
    String feed_id;
    private FeedReverseHelper mFeedReverseHelper;
    @Override
    protected void initToolbar(View rootView) {
        super.initToolbar(rootView);

        mToolBar.setMainTitle("");
        mToolBar.setRightImage(R.drawable.ic_share);
        mToolBar.getRightImage().setOnClickListener(v -> showShare());
    }

    @Override
    public void initView(View root) {
        super.initView(root);

        // The helper is created here, so setupDetailHeader relies on initView having run before
        // any detail result arrives.
        mFeedReverseHelper = new FeedReverseHelper();
    }

    private void showShare() {}

    public String getFeedId() {
        return feed_id;
    }

    public void setFeedId(String feed_id) {
        this.feed_id = feed_id;
    }

    @Override
    public int getInflateLayoutId(){
        return R.layout.fragment_feed_detail_common_page;
    }

    /**
     * The base class's loading state is shown with the progress HUD.
     */
    @Override
    public void showLoading() {
        showKProgressHUD();
    }

    @Override
    public void hideLoading() {
        hideKProgressHUD();
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showDataEmpty() {

    }

    UserCommentAdapter mUserCommentAdapter;
    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        // The adapter and its all-comments listener are created once and reused.
        if(mUserCommentAdapter==null) {
            mUserCommentAdapter = new UserCommentAdapter();
            mUserCommentAdapter.setAllCommentClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null feed_id passes 0. Otherwise feed_id must be a decimal
                    // integer, because Integer.valueOf throws on any other text.
                    CaseCommentActivity.jump(mRootView.getContext(), TextUtils.isEmpty(feed_id)? 0:Integer.valueOf(feed_id),5,null);
                }
            });
        }
        return mUserCommentAdapter;
    }

    @Override
    public void onPullToRefresh() {
        // After the base refresh, the detail is requested again so the header and counts update as
        // well.
        super.onPullToRefresh();
        doExtraHttpRequest();
    }

    @Override
    protected Observable<UserCommentWrap> getMainContentObservable(int topage) {

        // Each page is requested for feed_id and the current user. With needLoadMore false, only
        // the pages the base class asks for are loaded.
        return ApiServiceFactory.create(InspitationApiService.class).getFeedUserComent(feed_id,5, UserManager.getUserIdStr(),topage,5);

    }

    @Override
    protected void handleLoadContentSuccess(UserCommentWrap data, int toPage, boolean needPageLoading) {
        // The total is set before the base class binds the list, so the adapter already has the
        // count. data and its info map must be non-null here.
        mUserCommentAdapter.setCommentCount(data.getInfoMap().getTotalRecords());
        super.handleLoadContentSuccess(data, toPage, needPageLoading);
    }

    @Override
    protected boolean needLoadMore() {
        return false;
    }

    @Override
    protected void doExtraHttpRequest() {
        fetchFeedUseCaseDetail();
    }

    private void fetchFeedUseCaseDetail(){
        new ApiHelper.Builder().context(mContext)
                .cachePloy(CachePloy.CACHE_FIRST_THEN_UPDATE)
                .loadingType(LoadingType.NO_LOADING)
                .build()
                .fetch(ApiServiceFactory.create(InspitationApiService.class).
                        caseDetail(0,feed_id,1, UserManager.getUserIdStr(mContext)), "Feed_use_case_detail; feed_id="+feed_id, new ApiHelper.OnFetchListener<FeedUseCaseDetailWrap>() {

                    @Override
                    public void onSuccess(FeedUseCaseDetailWrap data) {
                        setupDetailHeader(data);

                    }

                    @Override
                    public void onSuccessForPrefetch(FeedUseCaseDetailWrap data) {

                        setupDetailHeader(data);

                    }

                    // A failed detail request leaves the current header and counts unchanged.
                    @Override
                    public void onError(HttpError httpError) {

                    }




                });


    }

    private FeedDetailHeadAdapter mDetailHeadAdapter;
    /**
     * Builds a head item holding the detail, followed by each room's images. Each image is tagged
     * with its room's id and name, and only the first image per room is titled. It then hands the
     * id, counts and shop id to the helper. Example: rooms with 2 and 1 images give 4 items.
     */
    private void setupDetailHeader(FeedUseCaseDetailWrap data){

        //Feed head.
        if(data!=null&&data.getInfoMap()!=null) {
            FeedDetailInfoMap infoMap=data.getInfoMap();
            FeedUsecaseDetail feedUsecaseDetail = infoMap.getCase_detail();
            List<FeedImage> feedimageList=new ArrayList<>();
            //各个功能房间，遍历
            List<FeedImageWrap> imageWraps= feedUsecaseDetail.getFunctionRoomList();
            if(imageWraps!=null){
                for(FeedImageWrap wrap: imageWraps){
                    if(wrap.getZxCaseImageList()!=null){
                        int index=0;
                        for(FeedImage sub:wrap.getZxCaseImageList()){
                            sub.setParent_id(wrap.getId());
                            sub.setParent_name(wrap.getName());
                            if(index==0){
                                sub.setNeed_title(true);
                            }else{
                                sub.setNeed_title(false);
                            }
                            index++;
                            feedimageList.add(sub);
                        }
                    }
                }
            }
            FeedImage headFeedImage=new FeedImage();
            headFeedImage.setFeedUsecaseDetail(feedUsecaseDetail);
            feedimageList.add(0,headFeedImage);

            // Added at root position 0 only once, so cached and network results replace the data
            // instead of adding another header.
            if(mDetailHeadAdapter==null){
                mDetailHeadAdapter=new FeedDetailHeadAdapter();
                mRootAdapter.addAdapter(0,mDetailHeadAdapter);
            }
            mDetailHeadAdapter.setDataList(feedimageList);

            // String concatenation turns the numeric id and shop id into strings. initView runs on
            // every result, so the helper is bound again with the latest counts.
            mFeedReverseHelper.setFeedId(""+feedUsecaseDetail.getId());
            mFeedReverseHelper.setLike_count(feedUsecaseDetail.getPraise_num());
            mFeedReverseHelper.setCollect_count(feedUsecaseDetail.getCollected_num());
            mFeedReverseHelper.setShopId("" + feedUsecaseDetail.getShop_id());
            mFeedReverseHelper.initView(mRootView);

        }

    }

}
