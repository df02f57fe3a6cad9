/*
 * Builds the screen for publishing a set of photos with body text that can carry highlighted tag
 * spans. A caller hands in photos and tags through setSelectImages before the view is built, and
 * initView then wires up the toolbar, the photo grid and the gallery/camera picker panel. Photos
 * picked later are appended to the same selectImages list that the grid adapter shows. The publish
 * button runs checkAndUpdateImage, which uploads every photo and then sends the release request
 * with the image data, the body text without tags, and the tags as JSON. Failed uploads or
 * requests offer a retry dialog, and a successful release updates the cached user counters and
 * posts a ReleaseEvent.
 */
package com.telravo.chinesehome.release.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppUserMessageManager;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.image.ImagesUrl;
import com.telravo.chinesehome.library.base.bean.image.Photo;
import com.telravo.chinesehome.library.base.bean.user.UserMessageWrap;
import com.telravo.chinesehome.library.base.cache.ACacheManager;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.event.ReleaseEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.AlertUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.upload.UploadImageUtil;
import com.telravo.chinesehome.library.base.widget.image.photo.ExpandableHeightGridView;
import com.telravo.chinesehome.library.base.widget.image.photo.IAddPhotoListener;
import com.telravo.chinesehome.library.base.widget.image.photo.TakePhotosUtil;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.release.acitvity.ReleaseSearchTagActivity;
import com.telravo.chinesehome.release.adapter.ImageAdapter;
import com.telravo.chinesehome.release.weiget.IOnClickListener;
import com.telravo.chinesehome.release.weiget.SelectTakePhotoWayView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.sunhapper.spedittool.view.SpEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布美 编辑照片
 */

public class ReleaseEditBeautifulFragment extends BaseFragment {


    /**
     * One list is shared by the grid adapter, both pickers (which append to it) and the upload,
     * and its size is the expected URL count in the publish check.
     */
    private ArrayList<Photo> selectImages = new ArrayList<>();
    private ExpandableHeightGridView mGridViewEx;
    ImageAdapter mImageAdapter;
    private LinearLayout ll_show_takephoto;
    private SelectTakePhotoWayView select_takephoto_view;
    private TextView tv_add_tag;
    SweetAlertDialog alertDialog;
    /**
     * Stays null unless setSelectImages was called, and is only read once, at the end of initView.
     */
    private ArrayList<String> mtag;
    private SpEditText et_body_content;

    /**
     * Keeps the caller's list itself, not a copy, so photos added later land in that list. It must
     * run before initView, which builds the grid from selectImages and inserts these tags. Returns
     * this so it can be chained.
     */
    public ReleaseEditBeautifulFragment setSelectImages(ArrayList<Photo> selectImages, ArrayList<String> tag) {
        this.selectImages = selectImages;
        mtag = tag;
        return this;
    }


    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_release_editbeautiful;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        mToolBar.hideMainTitle();
        mToolBar.showRightTextView();
        mToolBar.setRightTextView("发布");
        mToolBar.setMainTitle("编辑照片");
        mToolBar.showMainTitle();
        mToolBar.hideRightImage();


