/*
 * Shows one order comment read-only, with its ratings, text, photos, shop reply and any follow-up
 * comment, and lets the user start a follow-up. The caller sets the comment type flag, business
 * order type, source id and shop id through the setters before the view is built, because initView
 * reads them to pick the rating layout and the type_id sent with the request. initView then calls
 * loadComments, which stores the response in the comment fields and hands off to
 * setupCommentDetail. setupCommentDetail fills the views and decides whether the toolbar's
 * follow-up action is shown. A retry click or an UpdateMyOrderCommentsEvent repeats the same load.
 */
package com.telravo.chinesehome.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.event.release.user.UpdateMyOrderCommentsEvent;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.image.Photo;
import com.telravo.chinesehome.library.base.bean.user.AdditionalUserComment;
import com.telravo.chinesehome.library.base.bean.user.CommentsImg;
import com.telravo.chinesehome.library.base.bean.user.UserComments;
import com.telravo.chinesehome.library.base.bean.user.UserCommentsWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.ErrorCode;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.image.photo.ExpandableHeightGridView;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.user.bean.Order;
import com.telravo.chinesehome.release.adapter.ImageAdapter;
import com.telravo.chinesehome.user.activity.AdditionalCommentActivity;

import java.util.ArrayList;

public class MyCommentsFragment extends BaseFragment {

    private Order receiveOrder = null;
    private RatingBar supplier_service_star_rb;
    private RatingBar product_service_star_rb;
    private RatingBar decorate_design_star_rb, decorate_construction_star_rb, decorate_service_star_rb, decorate_project_time_star_rb;
    private LinearLayout image_ll, additional_comment_ll, additional_image_ll;
    private ExpandableHeightGridView image_grid_view, additional_image_grid_view;
    LinearLayout building_material_ll, decorate_ll;
    private TextView comments_content, additional_content, additional_title_tvview;
    /**
     * Request type sent with the comment query; the default of 1 is replaced in initView on every
     * branch before the first load runs.
     */
    private int type_id = 1;
    /**
     * Primary comment from the latest successful response; it stays null until then, and
     * setupCommentDetail fills the comment views only when it is non-null.
     */
    private UserComments mUserComments = null;
    /**
     * Follow-up comment from the latest successful response; it is only displayed when
     * additionalUCFlag is also 1.
     */
    private AdditionalUserComment mAdditionalUserComment = null;
    /**
     * Follow-up flag from the response; it stays -1 until a successful load, and -1 is one of the
     * conditions for offering the follow-up action.
     */
    private int additionalUCFlag = -1;


    /**
     * Set by the caller before initView: the type flag picks the layout and type_id, the source id
     * selects the comment to load, and the source and shop ids are passed on to the follow-up
     * screen.
     */
    private String comment_type_flag,comment_source_id,comment_shop_id;
    ImageAdapter mImageAdapter, mAdditionalImageAdapter;
    /**
     * Photo lists rebuilt from the comment image URLs on each load and handed to the read-only
     * grid adapters.
     */
    private ArrayList<Photo> selectImages = new ArrayList<Photo>();
    private ArrayList<Photo> additionalImages = new ArrayList<Photo>();
    private View ll_addition_comment_shop_reply,ll_comment_shop_reply;
    private TextView tv_addition_shop_reply,tv_shop_reply;
   private ScrollView scrollView;

   /**
    * Business order type; only the value "ZX_SESSION" changes type_id, so it also has to be set
    * before initView.
    */
   private String biz_order_type;
    /**
     * Comment count from the response; a value of 2 keeps the follow-up action hidden.
     */
    private int comment_nums;

    public String getBiz_order_type() {
        return biz_order_type;
    }

