/*
 * Shows the share-comment list, filtered by a supplier category, below a single header row that
 * holds the total count, award data, an ad and a filter button. initView titles the toolbar, loads
 * the filter options and ad entries from the manager singletons, then starts the award request. A
 * click on the header's filter opens ShareCommentPopWin, and choosing an item stores that category
 * id and calls onPullToRefresh. The next page request then sends the new id. The header adapter is
 * created in getHeaderAdapterList and later filled by the page-one callbacks and the award
 * response.
 */
package com.telravo.chinesehome.comment.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.bumptech.glide.Glide;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.widget.ShareCommentPopWin;
import com.telravo.chinesehome.category.operate.HomeOperateManager;
import com.telravo.chinesehome.category.zx.manager.ZxCategoryManager;
import com.telravo.chinesehome.comment.adapter.ShareCommentAdapter;
import com.telravo.chinesehome.comment.adapter.ShareCommentHeadAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.CommentAward;
import com.telravo.chinesehome.library.domain.brand.bean.CommentAwardWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShareComment;
import com.telravo.chinesehome.library.domain.brand.bean.ShareCommentWrap;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.commnet.ShareCommentHead;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseFilter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 晒单分享
 */
public class ShareCommentFragment extends
        BaseNormalVlayoutFragment<ShareComment, ShareCommentWrap, ShareCommentAdapter> {
    private ShareCommentAdapter shareCommentAdapter;
    private ShareCommentPopWin shareCommentPopWin;
    private ShareCommentHeadAdapter shareCommentHeadAdapter;
    /**
     * Category sent with every page request; it stays 0 until a filter item is chosen, then takes
     * that HouseFilter's id.
     */
    private int supplier_category_id = 0;
    private List<HouseFilter> datas;
    private View view_parent;
    /**
     * Window attributes reused both to dim the screen while the popup is open and to restore it
     * afterwards.
     */
    private WindowManager.LayoutParams params;
    /**
     * Only the first entry is used, as the ad shown in the header.
     */
    private List<HomeOperate> commentad;

    @Override
    public void initView(View view) {
        super.initView(view);
        view_parent = view.findViewById(R.id.view_parent);
        mToolBar.setMainTitle("晒单点评");
        mToolBar.hideRightImage();
        initData();
        fetchAward();
    }

    /**
     * Must run before fetchAward, since the award callback reads commentad to fill the header ad.
     */
    private void initData() {
        datas = new ArrayList<>();
        datas = ZxCategoryManager.getInstance().getCommentFilter();
        commentad = HomeOperateManager.getInstance().getCommentAd();
    }

    /**
     * A new popup is built on each call. Picking an item closes it, stores the id when it differs,
     * shows the progress HUD and refreshes even if the id is unchanged. The HUD is hidden again in
     * loadPageOneSuccess or loadPageOneEmpty.
     */
    private void showfilterPopwindow() {
        shareCommentPopWin = new ShareCommentPopWin(mContext, datas, new ShareCommentPopWin.onGridviewListener() {
            @Override
            public void onClick(HouseFilter houseCase) {
                shareCommentPopWin.dismiss();
                if (supplier_category_id != houseCase.getId()) {
                    supplier_category_id = houseCase.getId();
                }
                showKProgressHUD();
                onPullToRefresh();
            }
        });
        shareCommentPopWin.showAtLocation(view_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // On dismissal, window alpha goes back to 1f, undoing the 0.3f dim applied below while the
        // popup is visible.
        shareCommentPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getActivity().getWindow().getAttributes();  //创建当前界面的一个参数对象，属于android中的一个屏幕参数类
                params.alpha = 1f; //设置透明度，为1f时不透明，0f时为完全透明
                getActivity().getWindow().setAttributes(params);
            }
        });
        params = getActivity().getWindow().getAttributes();  //创建当前界面的一个参数对象，属于android中的一个屏幕参数类
        params.alpha = 0.3f; //设置透明度，为1f时不透明，0f时为完全透明
        getActivity().getWindow().setAttributes(params);
        shareCommentPopWin.showAsDropDown(view_parent);
    }


    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        // Built once and reused, so the placeholder row set in loadPageOneEmpty goes into the same
        // adapter that holds the list.
        if (shareCommentAdapter == null) {
            shareCommentAdapter = new ShareCommentAdapter();
        }
        return shareCommentAdapter;
    }

    @Override
    protected List<DelegateAdapter.Adapter> getHeaderAdapterList() {
        List<DelegateAdapter.Adapter> headerAdapterList = new ArrayList<>();
        // Starts with one empty ShareCommentHead so the header row exists before the award
        // response arrives; fetchAward later replaces it through update. The filter click that
        // opens the popup is wired here.
        shareCommentHeadAdapter = new ShareCommentHeadAdapter(mContext, Glide.with(ShareCommentFragment.this));
        ShareCommentHead info = new ShareCommentHead();
        shareCommentHeadAdapter.add(info);
        shareCommentHeadAdapter.notifyDataSetChanged();
        shareCommentHeadAdapter.setOnFilterListener(new ShareCommentHeadAdapter.OnFilterListener() {
            @Override
            public void onClick() {
                showfilterPopwindow();
            }
        });
        headerAdapterList.add(shareCommentHeadAdapter);
        return headerAdapterList;
    }


    @Override
    protected Observable<ShareCommentWrap> getMainContentObservable(int topage) {
        // Pages are 10 rows each, filtered by the current supplier_category_id and the selected
        // city.
        return ApiServiceFactory.create(BrandApiService.class)
                .getShareComment(supplier_category_id, HmUtil.getSelectedCityId(), topage, 10);

    }


    @Override
    protected void loadPageOneSuccess(ShareCommentWrap data) {
        super.loadPageOneSuccess(data);
        // Closes the HUD opened by a filter choice, then shows the total from infoMap in the
        // header.
        hideKProgressHUD();
        shareCommentHeadAdapter.setTotalRecords(data.getInfoMap().getTotalRecords());
    }


    @Override
    protected void loadPageOneEmpty(ShareCommentWrap data) {
        // Does not call the base implementation. It adds a placeholder ShareComment with
        // show_nodate set to 1 to the main adapter and sets the header count to 0.
        hideKProgressHUD();
        ShareComment shareComment = new ShareComment();
        shareComment.setShow_nodate(1);
        shareCommentAdapter.update(shareComment);
        shareCommentHeadAdapter.setTotalRecords(0);
    }

    /**
     * Makes one request for the city's award data, and errors are ignored. On success it builds a
     * fresh ShareCommentHead carrying the award count, plus the first ad and the award list when
     * those lists are non-empty. That head then replaces the placeholder row in the header.
     */
    private void fetchAward() {
        new ApiHelper.Builder().context(mContext).build().fetch(ApiServiceFactory.create(BrandApiService.class)
                .getCommentAward(HmUtil.getSelectedCityId()), "", new ApiHelper.OnFetchListener<CommentAwardWrap>() {
            @Override
            public void onError(HttpError httpError) {

            }

            @Override
            public void onSuccess(CommentAwardWrap data) {
                ShareCommentHead info = new ShareCommentHead();
                List<CommentAward> commentAward = data.getResultList();
                info.setAward_start(data.getInfoMap().getComment_award_count());
                if (commentad != null && commentad.size() > 0) {
                    info.setCommentav(commentad.get(0));
                }
                if (commentAward != null && commentAward.size() > 0) {
                    info.setAwards(commentAward);
                }
                shareCommentHeadAdapter.update(info);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the header adapter that the fragment is being destroyed, after the base teardown.
        shareCommentHeadAdapter.setonDestroy();
    }
}
