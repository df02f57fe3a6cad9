/*
 * Binds a feed's like, collect and comment bar to a root view and keeps its counts and icons in
 * step with server actions. Callers first set feedId, type_id, the counts and the liked and
 * collected flags, then call initView, which looks up the views, draws the current values and
 * wires the clicks. Like and collect taps ask StarManager for the opposite state and change the
 * local flag, count and icon only in its success callback. Posting a comment goes through a bottom
 * dialog, a login check and a save request, then asks the IRefresh owner to reload.
 */
package com.telravo.chinesehome.helper;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.comment.activity.CaseCommentActivity;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.controller.interfaces.IRefresh;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.data.inspiration.api.InspitationApiService;
import com.telravo.chinesehome.manager.StarManager;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.telravo.chinesehome.widget.BottomEditTextDialog;

public class ArticleStarHelper {

    /**
     * All view fields stay null until initView runs; only setComment_count checks for that.
     */
    protected View mRootView;
    protected View mLikeView, mCollectView, mCommentView;
    protected ImageView mLikeImageView, mCollecteImageView;
    protected TextView tv_publish_comment, tv_reserve, tv_like_num, tv_collect_num, tv_comment_num;
    protected IRefresh iRefresh;

    /**
     * The flags and counts are the local copy shown on screen. setLiked, setCollected and the like
     * and collect count setters do not redraw, so values set after initView appear only at the
     * next refresh.
     */
    protected boolean isLiked;

    protected String feedId;
    protected String shopId;
    protected boolean isCollected;

    protected int like_count;
    protected int collect_count;
    protected int comment_count;

    /**
     * A type_id of 5 switches the labels to prefixed text (点赞, 收藏 or 评论 followed by the number);
     * any other value shows the bare number. The same value selects the star and collect types
     * sent to StarManager and is sent with comments.
     */
    protected int type_id;

    protected String  authorId;

    private BottomEditTextDialog dialog;


    private OnCommentSuccessListener onCommentSuccessListener;