    public void setBiz_order_type(String biz_order_type) {
        this.biz_order_type = biz_order_type;
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mToolBar.setMainTitle("我的点评");
        mToolBar.showLeftImage();
        mToolBar.hideRightImage();
        ll_addition_comment_shop_reply=view.findViewById(R.id.ll_addition_comment_shop_reply);
        tv_addition_shop_reply=(TextView) view.findViewById(R.id.tv_addition_shop_reply);
        ll_comment_shop_reply=view.findViewById(R.id.ll_comment_shop_reply);
        tv_shop_reply=(TextView) view.findViewById(R.id.tv_shop_reply);

        scrollView=(ScrollView) view.findViewById(R.id.scrollView);
        building_material_ll = (LinearLayout) view.findViewById(R.id.building_material_ll);
        decorate_ll = (LinearLayout) view.findViewById(R.id.decorate_ll);
        decorate_design_star_rb = (RatingBar) view.findViewById(R.id.decorate_design_star_rb);
        decorate_construction_star_rb = (RatingBar) view.findViewById(R.id.decorate_construction_star_rb);
        decorate_service_star_rb = (RatingBar) view.findViewById(R.id.decorate_service_star_rb);
        decorate_project_time_star_rb = (RatingBar) view.findViewById(R.id.decorate_project_time_star_rb);
        product_service_star_rb = (RatingBar) view.findViewById(R.id.product_service_star_rb);
        supplier_service_star_rb = (RatingBar) view.findViewById(R.id.supplier_service_star_rb);
        image_grid_view = (ExpandableHeightGridView) view.findViewById(R.id.image_grid_view);

        comments_content = (TextView) view.findViewById(R.id.comments_content);
        image_ll = (LinearLayout) view.findViewById(R.id.image_ll);
        additional_comment_ll = (LinearLayout) view.findViewById(R.id.additional_comment_ll);

        additional_content = (TextView) view.findViewById(R.id.additional_content);
        additional_title_tvview = (TextView) view.findViewById(R.id.additional_title_tvview);
        additional_image_ll = (LinearLayout) view.findViewById(R.id.additional_image_ll);
        additional_image_grid_view = (ExpandableHeightGridView) view.findViewById(R.id.additional_image_grid_view);


        // Decoration comments show the decoration ratings, all others the building material ratings
        if("1".equals(comment_type_flag)||"3".equals(comment_type_flag)){
            building_material_ll.setVisibility(View.GONE);
            decorate_ll.setVisibility(View.VISIBLE);
            // Worked choice: flag "1" or "3" with business type "ZX_SESSION" gives 2; otherwise
            // flag "3" gives 1 and flag "1" gives 4; any other flag, including null, takes the
            // building material layout and 2.
            if(!"".equals(biz_order_type)&&"ZX_SESSION".equals(biz_order_type)){
                type_id = 2;
            }else if("3".equals(comment_type_flag)){
                type_id = 1;
            }else {
                type_id = 4;
            }
        }else {
            building_material_ll.setVisibility(View.VISIBLE);
            decorate_ll.setVisibility(View.GONE);
            type_id = 2;
        }


        // The listener is attached here, but setupCommentDetail decides after each load whether
        // this right-hand text is visible; a click opens the follow-up screen with flag "2" and
        // the current source and shop ids.
        mToolBar.mTextRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                Bundle bundle = new Bundle();
                bundle.putString("comment_type_flag", "2");
                bundle.putString("comment_source_id", comment_source_id);
                bundle.putString("comment_shop_id", comment_shop_id);
                mNavigator.navigate(mContext, bundle, AdditionalCommentActivity.class);
            }
        });

        // The first load runs immediately with the type_id chosen above; later loads from retry or
        // events reuse that type_id, since it is not recomputed.
        loadComments();
        mLoadingView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadComments();
            }
        });
        // This tip is what showDataEmpty displays, both for an unsuccessful response and for a
        // business error.
        mLoadingView.setLoadEmptyTips("该评论已被管理员删除");
    }

    /**
     * Fetches the comment with no cache, keyed by type_id and comment_source_id under the tag
     * "GET_ORDER_COMMENTS". A successful response fills the fields, runs setupCommentDetail and
     * reveals the scroll view. An unsuccessful one toasts the server's reason when a body exists
     * and shows the empty state. Both callbacks end with hideLoading.
     */
    private void loadComments() {
        showLoading();
        ApiHelper apiHelper = new ApiHelper.Builder().cachePloy(CachePloy.NONE_CACHE).loadingType(LoadingType.IOS_LOADING_TYPE).context(mContext).build();
        apiHelper.fetch(new UserRepository().getOrderComments(type_id, comment_source_id), "GET_ORDER_COMMENTS", new ApiHelper.OnFetchListener<UserCommentsWrap>() {
            @Override
            public void onSuccess(UserCommentsWrap userCommentsWrap) {
                if (userCommentsWrap != null && userCommentsWrap.isRequestSuccess()) {
                    mUserComments = userCommentsWrap.getInfoMap().getUserComment();
                    mAdditionalUserComment = userCommentsWrap.getInfoMap().getAdditionalUserComment();
                    additionalUCFlag = userCommentsWrap.getInfoMap().getAdditionalUCFlag();
                    comment_nums=userCommentsWrap.getInfoMap().getCommentCount();
                    setupCommentDetail();
                    showrScrollView();

                } else {
                    if (userCommentsWrap != null) {
                        HmUtil.showToast(userCommentsWrap.getInfoMap().getReason());
                    }
                    showDataEmpty();
                }
                hideLoading();
            }

            @Override
            public void onError(HttpError httpError) {
                // A business error shows the empty state with the tip set in initView, any other
                // error shows the network error view, and a null error only hides the loading
                // view.
                if (httpError != null) {
                    if (httpError.getErrorCode() == ErrorCode.BIZ_ERROR) {
                        showDataEmpty();
                    } else {
                        showNetError();
                    }
                }
                hideLoading();
            }
        });

    }

    /**
     * Fills the views from the fields set by loadComments, then sets the toolbar's follow-up
     * action for the current state.
     */
    private void setupCommentDetail() {
        if (mUserComments != null) {
            supplier_service_star_rb.setSelected(true);
            product_service_star_rb.setSelected(true);
            decorate_construction_star_rb.setSelected(true);
            decorate_service_star_rb.setSelected(true);
            decorate_project_time_star_rb.setSelected(true);
            decorate_design_star_rb.setSelected(true);

            // Each score is passed to setNumStars, so it becomes the number of stars the bar
            // draws. The quality score feeds both the product bar and the construction bar, and
            // the service score feeds both service bars. Both layouts are filled even though
            // initView made only one of them visible.
            supplier_service_star_rb.setNumStars(mUserComments.score_service);
            product_service_star_rb.setNumStars(mUserComments.score_quality);
            decorate_design_star_rb.setNumStars(mUserComments.score_design);
            decorate_construction_star_rb.setNumStars(mUserComments.score_quality);
            decorate_service_star_rb.setNumStars(mUserComments.score_service);
            decorate_project_time_star_rb.setNumStars(mUserComments.score_progress);

            comments_content.setText("我来说几句: " + mUserComments.content);
            if(mUserComments.userCommentShopReply!=null){
                ll_comment_shop_reply.setVisibility(View.VISIBLE);
                // Concatenating with "" means a null reply content is shown as the text "null"
                // instead of passing null to setText.
                tv_shop_reply.setText(""+mUserComments.userCommentShopReply.content);
            }else {
                ll_comment_shop_reply.setVisibility(View.GONE);
            }

            // When the primary comment has no images, the grid keeps whatever adapter it already
            // had and image_ll's visibility is left unchanged.
            if (mUserComments.imageList != null && mUserComments.imageList.size() > 0) {
                // A fresh list per load; each image URL becomes both the cloud URL and the real
                // path of one Photo, so three image records give three Photos in the same order.
                selectImages = new ArrayList<>();
                for (CommentsImg mCommentsImg : mUserComments.imageList) {
                    Photo mPhoto = new Photo();
                    mPhoto.setCloudImageUrl(mCommentsImg.image_url);
                    mPhoto.setRealPath(mCommentsImg.image_url);
                    selectImages.add(mPhoto);
                }
                image_grid_view.setExpanded(true);
                mImageAdapter = new ImageAdapter(getActivity());
                mImageAdapter.setHavingShowOnly(true);
                mImageAdapter.setImages(selectImages);
                image_grid_view.setAdapter(mImageAdapter);
            }
            // The follow-up section needs both the flag equal to 1 and a follow-up object;
            // otherwise it is hidden, which also removes one shown by an earlier load.
            if (additionalUCFlag == 1&&mAdditionalUserComment!=null) {
                additional_comment_ll.setVisibility(View.VISIBLE);
                // The label starts with HmUtil's time difference between the follow-up's
                // create_time and the original comment's create_time.
                String times = HmUtil.timeDifferenceReturnDay(mAdditionalUserComment.create_time, mUserComments.create_time);
                additional_title_tvview.setText(times + "追加评论");
                additional_content.setText("我来说几句: " + mAdditionalUserComment.content);

                if (mAdditionalUserComment.imageList != null && mAdditionalUserComment.imageList.size() > 0) {
                    additional_image_ll.setVisibility(View.VISIBLE);
                    additionalImages = new ArrayList<>();
                    for (CommentsImg mCommentsImg : mAdditionalUserComment.imageList) {
                        Photo mPhoto = new Photo();
                        mPhoto.setCloudImageUrl(mCommentsImg.image_url);
                        mPhoto.setRealPath(mCommentsImg.image_url);
                        additionalImages.add(mPhoto);
                    }
                    additional_image_grid_view.setExpanded(true);
                    mAdditionalImageAdapter = new ImageAdapter(getActivity());
                    mAdditionalImageAdapter.setHavingShowOnly(true);
                    mAdditionalImageAdapter.setImages(additionalImages);
                    additional_image_grid_view.setAdapter(mAdditionalImageAdapter);
                } else {
                    additional_image_ll.setVisibility(View.GONE);
                }

                if(mAdditionalUserComment.userCommentShopReply!=null){
                    ll_addition_comment_shop_reply.setVisibility(View.VISIBLE);
                    tv_addition_shop_reply.setText(""+mAdditionalUserComment.userCommentShopReply.content);
                }else {
                    ll_addition_comment_shop_reply.setVisibility(View.GONE);
                }

            } else {
                additional_comment_ll.setVisibility(View.GONE);
            }
        } else {
            // Without a primary comment only the image area is hidden; the other views keep their
            // previous content.
            image_ll.setVisibility(View.GONE);
        }
        // The follow-up action shows only for type flag "2" while additionalUCFlag is -1 and the
        // count is not 2; for example flag "2", flag -1 and count 1 show it, while count 2 hides
        // it.
        if ("2".equals(comment_type_flag)&&additionalUCFlag==-1&&comment_nums!=2){
            mToolBar.showRightTextView();
            mToolBar.mTextRightTitle.setText("追加点评");
        }else {
            mToolBar.hideRightTextView();
        }


    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_mycomments_layout;
    }

    /**
     * Reveals the content after a successful load; nothing in this class hides it again.
     */
    private void showrScrollView() {
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object != null) {
            // A comment update event reloads with the same type_id and source id, which rebuilds
            // every section from the new response.
            if (object instanceof UpdateMyOrderCommentsEvent) {
                loadComments();
            }
        }
    }

    public String getComment_source_id() {
        return comment_source_id;
    }

    public void setComment_source_id(String comment_source_id) {
        this.comment_source_id = comment_source_id;
    }

    public String getComment_shop_id() {
        return comment_shop_id;
    }

    public void setComment_shop_id(String comment_shop_id) {
        this.comment_shop_id = comment_shop_id;
    }

    public String getComment_type_flag() {
        return comment_type_flag;
    }

    public void setComment_type_flag(String comment_type_flag) {
        this.comment_type_flag = comment_type_flag;
    }

    public int getComment_nums() {
        return comment_nums;
    }

    public void setComment_nums(int comment_nums) {
        this.comment_nums = comment_nums;
    }
}
