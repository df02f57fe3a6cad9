/*
 * Lets a user rate and review a merchant after an order. The intent extras decide which rating
 * section is shown. Photos picked from the gallery or camera go into one shared list that a grid
 * adapter displays. The submit button checks the ratings and the text, then posts the review at
 * once when there are no photos, or uploads the photos first and sends their joined cloud URLs.
 * parseIntent must run before initView, because the layout choice reads the type flag. On success
 * the activity sends refresh events, may open the lottery screen, and finishes.
 */
package com.telravo.chinesehome.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.image.Photo;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.RefreshMyAppointListEvent;
import com.telravo.chinesehome.library.base.event.RefreshMyOrderDetailEvent;
import com.telravo.chinesehome.library.base.event.RefreshOrderListEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.AlertUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.util.upload.UploadImageUtil;
import com.telravo.chinesehome.library.base.widget.image.photo.ExpandableHeightGridView;
import com.telravo.chinesehome.library.base.widget.image.photo.IAddPhotoListener;
import com.telravo.chinesehome.library.base.widget.image.photo.TakePhotosUtil;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.user.bean.Order;
import com.telravo.chinesehome.manager.AppManagerService;
import com.telravo.chinesehome.release.adapter.ImageAdapter;
import com.telravo.chinesehome.release.weiget.IOnClickListener;
import com.telravo.chinesehome.release.weiget.SelectTakePhotoWayView;
import com.telravo.chinesehome.user.activity.lottery.CommentSuccessLotteryActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class PublishCommentsActivity extends BaseActivity {
    RatingBar quality_star_rb; //品质
    RatingBar bm_service_star_rb; //服务
    RatingBar decorate_design_star_rb; //设计
    RatingBar decorate_construction_star_rb; //施工质量
    RatingBar decorate_service_star_rb; //服务
    RatingBar decorate_project_time_star_rb; //用时
    LinearLayout building_material_ll;//点评建材布局
    LinearLayout decorate_ll;//点评装修布局 （含效果图）
    EditText comments_content;
    Button comments_submit;
    private LinearLayout ll_show_takephoto;
    private SelectTakePhotoWayView select_takephoto_view;
    private ExpandableHeightGridView mGridViewEx;
    ImageAdapter mImageAdapter;
    private final String DECORATE_TYPE = "ZX";
    ExpandableHeightGridView comments_grid_view;
    // 来源id
    private String comment_source_id;
    /**
     * "1" or "3" selects the decoration rating section and a decoration type id; any other value,
     * null included, selects building materials.
     */
    private String comment_type_flag;
    private String comment_shop_id;
    private Order receiveOrder;
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Passed to HmUtil.isOnOrAfter2016 after a successful post to decide whether the lottery
     * screen opens.
     */
    private String comment_order_time = null;
    /**
     * Sent to the server as text, for example 21 becomes "21".
     */
    private int comment_city_id = 0;
    private String biz_order_type = "";

    /**
     * Intent ：comment_type_flag(String); comment_source_id(String); comment_shop_id(String);
     * comment_order_time(String); comment_city_id(int); biz_order_type(String)
     */
    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // A missing key yields null here, and the flag comparisons later in this class accept null
        // because the constant is on the left.
        comment_type_flag = (String) intent.getExtras().getSerializable("comment_type_flag");
        comment_source_id = (String) intent.getExtras().getSerializable("comment_source_id");
        comment_shop_id = (String) intent.getExtras().getSerializable("comment_shop_id");

        comment_order_time = (String) intent.getExtras().getSerializable("comment_order_time");
        // The caller must put comment_city_id as an Integer, because it is unboxed straight into
        // an int field.
        comment_city_id = (Integer) intent.getExtras().getSerializable("comment_city_id");
        // Read with getString rather than getSerializable; a null value is handled by the
        // ZX_SESSION comparison in saveComments.
        biz_order_type = intent.getExtras().getString("biz_order_type");
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        mToolbar.setMainTitle("发表点评");
        mToolbar.hideRightImage();


        comments_grid_view = (ExpandableHeightGridView) findViewById(R.id.comments_grid_view);

        // initlayout reads comment_type_flag, so parseIntent must already have run.
        initlayout();
        // The loading alert is created hidden and only onBackPressed dismisses it again;
        // submission shows its own progress HUD instead.
        sweetAlertDialog = AlertUtil.buildLoadingAlert(mContext, "加载中...");
        sweetAlertDialog.dismiss();
        // Must follow initlayout, since the add-photo callback makes ll_show_takephoto visible and
        // that view is looked up there.
        setupGridView();
        AppConfigManager.fetch();
    }

    /**
     * @Description adapter
     */
    public void setupGridView() {
        comments_grid_view.setExpanded(true);
        mImageAdapter = new ImageAdapter(this);
        // The adapter is handed selectImages, the list that the photo callbacks append to and that
        // saveComments uploads from.
        mImageAdapter.setImages(selectImages);
        mImageAdapter.setiAddPhotoListener(new IAddPhotoListener() {

            @Override
            public void addPhotoClicked() {
                // Tapping the add tile only reveals the chooser panel; the choice itself is
                // handled by the SelectTakePhotoWayView listener set in initlayout.
                ll_show_takephoto.setVisibility(View.VISIBLE);
            }
        });
        comments_grid_view.setAdapter(mImageAdapter);
    }


    /**
     * 初始化布局
     */
    private void initlayout() {
        building_material_ll = (LinearLayout) findViewById(R.id.building_material_ll);
        decorate_ll = (LinearLayout) findViewById(R.id.decorate_ll);
        quality_star_rb = (RatingBar) findViewById(R.id.quality_star_rb);
        bm_service_star_rb = (RatingBar) findViewById(R.id.bm_service_star_rb);
        decorate_design_star_rb = (RatingBar) findViewById(R.id.decorate_design_star_rb);
        decorate_construction_star_rb = (RatingBar) findViewById(R.id.decorate_construction_star_rb);
        decorate_service_star_rb = (RatingBar) findViewById(R.id.decorate_service_star_rb);
        decorate_project_time_star_rb = (RatingBar) findViewById(R.id.decorate_project_time_star_rb);
        comments_content = (EditText) findViewById(R.id.comments_content);
        comments_submit = (Button) findViewById(R.id.comments_submit);

        // Flags "3" and "1" both show the decoration ratings, and every other flag shows
        // building-material ratings; saveComments branches the same way.
        if ("3".equals(comment_type_flag)) {
            decorate_ll.setVisibility(View.VISIBLE);
            building_material_ll.setVisibility(View.GONE);
        } else if ("1".equals(comment_type_flag)) {
            decorate_ll.setVisibility(View.VISIBLE);
            building_material_ll.setVisibility(View.GONE);
        } else {
            building_material_ll.setVisibility(View.VISIBLE);
            decorate_ll.setVisibility(View.GONE);
        }

        //当点击提交按钮的时候 对评论进行 存储
        RxViewUtil.setClick(comments_submit, v -> {
            saveComments();
        });


        ll_show_takephoto = (LinearLayout) findViewById(R.id.ll_show_takephoto);
        select_takephoto_view = (SelectTakePhotoWayView) findViewById(R.id.select_takephoto_view);
        select_takephoto_view.showSelectView();
        select_takephoto_view.setiOnClickListener(new IOnClickListener() {
            @Override
            public void onSelected() {
                // The gallery request is capped at nine photos in total: with 4 already chosen, at
                // most 9 - 4 = 5 more may be picked.
                TakePhotosUtil.ChoosePhotos(mContext, PublishCommentsActivity.this, 9 - selectImages.size(), false, new TakePhotosUtil.IImageOnListener() {
                    @Override
                    public void onSuccess(List<String> items) {
                        for (String mstr : items) {
                            Photo mPhoto = new Photo();
                            // The local path is stored as both real path and cloud URL;
                            // onUploadFinished later joins getCloudImageUrl of the photos the
                            // uploader returns.
                            mPhoto.setCloudImageUrl(mstr);
                            mPhoto.setRealPath(mstr);
                            selectImages.add(mPhoto);
                        }
                        // Handing the list to the adapter again makes the grid show the new
                        // photos.
                        mImageAdapter.setImages(selectImages);
                    }

                    @Override
                    public void onError(String result) {
                    }
                });
                // The panel is hidden as soon as the picker is launched, not when it returns.
                ll_show_takephoto.setVisibility(View.GONE);
            }

            @Override
            public void onCaneled() {
                ll_show_takephoto.setVisibility(View.GONE);
            }

            @Override
            public void onOpenCamera() {
                // The camera path appends to the same list as the gallery path but passes no
                // remaining-count limit.
                TakePhotosUtil.openCamera(mContext, PublishCommentsActivity.this, false, new TakePhotosUtil.IImageOnListener() {
                    @Override
                    public void onSuccess(List<String> items) {
                        for (String mstr : items) {
                            Photo mPhoto = new Photo();
                            mPhoto.setCloudImageUrl(mstr);
                            mPhoto.setRealPath(mstr);

                            // 添加到列表中
                            selectImages.add(mPhoto);

                        }
                        mImageAdapter.setImages(selectImages);
                    }

                    @Override
                    public void onError(String result) {
                    }
                });
                ll_show_takephoto.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads all six rating bars, checks those of the visible section, picks the type id, checks
     * the text, then posts the review either directly or after uploading the photos. Ratings are
     * cast to int, so a half star becomes 0 and counts as not rated.
     */
    private void saveComments() {
        int score_quality = 0;
        int score_bm_service = 0;
        int score_decorate_design;
        int score_decorate_project_time;
        int score_decorate_construction = 0;
        int score_decorate_service = 0;

        score_quality = (int) quality_star_rb.getRating();
        score_bm_service = (int) bm_service_star_rb.getRating();
        score_decorate_design = (int) decorate_design_star_rb.getRating();
        score_decorate_project_time = (int) decorate_project_time_star_rb.getRating();
        score_decorate_construction = (int) decorate_construction_star_rb.getRating();
        score_decorate_service = (int) decorate_service_star_rb.getRating();
        final String mContent = comments_content.getText().toString();

        //建材
        int type_id = 2;
        if ("3".equals(comment_type_flag) || "1".equals(comment_type_flag)) {
            //效果图
            if ("1".equals(comment_type_flag)) {
                type_id = 4;
            } else {
                if (!"".equals(biz_order_type) && "ZX_SESSION".equals(biz_order_type)) {
                    type_id = 2;
                } else {
                    type_id = 1;
                }
            }
            // Each decoration rating must be at least one whole star; only the first missing one
            // is reported and nothing is sent.
            if (score_decorate_design == 0) {
                HmUtil.showToast("请给商家的设计打分");
                return;
            }
            if (score_decorate_construction == 0) {
                HmUtil.showToast("请给商家的施工打分");
                return;
            }
            if (score_decorate_service == 0) {
                HmUtil.showToast("请给商家的服务打分");
                return;
            }
            if (score_decorate_project_time == 0) {
                HmUtil.showToast("请给商家的工期打分");
                return;
            }

            // The request has only quality and service slots besides design and project time, so
            // in the decoration case construction fills quality and service fills service.
            score_quality = score_decorate_construction;
            score_bm_service = score_decorate_service;
        } else {
            // In this building-material branch the hidden design and project-time bars are still
            // read and sent as they stand.
            if (score_quality == 0) {
                HmUtil.showToast("请给商家的商品质量打分");
                return;
            }

            if (score_bm_service == 0) {
                HmUtil.showToast("请给商家服务打分");
                return;
            }
        }

        // Leading and trailing spaces don't count: "  abcdefghi  " trims to 9 characters and is
        // rejected. The empty test is already covered by the trimmed one.
        if (mContent.length() == 0 || mContent.trim().length() < 10) {
            HmUtil.showToast("评论不能少于10字哦!");
        } else {
            // Converted once, so both request paths and their success callbacks compare the same
            // string.
            final String final_type_id = String.valueOf(type_id);
            // The HUD is dismissed on success, on an error that carries a message, or on upload
            // failure. The early returns after upload skip the calls made before every photo
            // has its URL, and leave it showing.
            final KProgressHUD mKProgressHUD = new KProgressHUD(mContext).show();
            if (selectImages == null || selectImages.isEmpty()) {
                // With no photos, the image field is sent as an empty string.
                String image_urls = "";

                final int final_score_bm_service = score_bm_service;
                final int final_score_quality = score_quality;

                ApiHelper mApiHelper = new ApiHelper.Builder()
                        .cachePloy(CachePloy.FORCE_UPDAE)
                        .loadingType(LoadingType.NO_LOADING)
                        .context(getContext())
                        .build();

                // The trailing 1 and the three "APP" values are the same for every review sent
                // from this screen.
                mApiHelper.fetch(new UserRepository().saveComments(comment_city_id + ""
                                , mContent
                                , image_urls
                                , score_decorate_design
                                , score_decorate_project_time
                                , final_score_quality
                                , final_score_bm_service
                                , comment_source_id
                                , final_type_id
                                , UserManager.getAppUserId(PublishCommentsActivity.this)
                                , comment_shop_id, 1, "APP", "APP", "APP")
                        , "RELEASE_BEAUTIFUL", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                    @Override
                    public void onSuccess(BaseBeanWrap basebeanwrap) {
                        HmUtil.showToast("评论发布成功");
                        mKProgressHUD.dismiss();
                        // Type 4 reviews refresh the appointment list; all others refresh the
                        // order list and the order detail.
                        if ("4".equals(final_type_id)) {
                            HmUtil.sendEvent(new RefreshMyAppointListEvent());
                        } else {
                            HmUtil.sendEvent(new RefreshOrderListEvent());
                            HmUtil.sendEvent(new RefreshMyOrderDetailEvent());
                        }

                        //判断是否有活动开放
                        if (AppManagerService.getScratchLotteryManager().isHasScratchLotteryActivity()) {
                            //判断时间是否在规定时间内
                            if (HmUtil.isOnOrAfter2016(comment_order_time)) {
                                // The lottery screen opens only when a scratch lottery is active
                                // and the order time passes the check; finish runs in either case.
                                mNavigator.navigate(PublishCommentsActivity.this, CommentSuccessLotteryActivity.class);
                            }
                        }

                        finish();
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        // Without an error message nothing is shown and the HUD stays up.
                        if ((httpError != null) && (httpError.getErrorMessage() != null)) {
                            HmUtil.showToast(httpError.getErrorMessage());
                            mKProgressHUD.dismiss();
                        }
                    }
                });

            } else {
                //上传图片
                final int final_score_bm_service = score_bm_service;
                final int final_score_quality = score_quality;

                // Photos are uploaded first and the review is posted from the finish callback,
                // using the scores captured in final locals.
                UploadImageUtil uploadImageUtil = new UploadImageUtil().setPhotos(selectImages).setUploadImageFinishedListener(new UploadImageUtil.OnUploadImageFinishListener() {
                    @Override
                    public void onUploadFinished(ArrayList<Photo> images) {
                        String image_urls = "";
                        StringBuilder stringBuilder = new StringBuilder();
                        // Cloud URLs are joined with commas, so two photos give "u1,u2"; an empty
                        // or null result leaves the string empty.
                        if (images != null && images.size() > 0) {
                            for (int i = 0; i < images.size(); i++) {
                                if (i == 0) {
                                    stringBuilder.append(images.get(i).getCloudImageUrl());
                                } else {
                                    stringBuilder.append("," + images.get(i).getCloudImageUrl());
                                }
                            }

                            image_urls = stringBuilder.toString();
                        }

                        //图片上传成功，如果不为空
                        if (image_urls == null || "null".equals(image_urls)) {
                            return;
                        }
                        int matchStringBySplit = HmUtil.matchStringBySplit(image_urls, "https://");
                        if (matchStringBySplit != selectImages.size()) {
                            return;
                        }

                        ApiHelper mApiHelper = new ApiHelper.Builder()
                                .cachePloy(CachePloy.FORCE_UPDAE)
                                .loadingType(LoadingType.NO_LOADING)
                                .context(PublishCommentsActivity.this.getContext())
                                .build();

                        // Same request as the photo-free path, except that image_urls holds the
                        // joined URLs.
                        mApiHelper.fetch(new UserRepository().saveComments(comment_city_id + ""
                                , mContent
                                , image_urls
                                , score_decorate_design
                                , score_decorate_project_time
                                , final_score_quality
                                , final_score_bm_service
                                , comment_source_id
                                , final_type_id
                                , UserManager.getAppUserId(PublishCommentsActivity.this)
                                , comment_shop_id, 1, "APP", "APP", "APP")
                                , "RELEASE_BEAUTIFUL", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                            @Override
                            public void onSuccess(BaseBeanWrap basebeanwrap) {
                                HmUtil.showToast("评论发布成功");
                                mKProgressHUD.dismiss();
                                // Success and error handling mirror the photo-free request above.
                                if ("4".equals(final_type_id)) {
                                    HmUtil.sendEvent(new RefreshMyAppointListEvent());
                                } else {
                                    HmUtil.sendEvent(new RefreshOrderListEvent());
                                    HmUtil.sendEvent(new RefreshMyOrderDetailEvent());
                                }

                                //判断是否有活动开放
                                if (AppManagerService.getScratchLotteryManager().isHasScratchLotteryActivity()) {
                                    //判断时间是否在规定时间内
                                    if (HmUtil.isOnOrAfter2016(comment_order_time)) {
                                        mNavigator.navigate(PublishCommentsActivity.this, CommentSuccessLotteryActivity.class);
                                    }
                                }

                                finish();
                            }

                            @Override
                            public void onError(HttpError httpError) {
                                if ((httpError != null) && (httpError.getErrorMessage() != null)) {
                                    HmUtil.showToast(httpError.getErrorMessage());
                                    mKProgressHUD.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onUploadFailure(String result) {
                        // An upload failure aborts the submission, but the selected photos stay in
                        // the list, so pressing submit again uploads them again.
                        mKProgressHUD.dismiss();
                        HmUtil.showToast("图片上传失败");
                    }
                });

                // Starts the upload; everything after it happens in the listener above.
                uploadImageUtil.upload(mContext);
            }
        }
    }


    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_publish_comment_layout;
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }


    /**
     * Shared by the grid adapter, both photo callbacks, the gallery limit and the upload. It
     * starts empty, so a review without photos takes the direct request path.
     */
    private ArrayList<Photo> selectImages = new ArrayList<>();

    public ArrayList<Photo> getSelectImages() {
        return selectImages;
    }

    /**
     * Replaces the field only; the adapter is handed the list in setupGridView and the photo
     * callbacks, so a list set here appears after the next of those calls.
     */
    public void setSelectImages(ArrayList<Photo> selectImages) {
        this.selectImages = selectImages;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dismisses the loading alert built in initView after the default back handling.
        sweetAlertDialog.dismiss();
    }
}
