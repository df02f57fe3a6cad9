/*
 * Lists the user's messages for the type filter "4", 20 per page from getUserMessageList, with
 * swipeable rows and a toolbar titled for shop offer reminders. The right text sends
 * markMessageRead with the same "4" filter and reloads the list on success. A MessageChangeEvent
 * also forces a reload. The filter literal appears both in getMainContentObservable and in the
 * click handler, and the two must match so the rows marked read are the ones listed.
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
import com.telravo.chinesehome.user.adapter.MessageShopListAdapter;

import io.reactivex.Observable;

public class MessageShopListFragment extends BaseNormalVlayoutFragment<MessageBean,MessageBeanWrap,MessageShopListAdapter> {

    private String message_type;

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_message_list_view;
    }

    private MessageShopListAdapter mMessageShopListAdapter;
    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        // Created on first call and reused, so the base class gets the same adapter each time.
        if(mMessageShopListAdapter ==null){
            mMessageShopListAdapter =new MessageShopListAdapter();
        }
        return mMessageShopListAdapter;
    }

    @Override
    protected boolean needregEvent() {
        return true;
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object != null) {
            // Other event types are left to super.onEvent only.
            if (object instanceof MessageChangeEvent) {
                forcePullToRefresh();
            }
        }

    }



    @Override
    protected Observable<MessageBeanWrap> getMainContentObservable(int topage) {
        // Passes the literal filter "4" with page size 20. Changing it here without changing the
        // markMessageRead argument would mark a different set read than the one listed.
        return ApiServiceFactory.create(UserApiService.class).getUserMessageList(UserManager.getAppUserId(mContext), "4", topage, 20);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Relies on mRecyclerView being ready once super.initView returns; it lets SwipeItemLayout
        // rows respond to swipes.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        mToolBar.showRightTextView();
        mToolBar.mTextRightTitle.setText("全部已读");
        mToolBar.setMainTitle("店铺优惠提醒");
        mToolBar.mTextRightTitle.setOnClickListener(new View.OnClickListener() {
            // markMessageRead gets the user id, an empty second argument and the same "4" filter.
            // A dialog with a loading tip stays up until the call ends.
            @Override
            public void onClick(View v) {
                //标记某一类消息已读
                new ApiHelper.Builder().context(mContext).loadingType(LoadingType.DIALOG_LOADING)
                        .loadingTip("标记已读中...").build().fetch(ApiServiceFactory.create(UserApiService.class).markMessageRead(UserManager.getUserIdStr(), "", "4"),"",new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                    @Override
                    public void onSuccess(BaseBeanWrap data) {
                        // Shows the spinner and reloads. Unlike MessageFragment, this does not
                        // refetch AppUserMessageManager counts or post MarkAllMessageReadEvent.
                        mSwipeRefreshLayout.setRefreshing(true);
                        onPullToRefresh();
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        // Only the error text is shown; the list is not reloaded.
                        HmUtil.showToast(httpError.getErrorMessage());
                    }
                });

            }
        });
        mToolBar.hideRightImage();
    }

}
