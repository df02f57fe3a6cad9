/*
 * Lets the user edit an existing house diary's title, body text and cover photo, then save the
 * changes to the server. The host hands in the diary through setmHouseDiary, and initView
 * pre-fills the fields from it. Picking a cover from the album or camera replaces the one pending
 * photo in selectImages and previews it. Tapping ll_next runs uploadAndSave, which checks the
 * title and uploads a newly picked cover first, if there is one. It then sends update_house_diary,
 * and on success posts UpdateHouseinfoEvent and finishes the host activity.
 */
package com.telravo.chinesehome.release.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.event.release.UpdateHouseinfoEvent;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.image.Photo;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.KProgressHUDUtil;
import com.telravo.chinesehome.library.base.util.StringUtil;
import com.telravo.chinesehome.library.base.util.upload.UploadImageUtil;
import com.telravo.chinesehome.library.base.widget.image.photo.TakePhotosUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiary;
import com.telravo.chinesehome.release.weiget.IOnClickListener;
import com.telravo.chinesehome.release.weiget.SelectTakePhotoWayView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 修改全屋记信息
 */
public class EditAllHouseFragment extends BaseFragment {
    /**
     * Diary being edited, set by the host through setmHouseDiary; uploadAndSave reads its id, so
     * it must be set before the user saves.
     */
    HouseDiary mHouseDiary;

    ScaleImageView img_selectpic;

    EditText tv_text_body;

    LinearLayout ll_next;

    SelectTakePhotoWayView select_takephoto_view;

    LinearLayout ll_show_takephoto;

    TextView et_house_title;

    private TextView tv_edit_cover_photo;

    /**
     * Local photo picked as the new cover; each new pick replaces the previous one.
     */
    private ArrayList<Photo> selectImages = new ArrayList<>();

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_edit_all_house;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        mToolBar.setMainTitle("修改全屋记信息");
        mToolBar.showLeftTextView();
        mToolBar.setLeftTextView("取消");
        mToolBar.hideLeftImage();

        tv_edit_cover_photo = view.findViewById(R.id.tv_edit_cover_photo);
        // Drawable alpha runs from 0 to 255, so 80 leaves the label's background mostly
        // see-through over the cover image.
        tv_edit_cover_photo.getBackground().setAlpha(80);
        mToolBar.mLeftTextView.setTextSize(14);
        mToolBar.hideRightImage();
        et_house_title = (TextView) view.findViewById(R.id.et_house_title);

        tv_text_body = (EditText) view.findViewById(R.id.tv_text_body);

        img_selectpic = (ScaleImageView) view.findViewById(R.id.img_selectpic);

        ll_show_takephoto = (LinearLayout) view.findViewById(R.id.ll_show_takephoto);
        ll_next = (LinearLayout) view.findViewById(R.id.ll_next);


        // Without a diary the fields stay as the layout defines them and nothing is pre-filled.
        if (null != mHouseDiary) {
            // A null or empty name falls back to "" so the field never shows the word null.
            et_house_title.setText(StringUtil.isNullOrEmpty(mHouseDiary.getCase_name()) ? "" : mHouseDiary.getCase_name());
            tv_text_body.setText(StringUtil.isNullOrEmpty(mHouseDiary.getContent()) ? "" : mHouseDiary.getContent());
            if (!StringUtil.isNullOrEmpty(mHouseDiary.getImage_url())) {
                GlideUtil.loadImage(img_selectpic, mHouseDiary.getImage_url());
                // The edit-cover label is made visible only when the diary already has a cover
                // URL; it is the control that opens the photo-source panel.
                tv_edit_cover_photo.setVisibility(View.VISIBLE);
            }
        }


