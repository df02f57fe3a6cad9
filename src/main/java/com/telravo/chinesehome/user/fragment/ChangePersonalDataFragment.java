/*
 * Shows the signed-in user's profile (avatar, mobile, nickname, real name and first saved address)
 * and lets each part be edited. initView binds the views and wires the handlers. The two name rows
 * open ChangeUserTrueNameActivity through a login check, with a "type" extra. The address row
 * opens the address list. A tap on the personal-data panel reveals a photo-source chooser. Picking
 * from the album or camera puts one Photo in selectImages and runs uploadImageAndSave, which shows
 * the shared progress view, uploads, and sends the cloud URL to UserUtils.EditHeadImg. setUserinfo
 * refills the fields from UserManager and dismisses that progress view.
 */
package com.telravo.chinesehome.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.bean.image.Photo;
import com.telravo.chinesehome.library.base.bean.user.Address;
import com.telravo.chinesehome.library.base.bean.user.AddressWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.cityregion.AddressXMLTool;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.KProgressHUDUtil;
import com.telravo.chinesehome.library.base.util.upload.UploadImageUtil;
import com.telravo.chinesehome.library.base.widget.image.CircleImageView;
import com.telravo.chinesehome.library.base.widget.image.photo.TakePhotosUtil;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.release.weiget.IOnClickListener;
import com.telravo.chinesehome.release.weiget.SelectTakePhotoWayView;
import com.telravo.chinesehome.user.activity.ChangeUserTrueNameActivity;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.telravo.chinesehome.user.activity.MyAddressListActivity;
import com.telravo.chinesehome.user.util.UserUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 更改个人资料界面
 */
public class ChangePersonalDataFragment extends BaseFragment {

    TextView tv_mobile;
    TextView tv_nice_name;
    TextView tv_true_name;
    TextView tv_address;
    RelativeLayout rl_address;
    CircleImageView img_head;
    KProgressHUD mKProgressHUD;
    RelativeLayout rl_nice_name;
    RelativeLayout rl_true_name;
    LinearLayout ll_match_personal_data;
    LinearLayout ll_show_takephoto;
    SelectTakePhotoWayView select_takephoto_view;

    /**
     * Each successful album or camera pick replaces this with a new list holding exactly one
     * Photo, so an upload only ever sends the latest pick.
     */
    ArrayList<Photo> selectImages = new ArrayList<>();

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_changepersonaldata;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mToolBar.hideRightImage();
        mToolBar.setMainTitle("我的资料");
        tv_mobile = (TextView) rootView.findViewById(R.id.tv_mobile);
        tv_nice_name = (TextView) rootView.findViewById(R.id.tv_nice_name);
        tv_address = ((TextView) rootView.findViewById(R.id.tv_address));
        img_head = (CircleImageView) rootView.findViewById(R.id.img_head);
        rl_nice_name = (RelativeLayout) rootView.findViewById(R.id.rl_nice_name);
        ll_match_personal_data = ((LinearLayout) rootView.findViewById(R.id.ll_match_personal_data));
        select_takephoto_view = (SelectTakePhotoWayView) rootView.findViewById(R.id.select_takephoto_view);
        ll_show_takephoto = (LinearLayout) rootView.findViewById(R.id.ll_show_takephoto);
        rl_true_name = (RelativeLayout) rootView.findViewById(R.id.rl_true_name);
        tv_true_name = ((TextView) rootView.findViewById(R.id.tv_true_name));

        rl_address = (RelativeLayout) rootView.findViewById(R.id.rl_address);

        // This progress view is shared by uploadImageAndSave, its failure path and setUserinfo. It
        // is created before setUserinfo first runs below, although setUserinfo also guards against
        // null.
        mKProgressHUD = KProgressHUDUtil.create(mContext);

