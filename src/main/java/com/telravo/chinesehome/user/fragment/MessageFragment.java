/*
 * Shows the message center: a fixed header of three category rows above a list of messages loaded
 * 20 per page from getHomeMessageList. The base fragment pages the list through
 * getMainContentObservable, and handleLoadContentSuccess copies the per-category counts from each
 * response's info map into the header adapter. The toolbar's right text marks all messages read on
 * the server, then reloads the list and posts MarkAllMessageReadEvent. A MessageChangeEvent forces
 * a reload. The header adapter is created in getHeaderAdapterList and must exist before initView
 * fills it.
 */
package com.telravo.chinesehome.user.fragment;

import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.telravo.chinesehome.appConfig.AppUserMessageManager;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.MessageBean;
import com.telravo.chinesehome.library.base.bean.user.MessageBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.MessageInfoMap;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.event.MarkAllMessageReadEvent;
import com.telravo.chinesehome.library.base.event.MessageChangeEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.view.recylerview.SwipeItemLayout;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.user.adapter.MessageListAdapter;
import com.telravo.chinesehome.user.adapter.MessageTopAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseNormalVlayoutFragment<MessageBean,MessageBeanWrap,MessageListAdapter> {

    /**
     * Set only in getHeaderAdapterList and shared by initView, onEvent and
     * handleLoadContentSuccess; it is null until that method runs, which is why
     * handleLoadContentSuccess checks it.
     */
    private MessageTopAdapter mMessageTopAdapter;

    @Override
    public void initView(View view) {
        super.initView(view);
        mToolBar.hideRightImage();
        mToolBar.setMainTitle("消息中心");
        mToolBar.showRightTextView();
        mToolBar.setRightTextView("全部已读");
        mToolBar.resizeRightRoot();
        mToolBar.hideRightImage();
        mToolBar.hideRightSecondImage();
        mToolBar.mTextRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mark-all request uses getUserIdStr, while the list request uses
                // getAppUserId(mContext); a loading dialog stays up until the call ends.
                new ApiHelper.Builder().context(mContext).loadingType(LoadingType.DIALOG_LOADING)
                        .loadingTip("加载中...").build().fetch(
                        ApiServiceFactory.create(UserApiService.class)
                                .markAllMessageRead(UserManager.getUserIdStr()),"",new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                            @Override
                            public void onSuccess(BaseBeanWrap data) {
                                // The spinner is shown before reloading. The unread counts are
                                // then fetched again through AppUserMessageManager, the list is
                                // reloaded with onPullToRefresh, and MarkAllMessageReadEvent is
                                // posted for any registered listener.
                                mSwipeRefreshLayout.setRefreshing(true);
                                AppUserMessageManager.fetch(UserManager.getUserIdStr());
                                onPullToRefresh();
                                HmUtil.sendEvent(new MarkAllMessageReadEvent());
                            }

                            @Override
                            public void onError(HttpError httpError) {
                                // On failure nothing is reloaded; only the server's error message
                                // is toasted.
                                HmUtil.showToast(httpError.getErrorMessage());

                            }
                        });
            }
        });

        // Each header row is a bean carrying only a label in message_body. Their order here
        // (order, comment, shop) must match the argument order of setMessageCount in
        // handleLoadContentSuccess. If mMessageTopAdapter is still null, these add calls throw
        // NullPointerException.
        MessageBean mMessageBean = new MessageBean();
        mMessageBean.setMessage_body("订单消息");
        mMessageTopAdapter.add(mMessageBean);


        MessageBean mMessageBean1 = new MessageBean();
        mMessageBean1.setMessage_body("评论消息");
        mMessageTopAdapter.add(mMessageBean1);

        MessageBean mMessageBean2 = new MessageBean();
        mMessageBean2.setMessage_body("店铺优惠提醒");
        mMessageTopAdapter.add(mMessageBean2);

        mMessageTopAdapter.notifyDataSetChanged();

    }

    MessageListAdapter mMessageListAdapter;
    @Override
    protected MessageListAdapter getMainContentAdapter() {
        // Created on first call and reused, so the base class gets the same adapter and its loaded
        // items on every call.
        if(mMessageListAdapter==null){
            mMessageListAdapter=new MessageListAdapter();
        }
        return mMessageListAdapter;
    }


    @Override
    protected boolean needregEvent() {
        return true;
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object != null) {
            // The header counts change only when the forced reload reaches
            // handleLoadContentSuccess, so this notify only redraws the rows with the counts they
            // already hold.
            if (object instanceof MessageChangeEvent) {
                forcePullToRefresh();
                mMessageTopAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void initRecyclerView(View view) {
        super.initRecyclerView(view);
        // Lets SwipeItemLayout rows in the list respond to swipe gestures.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
    }

    @Override
    protected Observable<MessageBeanWrap> getMainContentObservable(int topage) {
        // Requests 20 items per page for the app user id; topage comes from the base class's
        // paging.
        return ApiServiceFactory.create(UserApiService.class).getHomeMessageList(UserManager.getAppUserId(mContext), topage, 20);
    }

    @Override
    protected void handleLoadContentSuccess(MessageBeanWrap data, int toPage, boolean needPageLoading) {
        // The base class handles the page before the header counts are touched. For example, an
        // info map with order 3, comment 0 and shop 5 gives setMessageCount(3, 0, 5). A missing
        // map leaves the previous counts in place.
        super.handleLoadContentSuccess(data, toPage, needPageLoading);
        MessageInfoMap map = data.getInfoMap();
        if (null != map&&null!=mMessageTopAdapter) {
            mMessageTopAdapter.setMessageCount(map.getOrder_msg_count(), map.getComment_msg_count(), map.getShop_msg_count());
        }
    }

    @Override
    protected List<DelegateAdapter.Adapter> getHeaderAdapterList() {
        // Each call builds a new header adapter and stores it in mMessageTopAdapter, replacing any
        // earlier one.
        List<DelegateAdapter.Adapter> headerAdapterList = new ArrayList<>();
        mMessageTopAdapter = new MessageTopAdapter();
        headerAdapterList.add(mMessageTopAdapter);
        return headerAdapterList;
    }

    @Override
    protected boolean hasHeaderAdapter() {
        // Returning true pairs with getHeaderAdapterList, which supplies the header.
        return true;
    }
}
