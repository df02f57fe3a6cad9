/*
 * Loads one article's detail for feed_id, shows it as a one-item header adapter in the root list
 * and feeds its like and collect state to the bottom star bar. On the initial load, cached data
 * delivered through the prefetch callback fills the header and starts the comment request at once.
 * The network result then refreshes the header without starting the comments a second time.
 * Sharing uses the article kept from the latest header update.
 */
package com.telravo.chinesehome.home.fragment;

import com.telravo.chinesehome.home.adapter.ArticleDetailHeadAdapter;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.home.api.HomeApiService;
import com.telravo.chinesehome.library.domain.home.bean.Artical;
import com.telravo.chinesehome.library.domain.home.bean.ArticleDetailInfoMap;
import com.telravo.chinesehome.library.domain.home.bean.ArticleDetailWrap;
import com.telravo.chinesehome.share.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailFragment extends BaseFeedDetailFragment<ArticleDetailWrap, ArticleDetailHeadAdapter> {


    /**
     * Latest article from the detail response; it stays null until a header has been set, so share
     * does nothing before then.
     */
    Artical article;
    /**
     * Set once cached data has filled the header and started the comments; it is never reset, so
     * it only has an effect while needPrefetch is true.
     */
    boolean cacheHit = false;

    @Override
    protected void fetchFeedDetail(boolean needPrefetch) {
        // The full-screen mask is shown only on the initial load; pull-to-refresh passes false and
        // uses the refresh indicator instead.
        if (needPrefetch) {
            showLoading();
        }
        // Cache key example: feed_id "42" gives "article_use_case_detail:article_id42". The helper
        // runs with NO_LOADING because this fragment manages its own mask.
        new ApiHelper.Builder()
                .context(mContext)
                .cachePloy(CachePloy.CACHE_FIRST_THEN_UPDATE)
                .loadingType(LoadingType.NO_LOADING)
                .build()
                .fetch(ApiServiceFactory.create(HomeApiService.class).getArticleDetail(feed_id,
                        UserManager.getUserIdStr(mContext)),
                        "article_use_case_detail:article_id" + feed_id,
                        new ApiHelper.OnFetchListener<ArticleDetailWrap>() {


                            @Override
                            public void onError(HttpError httpError) {
                                // The comment request ends the loading mask and refresh indicator
                                // and reports its own failure, as after a successful result.
                                if (!cacheHit || !needPrefetch) {
                                    startLoadComment();
                                }
                            }


                            @Override
                            public void onSuccess(ArticleDetailWrap data) {
                                setupFeedDetailHeader(data);
                                // Comments start here unless the prefetch path already started
                                // them for this initial load; on refresh needPrefetch is false, so
                                // they always reload.
                                if (!cacheHit || !needPrefetch) {
                                    startLoadComment();
                                }
                            }

                            @Override
                            public void onSuccessForPrefetch(ArticleDetailWrap data) {
                                // Cached data is used only on the initial load; on refresh it is
                                // ignored and the network result alone drives the screen.
                                if (data != null && needPrefetch) {
                                    setupFeedDetailHeader(data);
                                    cacheHit = true;
                                    startLoadComment();
                                }
                            }
                        }
                );
    }

    private void startLoadComment() {
        mLoadingView.hideDataEmpty();
        mLoadingView.hideNetworkError();
        // A negative page makes getMainContentObservable build the comment request; pages 0 and up
        // yield null.
        fetchData(-1, false);
    }


    @Override
    protected void setupFeedDetailHeader(ArticleDetailWrap data) {
        if (data != null) {
            final ArticleDetailInfoMap infoMap = data.getInfoMap();
            if (infoMap != null) {
                article = infoMap.getArticle();
                author_id = article.getAuthor();

                List<Artical> feedimageList = new ArrayList<>();
                feedimageList.add(article);
                // The header adapter is created and inserted at index 0 only once; later updates
                // replace its one-item list, so refreshes never add a second header.
                if (mDetailHeadAdapter == null) {
                    mDetailHeadAdapter = new ArticleDetailHeadAdapter();
                    mRootAdapter.addAdapter(0, mDetailHeadAdapter);
                }
                mDetailHeadAdapter.setDataList(feedimageList);
                // Runs on every header update, so a refresh re-initialises the star bar with the
                // newest counts and flags.
                setupBottomStarHelper(
                        article.getPraise_num(),
                        article.prasied(),
                        article.getCollected_num(),
                        article.collected(),
                        0,
                        author_id);
            }
        }
    }

    @Override
    protected int getTypeId() {
        // Type id sent with comment requests, star actions and the jump to the comment page.
        return 9;
    }

    @Override
    protected void share() {
        // Passes 1 together with feed_id and the article's title, description and main picture.
        if (article != null) {
            ShareUtil.showShare(mContext, 1, feed_id, article.getTitle(), article.getDescription(), article.getMain_pic());
        }
    }

}