        mToolBar.mLeftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel finishes the host activity straight away and drops any unsaved edits and
                // picked photo.
                getActivity().finish();
            }
        });

        ll_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadAndSave();
            }
        });

        tv_edit_cover_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the album/camera/cancel panel; each of its callbacks hides it again.
                ll_show_takephoto.setVisibility(View.VISIBLE);
            }
        });
        select_takephoto_view = (SelectTakePhotoWayView) view.findViewById(R.id.select_takephoto_view);
        select_takephoto_view.showSelectView();//显示隐藏布局
        select_takephoto_view.setiOnClickListener(new IOnClickListener() {
            @Override
            public void onSelected() {
                //跳转到相册
                TakePhotosUtil.selectSinglePhotoFromAlbum(mContext, getActivity(), 1, true, 0.5f, new TakePhotosUtil.IImageOnListener() {
                    @Override
                    public void onSuccess(List<String> list) {
                            // Only the first returned path is used, because the pick is for a
                            // single photo.
                            Photo mPhoto = new Photo();
                            mPhoto.setRealPath(list.get(0));
                            // Clearing before adding keeps at most one pending photo, so a second
                            // pick replaces the first.
                            selectImages.clear();
                            selectImages.add(mPhoto);
                            GlideUtil.loadImage(img_selectpic, list.get(0));
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
                // The panel is hidden as soon as the album is launched, before any result comes
                // back.
                ll_show_takephoto.setVisibility(View.GONE);
            }

            @Override
            public void onCaneled() {
                ll_show_takephoto.setVisibility(View.GONE);
            }

            @Override
            public void onOpenCamera() {
                //调用相机
                TakePhotosUtil.openSingleCamera(mContext, getActivity(), true, 0.5f, new TakePhotosUtil.IImageOnListener() {
                    @Override
                    public void onSuccess(List<String> list) {
                        // Same handling as the album branch: the first path becomes the only
                        // pending cover and is previewed at once.
                        Photo mPhoto = new Photo();
                        mPhoto.setRealPath(list.get(0));
                        selectImages.clear();
                        selectImages.add(mPhoto);
                        GlideUtil.loadImage(img_selectpic, list.get(0));
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
                ll_show_takephoto.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Must be called before initView for the fields to be pre-filled.
     */
    public void setmHouseDiary(HouseDiary mhd) {
        this.mHouseDiary = mhd;
    }

    private void uploadAndSave() {
        // Title and body are read once here and captured as finals by the async callbacks below.
        final String house_title = et_house_title.getText().toString();
        final String preface = tv_text_body.getText().toString();

        // The title must be non-empty and at most 30 chars (Java UTF-16 length); a 31-char title
        // skips saving and shows the toast.
        if (!StringUtil.isNullOrEmpty(house_title) && house_title.length() <= 30) {

            // The progress HUD is dismissed on success, a failed result, an upload failure, or an
            // error that carries a message; an early return leaves it showing.
            final KProgressHUD mKProgressHUD = KProgressHUDUtil.create(mContext).show();
            // selectImages holds only the last picked image, so just the cover shown is uploaded.
            if (selectImages.size() > 0) {
                // The cover is uploaded first, and the diary update is sent only from the finish
                // callback, so it carries the uploaded image's URL.
                UploadImageUtil uploadImageUtil = new UploadImageUtil().setPhotos(selectImages).setUploadImageFinishedListener(new UploadImageUtil.OnUploadImageFinishListener() {
                    @Override
                    public void onUploadFinished(ArrayList<Photo> photos) {
                        String image_urls = "";
                        StringBuilder stringBuilder = new StringBuilder();
                        if (photos != null && photos.size() > 0) {

                            // Cloud URLs are joined with commas; two photos with URLs A and B give
                            // "A,B", while the usual single photo gives just A.
                            for (int i = 0; i < photos.size(); i++) {
                                if (i == 0) {
                                    stringBuilder.append(photos.get(i).getCloudImageUrl());
                                } else {
                                    stringBuilder.append("," + photos.get(i).getCloudImageUrl());
                                }
                            }

                            image_urls = stringBuilder.toString();
                        }

                        if (image_urls == null || "null".equals(image_urls) || HmUtil.matchStringBySplit(image_urls, "https://") <= 0) {
                            return;

                        }

                        // Forced-update cache policy and no built-in loading UI; the KProgressHUD
                        // shown above is the only progress indicator.
                        ApiHelper mApiHelper = new ApiHelper.Builder()
                                .cachePloy(CachePloy.FORCE_UPDAE)
                                .loadingType(LoadingType.NO_LOADING)
                                .context(getContext())
                                .build();

                        // The diary id, title, body and joined cover URLs are sent; the other
                        // string arguments are passed as "".
                        mApiHelper.fetch(
                                new UserRepository().update_house_diary("", mHouseDiary.getId(), house_title, preface, image_urls, "","","",""),
                                "UPDATE_HOUSE_DIARY",
                                new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                                    @Override
                                    public void onError(HttpError httpError) {
                                        // The HUD is dismissed and a toast shown only when the
                                        // error carries a message.
                                        if (httpError != null && httpError.getErrorMessage() != null) {
                                            mKProgressHUD.dismiss();
                                            HmUtil.showToast(httpError.getErrorMessage());
                                        }
                                    }

                                    @Override
                                    public void onSuccess(BaseBeanWrap wrap) {
                                        // A response whose request did not succeed shows its
                                        // reason, hides the HUD and keeps the fragment open.
                                        if (wrap.isRequestSuccess()) {

                                            mKProgressHUD.dismiss();
                                            HmUtil.showToast("房屋信息更新成功");

                                            HmUtil.sendEvent(new UpdateHouseinfoEvent());
                                            // Finishing goes through closeFragment, which posts it
                                            // to the UI thread.
                                            closeFragment();
                                        } else {
                                            mKProgressHUD.dismiss();
                                            HmUtil.showToast(wrap.getReason());
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onUploadFailure(String result) {
                        mKProgressHUD.dismiss();
                        HmUtil.showToast(result);
                    }
                });

                uploadImageUtil.upload(mContext);
            } else {
                // No new cover was picked, so the update is sent at once with "" in the image
                // argument.
                ApiHelper mApiHelper = new ApiHelper.Builder()
                        .cachePloy(CachePloy.FORCE_UPDAE)
                        .loadingType(LoadingType.NO_LOADING)
                        .context(getContext())
                        .build();
                mApiHelper.fetch(
                        new UserRepository().update_house_diary("", mHouseDiary.getId(), house_title, preface, "","","","","" ),
                        "UPDATE_HOUSE_DIARY",
                        new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                            @Override
                            public void onError(HttpError httpError) {
                                if (httpError != null && httpError.getErrorMessage() != null) {
                                    mKProgressHUD.dismiss();
                                    HmUtil.showToast(httpError.getErrorMessage());
                                }
                            }

                            @Override
                            public void onSuccess(BaseBeanWrap wrap) {
                                // Same success and failure handling as the branch that uploads a
                                // photo.
                                if (wrap.isRequestSuccess()) {

                                    mKProgressHUD.dismiss();
                                    HmUtil.showToast("房屋信息更新成功");
                                    HmUtil.sendEvent(new UpdateHouseinfoEvent());
                                    closeFragment();

                                } else {
                                    mKProgressHUD.dismiss();
                                    HmUtil.showToast(wrap.getReason());

                                }
                            }
                        });
            }
        } else {
            // Shown for both an empty title and one over 30 chars.
            HmUtil.showToast("请输入30字内标题");

        }
    }

    /**
     * runOnUiThread makes finishing the host activity work whichever thread the fetch callback
     * arrives on.
     */
    private void closeFragment() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getActivity().finish();
            }
        });
    }


}
