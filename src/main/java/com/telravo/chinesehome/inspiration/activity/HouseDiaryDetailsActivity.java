/*
 * Shows one house diary case. parseIntent reads the case id, and getDetail fetches the case
 * detail, which goes to setData. setData shows the edit button to the author and flattens each
 * room's images into one list. It builds drawer filter entries from that list, hands the data to
 * HouseDetailsFragment, sets up the like and collect bar and then loads comments. case_id,
 * datainfo and the houseFilters list shared with the drawer adapter are the state these steps pass
 * between them.
 */
package com.telravo.chinesehome.inspiration.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.event.release.UpdateHouseinfoEvent;
import com.telravo.chinesehome.helper.ArticleStarHelper;
import com.telravo.chinesehome.inspiration.adapter.HouseFilterAdapter;
import com.telravo.chinesehome.inspiration.fragment.HouseDetailsFragment;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.controller.interfaces.IRefresh;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.data.inspiration.api.InspitationApiService;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedDetailInfoMap;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedImage;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedImageWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedUseCaseDetailWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedUsecaseDetail;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseFilter;
import com.telravo.chinesehome.library.domain.inspiration.bean.UserCommentWrap;
import com.telravo.chinesehome.release.acitvity.EditHouseDiaryActivity;
import com.telravo.chinesehome.share.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * IRefresh lets callers reload only the comment part through refresh().
 */
public class HouseDiaryDetailsActivity extends BaseActivity implements IRefresh {

  private View mEditHouseDiary; //编辑
  private View mRootView;
  private HouseDetailsFragment houseDetailsFragment;  //动态详情-展示fragment
  private DrawerLayout mDrawerLayout = null;

  /**
   * This list backs the drawer adapter. setFilterData clears and refills it in place, so the
   * adapter keeps working on the same list object.
   */
  private List<HouseFilter> houseFilters = new ArrayList<>();
  private ImageView iv_filter, iv_share;
  /**
   * Holds the last case that loaded; it stays null until the first successful load, so share
   * clicks do nothing before then.
   */
  private FeedUsecaseDetail datainfo;
  private ListView filter_listview;
  private HouseFilterAdapter houseFilterAdapter;
  //传递过来的案例ID
  private int case_id = 0;
  //类型id
  private int comment_type = 8;
  /**
   * Built in initView after the first fetch has started, then set up again by
   * setupBottomStarHelper on every load.
   */
  private ArticleStarHelper mArticleStarHelper;

  /**
   * The id travels as an int extra under "case_id", which parseIntent reads back.
   */
  public static void jump(Context context, int case_id) {
    Bundle bundle = new Bundle();
    bundle.putInt("case_id", case_id);
    Navigator.DEFAULT.navigate(context, bundle, HouseDiaryDetailsActivity.class);
  }

