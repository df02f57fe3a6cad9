/*
 * Drives the third step of building a whole-house entry: it shows one row per space category, lets
 * the user attach photos to a space, and publishes the house record. Category rows come from
 * ZxCategoryManager, and their photo state lives in mSelectPicMap, keyed by the category id as a
 * string. initView first draws empty rows, then redraws them when the image list for
 * house_diary_id arrives. Picking or tapping a row stores that space in mSpeceData and opens
 * EditPhotoSpeceActivity, whose result comes back through refreshView. Publishing is only allowed
 * once at least one space holds an uploaded image.
 */
package com.telravo.chinesehome.release.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.category.zx.manager.ZxCategoryManager;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.HouseImageWrap;
import com.telravo.chinesehome.library.base.bean.user.SpecePic;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.image.photo.TakePhotosUtil;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryItem;
import com.telravo.chinesehome.release.acitvity.EditHouseDiaryActivity;
import com.telravo.chinesehome.release.acitvity.EditPhotoSpeceActivity;
import com.telravo.chinesehome.release.weiget.IOnClickListener;
import com.telravo.chinesehome.release.weiget.OnAddPhotoClikListener;
import com.telravo.chinesehome.release.weiget.SelectTakePhotoWayView;
import com.telravo.chinesehome.release.weiget.SpeceData;
import com.telravo.chinesehome.release.weiget.SpeceItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host activity is expected to call setHouse_diary_id before the view is built, and to send
 * back presses to ListenToBackBtn and edited spaces to refreshView.
 */
public class CreateWholeHouseThreeStepFragment extends BaseFragment {

    private SelectTakePhotoWayView select_takephoto_view;
    private LinearLayout ll_show_takephoto;
    /**
     * Holds one SpeceData per category except the one named "全部". Each init method replaces the
     * whole map instead of clearing it. initSpeceListView expects an entry for every such
     * category.
     */
    Map<String, SpeceData> mSelectPicMap = new HashMap<String, SpeceData>();
    private LinearLayout ll_spece_list_view;
    /**
     * Replaced in initView by the space-related categories. Its order sets the order of the rows.
     */
    List<ZxCategoryItem> mZXCategory = new ArrayList<>();
    private String house_diary_id;
    private String onChooseCategoryId = "";
    /**
     * The space whose add-photo or photo area was last tapped. The picker callbacks write the
     * chosen files into it, so it must be set before the picker panel is shown.
     */
    SpeceData mSpeceData = null;
    private RelativeLayout rl_exit_tip;
    private TextView tv_edit;
    private TextView tv_quit_edit;
    /**
     * Tracks whether the exit tip overlay is showing, so the back button can close it instead of
     * leaving.
     */
    boolean isShowTip = false;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_create_whole_house_three_step;

    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // The request runs asynchronously. The synchronous initSpeceTabItem and initSpeceListView
        // calls below first draw empty rows, and the response later redraws them with loaded
        // images.
        loadHouseImageList();
        mZXCategory = ZxCategoryManager.getInstance().getZxCategoryAboutSpace();

        mToolBar.hideMainTitle();
        mToolBar.hideRightImage();
        mToolBar.hideLeftImage();

        mToolBar.setLeftTextView("取消");
        mToolBar.showLeftTextView();
        mToolBar.setMLeftTextSize(14);

        mToolBar.setMTextRightSecondTitle("发布");
        mToolBar.showRightSecondTextView();

