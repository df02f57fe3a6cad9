/*
 * A dialog for posting an author's reply to a comment. Tapping reply sends the typed text,
 * comment_id and the current user id through InspitationApiService.authorReply. The caller sets
 * comment_id first; it defaults to 0. On success the optional OnAuthorApplySuccess callback gets
 * the sent text, a toast confirms and the dialog closes. On failure the error message is toasted
 * and the dialog stays open with its text kept.
 */
package com.telravo.chinesehome.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.view.dialog.SweetDialog;
import com.telravo.chinesehome.library.data.inspiration.api.InspitationApiService;
import com.telravo.chinesehome.util.DialogUtil;

public class AuthorApplyDialog extends SweetDialog {

    /**
     * Id of the comment being replied to; it is read when reply is tapped, not when the dialog is
     * built.
     */
    private int comment_id;

    private DialogUtil.OnAuthorApplySuccess onAuthorApplySuccess;

    public DialogUtil.OnAuthorApplySuccess getOnAuthorApplySuccess() {
        return onAuthorApplySuccess;
    }

    public void setOnAuthorApplySuccess(DialogUtil.OnAuthorApplySuccess onAuthorApplySuccess) {
        this.onAuthorApplySuccess = onAuthorApplySuccess;
    }

    public AuthorApplyDialog(Context context) {
        super(context);
    }

    public AuthorApplyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AuthorApplyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    /**
     * Expects the given view to contain et_content, tv_call and tv_cancel, and wires the two
     * buttons.
     */
    @Override
    protected void initView(View view) {
        final EditText et_content = (EditText) view.findViewById(R.id.et_content);
        View reply = view.findViewById(R.id.tv_call);
        View cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before dismissing means a reused dialog opens empty.
                et_content.setText("");
                dismiss();
            }
        });
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String content = et_content.getText().toString();
                // Zero-length input is refused with a toast and no request is sent; text made only
                // of spaces still goes through.
                if (TextUtils.isEmpty(content)) {
                    HmUtil.showToast("请输入回复内容");
                    return;
                }
                ApiHelper helper = new ApiHelper.Builder()
                        .context(view.getContext())
                        .loadingType(LoadingType.DIALOG_LOADING)
                        .loadingTip("评论回复中...").build();
                helper.fetch(ApiServiceFactory.create(InspitationApiService.class).authorReply(comment_id, content,
                        UserManager.getUserIdStr())
                        , "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                    @Override
                    public void onSuccess(BaseBeanWrap beanWrap) {
                        // The callback runs before dismiss and receives exactly the text that was
                        // sent.
                        if (onAuthorApplySuccess != null) onAuthorApplySuccess.onSuccess(content);
                        HmUtil.showToast("评论回复成功");
                        dismiss();
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        HmUtil.showToast(httpError.getErrorMessage());
                    }
                });

            }
        });
    }
}
