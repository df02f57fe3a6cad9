/*
 * Shows one special-topic collection as a single list. It fetches the collection named by
 * collection_id and flattens its cases, themes and articles into SpecialTopic rows. It also places
 * a cover-image and description header above those rows. The base list fragment drives the calls,
 * and getMainContentAdapter must have created the shared adapter before handleLoadContentSuccess
 * fills it. setCollection_id has to be called before the first load, because the request reads the
 * field as it stands.
 */
package com.telravo.chinesehome.home.fragment;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.home.adapter.SpecialTopicAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.data.home.api.HomeApiService;
import com.telravo.chinesehome.library.domain.home.bean.Artical;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.library.domain.home.bean.SpecialTopic;
import com.telravo.chinesehome.library.domain.home.bean.SpecialTopicCollection;
import com.telravo.chinesehome.library.domain.home.bean.SpecialTopicInfoMap;
import com.telravo.chinesehome.library.domain.home.bean.SpecialTopicWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.Topic;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SpecialTopicListFragment extends BaseListFragmentPro<SpecialTopic,
        SpecialTopicWrap, SpecialTopicAdapter> {

    /**
     * Created lazily by getMainContentAdapter and then used directly by handleLoadContentSuccess
     * and setupTopicHeaderView, so both need getMainContentAdapter to have run first.
     */
    private SpecialTopicAdapter mSpecialTopicAdapter;
    /**
     * Id of the collection to request; it is read on every load, so a new value takes effect on
     * the next load.
     */
    private String collection_id;
    /**
     * Stays null until the first page-one success with a collection. After that it is inflated
     * once and reused, so later refreshes update the same header instead of adding another one to
     * the adapter.
     */
    private View mHeaderView;

    public String getCollection_id() {
        return collection_id;
    }

    public void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
    }

    @Override
    protected boolean needLoadMore() {
        return false;
    }

    @Override
    protected BaseAdapterPro getMainContentAdapter() {
        if(mSpecialTopicAdapter == null) {
            mSpecialTopicAdapter = new SpecialTopicAdapter();
        }
        return mSpecialTopicAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return  new LinearLayoutManager(getContext());
    }

    @Override
    protected Observable<SpecialTopicWrap> getMainContentObservable(int topage) {
        return ApiServiceFactory.create(HomeApiService.class).getSpecialTopicCollection(collection_id);
    }

    @Override
    protected void handleLoadContentSuccess(SpecialTopicWrap data, int toPage, boolean needPageLoading) {
        // A null response leaves the rows, the refresh indicator and the loading view as they
        // were.
        if(data != null) {
            mNextPage = toPage + 1;
            hasNextPage = data.getInfoMap().isHasNextPage();
            if(hasNextPage) {
                mSpecialTopicAdapter.setbHideLoadMore(false);
            } else {
                mSpecialTopicAdapter.setbHideLoadMore(true);
            }
            // Only page one rebuilds the rows, the toolbar title and the header.
            if(toPage == 1) {
                SpecialTopicInfoMap infoMap = data.getInfoMap();

                SpecialTopicCollection collection = infoMap.getCollection();
                if(collection != null) {
                    List<Feed> zxcaseList = collection.getZxCaseList();
					List<Topic> topicList = collection.getThemeList();
					List<Artical> articalList =  collection.getArticleList();

					// Rows go in the order cases, themes, articles, tagged with type 1, 2 and 3,
					// and a null sublist simply adds no rows. For example, 2 cases, no themes and
					// 1 article give types 1, 1, 3.
					List<SpecialTopic> resultList = new ArrayList<>();
                    if(zxcaseList != null) {
                        for(Feed feed : zxcaseList) {
                            resultList.add(new SpecialTopic(feed).setType(1));
                        }
                    }

					if(topicList != null) {
						for(Topic topic : topicList) {
							resultList.add(new SpecialTopic(topic).setType(2));
						}
					}

					if(articalList != null) {
						for(Artical artical : articalList) {
							resultList.add(new SpecialTopic(artical).setType(3));
						}
					}

					mSpecialTopicAdapter.setDataList(resultList);
                    mToolBar.setMainTitle("" + infoMap.getCollection().getTitle());
                    setupTopicHeaderView(collection);
                }
                // This runs even when the collection is null, so a page-one response always ends
                // the refresh.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            mMainContentAdapter.setLoadingMore(false);

            // The page loading view is hidden only when this load asked for it.
            if(needPageLoading) {
                hideLoading();
            }
        }
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

    private void setupTopicHeaderView(SpecialTopicCollection collection) {
        // Header work is skipped when the context is an Activity that is finishing or destroyed.
        // Because && binds tighter than ||, isDestroyed, which needs API 17, is only called on API
        // 17 and up.
        if(mContext != null && mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if(activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && activity.isDestroyed()) {
                return;
            }
        }
        if(mHeaderView == null) {
            mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.fragment_special_topic_list_head_view, null);
            mSpecialTopicAdapter.addHeaderView(mHeaderView);
        }

        ScaleImageView img_content = (ScaleImageView) mHeaderView.findViewById(R.id.img_content);
        TextView tv_content = (TextView) mHeaderView.findViewById(R.id.tv_content);

        // An empty or null cover URL hides the image instead of loading it; otherwise the image
        // loads through GlideUtil with the default header drawable passed along.
        if(!TextUtils.isEmpty(collection.getCover_image_url())) {
            img_content.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(img_content, collection.getCover_image_url(), R.drawable.default_special_header_img);
        } else {
            img_content.setVisibility(View.GONE);
        }

        // An empty or null description hides the text view, so the header can end up showing
        // neither part.
        if(TextUtils.isEmpty(collection.getDescription())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(collection.getDescription());
        }
    }
}
