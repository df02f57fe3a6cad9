/*
 * Shows an editable indoor diary case: it loads the case detail from the inspiration API for the
 * case id in the intent, flattens every function room's images into one list and hands that list
 * to EditHouseDetailsFragment. A right-side drawer lists one filter entry per room, and tapping an
 * entry asks the fragment to move to that room's position. initView finds the views, builds the
 * adapter and only then fetches, so the fetch callback can fill both. An UpdateHouseinfoEvent
 * reloads the whole detail.
 */
package com.telravo.chinesehome.release.acitvity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.event.release.UpdateHouseinfoEvent;
import com.telravo.chinesehome.inspiration.adapter.HouseFilterAdapter;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.data.inspiration.api.InspitationApiService;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedDetailInfoMap;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedImage;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedImageWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedUseCaseDetailWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedUsecaseDetail;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseFilter;
import com.telravo.chinesehome.release.fragment.EditHouseDetailsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * description 室内日志编辑
 */
public class EditHouseDiaryActivity extends BaseActivity {

    private DrawerLayout mDrawerLayout = null;

    private ImageView iv_filter, iv_share;
    private TextView tv_tip_write;
    private ImageView img_write;
    private LinearLayout ll_write_view;

    private ListView filter_listview;

    private List<HouseFilter> houseFilters = new ArrayList<>();
    private HouseFilterAdapter houseFilterAdapter;
    private EditHouseDetailsFragment mEditHouseDetailsFragment;
    /**
     * Stays 0 when the intent has no extras; otherwise parseIntent overwrites it, and it is sent
     * as a string both to the API and to the write screen.
     */
    private int case_id = 0;
    private LinearLayout ll_common_loading_view;

