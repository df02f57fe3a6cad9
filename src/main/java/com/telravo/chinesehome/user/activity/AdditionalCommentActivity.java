/*
 * Lets a user add a follow-up comment, with optional photos, to the item named by the intent
 * extras, and posts it through UserRepository.saveComments. Photos picked from the camera or album
 * are appended to the shared selectImages list, which the grid's ImageAdapter displays. Tapping
 * the grid's add tile reveals the chooser panel, and any choice or cancel hides it. Submit checks
 * the text length, then calls saveAdditionalComments. That method either uploads the photos first
 * and posts their comma-joined URLs, or posts with an empty URL string. A successful post sends
 * three refresh events and closes the screen.
 */
package com.telravo.chinesehome.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.event.release.user.UpdateMyOrderCommentsEvent;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.image.Photo;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.RefreshMyOrderDetailEvent;
import com.telravo.chinesehome.library.base.event.RefreshOrderListEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.StringUtil;
import com.telravo.chinesehome.library.base.util.upload.UploadImageUtil;
import com.telravo.chinesehome.library.base.widget.image.photo.ExpandableHeightGridView;
import com.telravo.chinesehome.library.base.widget.image.photo.IAddPhotoListener;
import com.telravo.chinesehome.library.base.widget.image.photo.TakePhotosUtil;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.release.adapter.ImageAdapter;
import com.telravo.chinesehome.release.weiget.IOnClickListener;
import com.telravo.chinesehome.release.weiget.SelectTakePhotoWayView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class AdditionalCommentActivity extends BaseActivity {


    /**
     * Filled from the intent extras in parseIntent; the type flag and source id are required, and
     * the shop id is passed on to saveComments as is.
     */
    private String comment_type_flag;
    private String comment_source_id;
    private String comment_shop_id;

    private LinearLayout ll_show_takephoto;
    private EditText additional_comments_content;
    private Button additional_comments_submit;
    private SelectTakePhotoWayView select_takephoto_view;
    /**
     * Photos chosen so far, shared by reference with mImageAdapter and read at submit time; both
     * pick callbacks append to it.
     */
    private ArrayList<Photo> selectImages = new ArrayList<>();

    ExpandableHeightGridView comments_grid_view;
    ImageAdapter mImageAdapter;

    //获取page intent传过来的值
    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Each extra is read with getSerializable and cast to String, so a non-String value under
        // these keys fails the cast.
        comment_type_flag = (String) intent.getExtras().getSerializable("comment_type_flag");//评论类型标识
        comment_source_id = (String) intent.getExtras().getSerializable("comment_source_id");//评论编号
        comment_shop_id = (String) intent.getExtras().getSerializable("comment_shop_id");
        // A missing or empty type flag or source id shows a toast and finishes the screen; an
        // empty shop id is accepted.
        if (StringUtil.isEmpty(comment_type_flag) || StringUtil.isEmpty(comment_source_id)) {
            HmUtil.showToast("参数异常,请重试!");
            finish();
        }
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The layout from getInflateLayoutId supplies every view looked up below.
        mToolbar.setMainTitle("追加评论");
        mToolbar.hideRightImage();

        comments_grid_view = (ExpandableHeightGridView) findViewById(R.id.comments_grid_view);

        ll_show_takephoto = (LinearLayout) findViewById(R.id.ll_show_takephoto);
        select_takephoto_view = (SelectTakePhotoWayView) findViewById(R.id.select_takephoto_view);
        select_takephoto_view.showSelectView();

        // Each of the three chooser actions hides ll_show_takephoto right after starting its
        // picker, without waiting for the result.
        select_takephoto_view.setiOnClickListener(new IOnClickListener() {
            @Override
            public void onOpenCamera() {
                TakePhotosUtil.openCamera(mContext, AdditionalCommentActivity.this, false, new TakePhotosUtil.IImageOnListener() {
                    @Override
                    public void onSuccess(List<String> listObject) {
                        //相机
                        for (String mstr : listObject) {
                            // Each returned path becomes one Photo appended after the earlier
                            // picks, and the grid is then refreshed from the whole list.
                            Photo mPhoto = new Photo();
                            mPhoto.setCloudImageUrl(mstr);
                            mPhoto.setRealPath(mstr);
                            selectImages.add(mPhoto);
                        }
                        //刷新数据
                        mImageAdapter.setImages(selectImages);
                    }

                    @Override
                    public void onError(String results) {
                    }
                });
                ll_show_takephoto.setVisibility(View.GONE);
            }

            @Override
            public void onSelected() {
                // The album picker is capped at 9 minus the photos already chosen; for example,
                // with 3 chosen it allows 6 more, so this path keeps the total at 9 or fewer.
                TakePhotosUtil.ChoosePhotos(mContext, AdditionalCommentActivity.this, 9 - selectImages.size(), false, new TakePhotosUtil.IImageOnListener() {
                    @Override
                    public void onSuccess(List<String> listObject) {
                        //相册
                        for (String mstr : listObject) {
                            Photo mPhoto = new Photo();
                            mPhoto.setCloudImageUrl(mstr);
                            mPhoto.setRealPath(mstr);
                            selectImages.add(mPhoto);
                        }
                        //刷新数据
                        mImageAdapter.setImages(selectImages);
                    }

                    @Override
                    public void onError(String results) {

                    }
                });
                ll_show_takephoto.setVisibility(View.GONE);

            }

            @Override
            public void onCaneled() {
                ll_show_takephoto.setVisibility(View.GONE);

            }
        });
        additional_comments_content = (EditText) findViewById(R.id.additional_comments_content);
        additional_comments_submit = (Button) findViewById(R.id.additional_comments_submit);
        additional_comments_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mAdditionalCommentsContent = additional_comments_content.getText().toString();
                // The trimmed length must be at least 10, and each Java char counts once, so ten
                // Chinese characters pass; a nine-letter word with spaces around it trims to 9 and
                // gets the toast.
                if (mAdditionalCommentsContent.length() == 0 || mAdditionalCommentsContent.trim().length() < 10) {
                    HmUtil.showToast("评论不能少于10字哦!");
                } else {
                    saveAdditionalComments(mAdditionalCommentsContent);//保存追加评论内容
                }
            }
        });
        // Creates mImageAdapter, which the pick callbacks above refresh.
        setupGridView();

    }

    /**
     * 保存追加评论内容信息
     *
     * @param mAdditionalCommentsContent
     */
    private void saveAdditionalComments(final String mAdditionalCommentsContent) {
        // The HUD is shown before either branch and dismissed in the callbacks below; the requests
        // use NO_LOADING, so the HUD is the only progress display.
        final KProgressHUD mKProgressHUD = new KProgressHUD(mContext).show();
        // With photos, the post waits for the upload to finish; without them, it goes out at once.
        if (selectImages.size() > 0) {
            //有图片先上传图片
            UploadImageUtil uploadImageUtil = new UploadImageUtil()
                    .setPhotos(selectImages)
                    .setUploadImageFinishedListener(new UploadImageUtil.OnUploadImageFinishListener() {
                        @Override
                        public void onUploadFinished(ArrayList<Photo> uploadImages) {
                            /**
                             * 发布完成后结束activity
                             */
                            String image_urls = "";
                            // Joins the uploaded cloud URLs with commas, so two photos give
                            // "u1,u2"; a null or empty result list leaves image_urls as "".
                            StringBuilder stringBuilder = new StringBuilder();
                            if (uploadImages != null && uploadImages.size() > 0) {
                                for (int i = 0; i < uploadImages.size(); i++) {
                                    if (i == 0) {
                                        stringBuilder.append(uploadImages.get(i).getCloudImageUrl());
                                    } else {
                                        stringBuilder.append("," + uploadImages.get(i).getCloudImageUrl());
                                    }
                                }
                                image_urls = stringBuilder.toString();
                            }
                            if (image_urls != null && !"null".equals(image_urls) && HmUtil.matchStringBySplit(image_urls, "https://") == selectImages.size()) {
                                ApiHelper helper = new ApiHelper.Builder()
                                        .cachePloy(CachePloy.FORCE_UPDAE)
                                        .loadingType(LoadingType.NO_LOADING)
                                        .context(getContext())
                                        .build();
                                // The same saveComments call as the no-photo branch, differing
                                // only in the comma-joined URL string passed third.
                                helper.fetch(new UserRepository().saveComments(CityManager.getSelectedCityId(), mAdditionalCommentsContent, image_urls, 0, 0, 0, 0, comment_source_id,
                                                comment_type_flag, UserManager.getAppUserId(mContext), comment_shop_id, 2, "App", "App", "App"),
                                        "RELEASE_BEAUTIFUL", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                                            @Override
                                            public void onSuccess(BaseBeanWrap result) {
                                                // RefreshOrderListEvent, RefreshMyOrderDetailEvent
                                                // and UpdateMyOrderCommentsEvent go out through
                                                // HmUtil.sendEvent, for any screens subscribed to
                                                // them, before the activity closes.
                                                mKProgressHUD.dismiss();
                                                HmUtil.showToast("评论发布成功");
                                                HmUtil.sendEvent(new RefreshOrderListEvent());
                                                HmUtil.sendEvent(new RefreshMyOrderDetailEvent());//刷新订单详情
                                                HmUtil.sendEvent(new UpdateMyOrderCommentsEvent());//更新评论详情
                                                AdditionalCommentActivity.this.finish();
                                                AdditionalCommentActivity.this.finish();
                                            }

                                            @Override
                                            public void onError(HttpError error) {
                                                if (error != null || error.getErrorMessage() != null) {
                                                    HmUtil.showToast(error.getErrorMessage());
                                                    mKProgressHUD.dismiss();
                                                }
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onUploadFailure(String error) {
                            // A failed upload dismisses the HUD and posts nothing, leaving
                            // selectImages and the text in place so the user can submit again.
                            mKProgressHUD.dismiss();
                            HmUtil.showToast("图片上传失败,请重试!");
                        }
                    });
            uploadImageUtil.upload(mContext);
        } else {
            //无图片直接发布评论
            ApiHelper helper = new ApiHelper.Builder()
                    .cachePloy(CachePloy.FORCE_UPDAE)
                    .loadingType(LoadingType.NO_LOADING)
                    .context(getContext())
                    .build();
            // Passes "" for the image URLs; every other argument matches the photo branch's call.
            helper.fetch(new UserRepository().saveComments(CityManager.getSelectedCityId(), mAdditionalCommentsContent, "", 0, 0, 0, 0, comment_source_id,
                            comment_type_flag, UserManager.getAppUserId(mContext), comment_shop_id, 2, "App", "App", "App"),
                    "RELEASE_BEAUTIFUL", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                        @Override
                        public void onSuccess(BaseBeanWrap baseBeanWrap) {
                            mKProgressHUD.dismiss();
                            HmUtil.showToast("评论发布成功");
                            HmUtil.sendEvent(new RefreshOrderListEvent());
                            HmUtil.sendEvent(new RefreshMyOrderDetailEvent());//刷新订单详情
                            HmUtil.sendEvent(new UpdateMyOrderCommentsEvent());//更新评论详情
                            AdditionalCommentActivity.this.finish();
                            AdditionalCommentActivity.this.finish();
                        }

                        @Override
                        public void onError(HttpError httpError) {
                            if (httpError != null || httpError.getErrorMessage() != null) {
                                HmUtil.showToast(httpError.getErrorMessage());
                                mKProgressHUD.dismiss();
                            }
                        }
                    });
        }
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_additional_comment_layout;
    }


    /**
     * 设置添加美图的ImageAdapter
     */
    public void setupGridView() {
        // The adapter is given selectImages itself, so photos the pick callbacks add show after
        // setImages; its add tile reveals the chooser panel.
        comments_grid_view.setExpanded(true);
        mImageAdapter = new ImageAdapter(this);
        mImageAdapter.setImages(selectImages);
        mImageAdapter.setiAddPhotoListener(new IAddPhotoListener() {
            @Override
            public void addPhotoClicked() {
                ll_show_takephoto.setVisibility(View.VISIBLE);
            }
        });
        comments_grid_view.setAdapter(mImageAdapter);
    }
}
