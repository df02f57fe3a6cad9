/*
 * Builds the topic home screen: a tag flow and a list of currently active topics sit as headers
 * above a paged history of topics, ten per page. The header data comes from a separate getTopicNow
 * request, made on every first-page fetch and on each ReleaseEvent. History pages go through the
 * base Vlayout fragment. Scrolling also drives the home tab bar, posting a HomeTabbarEvent to hide
 * or show it once enough vertical scroll builds up.
 */
package com.telravo.chinesehome.inspiration.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.telravo.chinesehome.inspiration.adapter.TopicFlowAdapter;
import com.telravo.chinesehome.inspiration.adapter.TopicHomeAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.event.HomeTabbarEvent;
import com.telravo.chinesehome.library.base.event.ReleaseEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.data.inspiration.api.InspitationApiService;
import com.telravo.chinesehome.library.domain.inspiration.bean.Topic;
import com.telravo.chinesehome.library.domain.inspiration.bean.TopicHeadWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.TopicWrap;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopicHomeFragment extends BaseNormalVlayoutFragment<Topic, TopicWrap, TopicHomeAdapter> {


    private TopicFlowAdapter topicFlowAdapter;
    private TopicHomeAdapter newHomeAdapter;
    private TopicHomeAdapter topicHomeAdapter;

    @Override
    protected void initRecyclerView(View rootView) {
        super.initRecyclerView(rootView);
        // The threshold check runs before the current dy is added, so the event fires on the call
        // after the total passes 15. For example, with the bar shown, scrolls of 8 and 8 make
        // totalDy 16, and the next scroll posts a hide event and resets the total.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (totalDy > 15 && bShow) {
                    bShow = false;
                    totalDy = 0;
                    EventBus.getDefault().post(new HomeTabbarEvent(false));
                }
                if (totalDy < -15 && !bShow) {
                    bShow = true;
                    totalDy = 0;
                    EventBus.getDefault().post(new HomeTabbarEvent(true));
                }
                // Only movement that would change the bar counts: downward while shown and upward
                // while hidden. Scrolling the other way neither adds to nor resets the total.
                if ((bShow && dy > 0) || (!bShow && dy < 0)) {
                    totalDy += dy;
                }
            }
        });
    }

    /**
     * bShow holds the bar state that was last posted and starts as shown; totalDy holds the scroll
     * built up toward changing it.
     */
    boolean bShow = true;
    int totalDy = 0;
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
    }

    // 接收外部事件
    @Override
    protected boolean needregEvent() {
        return true;
    }

    // 处理外部事件
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event != null && event instanceof ReleaseEvent) {
            fetchheadtopic();
        }
    }

    /**
     * A first-page fetch, such as a pull-to-refresh, reloads the header topics as well as the
     * history. Later pages load only history.
     */
    @Override
    public void fetchData(int toPage, boolean needPageLoading) {
        if (toPage == 1) {
            fetchheadtopic();
        }
        super.fetchData(toPage, needPageLoading);
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        // Created once so every call returns the same adapter; setIshostory(true) marks it for the
        // history list.
        if (topicHomeAdapter == null) {
            topicHomeAdapter = new TopicHomeAdapter();
            topicHomeAdapter.setIshostory(true);
        }
        return topicHomeAdapter;
    }

    /**
     * Each call creates fresh header adapters and replaces the fields, so fetchheadtopic fills
     * whichever pair was built last.
     */
    @Override
    protected List<DelegateAdapter.Adapter> getHeaderAdapterList() {
        List<DelegateAdapter.Adapter> headerAdapters = new ArrayList<>();
        topicFlowAdapter = new TopicFlowAdapter();
        headerAdapters.add(topicFlowAdapter);
        newHomeAdapter = new TopicHomeAdapter();
        headerAdapters.add(newHomeAdapter);
        return headerAdapters;
    }

    @Override
    protected Observable<TopicWrap> getMainContentObservable(int toPage) {
        // History is requested ten topics per page.
        return ApiServiceFactory.create(InspitationApiService.class).getTopichistory(toPage, 10);
    }


    /**
     * Errors are ignored, and a null or empty list leaves its adapter as it was, so the headers
     * keep earlier content. After the tags are set, the flow adapter gets a new Topic with id 1
     * through update.
     */
    private void fetchheadtopic() {
        new ApiHelper.Builder<TopicHeadWrap>().build().fetch(ApiServiceFactory.create(InspitationApiService.class).getTopicNow(), "",
                new ApiHelper.OnFetchListener<TopicHeadWrap>() {
                    @Override
                    public void onError(HttpError error) {

                    }

                    @Override
                    public void onSuccess(TopicHeadWrap topicHeadWrap) {
                        List<Topic> topics = topicHeadWrap.getInfoMap().getTheme_header();
                        if (topics != null && topics.size() > 0) {
                            Topic tempTopicNew = new Topic();
                            tempTopicNew.setId(1);
                            topicFlowAdapter.setTags(topics);
                            topicFlowAdapter.update(tempTopicNew);
                        }
                        List<Topic> headdatas = topicHeadWrap.getInfoMap().getTheme_activiting();
                        if (headdatas != null && headdatas.size() > 0) {
                            newHomeAdapter.setDataList(headdatas);
                        }
                    }

                });
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

}
