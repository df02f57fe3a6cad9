/*
 * Loads the use-case detail for feed_id, builds a header list from its function rooms and their
 * images, and then loads comments through the base class's fetchData. The detail request uses a
 * cache-first-then-update policy, so a cached copy can arrive in onSuccessForPrefetch before the
 * network result reaches onSuccess. The cacheHit flag ties these callbacks together so a cached
 * start is not repeated by the later network result or error. Building the header also passes the
 * praise, collect, shop and author values to the bottom star helper. share uses the last detail
 * stored.
 */
package com.telravo.chinesehome.inspiration.fragment;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.ArticleStarHelper;
import com.telravo.chinesehome.helper.FeedStarHelper;
import com.telravo.chinesehome.home.fragment.BaseFeedDetailFragment;
import com.telravo.chinesehome.inspiration.adapter.FeedDetailHeadAdapter;
import com.telravo.chinesehome.library.base.cache.CachePloy;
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
import com.telravo.chinesehome.share.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedUseCaseDetailFragment extends BaseFeedDetailFragment<FeedUseCaseDetailWrap,FeedDetailHeadAdapter> {

    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_feed_detail_common_page;
    }

    /**
     * Holds the detail most recently put in the header and is read by share. It stays null until a
     * header has been built.
     */
    FeedUsecaseDetail feedUsecaseDetail;
    /**
     * Set once a cached result has started the comment load. While it is true and needPrefetch is
     * set, onSuccess and onError do not start the load again.
     */
    boolean  cacheHit=false;
    @Override
    protected void fetchFeedDetail(final boolean needPrefetch) {

        // The loading mask is shown only on a prefetching fetch.
        if(needPrefetch) showLoading();

          new ApiHelper.Builder().context(mContext)
                .cachePloy(CachePloy.CACHE_FIRST_THEN_UPDATE)
                .loadingType(LoadingType.NO_LOADING)
                  .build()
                .fetch(ApiServiceFactory.create(InspitationApiService.class).
                        caseDetail(0,feed_id,1, UserManager.getUserIdStr(mContext)), "Feed_use_case_detail; feed_id="+feed_id, new ApiHelper.OnFetchListener<FeedUseCaseDetailWrap>() {

                    @Override
                    public void onSuccess(FeedUseCaseDetailWrap data) {
                        setupFeedDetailHeader(data);


                        // Example: with needPrefetch true and a cached copy, onSuccessForPrefetch
                        // has already set cacheHit and loaded comments, so only the header is
                        // refreshed here. With needPrefetch false, comments load here every time.
                        if(!cacheHit || !needPrefetch) {
                            startLoadComment();
                        }

                    }

                    @Override
                    public void onSuccessForPrefetch(FeedUseCaseDetailWrap data) {
                        // A null cached result is ignored, and the comment load waits for
                        // onSuccess or onError.
                        if(data==null){
                        }else {
                            // Cached data is used only when the caller asked for a prefetch.
                            // Otherwise the network result alone drives the page.
                            if(needPrefetch) {
                                setupFeedDetailHeader(data);

                                //just deliver the first page data into ui first.
                                cacheHit=true;

                                startLoadComment();
                            }

                        }
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        // The comment request ends the loading mask and refresh indicator and
                        // reports its own failure, as after a successful result.
                        if(!cacheHit || !needPrefetch) {
                            startLoadComment();
                        }
                    }



                });


    }

    /**
     * Clears the empty-data and network-error states before asking the base class for comments.
     * The arguments -1 and false are passed through unchanged.
     */
    private void startLoadComment(){
        mLoadingView.hideDataEmpty();
        mLoadingView.hideNetworkError();
        fetchData(-1,false);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setupFeedDetailHeader(FeedUseCaseDetailWrap data){

        //Feed head.
        if(data!=null&&data.getInfoMap()!=null) {
            // A result without an info map leaves the header, the star helper and
            // feedUsecaseDetail as they were.
            FeedDetailInfoMap infoMap=data.getInfoMap();
            feedUsecaseDetail = infoMap.getCase_detail();
            // The list holds a head item, then each room's images in order. Every image is tagged
            // with its room's id and name, and only the first image of each room is flagged to
            // show a title. Example: room A with 3 images and room B with 2 give 6 items, with
            // titles on A's first and B's first.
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
            // This extra head item carries the whole detail and the info map's show flag. It is
            // inserted at index 0 so it renders above the room images.
            FeedImage headFeedImage=new FeedImage();
            headFeedImage.setIs_show(data.getInfoMap().getIs_show());
            headFeedImage.setFeedUsecaseDetail(feedUsecaseDetail);
            feedimageList.add(0,headFeedImage);

            // The header adapter is added at root position 0 only once, and later results just
            // replace its data. Repeated cache and network callbacks therefore do not stack
            // headers.
            if(mDetailHeadAdapter==null){
                mDetailHeadAdapter=new FeedDetailHeadAdapter();
                mRootAdapter.addAdapter(0,mDetailHeadAdapter);
            }
            ((FeedDetailHeadAdapter)mDetailHeadAdapter).setDataList(feedimageList);

            setupBottomStarHelper(feedUsecaseDetail.getPraise_num(),feedUsecaseDetail.praised(),feedUsecaseDetail.getCollected_num(),feedUsecaseDetail.collected(),feedUsecaseDetail.getShop_id(),feedUsecaseDetail.getAuthor_id());

        }

    }

    @Override
    protected void share() {
        // Sharing does nothing until a header has been built from a detail.
        if(feedUsecaseDetail!=null){
            String img_url=feedUsecaseDetail.getCover_image_url();
            ShareUtil.showShare(mContext, 9,feed_id,feedUsecaseDetail.getCase_name(), "示例展会", img_url);
        }

    }

    @Override
    protected int getTypeId() {
        return 5;
    }


    @Override
    protected ArticleStarHelper buildStarHelper() {
        return  new FeedStarHelper(this);
    }
}
