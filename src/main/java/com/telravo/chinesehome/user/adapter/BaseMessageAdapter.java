/*
 * Binds the rows of a message list: each row shows a title supplied by the subclass, the message
 * content, and an unread red dot and mark button that appear only while is_read is not 1. Tapping
 * the row sends a silent mark-read request and calls jumpWhenClick. Tapping the mark button sends
 * the same request behind a loading dialog, and tapping delete sends a delete request and then
 * removes the row. Each successful request updates the shared bean or list and then posts a
 * MessageChangeEvent so other screens can refresh. Subclasses supply getTipTitle, and they may
 * override jumpWhenClick and the two request factories.
 */
package com.telravo.chinesehome.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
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

import io.reactivex.Observable;

public abstract class BaseMessageAdapter extends BaseVLayoutAdapter<MessageBean> {
    /**
     * Text put into tv_title of every row, so all rows of one subclass share the same title
     * whatever the message is.
     */
    protected abstract String getTipTitle();

    @Override
    protected void bind(DefaultViewHolder holder, final MessageBean bean, final int position) {
        super.bind(holder, bean, position);
        final ImageView imageView = holder.findView(R.id.img_draw_left);
        final RelativeLayout rl_item = holder.findView(R.id.rl_item);
        holder.setText(R.id.tv_title, getTipTitle());
        // Concatenating with "" turns a null content into the text "null" rather than passing null
        // to setText.
        holder.setText(R.id.tv_body, bean.getContent() + "");
        // Only the value 1 counts as read; 0 or any other value shows both the red tip and the
        // mark button. Both branches set visibility explicitly because recycled rows keep the
        // state of the message they showed before.
        if (bean.getIs_read() == 1) {
            holder.setVisiable(R.id.img_red_tip, View.GONE);
            holder.setVisiable(R.id.tv_mark, View.GONE);
        } else {
            holder.setVisiable(R.id.img_red_tip, View.VISIBLE);
            holder.setVisiable(R.id.tv_mark, View.VISIBLE);
        }
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Silent request with no loading UI; its error callback does nothing. The jump
                // below runs right after the request starts without waiting for it, so navigation
                // happens whether or not marking succeeds.
                new ApiHelper.Builder()
                        .context(mContext)
                        .loadingType(LoadingType.NO_LOADING)
                        .build()
                        .fetch(getMarkObservable(bean.getId() + ""), "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                            @Override
                            public void onSuccess(BaseBeanWrap data) {
                                // Updating the bound bean in place and then re-binding every row
                                // is what hides the red tip and mark button for this message.
                                bean.setIs_read(1);
                                BaseMessageAdapter.this.notifyDataSetChanged();
                                HmUtil.sendEvent(new MessageChangeEvent());
                            }

                            @Override
                            public void onError(HttpError httpError) {

                            }
                        });
                // Called on every row tap; the base implementation does nothing, so rows only
                // navigate in subclasses that override it.
                jumpWhenClick(holder.getContext(), bean);
            }
        });

        // Same mark-read request as the row tap, but it shows a blocking dialog with a loading tip
        // and reports failures with a toast. It does not call jumpWhenClick.
        holder.setOnClickListener(R.id.tv_mark, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ApiHelper.Builder()
                        .context(mContext)
                        .loadingType(LoadingType.DIALOG_LOADING)
                        .loadingTip("加载中...")
                        .build()
                        .fetch(getMarkObservable(bean.getId() + ""), "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                            @Override
                            public void onSuccess(BaseBeanWrap data) {
                                bean.setIs_read(1);
                                BaseMessageAdapter.this.notifyDataSetChanged();
                                HmUtil.sendEvent(new MessageChangeEvent());
                            }

                            @Override
                            public void onError(HttpError httpError) {
                                HmUtil.showToast(httpError.getErrorMessage());
                            }
                        });
            }
        });

        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ApiHelper.Builder()
                        .context(mContext)
                        .loadingType(LoadingType.DIALOG_LOADING)
                        .loadingTip("加载中...")
                        .build()
                        .fetch(getDeleteObservable(bean.getId() + ""), "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                            @Override
                            public void onSuccess(BaseBeanWrap data) {
                                // Removes by the position captured when this row was bound, rather
                                // than by looking the bean up again.
                                BaseMessageAdapter.this.remove(position);
                                HmUtil.sendEvent(new MessageChangeEvent());
                            }

                            @Override
                            public void onError(HttpError httpError) {
                                HmUtil.showToast(httpError.getErrorMessage());
                            }
                        });
            }
        });
    }

    /**
     * Builds the mark-read call from the current user id string and the message id, with an empty
     * third argument. It is protected so a subclass can target a different endpoint.
     */
    protected Observable<BaseBeanWrap> getMarkObservable(String id) {
        return ApiServiceFactory.create(UserApiService.class).markMessageRead(UserManager.getUserIdStr(),
                id, "");
    }

    /**
     * Delete call keyed by the current user id string and the message id; it is used only by the
     * delete button.
     */
    protected Observable<BaseBeanWrap> getDeleteObservable(String id) {
        return ApiServiceFactory.create(UserApiService.class).deleteMessage(UserManager.getUserIdStr(), id);
    }

    /**
     * Hook for the row tap, called after the mark-read request is started; subclasses override it
     * to open a detail screen.
     */
    protected void jumpWhenClick(final Context context, final MessageBean bean) {

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the layout resource id as the view type, so every row has the same type and
        // layout.
        return R.layout.items_message_list;
    }
}