        // The listener reads rl_exit_tip only when it is clicked, which is after the lookup below
        // has assigned it.
        mToolBar.mLeftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowTip = true;
                rl_exit_tip.setVisibility(View.VISIBLE);
            }
        });

        rl_exit_tip = (RelativeLayout) view.findViewById(R.id.rl_exit_tip);
        tv_edit = (TextView) view.findViewById(R.id.tv_edit);
        tv_quit_edit = (TextView) view.findViewById(R.id.tv_quit_edit);
        ll_spece_list_view = (LinearLayout) view.findViewById(R.id.ll_spece_list_view);
        ll_show_takephoto = (LinearLayout) view.findViewById(R.id.ll_show_takephoto);
        // Drawable alpha runs from 0 to 255, so 80 leaves the overlay background mostly
        // transparent.
        rl_exit_tip.getBackground().setAlpha(80);
        // Swallow clicks so they don't reach the views beneath the exit tip
        rl_exit_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_quit_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_exit_tip.setVisibility(View.GONE);
                isShowTip = false;
            }
        });

        // The map must be built before initSpeceListView, because each row looks up its category's
        // entry.
        initSpeceTabItem();
        initSpeceListView();

        select_takephoto_view = (SelectTakePhotoWayView) view.findViewById(R.id.select_takephoto_view);
        select_takephoto_view.showSelectView();

        select_takephoto_view.setiOnClickListener(new IOnClickListener() {
            @Override
            public void onSelected() {
                // The number of images the user picks decides how many SpecePic entries are built
                // in the callback.
                TakePhotosUtil.ChoosePhotos(mContext, CreateWholeHouseThreeStepFragment.this.getActivity(), 9, false, new TakePhotosUtil.IImageOnListener() {
                    @Override
                    public void onSuccess(List<String> strings) {

                        ArrayList<SpecePic> specePicList = new ArrayList<>();

                        // The old local list is cleared in place and then replaced, so anything
                        // still holding that list sees it empty. Sort follows pick order: three
                        // files get sort 0, 1 and 2. If no space was selected, the editor still
                        // opens, with a null SPECE_DATA.
                        if (mSpeceData != null) {
                            if (mSpeceData.getPic_local_url() != null) {
                                mSpeceData.getPic_local_url().clear();
                            }
                            for (int i = 0; i < strings.size(); i++) {
                                SpecePic ms = new SpecePic();
                                ms.setImage_url(strings.get(i));
                                ms.setSort(i);
                                specePicList.add(ms);
                            }
                            mSpeceData.setPic_local_url(specePicList);
                        }

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SPECE_DATA", mSpeceData);
                        // is_load marks a launch that carries freshly picked local files. Taps on
                        // existing photos open the editor without it.
                        bundle.putBoolean("is_load", true);
                        bundle.putString("case_id", house_diary_id);
                        Intent intent = new Intent(mContext, EditPhotoSpeceActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);


                    }

                    @Override
                    public void onError(String error) {

                    }
                });
                // Hides the picker panel right after the picker is launched, without waiting for
                // its result.
                ll_show_takephoto.setVisibility(View.GONE);

            }

            @Override
            public void onCaneled() {
                ll_show_takephoto.setVisibility(View.GONE);
            }

            @Override
            public void onOpenCamera() {
                TakePhotosUtil.openCamera(mContext, CreateWholeHouseThreeStepFragment.this.getActivity(), false, new TakePhotosUtil.IImageOnListener() {
                    @Override
                    public void onSuccess(List<String> strings) {

                        ArrayList<SpecePic> specePicList = new ArrayList<>();
                        // Same handling as the gallery path: camera results replace the selected
                        // space's local list, with sort following result order.
                        if (mSpeceData != null) {
                            if (mSpeceData.getPic_local_url() != null) {
                                mSpeceData.getPic_local_url().clear();
                            }
                            for (int i = 0; i < strings.size(); i++) {
                                SpecePic ms = new SpecePic();
                                ms.setImage_url(strings.get(i));
                                ms.setSort(i);
                                specePicList.add(ms);
                            }
                            mSpeceData.setPic_local_url(specePicList);
                        }

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SPECE_DATA", mSpeceData);
                        bundle.putBoolean("is_load", true);
                        bundle.putString("case_id", house_diary_id);
                        Intent intent = new Intent(mContext, EditPhotoSpeceActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    }

                    @Override
                    public void onError(String error) {

                    }
                });
                ll_show_takephoto.setVisibility(View.GONE);
            }
        });

        mToolBar.mTextRightSecondTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseHouseInfo();
            }
        });

    }

    /**
     * Fetches the stored images for house_diary_id, forcing a network refresh. A successful
     * response with at least one image rebuilds the map and the rows. An empty list leaves the
     * empty rows as they are, and errors only show a toast when a message is present.
     */
    private void loadHouseImageList() {

        ApiHelper apiHelper = new ApiHelper.Builder()
                .cachePloy(CachePloy.FORCE_UPDAE)
                .loadingType(LoadingType.IOS_LOADING_TYPE)
                .context(getContext())
                .build();


        UserRepository mAddNewRepository = new UserRepository();

        apiHelper.fetch(mAddNewRepository.get_house_image_list(house_diary_id), "GET_HOUSE_IMAGE_LIST", new ApiHelper.OnFetchListener<HouseImageWrap>() {
            @Override
            public void onSuccess(HouseImageWrap responseWrap) {
                if (responseWrap.isRequestSuccess()) {
                    if (responseWrap.getInfoMap().getHouseImageList() != null && responseWrap.getInfoMap().getHouseImageList().size() > 0) {
                        initSpeceTabItemByLoadData(responseWrap.getInfoMap().getHouseImageList());
                    }

                }

            }

            @Override
            public void onError(HttpError e) {
                if (e != null && e.getErrorMessage() != null) {
                    HmUtil.showToast(e.getErrorMessage());
                }
            }
        });

    }

    /**
     * Publishing needs a non-empty map and at least one space with an uploaded image. Otherwise it
     * shows the same toast on both failure branches and sends nothing.
     */
    private void releaseHouseInfo() {

        if (mSelectPicMap != null && mSelectPicMap.size() > 0) {

            boolean isLoadImage = isHavingLoadImage();

            if (isLoadImage) {

                ApiHelper apiHelper = new ApiHelper.Builder()
                        .cachePloy(CachePloy.FORCE_UPDAE)
                        .loadingType(LoadingType.NO_LOADING)
                        .context(getContext())
                        .build();


                UserRepository mAddNewRepository = new UserRepository();

                apiHelper.fetch(mAddNewRepository.release_House_Info(house_diary_id), "RELEASE_HOUSE_INFO", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                    @Override
                    public void onSuccess(BaseBeanWrap responseWrap) {
                        if (responseWrap.isRequestSuccess()) {
                            HmUtil.showToast("发布成功");
                            Bundle mBundle = new Bundle();
                            // The case id is sent as an int, and a null id is sent as 0.
                            mBundle.putInt("case_id",house_diary_id != null ? Integer.parseInt(house_diary_id) : 0);
                            mBundle.putInt("from_type",0);

                            mNavigator.navigate(mContext, mBundle, EditHouseDiaryActivity.class, true);
                        } else {
                            // A response that arrives but is marked unsuccessful shows the
                            // server's reason instead of navigating.
                            HmUtil.showToast(responseWrap.getReason());
                        }

                    }

                    @Override
                    public void onError(HttpError e) {
                        if (e != null && e.getErrorMessage() != null) {
                            HmUtil.showToast(e.getErrorMessage());
                        }
                    }
                });


            } else {
                HmUtil.showToast("0张图不可以发布哦~");
            }

        } else {
            HmUtil.showToast("0张图不可以发布哦~");
        }

    }

    /**
     * Only uploaded (cloud) images count; local files picked but not yet uploaded do not. The loop
     * stops at the first space with one or more cloud images.
     */
    private boolean isHavingLoadImage() {
        boolean isHaving = false;
        for (SpeceData mSpecePic : mSelectPicMap.values()) {
            if (mSpecePic.getPic_cloud_url() != null) {
                if (mSpecePic.getPic_cloud_url().size() > 0) {
                    isHaving = true;
                    break;
                }
            }
        }
        return isHaving;
    }

    /**
     * Builds a fresh map with an empty cloud list and a count of "0" for each category except
     * "全部". Nothing is created when the category list is null or empty.
     */
    private void initSpeceTabItem() {
        mSelectPicMap = new HashMap<String, SpeceData>();
        if (mZXCategory != null && mZXCategory.size() > 0) {
            for (ZxCategoryItem zx : mZXCategory) {
                if (!"全部".equals(zx.getCategory_name())) {
                    SpeceData ms = new SpeceData();
                    ms.setCategory_id("" + zx.getCategory_id());
                    ms.setPic_cloud_url(new ArrayList<>());
                    ms.setSpece_photo_nun("0");
                    mSelectPicMap.put("" + zx.getCategory_id(), ms);
                }
            }
        }
    }

    /**
     * Groups the fetched images by matching each image's function room id against the category id.
     * A category with no matches gets an empty list.
     */
    private void initSpeceTabItemByLoadData(ArrayList<SpecePic> houseImageList) {
        mSelectPicMap = new HashMap<String, SpeceData>();
        if (mZXCategory != null && mZXCategory.size() > 0) {
            for (ZxCategoryItem zx : mZXCategory) {
                if (!"全部".equals(zx.getCategory_name())) {

                    SpeceData ms = new SpeceData();
                    ms.setCategory_id("" + zx.getCategory_id());
                    ArrayList<SpecePic> funcction_room_specepic_list = new ArrayList<>();
                    for (SpecePic mSpecePic : houseImageList) {
                        if (zx.getCategory_id() == mSpecePic.getFunction_room_id()) {
                            funcction_room_specepic_list.add(mSpecePic);
                        }
                    }

                    ms.setPic_cloud_url(funcction_room_specepic_list);
                    // This stores the total number of fetched images, not the per-space number.
                    // initSpeceListView then overwrites it with the size of the space's own list.
                    // For example, with 5 images of which 2 belong to space 3, space 3 shows 2.
                    ms.setSpece_photo_nun("" + houseImageList.size());
                    mSelectPicMap.put("" + zx.getCategory_id(), ms);
                }
            }
            // Only redraws when categories exist. With none, the map is left empty and the old
            // rows stay.
            initSpeceListView();
        }
    }


    /**
     * Rebuilds every row from scratch, so it is safe to call again after any change to
     * mSelectPicMap. It applies the same "全部" filter as the init methods, so each looked-up entry
     * exists.
     */
    private void initSpeceListView() {
        if (ll_spece_list_view != null) {
            ll_spece_list_view.removeAllViews();
        }

        if (mZXCategory != null && mZXCategory.size() > 0) {

            for (int i = 0; i < mZXCategory.size(); i++) {
                if (!"全部".equals(mZXCategory.get(i).getCategory_name())) {
                    SpeceData mSpeceInitDate = mSelectPicMap.get("" + mZXCategory.get(i).getCategory_id());
                    View data_view = LayoutInflater.from(mContext).inflate(R.layout.item_spece_zx_category_view, null);
                    SpeceItemView mSpeceItemView = (SpeceItemView) data_view.findViewById(R.id.item_speceitemview);
                    mSpeceInitDate.setSpece_name(mZXCategory.get(i).getCategory_name());
                    // The shown count is recomputed from the uploaded list each time, so a
                    // refreshed SpeceData with, say, 4 cloud images displays 4 whatever count it
                    // arrived with.
                    mSpeceInitDate.setSpece_photo_nun((mSpeceInitDate.getPic_cloud_url() != null ? mSpeceInitDate.getPic_cloud_url().size() : 0) + "");
                    mSpeceInitDate.setPic_cloud_url(mSpeceInitDate.getPic_cloud_url());
                    mSpeceItemView.setDate(mSpeceInitDate);
                    // Both copies hold the same index. The listener needs final copies to read the
                    // category at that position when it is clicked.
                    final int finalI = i;
                    final int finalI1 = i;
                    mSpeceItemView.setOnAddPhotoClikListener(new OnAddPhotoClikListener() {
                        @Override
                        public void onClicked(SpeceData speceList) {

                            // Selecting the space and showing the picker panel go together: the
                            // picker callbacks in initView write into this mSpeceData.
                            mSpeceData = speceList;
                            mSpeceData.setCategory_id("" + mZXCategory.get(finalI1).getCategory_id());

                            onChooseCategoryId = "" + mZXCategory.get(finalI).getCategory_id();
                            ll_show_takephoto.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onClickPhotoed(SpeceData speceList) {

                            // Tapping existing photos opens the editor directly for this space,
                            // without is_load, so no local files are replaced.
                            mSpeceData = speceList;
                            mSpeceData.setCategory_id("" + mZXCategory.get(finalI1).getCategory_id());
                            onChooseCategoryId = "" + mZXCategory.get(finalI).getCategory_id();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("SPECE_DATA", speceList);
                            bundle.putString("case_id",house_diary_id);
                            Intent intent = new Intent(mContext, EditPhotoSpeceActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                    ll_spece_list_view.addView(data_view);
                }
            }

        }

    }

    /**
     * Must be set before initView runs, because both the image fetch and publishing read it.
     */
    public void setHouse_diary_id(String house_diary_id) {
        this.house_diary_id = house_diary_id;
    }

    /**
     * Replaces the whole entry for the space's category id, not just its image lists, and then
     * redraws every row. The id it carries decides which row changes.
     */
    public void refreshView(SpeceData mSpeceDate) {
        mSelectPicMap.put("" + mSpeceDate.getCategory_id(), mSpeceDate);
        initSpeceListView();
    }

    /**
     * A back press first closes the exit tip if it is open, and only a back press with no tip
     * showing finishes the activity. Back never opens the tip; only the left toolbar text does.
     */
    public void ListenToBackBtn() {
        if (isShowTip) {
            isShowTip = false;
            rl_exit_tip.setVisibility(View.GONE);
        } else {
            getActivity().finish();
        }
    }
}
