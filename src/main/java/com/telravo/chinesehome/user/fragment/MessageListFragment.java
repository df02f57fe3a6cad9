/*
 * Shows a plain paged message list, 10 items per page from getHomeMessageList, inflated from
 * fragment_message_list and filled by MessageListAdapter, with a toolbar titled for order messages
 * and a right text label.
 */
package com.telravo.chinesehome.user.fragment;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.bean.user.MessageBean;
import com.telravo.chinesehome.library.base.bean.user.MessageBeanWrap;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.user.adapter.MessageListAdapter;

import io.reactivex.Observable;

public class MessageListFragment extends BaseNormalVlayoutFragment<MessageBean,MessageBeanWrap,MessageListAdapter> {

    private String message_type;

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_message_list;
    }

    private MessageListAdapter mMessageListAdapter;
    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        // Created on first call and reused, so the base class keeps getting the same adapter.
        if(mMessageListAdapter==null){
            mMessageListAdapter=new MessageListAdapter();
        }
        return mMessageListAdapter;
    }

    @Override
    protected Observable<MessageBeanWrap> getMainContentObservable(int topage) {
        // Uses the same endpoint and app user id as MessageFragment, but with a page size of 10
        // instead of 20.
        return ApiServiceFactory.create(UserApiService.class).getHomeMessageList(UserManager.getAppUserId(mContext), topage, 10);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mToolBar.showRightTextView();
        // The text is set directly on mTextRightTitle instead of through setRightTextView.
        // hideRightImage runs afterwards, so the right side shows the text and not the image.
        mToolBar.mTextRightTitle.setText("全部已读");
        mToolBar.setMainTitle("订单消息");
        mToolBar.mTextRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mToolBar.hideRightImage();
    }



}
