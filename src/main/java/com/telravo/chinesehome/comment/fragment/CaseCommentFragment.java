/*
 * Shows all comments on one case and lets the user post a new one. The host sets case_id, type_id
 * and author_id before the view is built. The list request sends case_id and type_id with the
 * current user id, ten per page, and the adapter receives author_id and shows replies. The post
 * button drives a click stream that rejects empty text, drops repeat taps and requires login. It
 * then posts the comment and forces a refresh so the new comment appears on page one.
 */
package com.telravo.chinesehome.comment.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.inspiration.adapter.UserCommentAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.inspiration.api.InspitationApiService;
import com.telravo.chinesehome.library.domain.inspiration.bean.UserComment;
import com.telravo.chinesehome.library.domain.inspiration.bean.UserCommentWrap;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class CaseCommentFragment extends BaseNormalVlayoutFragment<UserComment, UserCommentWrap, UserCommentAdapter> {
    /**
     * Created lazily in getMainContentAdapter and reused on later calls.
     */
    UserCommentAdapter mUserCommentAdapter;
    private EditText et_comemnt;
    private TextView tv_save_comment;
    private int case_id;
    private int type_id;
    private String author_id;

    public int getCase_id() {
        return case_id;
    }

    public void setCase_id(int case_id) {
        this.case_id = case_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getAuthor_id() {
        return author_id;
    }

    /**
     * Read only when the adapter is first created, so setting it after that does not reach the
     * adapter.
     */
    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mToolBar.setMainTitle("全部评论");
        mToolBar.hideRightImage();
        et_comemnt = view.findViewById(R.id.et_comemnt);
        tv_save_comment = view.findViewById(R.id.tv_save_comment);
        // Empty text is filtered out before the throttle, so an empty tap shows the toast without
        // starting the one-second window. throttleFirst then passes the first valid tap and drops
        // any others within one second of it.
        RxView.clicks(tv_save_comment)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(@NonNull Object o) throws Exception {
                        if (TextUtils.isEmpty(et_comemnt.getText().toString())) {
                            HmUtil.showToast("请填写评论内容");
                            return false;
                        }
                        return true;
                    }
                })
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // LoginActivity is passed as the login screen for this check. The comment
                        // text is read inside the callback, not at tap time, so it is whatever the
                        // field holds when the request is built.
                        Navigator.navigateNeedLogins(mContext, new ICallback() {
                            @Override
                            public void call() {
                                // A loading dialog with the given tip is shown while the request
                                // runs; case_id is sent as a string, and the city comes from
                                // CityManager.
                                new ApiHelper.Builder().context(mContext)
                                        .loadingType(LoadingType.DIALOG_LOADING)
                                        .loadingTip("评论发表中...")
                                        .build()
                                        .fetch(ApiServiceFactory.create(InspitationApiService.class).saveComment(CityManager.getSelectedCityId(), et_comemnt.getText().toString(), case_id + "", type_id, UserManager.getUserIdStr()), "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                                    @Override
                                    public void onSuccess(BaseBeanWrap data) {
                                        HmUtil.showToast("评论成功");
                                        et_comemnt.setText("");
                                        // Clearing the field first means a second tap hits the
                                        // empty-text filter instead of resending; the forced
                                        // refresh reloads from page one so the new comment is
                                        // listed.
                                        forcePullToRefresh();
                                    }

                                    @Override
                                    public void onError(HttpError httpError) {
                                        // A failure only shows the server's message; the typed
                                        // text is kept so the user can send again.
                                        HmUtil.showToast(httpError.getErrorMessage());
                                    }
                                });
                            }
                        }, LoginActivity.class, false);
                    }
                });
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_all_comment;
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if (mUserCommentAdapter == null) {
            mUserCommentAdapter = new UserCommentAdapter();
            mUserCommentAdapter.setAuthor_id(author_id);
            mUserCommentAdapter.setNeedShowReply(true);
        }
        return mUserCommentAdapter;
    }

    @Override
    protected Observable<UserCommentWrap> getMainContentObservable(int topage) {
        // topage comes from the base class's paging; each page asks for 10 comments.
        return ApiServiceFactory.create(InspitationApiService.class).getCaseCommentList(case_id + "", type_id, UserManager.getUserIdStr(), topage, 10);
    }
}
