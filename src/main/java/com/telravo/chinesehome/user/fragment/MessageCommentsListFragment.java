/*
 * Lists the current user's comment messages page by page, 20 per request, filtered by the type
 * list "3,5,6,7". Paging and loading are handled by BaseNormalVlayoutFragment. The fragment
 * subscribes to events and reloads from the top whenever a MessageChangeEvent arrives. The
 * toolbar's right text marks every message of those types as read and then refreshes the list.
 */
package com.telravo.chinesehome.user.fragment;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.MessageBean;
import com.telravo.chinesehome.library.base.bean.user.MessageBeanWrap;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.event.MessageChangeEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.view.recylerview.SwipeItemLayout;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.user.adapter.MessageCommentsListAdapter;

import io.reactivex.Observable;

public class MessageCommentsListFragment extends BaseNormalVlayoutFragment<MessageBean, MessageBeanWrap,MessageCommentsListAdapter> {

    private MessageCommentsListAdapter mMessageCommentsListAdapter;

    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_message_list_view;
    }


    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {

        // The adapter is created once and reused, so the base class gets the same instance on
        // every call.
        if (mMessageCommentsListAdapter ==null){

            mMessageCommentsListAdapter = new MessageCommentsListAdapter();
        }
        return mMessageCommentsListAdapter;
    }

    @Override
    protected Observable<MessageBeanWrap> getMainContentObservable(int topage) {
        // topage comes from the base paging; the user id is read from UserManager on each request.
        return ApiServiceFactory.create(UserApiService.class).getUserMessageList(UserManager.getAppUserId(mContext),"3,5,6,7",topage,20);
    }

    @Override
    protected boolean needregEvent() {
        return true;
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        // Other events are left to super; only a message change forces a reload.
        if (object != null && object instanceof MessageChangeEvent) {

            forcePullToRefresh();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // This touch listener lets list items respond to swipe gestures.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        mToolBar.showRightTextView();
        mToolBar.mTextRightTitle.setText("全部已读");
        mToolBar.setMainTitle("评论消息");
        mToolBar.mTextRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mark-read sends the same type list as the list query, so the messages it clears
                // are the ones shown. On success the spinner is shown before the reload so the
                // refresh is visible.
                new ApiHelper.Builder().context(mContext).loadingType(LoadingType.DIALOG_LOADING).loadingTip("标记已读中...").build()
                        .fetch(ApiServiceFactory.create(UserApiService.class).markMessageRead(UserManager.getUserIdStr(), "", "3,5,6,7"), "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                            @Override
                            public void onSuccess(BaseBeanWrap data) {
                                mSwipeRefreshLayout.setRefreshing(true);
                                MessageCommentsListFragment.this.onPullToRefresh();
                            }

                            @Override
                            public void onError(HttpError httpError) {
                                HmUtil.showToast(httpError.getErrorMessage());
                            }
                        });
            }
        });
        mToolBar.hideRightImage();
    }


}
