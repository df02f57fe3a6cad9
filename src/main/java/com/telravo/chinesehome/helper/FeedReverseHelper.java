/*
 * Wires a feed view's like, collect, comment and reserve controls to network actions. Callers fill
 * the counts, feed id, liked and collected flags and shop id through the setters, then call
 * initView once with the inflated root. initView writes the counts into the number labels at that
 * moment and attaches the click handlers. Like and collect clicks go through StarManager and flip
 * the local flag only when the request succeeds. The reserve click sends a reservation request
 * behind a login check, and the comment click opens the comment screen for this feed.
 */
package com.telravo.chinesehome.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.comment.activity.CaseCommentActivity;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.callback.ICallback;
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
import com.telravo.chinesehome.library.domain.inspiration.bean.ReverseWrap;
import com.telravo.chinesehome.manager.StarManager;
import com.telravo.chinesehome.user.activity.LoginActivity;

public class FeedReverseHelper {

    /**
     * Count shown in the like label; it is read only once, in initView, so it must be set before
     * that call.
     */
    private int like_count;
    private String feedId;
    /**
     * Current collected and liked state; each click requests the opposite state, and the flag is
     * flipped only after a successful response, so a failed request leaves it unchanged.
     */
    private boolean isCollected;
    private boolean isLiked;

    private int collect_count;

    private int comment_count;

    private TextView tv_collect_num;
    private TextView tv_like_num;
    private TextView tv_reserve;

    private ImageView mLikeImageView;
    private ImageView mCollecteImageView;

    /**
     * Shop sent in the reservation request; reserve reads it when the request is built, so it
     * should be set before the reserve label is tapped.
     */
    private String shopId;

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

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * root view
     */
    private View mRootView;

    /**
     * 点赞
     */
    private View mLikeView;
    /**
     * 收藏
     */
    private View mCollectView;
    /**
     * 评论
     */
    private View mCommentView;


    /**
     * Looks up every control by id under rootView, so the layout must contain all of them; the
     * labels get like_count and collect_count as decimal strings, e.g. 12 becomes "12".
     */
    public void initView(View rootView) {
        mRootView = rootView;
        mLikeView = mRootView.findViewById(R.id.mask_like);
        mCollectView = mRootView.findViewById(R.id.mask_collect);
        mCommentView = mRootView.findViewById(R.id.ll_comment);

        mLikeImageView = (ImageView) mRootView.findViewById(R.id.img_like);

        mCollecteImageView = (ImageView) mRootView.findViewById(R.id.img_collect);

        tv_like_num = (TextView) mRootView.findViewById(R.id.tv_like_num);
        tv_collect_num = (TextView) mRootView.findViewById(R.id.tv_collect_num);

        tv_like_num.setText(like_count + "");
        tv_collect_num.setText(collect_count + "");

        tv_reserve = (TextView) mRootView.findViewById(R.id.tv_reserve);

        RxViewUtil.setClick(tv_reserve, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reserve();
            }
        });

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
        // An empty or null feedId is sent as 0; otherwise the id is parsed with Integer.valueOf,
        // so "305" is sent as 305 and a non-numeric id throws NumberFormatException.
        RxViewUtil.setClick(mCommentView, v -> CaseCommentActivity.jump(mRootView.getContext(), TextUtils.isEmpty(feedId) ? 0 : Integer.valueOf(feedId), 5, null));

    }

    private void reserve() {

        // The request is built inside the callback given to navigateNeedLogin, with LoginActivity
        // as the login screen; it shows a loading dialog and bypasses the cache.
        Navigator.DEFAULT.navigateNeedLogin(mRootView.getContext(), new ICallback() {
            @Override
            public void call() {
                new ApiHelper.Builder().context(mRootView.getContext()).loadingType(LoadingType.DIALOG_LOADING).loadingTip("预约中...").cachePloy(CachePloy.NONE_CACHE).build().fetch(ApiServiceFactory.create(InspitationApiService.class).feedReserve("APP", "UNDIRECTION", UserManager.getUserIdStr(), shopId, CityManager.getSelectedCityId()), "", new ApiHelper.OnFetchListener<ReverseWrap>() {
                    @Override
                    public void onSuccess(ReverseWrap data) {
                        // Success shows the server-supplied reason text rather than a fixed
                        // message.
                        HmUtil.showToast(data.getReason());
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        HmUtil.showToast(httpError.getErrorMessage());
                    }

                });
            }

        }, LoginActivity.class);


    }

    private void lickClicked() {
        // Passes !isLiked as the desired state, so a liked feed sends a cancel and an unliked feed
        // sends a like; the toast reads the flag after it has been flipped.
        StarManager.starOrCancel(mRootView.getContext(), feedId, 12, !isLiked, new ApiHelper.OnFetchListener<BaseBeanWrap>() {
            @Override
            public void onSuccess(BaseBeanWrap data) {
                isLiked = !isLiked;
                HmUtil.showToast(isLiked ? "点赞成功" : "取消点赞");
            }

        });
    }

    private void collectClicked() {
        StarManager.starOrCancel(mRootView.getContext(), feedId, 1, !isCollected, new ApiHelper.OnFetchListener<BaseBeanWrap>() {
            @Override
            public void onSuccess(BaseBeanWrap data) {
                isCollected = !isCollected;
                HmUtil.showToast(isCollected ? "收藏成功" : "取消收藏");
            }

        });
    }

}