    /**
     * Packs both case_id and from_type into the bundle, but parseIntent here reads back only
     * case_id.
     */
    public static void jump(Context context, int case_id, int from_type) {
        Bundle bundle = new Bundle();
        bundle.putInt("case_id", case_id);
        bundle.putInt("from_type", from_type);
        Navigator.DEFAULT.navigate(context, bundle, EditHouseDiaryActivity.class);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            case_id = bundle.getInt("case_id");
        }
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        showLeftCloseButton();
        initFindView();
        initfilterRecyclerView();
        // Must run after initfilterRecyclerView, because it uses ll_common_loading_view and its
        // callback fills houseFilterAdapter, and both are set up there.
        getProductDetail();
    }

    private void initFindView() {
        // The filter button is the layout's img_share view; its icon is replaced with the filter
        // drawable a few lines below.
        iv_filter = (ImageView) findById(R.id.img_share);
        tv_tip_write = (TextView) findById(R.id.tv_tip_write);
        img_write = (ImageView) findById(R.id.img_write);
        ll_write_view = (LinearLayout) findById(R.id.ll_write_view);
        iv_filter.setImageDrawable(getResources().getDrawable(R.drawable.ic_diary_filter));
        mDrawerLayout = (DrawerLayout) findById(R.id.house_diary_drawerl);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);// 开启侧滑
        RxViewUtil.setClick(iv_filter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);// 打开侧滑
            }
        });
        RxViewUtil.setClick(img_write, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The write screen receives the case id as a string under HOUSE_DIARY_ID, not as
                // an int.
                bundle.putString("HOUSE_DIARY_ID", case_id+"");
                Navigator.navigate(mContext, bundle, CreateWholeHouseThreeStepActivity.class, false);
            }
        });
    }

    private void initfilterRecyclerView() {
        filter_listview = (ListView) findById(R.id.house_diary_listview);
        ll_common_loading_view = (LinearLayout) findById(R.id.ll_common_loading_view);
        houseFilterAdapter = new HouseFilterAdapter(mContext, houseFilters);
        filter_listview.setAdapter(houseFilterAdapter);
        filter_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Filter ids are 1-based positions in the flattened image list, built by
                // setFilterData, so the fragment is told where the tapped room's first image sits;
                // the fragment is the instance made by getContentFragment.
                int satage = houseFilters.get(position).getId();
                mEditHouseDetailsFragment.navigateListByPhrase(satage);
                mDrawerLayout.closeDrawers();
            }
        });
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_edit_house_diary_details;
    }

    @Override
    protected Fragment getContentFragment() {
        // Creates the fragment once and returns that same instance afterwards; setData and the
        // drawer clicks call into this field.
        if (mEditHouseDetailsFragment == null) {
            mEditHouseDetailsFragment = new EditHouseDetailsFragment();
        }
        return mEditHouseDetailsFragment;
    }

    @Override
    protected boolean needLoading() {
        return true;
    }

    public void getProductDetail() {
        showLoading();
        ll_common_loading_view.setVisibility(View.VISIBLE);
        ApiHelper.Builder builder = new ApiHelper.Builder();
        ApiHelper apiHelper = builder.context(mContext).build();

        apiHelper.fetch(ApiServiceFactory.create(
                InspitationApiService.class).caseDetail(1, case_id+"", 5,
                UserManager.getUserIdStr(mContext)), "",
                new ApiHelper.OnFetchListener<FeedUseCaseDetailWrap>() {
                    @Override
                    public void onSuccess(FeedUseCaseDetailWrap data) {
                        // A null response shows the empty state. The views are filled and loading
                        // is hidden only when the info map is non-null.
                        if (data != null) {
                            FeedDetailInfoMap tempdata = data.getInfoMap();
                            if (tempdata != null) {
                                setData(tempdata.getCase_detail());
                                hideLoading();
                                ll_write_view.setVisibility(View.VISIBLE);
                                ll_common_loading_view.setVisibility(View.GONE);
                            }
                        } else {
                            showDataEmpty();
                        }
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        // On a failed request the loading view is hidden and replaced by the
                        // network error view.
                        hideLoading();
                        showNetError();
                    }
                });
    }

    /**
     * Flattens the rooms into one image list. Each image is tagged with its room's id and name,
     * and only the first image of each room gets need_title true. Rooms whose image list is null
     * add nothing. Example: room A with 2 images and room B with 1 give [A0 (title), A1, B0
     * (title)].
     */
    public void setData(FeedUsecaseDetail data) {
        List<FeedImage> feedimageList = new ArrayList<>();
        List<FeedImageWrap> imageWraps = data.getFunctionRoomList();
        // The filter icon is shown only when the case has at least one function room.
        if (imageWraps != null && imageWraps.size() > 0) {
            iv_filter.setVisibility(View.VISIBLE);
            for (FeedImageWrap wrap : imageWraps) {
                if (wrap.getZxCaseImageList() != null) {
                    int index = 0;
                    for (FeedImage sub : wrap.getZxCaseImageList()) {
                        sub.setParent_id(wrap.getId());
                        sub.setParent_name(wrap.getName());
                        if (index == 0) {
                            sub.setNeed_title(true);
                        } else {
                            sub.setNeed_title(false);
                        }
                        index++;
                        feedimageList.add(sub);
                    }
                }
            }
        } else {
            iv_filter.setVisibility(View.GONE);
        }
        setFilterData(feedimageList);
        // The write tip is shown whenever no image was collected, which also happens when rooms
        // exist but all have null image lists.
        if (feedimageList != null && feedimageList.size() > 0) {
            tv_tip_write.setVisibility(View.GONE);
        } else {
            tv_tip_write.setVisibility(View.VISIBLE);
        }
        mEditHouseDetailsFragment.setContetData(data, feedimageList);
    }


    /**
     * index counts every image from 1, not only the title images, so each entry's id is the
     * position of its room's first image. In the A/B example, A gets id 1 and B gets id 3.
     */
    private void setFilterData(List<FeedImage> feedimageList){
        // The list is cleared first so a reload after UpdateHouseinfoEvent does not append
        // duplicate rooms.
        houseFilters.clear();
        int index=1;
        for (FeedImage info:feedimageList){
            if (info.isNeed_title()){
                HouseFilter houseFilter = new HouseFilter();
                houseFilter.setTitle(info.getParent_name());
                houseFilter.setId(index);
                houseFilters.add(houseFilter);
            }
            index++;
        }
        // The adapter was built around this same list instance, so it only needs a change
        // notification.
        houseFilterAdapter.notifyDataSetChanged();
    }


    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        // Any UpdateHouseinfoEvent triggers a full refetch, which rebuilds the image list and the
        // filters.
        if (object != null && object instanceof UpdateHouseinfoEvent) {
            getProductDetail();
        }
    }
}
