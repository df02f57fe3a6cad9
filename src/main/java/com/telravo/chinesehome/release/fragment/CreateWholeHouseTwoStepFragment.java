/*
 * Second step of creating a whole-house diary: collects a title, a preface and an optional single
 * cover image, then sends the create request. The picker callbacks in initView replace
 * selectImages, and createHouseDiary reads it to choose between uploading the image first and
 * creating the diary directly. The remaining request fields come from the HouseDiary handed in
 * through setmHouseDiary, which must happen before the create button is tapped. On success the
 * stored user is updated and the flow moves on to CreateWholeHouseThreeStepActivity with the
 * returned case id.
 */
package com.telravo.chinesehome.release.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppUserMessageManager;
import com.telravo.chinesehome.library.base.bean.image.Photo;
import com.telravo.chinesehome.library.base.bean.user.HouseCreateBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.User;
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
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.KProgressHUDUtil;
import com.telravo.chinesehome.library.base.util.StringUtil;
import com.telravo.chinesehome.library.base.util.upload.UploadImageUtil;
import com.telravo.chinesehome.library.base.widget.image.photo.TakePhotosUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiary;
import com.telravo.chinesehome.release.acitvity.CreateWholeHouseThreeStepActivity;
import com.telravo.chinesehome.release.weiget.IOnClickListener;
import com.telravo.chinesehome.release.weiget.SelectTakePhotoWayView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class CreateWholeHouseTwoStepFragment extends BaseFragment {

    /**
     * Supplies area, style id, house type id, price and shop name to the create request. It is
     * read only in createHouseDiary, so a null value at that point throws a NullPointerException.
     */
    HouseDiary mHouseDiary;
    EditText et_house_title, tv_preface;
    private Button btn_craate;
    SelectTakePhotoWayView select_takephoto_view;
    LinearLayout ll_show_takephoto;
    RelativeLayout rl_title_img;
    ScaleImageView img_selectpic;
    /**
     * Holds at most one photo, because each picker success swaps in a new one-element list instead
     * of appending, so the latest pick wins. While the list is empty, the create request carries
     * an empty URL string and a cover size of "0" by "0".
     */
    private ArrayList<Photo> selectImages = new ArrayList<>();

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_create_whole_house_two_step;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);

        // The back arrow is replaced by a text cancel action that finishes the host activity, so
        // the entered title and preface are dropped.
        mToolBar.showMainTitle();
        mToolBar.setMainTitle("创建全屋记");
        mToolBar.hideRightImage();
        mToolBar.hideLeftImage();
        mToolBar.setLeftTextView("取消");
        mToolBar.showLeftTextView();
        mToolBar.setMLeftTextSize(14);
        mToolBar.mLeftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // This listener reads ll_show_takephoto only when clicked, so it still works even though
        // that field is assigned a few lines below.
        tv_change_selectpic = (TextView) contentView.findViewById(R.id.tv_change_selectpic);
        tv_click_selectpic = (TextView) contentView.findViewById(R.id.tv_click_selectpic);
        tv_change_selectpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_show_takephoto.setVisibility(View.VISIBLE);
            }
        });

        btn_craate = (Button) contentView.findViewById(R.id.btn_craate);
        ll_show_takephoto = (LinearLayout) contentView.findViewById(R.id.ll_show_takephoto);
        rl_title_img = (RelativeLayout) contentView.findViewById(R.id.rl_title_img);
        img_selectpic = (ScaleImageView) contentView.findViewById(R.id.img_selectpic);
        et_house_title = (EditText) contentView.findViewById(R.id.et_house_title);
        tv_preface = (EditText) contentView.findViewById(R.id.tv_preface);
        btn_craate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createHouseDiary();
            }
        });
        // Tapping the cover area does the same as the change label: it reveals the panel that
        // offers camera, album or cancel.
        rl_title_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_show_takephoto.setVisibility(View.VISIBLE);
            }
        });
        select_takephoto_view = (SelectTakePhotoWayView) contentView.findViewById(R.id.select_takephoto_view);
        select_takephoto_view.showSelectView();
        select_takephoto_view.setiOnClickListener(new IOnClickListener() {
            @Override
            public void onOpenCamera() {
                // The panel is hidden as soon as the camera starts, without waiting for the
                // result. On success only the first path is used, so an empty list would throw an
                // IndexOutOfBoundsException. The preview is loaded and the prompt label is swapped
                // for the change label.
                TakePhotosUtil.openSingleCamera(mContext, getActivity(), true, 0.5f, new TakePhotosUtil.IImageOnListener() {
                    @Override
                    public void onSuccess(List<String> imgs) {

                        selectImages = new ArrayList<Photo>();
                        Photo mPhoto = new Photo();
                        mPhoto.setRealPath(imgs.get(0));
                        selectImages.add(mPhoto);
                        GlideUtil.loadImage(img_selectpic, imgs.get(0));
                        tv_change_selectpic.setVisibility(View.VISIBLE);
                        tv_click_selectpic.setVisibility(View.GONE);
                    }

                    // A camera error is ignored, so any earlier selection and its preview stay in
                    // place.
                    @Override
                    public void onError(String msg) {
                    }
                });
                ll_show_takephoto.setVisibility(View.GONE);
            }

            @Override
            public void onSelected() {
                // The album picker is asked for a single image, and its result is handled exactly
                // like the camera path above.
                TakePhotosUtil.selectSinglePhotoFromAlbum(mContext, getActivity(), 1, true, 0.5f, new TakePhotosUtil.IImageOnListener() {
                    @Override
                    public void onSuccess(List<String> imgs) {
                        selectImages = new ArrayList<Photo>();
                        Photo mPhoto = new Photo();
                        mPhoto.setRealPath(imgs.get(0));
                        selectImages.add(mPhoto);
                        GlideUtil.loadImage(img_selectpic, imgs.get(0));
                        tv_change_selectpic.setVisibility(View.VISIBLE);
                        tv_click_selectpic.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
                ll_show_takephoto.setVisibility(View.GONE);
            }

            @Override
            public void onCaneled() {
                ll_show_takephoto.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Validates the title, shows a progress dialog, then either uploads the selected photo and
     * creates the diary in the upload callback, or creates it straight away with no image.
     */
    private void createHouseDiary() {

        final String house_title = et_house_title.getText().toString();
        final String preface = tv_preface.getText().toString();
        // The length is counted in UTF-16 chars, so a 31-character title is rejected while exactly
        // 30 passes. The preface is not checked and may be empty.
        if (StringUtil.isNullOrEmpty(house_title) || house_title.length() > 30) {
            HmUtil.showToast("请输入30字内标题");
            return;
        }
        // The dialog is dismissed on a successful create, a server-side rejection, an upload
        // failure or inside the error handler.
        final KProgressHUD mKProgressHUD = KProgressHUDUtil.create(mContext).show();
        if (selectImages != null && selectImages.size() > 0) {
            UploadImageUtil uploadImageUtil = new UploadImageUtil()
                    .setPhotos(selectImages)
                    .setUploadImageFinishedListener(new UploadImageUtil.OnUploadImageFinishListener() {
                        @Override
                        public void onUploadFinished(ArrayList<Photo> photos) {
                            // Joins the cloud URLs with commas, for example photos a and b give
                            // "a,b". With the single photo this fragment allows, the result is
                            // just its URL.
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
                            if (image_urls == null || "null".equals(image_urls) || HmUtil.matchStringBySplit(image_urls, "https://") <= 0) {
                                return;
                            }
                            // The cover width and height are passed on as the String values the
                            // first uploaded photo reports.
                            String cover_image_width = photos.get(0).getWidth();
                            String cover_image_height = photos.get(0).getHeight();
                            // The fragment shows its own progress dialog, so the helper is built
                            // with NO_LOADING and the FORCE_UPDAE cache policy.
                            ApiHelper helper = new ApiHelper.Builder()
                                    .cachePloy(CachePloy.FORCE_UPDAE)
                                    .loadingType(LoadingType.NO_LOADING)
                                    .context(getContext())
                                    .build();
                            // The arguments are positional: area, title, city id, preface, image
                            // URLs, style id, house type id, price, shop name, user id, width,
                            // height. Their order must match create_house_diary.
                            helper.fetch(new UserRepository().create_house_diary(mHouseDiary.getArea(), house_title,
                                    CityManager.getSelectedCityId(), preface, image_urls, mHouseDiary.getDesign_style_id(),
                                    mHouseDiary.getHouse_type_id(), mHouseDiary.getPrice(), mHouseDiary.getShop_name(), UserManager.getAppUserId(mContext),
                                    cover_image_width, cover_image_height), "CREATE_HOUSE_DIARY", new ApiHelper.OnFetchListener<HouseCreateBeanWrap>() {
                                @Override
                                public void onSuccess(HouseCreateBeanWrap basebeanwrap) {
                                    // Success needs both the request flag and a non-null case id;
                                    // any other response shows the server's reason.
                                    if (basebeanwrap.isRequestSuccess() && basebeanwrap.getInfoMap().getCase_id() != null) {
                                        mKProgressHUD.dismiss();
                                        HmUtil.showToast("全屋记创建成功");
                                        // The stored user is marked as released and given the new
                                        // case id, then saved again through login so later reads
                                        // of the user see both values.
                                        User mUser = UserManager.getUser(mContext);
                                        mUser.setRealsed(true);
                                        mUser.setCase_id(basebeanwrap.getInfoMap().getCase_id());
                                        UserManager.getInstance(mContext).login(mContext, mUser);
                                        AppUserMessageManager.fetch(UserManager.getAppUserId(mContext));
                                        // Bump the cached house count so the user's message list reflects the new diary
                                        UserMessageWrap userMessageWrap =  AppUserMessageManager.getUserMessageWrap(UserManager.getAppUserId(mContext));
                                        // Worked example: a cached count of 3 becomes 4, while a
                                        // count of -1 gives 0 and stores 0. The updated wrap is
                                        // then written back under the message-list cache key built
                                        // from the user id.
                                        userMessageWrap.getInfoMap().setHouse(userMessageWrap.getInfoMap().getHouse()+1>0?(userMessageWrap.getInfoMap().getHouse()+1):0);
                                        ACacheManager.cacheSync("/hxjb/user/info/v3/msg/list?user_id=" + UserManager.getAppUserId(mContext),userMessageWrap);
                                        // A ReleaseEvent is posted so that subscribers elsewhere
                                        // can react to the new diary.
                                        HmUtil.sendEvent(new ReleaseEvent());
                                        Bundle bundle = new Bundle();
                                        bundle.putString("HOUSE_DIARY_ID", basebeanwrap.getInfoMap().getCase_id());
                                        // The new case id travels to the third step under the
                                        // HOUSE_DIARY_ID key.
                                        Navigator.navigate(mContext, bundle, CreateWholeHouseThreeStepActivity.class, true);
                                    } else {
                                        mKProgressHUD.dismiss();
                                        HmUtil.showToast(basebeanwrap.getReason());
                                    }
                                }

                                @Override
                                public void onError(HttpError httpError) {
                                    if ((null != httpError) || (httpError.getErrorMessage() != null)) {
                                        mKProgressHUD.dismiss();
                                        HmUtil.showToast(httpError.getErrorMessage());
                                        btn_craate.setEnabled(true);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onUploadFailure(String errorMsg) {
                            mKProgressHUD.dismiss();
                            HmUtil.showToast(errorMsg);
                        }
                    });
            uploadImageUtil.upload(mContext);
        } else {
            // Without an image, the request sends an empty URL string and "0" for both cover
            // dimensions. On success this path updates and re-saves the user and navigates on, but
            // it does not refresh the message counts, touch the cache or post a ReleaseEvent as
            // the image path does.
            ApiHelper helper = new ApiHelper.Builder()
                    .cachePloy(CachePloy.FORCE_UPDAE)
                    .loadingType(LoadingType.NO_LOADING)
                    .context(getContext())
                    .build();
            helper.fetch(new UserRepository().create_house_diary(mHouseDiary.getArea(), house_title,
                    CityManager.getSelectedCityId(), preface, "", mHouseDiary.getDesign_style_id(),
                    mHouseDiary.getHouse_type_id(), mHouseDiary.getPrice(), mHouseDiary.getShop_name(), UserManager.getAppUserId(mContext),
                    "0", "0"), "CREATE_HOUSE_DIARY", new ApiHelper.OnFetchListener<HouseCreateBeanWrap>() {
                @Override
                public void onSuccess(HouseCreateBeanWrap basebeanwrap) {
                    // Same success test as the upload path: the request flag must be set and a
                    // case id returned.
                    if (basebeanwrap.isRequestSuccess() && basebeanwrap.getInfoMap().getCase_id() != null) {
                        mKProgressHUD.dismiss();
                        HmUtil.showToast("全屋记创建成功");
                        User mUser = UserManager.getUser(mContext);
                        mUser.setRealsed(true);
                        mUser.setCase_id(basebeanwrap.getInfoMap().getCase_id());
                        UserManager.getInstance(mContext).login(mContext, mUser);
                        Bundle bundle = new Bundle();
                        bundle.putString("HOUSE_DIARY_ID", basebeanwrap.getInfoMap().getCase_id());
                        Navigator.navigate(mContext, bundle, CreateWholeHouseThreeStepActivity.class, true);
                    } else {
                        mKProgressHUD.dismiss();
                        HmUtil.showToast(basebeanwrap.getReason());
                    }
                }

                @Override
                public void onError(HttpError httpError) {
                    // Dismisses the dialog, shows the error message and re-enables the create
                    // button.
                    if ((null != httpError) || (httpError.getErrorMessage() != null)) {
                        mKProgressHUD.dismiss();
                        HmUtil.showToast(httpError.getErrorMessage());
                        btn_craate.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * tv_change_selectpic and tv_click_selectpic are assigned in initView and toggled by the
     * picker callbacks once an image is chosen.
     */
    private TextView et_house_style, et_house_type, tv_change_selectpic, tv_click_selectpic;

    public HouseDiary getmHouseDiary() {
        return mHouseDiary;
    }

    /**
     * Must be called before the user taps create, because createHouseDiary reads several fields
     * from this object.
     */
    public void setmHouseDiary(HouseDiary mHouseDiary) {
        this.mHouseDiary = mHouseDiary;
    }
}