  @Override public void parseIntent(Intent intent) {
    super.parseIntent(intent);
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      // Bundle.getInt returns 0 when the key is absent, so a missing extra leaves case_id at 0.
      case_id = bundle.getInt("case_id");
    }
  }

  @Override public void initView(View rootView) {
    super.initView(rootView);
    showLeftCloseButton();
    initFindView();
    initfilterRecyclerView();//初始化抽屉
    // Starts the first detail load; the same method also serves as the retry handler.
    onRetryBtnClicked();
    //收藏.点赞...
    mArticleStarHelper = buildStarHelper();
  }

  protected ArticleStarHelper buildStarHelper() {
    return new ArticleStarHelper(this);
  }

  /**
   * Each retry refetches the whole detail, and a successful load then refetches comments through
   * setData.
   */
  @Override protected void onRetryBtnClicked() {
    super.onRetryBtnClicked();
    getDetail();  //网络数据获取
  }

  @Override public void onEvent(Object event) {
    super.onEvent(event);
    // Any UpdateHouseinfoEvent reloads the detail, so the screen shows the updated case.
    if (event != null && event instanceof UpdateHouseinfoEvent) {
      getDetail();  //网络获取
    }
  }

  private void initFindView() {
    //编辑按钮
    mEditHouseDiary = findViewById(R.id.tv_title_right);
    //根布局
    mRootView = findViewById(R.id.house_details_view);
    //筛选按钮
    iv_filter = (ImageView) findById(R.id.img_collect);
    // The layout's collect image slot is reused as the filter button by swapping its drawable.
    iv_filter.setImageDrawable(getResources().getDrawable(R.drawable.ic_diary_filter));
    //分享按钮
    iv_share = (ImageView) findById(R.id.img_share);
    iv_share.setImageDrawable(getResources().getDrawable(R.drawable.ic_share));
    //抽屉
    mDrawerLayout = (DrawerLayout) findById(R.id.house_diary_drawerl);
    //设置手势可以关闭可以打开
    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    //点击打开
    RxViewUtil.setClick(iv_filter, new View.OnClickListener() {
      @Override public void onClick(View v) {
        mDrawerLayout.openDrawer(Gravity.RIGHT);
      }
    });

    //分享点击
    RxViewUtil.setClick(iv_share, new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Sharing needs the loaded case's name, content and cover, so clicks are ignored until
        // setData has run.
        if (datainfo != null) {
          showShare();
        }
      }
    });
  }

  /*****
   * 筛选数据ListView
   */
  private void initfilterRecyclerView() {
    filter_listview = (ListView) findById(R.id.house_diary_listview);
    houseFilterAdapter = new HouseFilterAdapter(mContext, houseFilters);
    filter_listview.setAdapter(houseFilterAdapter);
    filter_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The filter id is the 1-based position of the room's first image in the flattened list
        // (see setFilterData), and navigateListByPhrase receives it.
        int satage = houseFilters.get(position).getId();
        houseDetailsFragment.navigateListByPhrase(satage);
        mDrawerLayout.closeDrawers();
      }
    });
  }

  @Override public int getInflateLayoutId() {
    return R.layout.activity_house_diary_details;
  }

  @Override protected Fragment getContentFragment() {
    if (houseDetailsFragment == null) {
      houseDetailsFragment = new HouseDetailsFragment();
    }
    return houseDetailsFragment;
  }

  @Override protected boolean needLoading() {
    return true;
  }

  /**
   * 网络获取数据
   */
  public void getDetail() {
    // Shows the loading view; each callback hides it before it shows data, the empty state or the
    // network error state.
    showLoading();
    ApiHelper.Builder builder = new ApiHelper.Builder().context(mContext);
    builder.build().fetch(ApiServiceFactory.create(InspitationApiService.class)
        .caseDetail(0, "" + case_id, 5, UserManager.getUserIdStr(mContext)),
        "", new ApiHelper.OnFetchListener<FeedUseCaseDetailWrap>() {
          @Override public void onSuccess(FeedUseCaseDetailWrap feedUseCaseDetailWrap) {
            hideLoading();
            // A wrap without case detail shows the empty view.
            FeedDetailInfoMap infoMap =
                feedUseCaseDetailWrap != null ? feedUseCaseDetailWrap.getInfoMap() : null;
            if (infoMap != null && infoMap.getCase_detail() != null) {
              setData(infoMap.getCase_detail());
            } else {
              showDataEmpty();
            }
          }

          @Override public void onError(HttpError httpError) {
            hideLoading();
            showNetError();
          }
        });
  }

  /**
   * Uses views and the star helper created in initView, so it must run only after initView.
   */
  public void setData(final FeedUsecaseDetail data) {
    datainfo = data;
    //设置编辑按钮,登陆用户是否为空
    String author_user_id = datainfo.getUser_id();
    if (UserManager.isLoginIn()) {
      // The logged-in user's id string is compared to the case author's id, and String.equals
      // returns false for a null author id.
      if (UserManager.getUserIdStr().equals(author_user_id)) {
        mEditHouseDiary.setVisibility(View.VISIBLE);
        mEditHouseDiary.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            //进入编辑
            EditHouseDiaryActivity.jump(mContext, data.getId(), 1);  //传递日记的ID
            // Finishes this screen once the editor opens, so going back from the editor does not
            // return here.
            finishSelf();
          }
        });
      } else {
        mEditHouseDiary.setVisibility(View.GONE);
      }
    } else {
      mEditHouseDiary.setVisibility(View.GONE);
    }
    // Flattens the rooms into one image list. Each image records its room id and name, and only
    // the first image of each room is marked need_title. For example, room A with 2 images and
    // room B with 3 give 5 images, with need_title on positions 0 and 2.
    List<FeedImage> feedimageList = new ArrayList<>();
    List<FeedImageWrap> imageWraps = data.getFunctionRoomList();
    if (imageWraps != null && imageWraps.size() > 0) {
      for (FeedImageWrap wrap : imageWraps) {
        // A room whose image list is null adds no images and therefore gets no filter entry.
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
    }
    iv_share.setVisibility(View.VISIBLE);
    // Filters are built from the same flattened list that the fragment receives next, so filter
    // ids match positions in the fragment's list.
    setFilterData(feedimageList);
    //将动态内容和图片放入adapter
    houseDetailsFragment.setContetData(data, feedimageList);
    //赞、收藏
    setupBottomStarHelper(data.getPraise_num(), data.praised(), data.getCollected_num(),
        data.collected(), data.getShop_id(), data.getUser_id());
    //获取评论
    getUsercoment();
  }

  /*****
   * 右上角的分享
   */
  private void showShare() {
    // Takes the share title, the processed content text and the image from the loaded case, and
    // the case id from this activity.
    String title = datainfo.getCase_name();
    String content = HmUtil.getSharecontent(datainfo.getContent());
    String img_url = datainfo.getCover_image_url();
    ShareUtil.showShare(mContext, 3, "" + case_id, title, content, img_url);
  }

  /**
   * The counter i numbers every image from 1, but only need_title images add a filter. In the A/B
   * example that gives entry A with id 1 and entry B with id 3. An empty list only hides the
   * button and leaves the old filters in place.
   */
  private void setFilterData(List<FeedImage> feedimageList) {
    if (feedimageList != null && feedimageList.size() > 0) {
      iv_filter.setVisibility(View.VISIBLE);
      houseFilters.clear();
      int i = 1;
      for (FeedImage info : feedimageList) {
        if (info.isNeed_title()) {
          HouseFilter houseFilter = new HouseFilter();
          houseFilter.setTitle(info.getParent_name());
          houseFilter.setId(i);
          houseFilters.add(houseFilter);
        }
        i++;
      }
      // The adapter holds houseFilters itself, so notifying is enough to redraw the drawer.
      houseFilterAdapter.notifyDataSetChanged();
    } else {
      iv_filter.setVisibility(View.GONE);
    }
  }

  /****
   * 获取评论
   */
  private void getUsercoment() {
    // The cache key combines the comment type and the case id, so each case keeps its own cached
    // comments.
    ApiHelper.Builder builder = new ApiHelper.Builder().context(mContext)
        .cachePloy(CachePloy.CACHE_FIRST_THEN_UPDATE);
    builder.build()
        .fetch(ApiServiceFactory.create(InspitationApiService.class)
            .getFeedUserComent("" + case_id, comment_type, UserManager.getUserIdStr(), 1, 5),
            "HouseDetails:type_id=" + comment_type + "feed_id=" + case_id,
            new ApiHelper.OnFetchListener<UserCommentWrap>() {
              @Override public void onSuccess(UserCommentWrap userCommentWrap) {
                // A missing info map, errors and prefetch results are ignored, so the
                // counts keep their old values.
                if (userCommentWrap == null || userCommentWrap.getInfoMap() == null) {
                  return;
                }
                // The total record count, not the size of the returned page, drives both the bar
                // and the fragment's comment count.
                int count = userCommentWrap.getInfoMap().getTotalRecords();
                // The guard skips the comment count while the star helper is still null.
                if (mArticleStarHelper != null) {
                  mArticleStarHelper.setComment_count(count);
                }
                houseDetailsFragment.setUserCommentData(case_id, count, userCommentWrap.getResultList());
              }

              @Override public void onSuccessForPrefetch(UserCommentWrap userCommentWrap) {
              }

              @Override public void onError(HttpError httpError) {

              }
            });
  }

  /**
   * Reloads only the comments and their count; the case detail is not fetched again.
   */
  @Override public void refresh() {
    getUsercoment();  //获取评论
  }

  //点赞评论等view
  protected void setupBottomStarHelper(int praise_num, boolean isPraised, int collected_num,
      boolean isCollected, int shop_id, String author_user_id) {
    // The feed id and type come from this activity's case_id and comment_type, the same values the
    // comment request uses.
    mArticleStarHelper.setFeedId("" + case_id);
    mArticleStarHelper.setType_id(comment_type);
    mArticleStarHelper.setLike_count(praise_num);
    mArticleStarHelper.setLiked(isPraised);
    //收藏按钮
    mArticleStarHelper.setCollect_count(collected_num);
    mArticleStarHelper.setCollected(isCollected);
    mArticleStarHelper.setShopId("" + shop_id);
    mArticleStarHelper.setAuthorId(author_user_id);
    // initView runs last, after every count, flag and id has been set on the helper.
    mArticleStarHelper.initView(getSupportFragmentManager(), mRootView);
  }
}