        rl_nice_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor opens from the ICallback handed to navigateNeedLogin, with
                // LoginActivity as the other target; the "type" extra tells the editor which field
                // to edit.
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        Bundle mBundle = new Bundle();
                        // ChangeTrueNameFragment edits the real name only for "ture_name"; any
                        // other value, including this one, makes it edit the nickname.
                        mBundle.putString("type", "nice_name");
                        mNavigator.navigate(mContext, mBundle, ChangeUserTrueNameActivity.class);
                    }
                }, LoginActivity.class);
            }
        });
        ll_match_personal_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reveals the photo-source chooser; it is hidden again on cancel or after a
                // successful pick.
                ll_show_takephoto.setVisibility(View.VISIBLE);
            }
        });
        rl_true_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigator.navigateNeedLogin(mContext, new ICallback() {
                    @Override
                    public void call() {
                        Bundle mBundle = new Bundle();
                        // This must match the exact string compared in ChangeTrueNameFragment; if
                        // the two differ, the editor falls back to editing the nickname.
                        mBundle.putString("type", "ture_name");
                        mNavigator.navigate(mContext, mBundle, ChangeUserTrueNameActivity.class);
                    }
                }, LoginActivity.class);
            }
        });
        // The chooser's content is shown once here; after that, whether the user sees it depends
        // only on the visibility of ll_show_takephoto.
        select_takephoto_view.showSelectView();
        select_takephoto_view.setiOnClickListener(new IOnClickListener() {
            @Override
            public void onSelected() {
                TakePhotosUtil.selectSinglePhotoFromAlbum(mContext, getActivity(), 1, true, 1, new TakePhotosUtil.IImageOnListener() {
                    @Override
                    public void onSuccess(List<String> photos) {
                        // Only the first returned path is used; the panel is hidden before the
                        // upload starts.
                        selectImages = new ArrayList<>();
                        ll_show_takephoto.setVisibility(View.GONE);
                        Photo mPhoto = new Photo();
                        mPhoto.setRealPath(photos.get(0));
                        selectImages.add(mPhoto);
                        uploadImageAndSave();
                    }

                    // On error nothing changes, so the chooser panel stays visible.
                    @Override
                    public void onError(String error) {
                    }
                });
            }

            @Override
            public void onCaneled() {
                // Cancelling only hides the panel; selectImages keeps whatever it held.
                ll_show_takephoto.setVisibility(View.GONE);
            }

            @Override
            public void onOpenCamera() {
                // The camera branch does the same as the album branch: one Photo, hide the panel,
                // then upload.
                TakePhotosUtil.openSingleCamera(mContext, getActivity(), false, 1, new TakePhotosUtil.IImageOnListener() {
                    @Override
                    public void onSuccess(List<String> photos) {
                        selectImages = new ArrayList<>();
                        ll_show_takephoto.setVisibility(View.GONE);
                        Photo mPhoto = new Photo();
                        mPhoto.setRealPath(photos.get(0));
                        selectImages.add(mPhoto);
                        uploadImageAndSave();
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }
        });


        // This fills the fields from the cached user and dismisses the progress view; after an
        // edit, the same call also ends the loading state started in uploadImageAndSave.
        setUserinfo();

        rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNavigator.navigate(mContext, MyAddressListActivity.class);
            }
        });
        // The address request is issued without cache; the host activity issues it again on
        // UpdateAddressEvent, so edits made in the address list show here.
        getUserAddress();

    }

    /**
     * 获取用户地址
     */
    public void getUserAddress() {
        ApiHelper helper = new ApiHelper.Builder().cachePloy(CachePloy.NONE_CACHE).loadingType(LoadingType.IOS_LOADING_TYPE)
                .context(getContext()).build();
        // Only the first entry of the result list is shown; the "GET_MY_ADDRESS_LIST" tag is
        // passed with the request.
        helper.fetch(new UserRepository().getMyAddressList(UserManager.getAppUserId(mContext), 1, 1), "GET_MY_ADDRESS_LIST", new ApiHelper.OnFetchListener<AddressWrap>() {
            @Override
            public void onSuccess(AddressWrap rs) {
                if (rs.isRequestSuccess()) {
                    // A successful response with no address (the last one deleted) clears the text.
                    if (rs.getResultList() == null || rs.getResultList().isEmpty()) {
                        tv_address.setText("");
                        return;
                    }
                    // After the empty check above, this test always holds.
                    if (rs.getResultList().size() > 0) {
                        Address mAdress = rs.getResultList().get(0);
                        // The province, city and district codes are turned into names by
                        // AddressXMLTool, then the street address is appended.
                        String addressStr = AddressXMLTool.getStrFromAddressXML(mContext, mAdress.province, mAdress.city, mAdress.district) + mAdress.address;
                        // Text longer than 12 characters is cut to its first 13 and gets "...".
                        // For example, 20 characters show as 13 plus "..." (16 in all), and
                        // exactly 13 characters also get "...". Text of 12 characters or fewer is
                        // shown unchanged.
                        if (addressStr.length() > 12) {
                            addressStr = addressStr.substring(0, 13) + "...";
                        }
                        tv_address.setText(addressStr);
                    }

                }
            }

            @Override
            public void onError(HttpError e) {
                // On error the address text keeps its previous value.
                if (e != null && e.getErrorMessage() != null) {
                }
            }
        });
    }


    /**
     * When signed in, the avatar loads only for a non-null, non-empty URL and otherwise keeps its
     * current image; mobile, real name and nickname are set as well. When signed out, mobile is
     * cleared and the nickname reads "未设置", while the real name is left as it was. In both cases
     * the progress view is dismissed.
     */
    public void setUserinfo() {
        if (UserManager.isLoginIn()) {
            if (UserManager.getUser(mContext).getUser_head_url() != null && !"".equals(UserManager.getUser(mContext).getUser_head_url())) {
                GlideUtil.loadImage(img_head, UserManager.getUser(mContext).getUser_head_url(), R.drawable.default_head_img);
            }
            tv_mobile.setText(UserManager.getUser(mContext).getMobile());

            tv_true_name.setText(UserManager.getUser(mContext).getTruename());
            tv_nice_name.setText(UserManager.getUser(mContext).getUser_nickname());
        } else {
            tv_mobile.setText("");
            tv_nice_name.setText("未设置");
        }
        if (mKProgressHUD != null) {
            mKProgressHUD.dismiss();
        }

    }

    /**
     * 上传个人头像到云端
     */
    private void uploadImageAndSave() {

        // The progress view stays up until setUserinfo runs or the upload fails.
        this.mKProgressHUD.show();

        // UploadImageUtil receives the current selectImages; its listener decides between saving
        // the new avatar and reporting failure.
        UploadImageUtil uploadImageUtil = new UploadImageUtil().setPhotos(selectImages).setUploadImageFinishedListener(new UploadImageUtil.OnUploadImageFinishListener() {
            @Override
            public void onUploadFinished(ArrayList<Photo> changeSelectedImages) {
                // The cloud URLs are joined with commas, so photos with URLs a and b give "a,b";
                // with the single photo used here, image_urls is just that one URL.
                String image_urls = "";
                StringBuilder stringBuilder = new StringBuilder();

                if (changeSelectedImages != null && changeSelectedImages.size() > 0) {
                    for (int i = 0; i < changeSelectedImages.size(); i++) {
                        if (i == 0) {
                            stringBuilder.append(changeSelectedImages.get(i).getCloudImageUrl());
                        } else {
                            stringBuilder.append("," + changeSelectedImages.get(i).getCloudImageUrl());
                        }
                    }

                    image_urls = stringBuilder.toString();
                }

                // image_urls is never null at this point. A single null cloud URL is appended by
                // StringBuilder as the text "null", and this check rejects it, so EditHeadImg is
                // then not called.
                if (image_urls != null && !"null".equals(image_urls)) {
                    UserUtils mUserUtils = new UserUtils();
                    // The current real name and nickname are resent unchanged together with the
                    // first photo's cloud URL.
                    mUserUtils.EditHeadImg(mContext, UserManager.getUser(mContext).getTruename(), UserManager.getUser(mContext).getNickName(), changeSelectedImages.get(0).getCloudImageUrl());
                }
            }

            @Override
            public void onUploadFailure(String errorMsg) {
                // On failure the progress view is dismissed here, because setUserinfo will not
                // run.
                mKProgressHUD.dismiss();
                Toast.makeText(mContext, "头像上传失败", Toast.LENGTH_SHORT).show();
            }
        });

        // The upload runs from here; the listener above receives its result later.
        uploadImageUtil.upload(mContext);
    }

}
