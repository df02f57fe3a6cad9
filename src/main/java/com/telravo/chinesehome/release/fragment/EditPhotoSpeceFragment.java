/*
 * Lets the user manage the photos of one space of a house. It lists the space's uploaded pictures,
 * adds new ones from the gallery or camera, uploads them, and saves the final list to the server.
 * The host sets the SpeceData, the case id and the upload flag through the setters before the view
 * is built, because initView reads the space name and may start an upload at once. Picked local
 * paths go into the local list, and startUploadPic turns them into Photo objects and uploads them.
 * On full success setCloudPic merges the cloud URLs into the cloud list, which initSpeceDataList
 * redraws in sort order, while the isLoad flag blocks adding and leaving during an upload.
 */
package com.telravo.chinesehome.release.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.event.release.EditSpeceEvent;
import com.telravo.chinesehome.event.release.UpdateHouseinfoEvent;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.image.Photo;
import com.telravo.chinesehome.library.base.bean.user.SpecePic;
import com.telravo.chinesehome.library.base.bean.user.ZxCaseImageBean;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.activity.NormalImageDetailActivity;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.HttpUrlConnectionHelper;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.util.AlertUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.KProgressHUDUtil;
import com.telravo.chinesehome.library.base.util.upload.UploadImageUtil;
import com.telravo.chinesehome.library.base.widget.image.photo.TakePhotosUtil;
import com.telravo.chinesehome.library.base.widget.interfaces.NineImageUrl;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.release.acitvity.EditPhotoSpecePicActivity;
import com.telravo.chinesehome.release.weiget.IOnClickListener;
import com.telravo.chinesehome.release.weiget.LoadProgressView;
import com.telravo.chinesehome.release.weiget.OnLoadClickListener;
import com.telravo.chinesehome.release.weiget.OnSpeceItemViewClickListener;
import com.telravo.chinesehome.release.weiget.SelectTakePhotoWayView;
import com.telravo.chinesehome.release.weiget.SpecEditView;
import com.telravo.chinesehome.release.weiget.SpeceData;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class EditPhotoSpeceFragment extends BaseFragment {

    private LinearLayout ll_edit_photo_list;
    private ImageView img_add;
    private SelectTakePhotoWayView select_takephoto_view;
    private LinearLayout ll_show_takephoto;
    /**
     * The space being edited, shared by every method. Its local list holds paths waiting for
     * upload, and its cloud list holds the pictures that are shown and saved.
     */
    private SpeceData mSpeceData;
    LoadProgressView load_loadprogress_view;
    LinearLayout ll_load_progress;
    /**
     * True while an upload runs. It is cleared on full success, on partial failure once every
     * photo is accounted for, or when the user confirms cancelling.
     */
    private boolean isLoad = false;
    /**
     * Case id sent with the save request and written into each image record. It stays empty unless
     * setHouse_diary_id is called.
     */
    private String house_diary_id = "";
    /**
     * Kept so the cancel dialog can shut down the running upload.
     */
    UploadImageUtil uploadImageUtil=null;
    /**
     * Progress HUD for deletes only; the save path creates its own local HUD.
     */
    KProgressHUD mKProgressHUD;
    /**
     * Held in a field so its own listeners can dismiss it.
     */
    SweetAlertDialog alertDialog;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_edit_photo;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mToolBar.showLeftImage();
        mToolBar.hideRightImage();
        // Reads mSpeceData without a null check, so setmSpeceData must have been called before the
        // view is created.
        mToolBar.setMainTitle(mSpeceData.getSpece_name());
        ll_edit_photo_list = (LinearLayout) view.findViewById(R.id.ll_edit_photo_list);
        img_add = (ImageView) view.findViewById(R.id.img_add);
        select_takephoto_view = (SelectTakePhotoWayView) view.findViewById(R.id.select_takephoto_view);
        ll_show_takephoto = (LinearLayout) view.findViewById(R.id.ll_show_takephoto);
        load_loadprogress_view = (LoadProgressView) view.findViewById(R.id.load_loadprogress_view);
        ll_load_progress = (LinearLayout) view.findViewById(R.id.ll_load_progress);
        initSpeceDataList();
        // When the host flagged a pending upload, the paths already in the local list are uploaded
        // at once. The counter starts at 0 of the local list size, or 0 of 0 when that list is
        // null or empty.
        if (isLoad) {
            startUploadPic();
            load_loadprogress_view.setLoadText("正在上传（" + 0 + "/" + (mSpeceData != null && mSpeceData.getPic_local_url() != null && mSpeceData.getPic_local_url().size() > 0 ? mSpeceData.getPic_local_url().size() : 0) + "）...");
            if (isLoad) {
                ll_load_progress.setVisibility(View.VISIBLE);
            }
        } else {
            ll_load_progress.setVisibility(View.GONE);
            load_loadprogress_view.hideLoadView();
        }

        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Adding is refused during an upload because a new pick clears the local list, and
                // the running upload compares its counters against that same list's size.
                if (isLoad) {
                    HmUtil.showToast("图片上传中，请稍候添加");
                } else {
                    ll_show_takephoto.setVisibility(View.VISIBLE);
                }

            }
        });
        mToolBar.mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is blocked during an upload. Otherwise it saves the cloud list, and the
                // activity is only closed once the save succeeds.
                if (isLoad) {
                    HmUtil.showToast("图片上传中，请稍候");
                } else {
                    SaveSpecePic();
                }
            }
        });

        load_loadprogress_view.setOnLoadClickListener(new OnLoadClickListener() {
            @Override
            public void onClickedLoadClose() {
                // The close button only asks for confirmation while uploading. After a failure,
                // the separate failure close just hides the panel.
                if (isLoad) {
                    checkUserCanelUpload();
                }
            }

            @Override
            public void onClickedFailureClose() {
                load_loadprogress_view.hideLoadView();
            }
        });

        select_takephoto_view = (SelectTakePhotoWayView) view.findViewById(R.id.select_takephoto_view);
        select_takephoto_view.showSelectView();
        select_takephoto_view.setiOnClickListener(new IOnClickListener() {
            @Override
            public void onSelected() {
                TakePhotosUtil.ChoosePhotos(mContext, getActivity(), 9, false, new TakePhotosUtil.IImageOnListener() {
                    @Override
                    public void onSuccess(List<String> mPath) {
                        // Set before the upload starts so the add and back buttons are blocked at
                        // once.
                        isLoad = true;
                        load_loadprogress_view.setLoadText("正在上传（" + 0 + "/" + mPath.size() + "）...");
                        ll_load_progress.setVisibility(View.VISIBLE);
                        ArrayList<SpecePic> specePicList = new ArrayList<SpecePic>();
                        if (mSpeceData != null) {
                            if (mSpeceData.getPic_local_url() != null) {
                                // Old paths are cleared before the new list is set, so only this
                                // pick is uploaded. For example, picking 3 images queues entries
                                // with sort 0, 1 and 2.
                                mSpeceData.getPic_local_url().clear();
                            }
                            for (int i = 0; i < mPath.size(); i++) {
                                SpecePic ms = new SpecePic();
                                ms.setImage_url(mPath.get(i));
                                ms.setSort(i);
                                specePicList.add(ms);
                            }
                            mSpeceData.setPic_local_url(specePicList);
                        }
                        startUploadPic();
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
                // The chooser panel is hidden right after the picker is launched, not when it
                // returns.
                ll_show_takephoto.setVisibility(View.GONE);
            }

            @Override
            public void onCaneled() {
                ll_show_takephoto.setVisibility(View.GONE);
            }

            @Override
            public void onOpenCamera() {
                // A camera result is handled like a gallery pick: it replaces the local list and
                // starts the upload.
                TakePhotosUtil.openCamera(mContext, getActivity(), false, new TakePhotosUtil.IImageOnListener() {
                    @Override
                    public void onSuccess(List<String> mPath) {
                        isLoad = true;
                        load_loadprogress_view.setLoadText("正在上传（" + 0 + "/" + mPath.size() + "）...");
                        ll_load_progress.setVisibility(View.VISIBLE);
                        ArrayList<SpecePic> specePicList = new ArrayList<SpecePic>();
                        if (mSpeceData != null) {
                            if (mSpeceData.getPic_local_url() != null) {
                                mSpeceData.getPic_local_url().clear();
                            }
                            for (int i = 0; i < mPath.size(); i++) {
                                SpecePic ms = new SpecePic();
                                ms.setImage_url(mPath.get(i));
                                ms.setSort(i);
                                specePicList.add(ms);
                            }
                            mSpeceData.setPic_local_url(specePicList);
                        }
                        startUploadPic();
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
                ll_show_takephoto.setVisibility(View.GONE);
            }
        });
    }

    private ArrayList<Photo> LocalUploadImages = new ArrayList<>();
  /**
   * Uploads every path in the local list and tracks the outcome with two counters, held in
   * one-element arrays so the anonymous listener can change them. Each finish callback gets a
   * photo list, and the number of https URLs among their joined cloud URLs is taken as the success
   * count. When that count equals the total, success is applied. When successes plus failures
   * reach the total, the failure text is shown; for example, 3 picks with 2 successes and 1
   * failure give 2 + 1 = 3.
   */
  private  void startUploadPic(){
      final int[] failureNum = {0};
      final int[] loadSuccessNum = {0};
      LocalUploadImages = new ArrayList<>();
      final ArrayList<SpecePic> pic_local_url = mSpeceData.getPic_local_url();
      for (SpecePic specepic : pic_local_url) {
          Photo mPhoto = new Photo();
          // Both URLs start as the local path; the finish callback counts successes by https
          // prefixes in the cloud URL.
          mPhoto.setCloudImageUrl(specepic.getImage_url());
          mPhoto.setRealPath(specepic.getImage_url());
          LocalUploadImages.add(mPhoto);
      }
      uploadImageUtil = new UploadImageUtil()
              .setPhotos(LocalUploadImages)
              .setUploadImageFinishedListener(new UploadImageUtil.OnUploadImageFinishListener() {

                  @Override
                  public void onUploadFinished(ArrayList<Photo> photos) {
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
                      // URLs are joined with commas, so 3 uploaded photos give one string holding
                      // three https prefixes. When no photos are passed, the string stays empty.
                      loadSuccessNum[0] = HmUtil.matchStringBySplit(image_urls, "https://");
                      if (image_urls != null && !"null".equals(image_urls) && loadSuccessNum[0] > 0) {
                          updateLoadNum(pic_local_url.size(), loadSuccessNum[0], photos);
                          // Every photo was uploaded, so the URLs are merged into the cloud list
                          // and the panel closes.
                          if (loadSuccessNum[0] == pic_local_url.size()) {
                              updataLoadSuccess(photos);
                          } else if (failureNum[0] + loadSuccessNum[0] == pic_local_url.size()) {
                              updateLoadFailureNum(failureNum[0], loadSuccessNum[0], pic_local_url.size());
                          }
                      }
                  }

                  @Override
                  public void onUploadFailure(String s) {
                      System.out.println("上传失败原因"+s);
                      // Each failure is counted. Once failures plus successes cover the whole
                      // batch, for example 1 failure and 3 successes out of 4, the failure message
                      // is shown.
                      failureNum[0]++;
                      if (failureNum[0]+loadSuccessNum[0] ==pic_local_url.size()) {
                          updateLoadFailureNum(failureNum[0], loadSuccessNum[0],pic_local_url.size());
                      }
                  }
              });
      uploadImageUtil.upload(mContext);
  }

    /**
     * Shows how many photos failed and ends the upload state. Photos that did succeed are not
     * merged, since setCloudPic only runs on full success, so the list is redrawn from the cloud
     * list as it was. It does nothing when the fragment has no activity.
     */
    private void updateLoadFailureNum(final int failureNum, final int loadSuccesNum, final int totalNum) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                load_loadprogress_view.setLoadFailureText(failureNum +"张图片上传失败，请重试");
                ll_load_progress.setVisibility(View.VISIBLE);
                isLoad = false;

                initSpeceDataList();
            }
        });
    }

    /**
     * Updates the counter text on the UI thread; for example, 2 of 5 shows 2/5. The panel is only
     * re-shown while isLoad is still true, so a cancelled upload does not reappear.
     */
    private void updateLoadNum(final int total,final int havingUpload, final ArrayList<Photo> photos) {

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    load_loadprogress_view.setLoadText("正在上传（" +havingUpload  + "/" + total + "）...");
                    if (isLoad) {
                        ll_load_progress.setVisibility(View.VISIBLE);

                    }
                }
            });
        }
    }

    /**
     * Turns uploaded photos into cloud items, skipping any URL already in the list so it is never
     * added twice. With an existing list, new items get sort equal to the current size plus the
     * index in photos; for example, 3 existing items and photos at index 0 and 1 give sorts 3 and
     * 4. A skipped photo still advances the index, leaving a gap in the sorts. With no list yet,
     * sorts start at 0 and the new list replaces the old one.
     */
    private void setCloudPic(final ArrayList<Photo> photos) {
        ArrayList<SpecePic> specePicList = new ArrayList<SpecePic>();
        if (mSpeceData != null) {
            if (mSpeceData.getPic_cloud_url() != null && mSpeceData.getPic_cloud_url().size() > 0) {
                for (int i = 0; i < photos.size(); i++) {
                    if(!isHavaingPutImage(photos.get(i).getCloudImageUrl(), mSpeceData.getPic_cloud_url())){
                        SpecePic ms = new SpecePic();
                        ms.setWidth(Integer.valueOf(photos.get(i).getWidth()));
                        ms.setHeight(Integer.valueOf(photos.get(i).getHeight()));
                        ms.setImage_url(photos.get(i).getCloudImageUrl());
                        ms.setSort(mSpeceData.getPic_cloud_url().size() + i);
                        specePicList.add(ms);
                    }
                }
                // Added after the loop, so the size used for sorts stays fixed during the loop.
                mSpeceData.getPic_cloud_url().addAll(specePicList);
            } else {
                for (int i = 0; i < photos.size(); i++) {
                    if(!isHavaingPutImage(photos.get(i).getCloudImageUrl(), mSpeceData.getPic_cloud_url())){
                        SpecePic ms = new SpecePic();
                        ms.setWidth(Integer.valueOf(photos.get(i).getWidth()));
                        ms.setHeight(Integer.valueOf(photos.get(i).getHeight()));
                        ms.setImage_url(photos.get(i).getCloudImageUrl());
                        ms.setSort(i);
                        specePicList.add(ms);
                    }
                }
                mSpeceData.setPic_cloud_url(specePicList);
            }

        }
    }

    /**
     * Linear scan by exact URL match; a null list counts as not present.
     */
    private boolean isHavaingPutImage(String cloudImageUrl, ArrayList<SpecePic> pic_cloud_url) {
        if(pic_cloud_url!=null){
            for (SpecePic specepic : pic_cloud_url) {
                if(specepic.getImage_url().equals(cloudImageUrl)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Merges the URLs before switching threads, even if the activity is gone. Then, on the UI
     * thread, it hides the panel, clears the upload flag and redraws the list.
     */
    private void updataLoadSuccess(final ArrayList<Photo> photos) {
        setCloudPic(photos);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ll_load_progress.setVisibility(View.GONE);
                    load_loadprogress_view.hideLoadView();
                    isLoad = false;

                    initSpeceDataList();
                }
            });
        }
    }

    private void SaveSpecePic() {
        postWithHttpUrlConnection();
    }

    /**
     * Posts the case id and the cloud list as JSON on a new thread, with a local HUD that either
     * outcome dismisses. On success it publishes an EditSpeceEvent carrying this space and an
     * UpdateHouseinfoEvent, then finishes the activity. On error it only shows the message, so the
     * user stays on the page. Both callbacks are skipped when the activity is gone or finishing.
     */
    private void postWithHttpUrlConnection() {
        final KProgressHUD mKProgressHUD = new KProgressHUD(mContext);
        mKProgressHUD.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("case_id", house_diary_id);
                // Built on the worker thread from the current cloud list. A missing or empty list
                // serializes as an empty JSON array.
                params.put("zxCaseImages", getZxCaseImagesJsonJson());
                HttpUrlConnectionHelper.fetch("https://api.homedecor.example//app/publish/v3/house_image/save", params, new ApiHelper.OnFetchListener() {
                    @Override
                    public void onSuccess(BaseBeanWrap data) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    EditSpeceEvent event = new EditSpeceEvent();
                                    event.setSpeceData(mSpeceData);
                                    HmUtil.sendEvent(event);
                                    HmUtil.sendEvent(new UpdateHouseinfoEvent());
                                    HmUtil.showToast("自动保存成功");
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                    mKProgressHUD.dismiss();

                                }
                            });
                        }
                    }

                    @Override
                    public void onError(final HttpError httpError) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (httpError != null) {
                                        HmUtil.showToast(httpError.getErrorMessage());
                                    }
                                    mKProgressHUD.dismiss();

                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Maps each cloud item to a ZxCaseImageBean. It uses the space's category as the function
     * room, sends width and height as strings, sets a fixed type id, and copies the case id, tags,
     * description and item id, then returns the list as JSON array text.
     */
    private String getZxCaseImagesJsonJson() {
        List<ZxCaseImageBean> zxCaseImagesList = new ArrayList<ZxCaseImageBean>();
        if (mSpeceData != null && mSpeceData.getPic_cloud_url() != null && mSpeceData.getPic_cloud_url().size() > 0) {
            ArrayList<SpecePic> mSPList = mSpeceData.getPic_cloud_url();
            for (SpecePic sp : mSPList) {
                ZxCaseImageBean zximage = new ZxCaseImageBean();
                zximage.setDescription(sp.getDescription());
                zximage.setFunction_room_id(mSpeceData.getCategory_id());
                zximage.setHeight("" + sp.getHeight());
                zximage.setWidth("" + sp.getWidth());
                zximage.setImage_url(sp.getImage_url());
                zximage.setType_id("2");
                zximage.setCase_id(house_diary_id);
                zximage.setTagList(sp.getTagList());
                zximage.setId(sp.getId());
                zxCaseImagesList.add(zximage);
            }
        }
        return JSON.toJSONString(zxCaseImagesList);
    }

    //当有标签时生成JSON
    private String getTagJson(ArrayList<String> taglist) {
        // An empty list gives an empty string, not an empty JSON array. taglist must be non-null,
        // since its size is read directly.
        String mtag = "";
        if (taglist.size() > 0) {
            mtag = JSON.toJSONString(taglist);
        }
        return mtag;
    }

    /**
     * Asks before cancelling an upload. Confirming hides the panel, clears the flag and shuts the
     * uploader down. Dismissing the dialog another way leaves the upload running.
     */
    private void checkUserCanelUpload() {
        alertDialog = AlertUtil.buildNormalAlert(mContext, "提示");
        alertDialog.setConfirmText("取消上传");
        alertDialog.setCancelText("继续上传");
        alertDialog.setContentText("确定取消上传图片吗？");
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                 alertDialog.dismiss();

            }
        });
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                 alertDialog.dismiss();
                load_loadprogress_view.hideLoadView();
                // Cleared before shutdown so updateLoadNum no longer re-shows the panel if
                // progress still arrives.
                isLoad = false;
                uploadImageUtil.shutdown();
                ll_load_progress.setVisibility(View.GONE);
            }
        });
        alertDialog.show();
    }

    /**
     * Rebuilds every row from the cloud list. It sorts that list in place by SpecePic's natural
     * ordering, then inflates one SpecEditView per item. The first row hides its up control
     * because it cannot move higher. Row listeners route move, delete and preview back into this
     * fragment, while edit opens EditPhotoSpecePicActivity with the item.
     */
    private void initSpeceDataList() {
        if (ll_edit_photo_list != null) {
            // Old rows are removed so each redraw starts from an empty container.
            ll_edit_photo_list.removeAllViews();
        }
        if (mSpeceData != null && mSpeceData.getPic_cloud_url() != null && mSpeceData.getPic_cloud_url().size() > 0) {
            Collections.sort(mSpeceData.getPic_cloud_url());
            for (int i = 0; i < mSpeceData.getPic_cloud_url().size(); i++) {
                View data_view = LayoutInflater.from(mContext).inflate(R.layout.item_spece_edit_photo_view, null);
                SpecEditView mSpecEditView = (SpecEditView) data_view.findViewById(R.id.item_spece_edit_itemview);
                if (mSpeceData.getPic_cloud_url() != null && mSpeceData.getPic_cloud_url() != null && mSpeceData.getPic_cloud_url().size() > 0) {
                    mSpecEditView.setData(mSpeceData.getPic_cloud_url().get(i));
                }
                if (i == 0) {
                    mSpecEditView.hideUp();
                } else {
                    mSpecEditView.showUp();
                }
                mSpecEditView.setOnSpeceItemViewClickListener(new OnSpeceItemViewClickListener() {
                    @Override
                    public void onClickedUp(SpecePic mSpecePic) {
                        setOnClickUp(mSpecePic);
                    }

                    @Override
                    public void onClickedEdit(SpecePic mSpecePic) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SPECE_EDIT_DATA", mSpecePic);
                        Intent intent = new Intent(mContext, EditPhotoSpecePicActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    }

                    @Override
                    public void onClickedDelete(SpecePic mSpecePic) {
                        deleteSpeceItem(mSpecePic);
                    }

                    @Override
                    public void onClickedImage(SpecePic mSpecePic) {
                        // Preview opens a list holding only this image, starting at index 0.
                        NormalImageDetailActivity.jump(mContext, getImages(mSpecePic), 0);
                    }
                });
                ll_edit_photo_list.addView(data_view);
            }
        }
    }

    private ArrayList<NineImageUrl> getImages(SpecePic mSpecePic) {
        ArrayList<NineImageUrl> infos = new ArrayList<NineImageUrl>();
        Photo mPhoto = new Photo();
        mPhoto.setCloudImageUrl(mSpecePic.getImage_url());
        infos.add(mPhoto);
        return infos;
    }

    /**
     * Moves an item up by adjusting sorts. The item matched by image URL has its sort lowered by
     * one, and the item just before it in the sorted list has its sort raised, so re-sorting on
     * redraw puts the tapped item earlier. A toast shows the tapped item's sort.
     */
    private void setOnClickUp(SpecePic mSpecePic) {
        HmUtil.showToast("" + mSpecePic.getSort());
        if (mSpeceData != null && mSpeceData.getPic_cloud_url().size() > 0) {
            for (int i = 0; i < mSpeceData.getPic_cloud_url().size(); i++) {
                if (mSpeceData.getPic_cloud_url().get(i).getImage_url().equals(mSpecePic.getImage_url())) {
                    mSpeceData.getPic_cloud_url().get(i).setSort(mSpecePic.getSort() - 1);
                    if (i != 0) {
                        mSpeceData.getPic_cloud_url().get(i - 1).setSort(mSpecePic.getSort() + 1);
                    }
                }
            }
        }
        initSpeceDataList();
    }

    /**
     * The fragment works on this object directly, so changes to its lists are visible through the
     * caller's reference. It must be set before the view is created.
     */
    public void setmSpeceData(SpeceData mSpeceData) {
        this.mSpeceData = mSpeceData;
    }

    /**
     * Items with a server id are deleted through the API first, with a HUD, and are removed
     * locally only after a successful response. Items without an id exist only here and are
     * removed at once. In both cases matching is by image URL, and the list is redrawn afterwards.
     */
    public void deleteSpeceItem(final SpecePic mSpecePic) {
        if (mSpecePic != null && mSpecePic.getId() != null) {
            mKProgressHUD = KProgressHUDUtil.create(mContext).show();
            ApiHelper helper = new ApiHelper.Builder().cachePloy(CachePloy.FORCE_UPDAE).loadingType(LoadingType.IOS_LOADING_TYPE).context(getContext()).build();
            helper.fetch(new UserRepository().delete_house_image("" + mSpecePic.getId()), "DELETE_HOUSE_IMAGE", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                @Override
                public void onError(HttpError httpError) {
                    if (httpError != null || httpError.getErrorMessage() != null) {
                        HmUtil.showToast(httpError.getErrorMessage());
                        mKProgressHUD.dismiss();
                    }

                }

                @Override
                public void onSuccess(BaseBeanWrap basebeanwrap) {
                    // A response can arrive without an HTTP error yet report failure. In that case
                    // the server's reason is shown and nothing is removed.
                    if (basebeanwrap.isRequestSuccess()) {
                        mKProgressHUD.dismiss();
                        if (mSpeceData != null && mSpeceData.getPic_cloud_url() != null && mSpeceData.getPic_cloud_url().size() > 0) {
                            for (int i = 0; i < mSpeceData.getPic_cloud_url().size(); i++) {
                                if (mSpecePic.getImage_url().equals(mSpeceData.getPic_cloud_url().get(i).getImage_url())) {
                                    mSpeceData.getPic_cloud_url().remove(i);
                                }
                            }
                        }
                        HmUtil.showToast("删除成功");
                        initSpeceDataList();
                    } else {
                        mKProgressHUD.dismiss();
                        HmUtil.showToast(basebeanwrap.getReason());
                    }
                }
            });
        } else {
            for (int i = 0; i < mSpeceData.getPic_cloud_url().size(); i++) {
                if (mSpecePic.getImage_url().equals(mSpeceData.getPic_cloud_url().get(i).getImage_url())) {
                    mSpeceData.getPic_cloud_url().remove(i);
                    HmUtil.showToast("删除成功");
                }
            }
            initSpeceDataList();
        }
    }

    /**
     * Applies tag and description edits returned for the item with the same URL. The description
     * comes without the tags, so words in it that match a tag are kept.
     */
    public void updateOnClickSpecePic(SpecePic mSpecePic) {
        if (mSpeceData != null && mSpeceData.getPic_cloud_url() != null && mSpeceData.getPic_cloud_url().size() > 0) {
            for (int i = 0; i < mSpeceData.getPic_cloud_url().size(); i++) {
                if (mSpecePic.getImage_url().equals(mSpeceData.getPic_cloud_url().get(i).getImage_url())) {
                    // Only the first item with the same URL is changed. Tags and description are
                    // replaced as given, while sort and size stay as they were.
                    mSpeceData.getPic_cloud_url().get(i).setTagList(mSpecePic.getTagList());
                    mSpeceData.getPic_cloud_url().get(i).setDescription(mSpecePic.getDescription());
                    break;
                }
            }
        }
        // The list is redrawn even when no item matched.
        initSpeceDataList();
    }

    /**
     * Must be set before initView to make it upload the paths already in the local list right
     * away.
     */
    public void setLoad(boolean load) {
        isLoad = load;
    }

    public void setHouse_diary_id(String house_diary_id) {
        this.house_diary_id = house_diary_id;
    }
}
