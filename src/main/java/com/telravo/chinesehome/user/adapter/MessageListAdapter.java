/*
 * Binds system message rows and handles their mark-read, delete and tap actions; it does not call
 * super.bind, so title, body and unread markers are all set here. The body is parsed for a "t="
 * value. When t is "55", the user service's markMessageRead and deleteMessage endpoints are used;
 * otherwise the system-message endpoints from getMarkObservable and getDeleteObservable are used.
 * A row tap marks the message read silently and navigates right away. The mark and delete buttons
 * show a loading dialog and toast errors. Each success updates local state, redraws, and posts a
 * MessageChangeEvent.
 */
package com.telravo.chinesehome.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.MessageBean;
import com.telravo.chinesehome.library.base.event.MessageChangeEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.push.MiPushHandler;

import io.reactivex.Observable;

public class MessageListAdapter extends BaseMessageAdapter {

    @Override
    protected String getTipTitle() {
        return "系统消息";
    }


    @Override
    protected void bind(DefaultViewHolder holder, MessageBean bean, int position) {
        // Listeners are set anew on every bind because holders are recycled and must not keep the
        // previous message's bean or position.
        ImageView img_draw_left = holder.findView(R.id.img_draw_left);
        RelativeLayout rl_item = holder.findView(R.id.rl_item);

        holder.setText(R.id.tv_title, getTipTitle());
        // Concatenating with "" turns a null body into the text "null" rather than throwing.
        holder.setText(R.id.tv_body, bean.getAlert_body() + "");
        // Only is_read == 1 counts as read; any other value shows both the red dot and the
        // mark-read button.
        if (bean.getIs_read() == 1) {
            holder.setVisiable(R.id.img_red_tip, View.GONE);
            holder.setVisiable(R.id.tv_mark, View.GONE);
        } else {
            holder.setVisiable(R.id.img_red_tip, View.VISIBLE);
            holder.setVisiable(R.id.tv_mark, View.VISIBLE);
        }


        //判断 用户已被邀请
        String messageBody = bean.getMessage_body();
        // Example body "t=55,c=x": tStartIndex is 0 and cStartIndex is 5, so t = substring(2, 4) =
        // "55". message_body must be non-null here.
        int tStartIndex = messageBody.indexOf("t=");
        int cStartIndex = messageBody.indexOf("c=");
        String t;

        // The test is > 0 rather than >= 0, so a "c=" at index 0 is treated as absent. The -1
        // drops the comma before "c=".
        if (cStartIndex > 0) {
            t = messageBody.substring(tStartIndex + 2, cStartIndex - 1);//逗号去除
            String c = messageBody.substring(cStartIndex + 2);//依次为类型 类型id 图片返回的规格
        } else {
            // With no "c=", t runs to the end of the body.
            t = messageBody.substring(tStartIndex + 2);
        }

        boolean isInvited = false;
        // Only the exact text "55" counts; surrounding spaces or extra characters do not match.
        if ("55".equals(t)) {
            isInvited = true;
        }

        if (isInvited) {
            //把item的点击事件去掉，添加到标为已读再跳转
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The mark request runs with no loading UI, and its errors are ignored.
                    // Navigation below starts right after the request is sent, without waiting for
                    // it.
                    new ApiHelper.Builder()
                            .context(mContext)
                            .loadingType(LoadingType.NO_LOADING)
                            .build()
                            .fetch(ApiServiceFactory.create(UserApiService.class)
                                            .markMessageRead(UserManager.getUserIdStr(), bean.getMessage_id(), ""),
                                    "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                                        @Override
                                        public void onSuccess(BaseBeanWrap data) {

                                            // The local bean is set read so the redraw hides the
                                            // unread markers without reloading. The event tells
                                            // other MessageChangeEvent subscribers that the
                                            // message state changed.
                                            bean.setIs_read(1);
                                            notifyDataSetChanged();
                                            HmUtil.sendEvent(new MessageChangeEvent());
                                        }

                                        @Override
                                        public void onError(HttpError error) {

                                        }
                                    });
                    // Navigation happens whether the mark request later succeeds or fails.
                    jumpWhenClick(holder.getContext(), bean);
                }
            });


            //标为已读按钮
            holder.setOnClickListener(R.id.tv_mark, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike a row tap, this button waits in a dialog and reports failure with a
                    // toast.
                    new ApiHelper.Builder()
                            .context(mContext)
                            .loadingType(LoadingType.DIALOG_LOADING)
                            .loadingTip("加载中...")
                            .build()
                            .fetch(ApiServiceFactory.create(UserApiService.class)
                                            .markMessageRead(UserManager.getUserIdStr(), bean.getMessage_id(), ""),
                                    "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                                        @Override
                                        public void onSuccess(BaseBeanWrap data) {
                                            bean.setIs_read(1);
                                            notifyDataSetChanged();
                                            HmUtil.sendEvent(new MessageChangeEvent());
                                        }

                                        @Override
                                        public void onError(HttpError error) {
                                            HmUtil.showToast(error.getErrorMessage());
                                        }
                                    });
                }
            });

            //删除按钮
            holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ApiHelper.Builder()
                            .context(mContext)
                            .loadingType(LoadingType.DIALOG_LOADING)
                            .loadingTip("加载中...")
                            .build()
                            .fetch(ApiServiceFactory.create(UserApiService.class)
                                            .deleteMessage(UserManager.getUserIdStr(), bean.getMessage_id()),
                                    "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                                        @Override
                                        public void onSuccess(BaseBeanWrap data) {
                                            // The row is removed at the position captured when it
                                            // was bound. If earlier rows were removed after that
                                            // bind, the index no longer matches this row.
                                            remove(position);
                                            HmUtil.sendEvent(new MessageChangeEvent());
                                        }

                                        @Override
                                        public void onError(HttpError error) {
                                            HmUtil.showToast(error.getErrorMessage());
                                        }
                                    });
                }
            });

        } else {


            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same silent flow as the invited branch, but the id is passed as a string to
                    // the system-message endpoint.
                    new ApiHelper.Builder()
                            .context(mContext)
                            .loadingType(LoadingType.NO_LOADING)
                            .build()
                            .fetch(getMarkObservable(bean.getMessage_id() + ""),
                                    "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                                        @Override
                                        public void onSuccess(BaseBeanWrap data) {

                                            bean.setIs_read(1);
                                            notifyDataSetChanged();
                                            HmUtil.sendEvent(new MessageChangeEvent());
                                        }

                                        @Override
                                        public void onError(HttpError error) {

                                        }
                                    });

                    jumpWhenClick(holder.getContext(), bean);
                }
            });


            //标为已读按钮
            holder.setOnClickListener(R.id.tv_mark, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ApiHelper.Builder()
                            .context(mContext)
                            .loadingType(LoadingType.DIALOG_LOADING)
                            .loadingTip("加载中...")
                            .build()
                            .fetch(getMarkObservable(bean.getMessage_id() + ""),
                                    "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                                        @Override
                                        public void onSuccess(BaseBeanWrap data) {
                                            bean.setIs_read(1);
                                            notifyDataSetChanged();
                                            HmUtil.sendEvent(new MessageChangeEvent());
                                        }

                                        @Override
                                        public void onError(HttpError error) {
                                            HmUtil.showToast(error.getErrorMessage());
                                        }
                                    });
                }
            });

            //删除按钮
            holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ApiHelper.Builder()
                            .context(mContext)
                            .loadingType(LoadingType.DIALOG_LOADING)
                            .loadingTip("加载中...")
                            .build()
                            .fetch(getDeleteObservable(bean.getMessage_id() + ""),
                                    "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                                        @Override
                                        public void onSuccess(BaseBeanWrap data) {
                                            // Same position-captured removal as the invited
                                            // branch.
                                            remove(position);
                                            HmUtil.sendEvent(new MessageChangeEvent());
                                        }

                                        @Override
                                        public void onError(HttpError error) {
                                            HmUtil.showToast(error.getErrorMessage());
                                        }
                                    });
                }
            });

        }

    }

    @Override
    protected void jumpWhenClick(Context context, MessageBean bean) {
        super.jumpWhenClick(context, bean);

        // The push handler gets the raw body and the detail id, and decides from them where to go.
        MiPushHandler.handlePushMessage(context,
                bean.getMessage_body(), bean.getMessage_detail_id());
        // Redraws the whole list after the navigation is handed off.
        notifyDataSetChanged();
    }

    @Override
    protected Observable<BaseBeanWrap> getMarkObservable(String id) {
        // Used by every non-invited row for marking read, with the current user's id.
        return ApiServiceFactory.create(UserApiService.class).markSystemMessageRead(UserManager.getUserIdStr(), id);
    }

    @Override
    protected Observable<BaseBeanWrap> getDeleteObservable(String id) {
        // The delete counterpart of getMarkObservable, with the same user id and string message
        // id.
        return ApiServiceFactory.create(UserApiService.class).deleteSystemMessage(UserManager.getUserIdStr(), id);
    }
}