        mGridViewEx = (ExpandableHeightGridView) view.findViewById(R.id.grid_view_ex);
        ll_show_takephoto = (LinearLayout) view.findViewById(R.id.ll_show_takephoto);
        et_body_content = (SpEditText) view.findViewById(R.id.et_body_content);
        setupGridView();
        tv_add_tag = (TextView) view.findViewById(R.id.tv_add_tag);
        tv_add_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigate(mContext, ReleaseSearchTagActivity.class);

            }
        });


        select_takephoto_view = (SelectTakePhotoWayView) view.findViewById(R.id.select_takephoto_view);
        // The picker panel offers three callbacks: gallery selection, camera and cancel. Every one
        // of them hides ll_show_takephoto.
        select_takephoto_view.showSelectView();
        select_takephoto_view.setiOnClickListener(new IOnClickListener() {
            @Override
            public void onSelected() {
                // Caps the total at nine photos by asking only for the remaining slots; with 4
                // already selected the gallery may return up to 5.
                TakePhotosUtil.ChoosePhotos(mContext, getActivity(), 9 - selectImages.size(), false, new TakePhotosUtil.IImageOnListener() {
                    @Override
                    public void onSuccess(List<String> list) {
                        // Each returned local path is stored as both the real path and the cloud
                        // URL, and the grid is then refreshed from the whole list.
                        for (String mstr : list) {
                            Photo mPhoto = new Photo();
                            mPhoto.setCloudImageUrl(mstr);
                            mPhoto.setRealPath(mstr);
                            selectImages.add(mPhoto);
                        }
                        mImageAdapter.setImages(selectImages);
                    }

                    @Override
                    public void onError(String result) {

                    }
                });
                // The panel is hidden as soon as the chooser starts, without waiting for its
                // result.
                ll_show_takephoto.setVisibility(View.GONE);

            }

            @Override
            public void onCaneled() {
                ll_show_takephoto.setVisibility(View.GONE);
            }

            @Override
            public void onOpenCamera() {
                TakePhotosUtil.openCamera(mContext, getActivity(), false, new TakePhotosUtil.IImageOnListener() {
                    @Override
                    public void onSuccess(List<String> list) {
                        for (String mstr : list) {
                            Photo mPhoto = new Photo();
                            mPhoto.setCloudImageUrl(mstr);
                            mPhoto.setRealPath(mstr);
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
        // The right toolbar text is the publish button. The left image asks for confirmation
        // instead of leaving straight away.
        mToolBar.mTextRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAndUpdateImage();
            }
        });
        mToolBar.mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCanelTip();
            }
        });
        // Runs only after et_body_content is bound, because setAddTag writes spans into it.
        if (mtag != null && mtag.size() > 0) {
            setAddTag(mtag);
        }
    }

    /**
     * Rebuilds alertDialog on each call. "Yes" finishes the host activity and "No" only dismisses,
     * so edits stay.
     */
    private void showCanelTip() {
        alertDialog = AlertUtil.buildNormalAlert(mContext, "提示");
        alertDialog.setConfirmText("是");
        alertDialog.setCancelText("否");
        alertDialog.setContentText("是否放弃编辑?");
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                getActivity().finish();
            }
        });
        alertDialog.show();
    }


    /**
     * On confirm the whole publish runs again: the current text and tags are read anew, and every
     * photo in selectImages is uploaded again.
     */
    private void showRedistribution() {
        alertDialog = AlertUtil.buildNormalAlert(mContext, "提示");
        alertDialog.setConfirmText("是");
        alertDialog.setCancelText("否");
        alertDialog.setContentText("发布失败，是否重新发布？");
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                checkAndUpdateImage();
            }
        });
        alertDialog.show();
    }

    /**
     * Only the tag ranges are removed, so the same words typed in the body stay. With content
     * "hello #a# #a# " where only the last "#a# " is a tag, the result is "hello #a# ". The result
     * is not trimmed.
     */
    static String getNoTagContent(String content, SpEditText.SpData[] spDatas) {
        // With no tag spans the content comes back unchanged.
        StringBuilder sb = new StringBuilder(content);
        // From the last tag back, so the ranges of the earlier ones stay valid.
        for (int i = spDatas.length - 1; i >= 0; i--) {
            sb.delete(spDatas[i].getStart(), spDatas[i].getEnd());
        }
        return sb.toString();
    }

    /**
     * Collects tag texts and tag-free body text, and refuses to publish with no photos. The steps
     * are upload, URL count check, release request, then cache update and event.
     */
    private void checkAndUpdateImage() {
        ArrayList<String> mlist = new ArrayList<>();
        for (SpEditText.SpData mSpData: et_body_content.getSpDatas()) {
            // Each tag's shown text is trimmed before the list is turned into a JSON array at the
            // next step, e.g. two tags give ["x","y"].
            mlist.add(mSpData.getShowContent().toString().trim());
        }

        // The body is sent without the tag spans, because the tags travel separately in the tags
        // field.
        final String etContent = getNoTagContent(et_body_content.getText().toString(),et_body_content.getSpDatas());

        final String tags = JSON.toJSONString(mlist);
        if (selectImages.size() > 0) {
            // The progress HUD is dismissed on upload failure, on a request error with a non-null
            // HttpError, and on either server answer.
            final KProgressHUD mKProgressHUD = new KProgressHUD(mContext).show();
            UploadImageUtil uploadImageUtil = new UploadImageUtil()
                    .setPhotos(selectImages)
                    .setUploadImageFinishedListener(new UploadImageUtil.OnUploadImageFinishListener() {
                        @Override
                        public void onUploadFinished(ArrayList<Photo> photos) {
                            // Joins the uploaded cloud URLs with commas, e.g. three photos give
                            // "u1,u2,u3". A null or empty list leaves the empty string.
                            String image_urls = "";
                            StringBuilder stringBuilder = new StringBuilder();
                            if (photos != null && photos.size() > 0) {
                                for (int i = 0; i < photos.size(); i++) {
                                    if (i == 0) {
                                        stringBuilder.append(photos.get(i).getCloudImageUrl());
                                    } else {
                                        stringBuilder.append("," + photos.get(i).getCloudImageUrl());
                                    }
                                }
                                image_urls = stringBuilder.toString();
                            }

                            if (image_urls != null && !"null".equals(image_urls) && HmUtil.matchStringBySplit(image_urls, "https://") == selectImages.size()) {
                                // Each photo becomes an ImagesUrl holding its width, height and
                                // cloud URL. The list is sent as JSON in upload order.
                                ArrayList<ImagesUrl> imageList = new ArrayList<ImagesUrl>();
                                for (Photo mphoto : photos) {
                                    ImagesUrl imagesUrl = new ImagesUrl();
                                    imagesUrl.setHeight(mphoto.getHeight());
                                    imagesUrl.setWidth(mphoto.getWidth());
                                    imagesUrl.setImage_url(mphoto.getCloudImageUrl());
                                    imageList.add(imagesUrl);
                                }
                                // FORCE_UPDAE with NO_LOADING, since the HUD already shows
                                // progress for the whole publish.
                                ApiHelper helper = new ApiHelper.Builder().cachePloy(CachePloy.FORCE_UPDAE).loadingType(LoadingType.NO_LOADING).context(getContext()).build();

                                // Sends the selected city, tag-free text, image JSON, tag JSON and
                                // the current user id under the "RELEASE_BEAUTIFUL" request key.
                                helper.fetch(new UserRepository().release_beautiful(CityManager.getSelectedCityId(),
                                        etContent, JSON.toJSONString(imageList), tags,
                                        UserManager.getAppUserId(mContext)), "RELEASE_BEAUTIFUL", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                                    @Override
                                    public void onError(HttpError httpError) {
                                        // On a transport or server error the message is shown and
                                        // the retry dialog follows.
                                        if (httpError != null) {
                                            HmUtil.showToast(httpError.getErrorMessage());
                                            mKProgressHUD.dismiss();
                                            showRedistribution();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(BaseBeanWrap baseBeanWrap) {
                                        if (baseBeanWrap.isRequestSuccess()) {
                                            mKProgressHUD.dismiss();
                                            // Starts a refresh of the user info, then also raises
                                            // the cached mito count by one (e.g. 5 to 6). It
                                            // writes the result synchronously under the user info
                                            // path, so readers of the cache see the new count.
                                            AppUserMessageManager.fetch(UserManager.getAppUserId(mContext));//刷新用户信息
                                            HmUtil.showToast("已成功发布到灵感推荐");
                                            UserMessageWrap userMessageWrap = AppUserMessageManager.getUserMessageWrap(UserManager.getAppUserId(mContext));
                                            if (userMessageWrap != null) {
                                                userMessageWrap.getInfoMap().setMito(userMessageWrap.getInfoMap().getMito()+1);
                                                ACacheManager.cacheSync("/hxjb/user/info/v3/msg/list?user_id="+UserManager.getAppUserId(mContext),userMessageWrap);
                                            }

                                            // Other screens learn of the release through this
                                            // event; this fragment does not close itself.
                                            HmUtil.sendEvent(new ReleaseEvent());

                                        } else {
                                            mKProgressHUD.dismiss();
                                            HmUtil.showToast(baseBeanWrap.getReason());
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onUploadFailure(String message) {
                            // Upload failure: hide progress, show the message, and offer to
                            // publish again.
                            mKProgressHUD.dismiss();
                            HmUtil.showToast(message);
                            showRedistribution();
                        }
                    });
            uploadImageUtil.upload(mContext);
        } else {
            // With no photos nothing is uploaded; only a toast is shown.
            HmUtil.showToast("图片不能为空哦~");
        }
    }

    /**
     * The adapter gets the same selectImages list, so the pickers' later setImages calls show
     * their additions. The grid is expanded so all of its rows are laid out. Tapping the add tile
     * only reveals the picker panel.
     */
    public void setupGridView() {
        mGridViewEx.setExpanded(true);
        mImageAdapter = new ImageAdapter(getActivity());
        mImageAdapter.setImages(selectImages);
        mImageAdapter.setiAddPhotoListener(new IAddPhotoListener() {
            @Override
            public void addPhotoClicked() {
                ll_show_takephoto.setVisibility(View.VISIBLE);
            }
        });
        mGridViewEx.setAdapter(mImageAdapter);
    }

    /**
     * Inserts each tag as a colored special span, so it appears in getSpDatas and is stripped by
     * getNoTagContent at publish. The cursor is then moved to the end of the text.
     */
    public void setAddTag(ArrayList<String> list) {
        et_body_content.getText().toString();
        for (int i = 0; i != list.size(); i++) {
            et_body_content.insertSpecialStr(list.get(i), false, false,
                    new ForegroundColorSpan(Color.parseColor("#84CBEC")));
        }
        et_body_content.setSelection(et_body_content.getText().toString().length());
    }

}