    public ArticleStarHelper() {
    }


    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }


    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }


    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    /**
     * Unlike the other count setters, this one redraws the comment label at once if initView has
     * bound it. For example, 12 with type_id 5 shows 评论12, and with any other type_id shows 12.
     */
    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
        if (tv_comment_num != null) {
            if (type_id==5) {
                tv_comment_num.setText("评论"+comment_count);
            } else {
                tv_comment_num.setText(comment_count+"");
            }
        }

    }

    /**
     * This is the only constructor that sets iRefresh; with the no-argument one a posted comment
     * still shows the toast but triggers no reload.
     */
    public ArticleStarHelper(IRefresh iRefresh) {
        this.iRefresh = iRefresh;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }


    /**
     * Call this after the setters, because the labels and icons are drawn from the fields as they
     * are at this moment. Only tv_publish_comment is null-checked; the other views are used
     * without checks.
     */
    public void initView(final FragmentManager manager, View root) {

        this.mRootView = root;

        mLikeView = mRootView.findViewById(R.id.mask_like);

        mCollectView = mRootView.findViewById(R.id.mask_collect);

        mCommentView = mRootView.findViewById(R.id.ll_comment);

        tv_publish_comment = (TextView) mRootView.findViewById(R.id.tv_publish_comment);
        if (tv_publish_comment != null) {
            RxViewUtil.setClick(tv_publish_comment, v -> {
                // A new dialog is created on each tap and kept in the dialog field; its post
                // button passes the typed text to onPostComment.
                dialog = BottomEditTextDialog.create(manager);
                dialog.setOnPostClickLisenter(content -> onPostComment(content));
                dialog.setCancelOutside(false);
                dialog.show();
            });
        }

        mLikeImageView = (ImageView) mRootView.findViewById(R.id.img_like);

        mCollecteImageView = (ImageView) mRootView.findViewById(R.id.img_collected);


        tv_like_num = (TextView) mRootView.findViewById(R.id.tv_like_num);
        tv_collect_num = (TextView) mRootView.findViewById(R.id.tv_collect_num);
        tv_comment_num = (TextView) mRootView.findViewById(R.id.tv_comment_num);


        if (type_id==5) {
            tv_like_num.setText("点赞"+like_count);
            tv_collect_num.setText("收藏"+collect_count);
            tv_comment_num.setText("评论"+comment_count);
        } else {
            tv_like_num.setText(like_count+"");
            tv_collect_num.setText(collect_count+"");
            tv_comment_num.setText(comment_count+"");
        }

        // Making the icons non-clickable and non-focusable keeps them from taking taps themselves;
        // the click handlers sit on the mask_like and mask_collect views.
        mLikeImageView.setFocusable(false);
        mLikeImageView.setClickable(false);

        mCollecteImageView.setClickable(false);
        mCollecteImageView.setFocusable(false);

        refresh();


        RxViewUtil.setClick(mLikeView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lickClicked();
            }
        });

        RxViewUtil.setClick(mCollectView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectClicked();
            }
        });

        // feedId must be empty or a decimal integer: an empty id passes 0, otherwise
        // Integer.valueOf parses it and throws on non-numeric text.
        RxViewUtil.setClick(mCommentView, view -> CaseCommentActivity.jump(mRootView.getContext(),TextUtils.isEmpty(feedId)?0:Integer.valueOf(feedId),type_id,""+authorId));
    }


    /**
     * Redraws only the two icons and the like and collect labels; the comment label is set only by
     * initView and setComment_count.
     */
    private void refresh() {
        if (isLiked) {
            mLikeImageView.setImageResource(R.drawable.ic_star_h);
        } else {
            mLikeImageView.setImageResource(R.drawable.ic_like_u);
        }


        if (isCollected) {
            mCollecteImageView.setImageResource(R.drawable.ic_collection_red);
        } else {
            mCollecteImageView.setImageResource(R.drawable.ic_collection_u);
        }

        if (type_id == 5) {
            tv_like_num.setText("点赞" + like_count);
            tv_collect_num.setText("收藏"+collect_count);
        } else {
            tv_like_num.setText("" + like_count);
            tv_collect_num.setText("" + collect_count);
        }
    }

    //发表评论
    private void onPostComment(String content) {
        // The request is built only inside the callback that navigateNeedLogin runs, with
        // LoginActivity as its login screen.
        Navigator.DEFAULT.navigateNeedLogin(mRootView.getContext(), new ICallback() {
            @Override
            public void call() {


                new ApiHelper.Builder().context(mRootView.getContext()).loadingType(LoadingType.DIALOG_LOADING)
                        .loadingTip("评论发表中...")
                        .build().fetch(ApiServiceFactory.create(InspitationApiService.class).saveComment(CityManager.getSelectedCityId(), content, feedId + "", type_id, UserManager.getUserIdStr()), "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                    @Override
                    public void onSuccess(BaseBeanWrap data) {
                        HmUtil.showToast("评论成功");
                        // The local comment_count is not changed here, and the reply body is not
                        // checked; a new count has to come through the owner's refresh, for
                        // example via setComment_count.
                        if (iRefresh != null) {
                            iRefresh.refresh();
                        }
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        HmUtil.showToast(httpError.getErrorMessage());
                    }
                });
            }
        }, LoginActivity.class);

    }


    public interface OnCommentSuccessListener {
        void onSuccess();
    }


    private void lickClicked() {

        // Requests the opposite of the current state, !isLiked. Local state changes only in
        // onSuccess, so if it is not called the icon and count stay as they were. Example: isLiked
        // false, like_count 3 and type_id 5 send true; onSuccess then sets isLiked true and
        // like_count 4, and the label shows 点赞4.
        StarManager.starOrCancel(mRootView.getContext(),feedId,StarManager.getStarTypeByTypeId(type_id), !isLiked, new ApiHelper.OnFetchListener() {
            @Override
            public void onSuccess(BaseBeanWrap data) {
                isLiked = !isLiked;

                if (isLiked) {
                    like_count++;
                } else {
                    like_count--;
                }
                refresh();
            }
        },true);

    }

    private void collectClicked() {


        // Same confirm-then-toggle order as likes, using the collect type for this type_id; no
        // StarEvent, since the lists that receive it sync likes only.
        StarManager.starOrCancel(mRootView.getContext(),feedId,StarManager.getCollectTypeByTypeId(type_id), !isCollected,new ApiHelper.OnFetchListener() {
            @Override
            public void onSuccess(BaseBeanWrap data) {
                // Example: isCollected true and collect_count 1 send false; on success the flag
                // clears, the count becomes 0 and ic_collection_u is shown.
                isCollected = !isCollected;
                if (isCollected) {
                    collect_count++;
                } else {
                    collect_count--;
                }
                refresh();
            }
        },false);
    }


}
