/*
 * Shows one message's body and send time and lets the user delete it. jump packs the id into a
 * Bundle, and parseIntent reads it back, closing the screen if it is empty. initView binds the two
 * text views and then calls fetchMessageDetail. The first fetched result supplies message_id,
 * which the toolbar delete action needs. A successful delete posts a MessageChangeEvent and closes
 * the screen.
 */
package com.telravo.chinesehome.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.MessageChangeEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.user.bean.SystemMessageWrap;

/**
 * 消息详情
 */

public class MessageDetailActivity extends BaseActivity {
    /**
     * Id of the loaded message, taken from the first fetched result. It stays null until a load
     * succeeds, so the delete button does nothing before that.
     */
    String message_id=null;
    String message_detail_id;
    TextView tvMessageContent;
    TextView tv_message_create_time;
    /**
     * Entry point for the message list screens: the id travels under "message_detail_id", the same
     * key parseIntent reads.
     */
    public static void jump(Context context, String message_id)
    {
        Bundle bundle=new Bundle();
        bundle.putString("message_detail_id",message_id);

        Navigator.DEFAULT.navigate(context,bundle,MessageDetailActivity.class);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);

        Bundle bundle=intent.getExtras();

        // When the extras are absent, message_detail_id stays null and the empty check below
        // closes the screen.
        if (bundle!=null){
            message_detail_id=bundle.getString("message_detail_id");
        }

        // TextUtils.isEmpty rejects both null and "" ids; a "message does not exist" toast is
        // shown before the screen finishes.
        if (TextUtils.isEmpty(message_detail_id)){
            HmUtil.showToast("消息不存在");
            finishSelf();
        }
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tvMessageContent = (TextView) findById(R.id.tv_message_body);
        tv_message_create_time = (TextView) findById(R.id.tv_message_create_time);

        // Runs after both text views are bound, because the success callback writes into them.
        fetchMessageDetail();

        mLoadingView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchMessageDetail();
            }
        });
    }

    /**
     * Shows page-style loading and requests the content for message_detail_id. On success it fills
     * the views from the first result entry. On failure it shows the network error view, whose
     * retry button calls this method again.
     */
    private void fetchMessageDetail() {
        showLoading();
       new ApiHelper
               .Builder()
               .context(mContext)
               .loadingType(LoadingType.PAGE_LOADING)
               .build()
               .fetch(ApiServiceFactory.create(UserApiService.class).getMessageContent(message_detail_id),"",new ApiHelper.OnFetchListener<SystemMessageWrap>() {
                    @Override
                    public void onSuccess(SystemMessageWrap data) {
                        if (data!=null){
                            // Only the first result entry is read; an empty result leaves the
                            // views and message_id untouched.
                            if(!data.isEmpty()){
                                message_id = data.getResultList().get(0).getMessage_id();
                                tvMessageContent.setText(data.getResultList().get(0).getContent());
                                tv_message_create_time.setText(HmUtil.formatTime("yyyy-MM-dd HH:mm:ss",data.getResultList().get(0).getSend_time()));
                            }
                        }
                        // Loading is hidden even when the response is null or empty, so such a
                        // reply leaves a blank page rather than a spinner.
                        hideLoading();
                    }

                   @Override
                   public void onError(HttpError httpError) {
                       hideLoading();
                       showNetError();
                   }
               });
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setMainTitle("消息详情");
        mToolbar.hideRightImage();
        mToolbar.showRightTextView();
        mToolbar.mTextRightTitle.setText("删除");
        mToolbar.mTextRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion uses the id returned by the fetch, not the one passed in, so taps
                // before a successful load are ignored.
                if(!TextUtils.isEmpty(message_id)){
                    new ApiHelper
                            .Builder()
                            .context(mContext)
                            .loadingType(LoadingType.DIALOG_LOADING)
                            .loadingTip("加载中...")
                            .build()
                            .fetch(ApiServiceFactory.create(UserApiService.class).deleteSystemMessage(UserManager.getUserIdStr(),message_id+""),"",new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                                @Override
                                public void onSuccess(BaseBeanWrap respGood) {
                                    // Lets other screens react to the removal before this one
                                    // closes.
                                    HmUtil.sendEvent(new MessageChangeEvent());
                                    finishSelf();
                                }
                                @Override
                                public void onError(HttpError httpError) {
                                    // On failure the screen stays open and shows the server's
                                    // error message.
                                    HmUtil.showToast(httpError.getErrorMessage());
                                }
                            });

                }
            }
        });
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

    @Override
    protected boolean needLoading() {
        return true;
    }

}
