/*
 * Shows the signed-in user's profile page: a header with avatar, nickname and an edit link, above
 * a two-tab pager whose page 0 is a HomePageTopicFragment and page 1 a HomePageHouseDiaryFragment.
 * parseIntent reads the start tab and the user's id, name and avatar, which initView then passes
 * to the header and to both fragments. The toolbar's right text toggles a manage mode on the
 * current tab's fragment and shows a delete bar with select-all and delete. delSelect gathers the
 * selected ids into comma lists and sends one delete request; on success it refreshes both
 * fragments, lowers the cached tab count and leaves manage mode. Tab titles with counts also
 * change when a HomePageEvent reaches onEvent.
 */
package com.telravo.chinesehome.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppUserMessageManager;
import com.telravo.chinesehome.event.release.user.UpdateUserMessageInfo;
import com.telravo.chinesehome.library.base.adapter.CommonTabPagerAdapter;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.bean.user.UserMessageWrap;
import com.telravo.chinesehome.library.base.cache.ACacheManager;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.HomePageEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.image.CircleImageView;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiary;
import com.telravo.chinesehome.user.fragment.HomePageHouseDiaryFragment;
import com.telravo.chinesehome.user.fragment.HomePageTopicFragment;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements TabPagerListener so the pager adapter asks getFragment for the fragment of each page.
 */
public class PersonalHomePageActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {

    private LinearLayout li_delete_view;//删除view
    private CheckBox checkbox_ckall;
    private TextView tv_delete;//删除按钮
    private String user_id;
    private String head_url;//头像Url;
    private String user_name;//昵称
    private CircleImageView img_head;
    private TextView tv_nice_name;
    private TextView tv_edit_personal_info;

    private CommonTabPagerAdapter adapter;
    private XTabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> mFragments;
    private List<String> titles = new ArrayList<String>();
    private HomePageTopicFragment mHomePageTopicFragment;
    private HomePageHouseDiaryFragment mHomePageHouseDiaryFragment;
    /**
     * Shared by both tabs: the manage button reads it to decide whether to enter or leave manage
     * mode on the current tab, and tab clicks and successful deletes reset it to false.
     */
    private boolean isSelectAll = false;//是否处于管理(选择)模式

    /**
     * Comes from the "position" extra; 0 opens the topic tab and 1 the house diary tab.
     */
    private int selectTab = 0;//默认选中哪个tab

    /**
     * Comma-terminated id lists such as "12,34,". getSelectMto and getSelectHouseDiary each
     * rebuild both from empty, and delSelect trims the last comma before sending.
     */
    String mto_ids = "";//美图id
    String case_ids = "";//日志id


    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_personal_homepage;
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if(bundle != null ){
            // Bundle.getInt returns 0 when the key is missing, so a start without the extra from
            // jump opens tab 0.
            selectTab = bundle.getInt("position");
        }

        // With no stored user, the id, avatar and name stay null and are passed on as null to the
        // header and to both fragments.
        User user = UserManager.getUser(mContext);
        if (user != null) {
            user_id = user.getUser_id();
            head_url = user.getUser_head_url();
            user_name = user.getNickName();

        }
    }

    @Override
    public void initView(View rootView) {
        // Order matters: initHeadView adds the two tab titles that loadViewPager hands to the
        // adapter, and initHeadData uses the avatar and name read in parseIntent.
        super.initView(rootView);
        initHeadView();
        initHeadData();
        loadViewPager();
    }
    private void initHeadView() {

        // Titles are in page order, index 0 for the topic fragment and index 1 for the house diary
        // fragment, matching the order in which loadViewPager adds the fragments.
        titles.add("美图");
        titles.add("全屋记");

        img_head = (CircleImageView)findById(R.id.img_head);
        tv_nice_name = (TextView)findById(R.id.tv_nice_name);
        tv_edit_personal_info = (TextView)findById(R.id.tv_edit_personal_info);
        li_delete_view = (LinearLayout)findById(R.id.li_delete_view);
        checkbox_ckall = (CheckBox)findById(R.id.checkbox_ckall);
        tv_delete = (TextView)findById(R.id.tv_delete);

        mToolbar.showLeftImage();

        mToolbar.mTextRightTitle.setText("管理");
        mToolbar.showRightTextView();
        // These listeners read mTabLayout and the fragments, which loadViewPager assigns later in
        // initView; they only run on clicks after that.
        mToolbar.mTextRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every toggle clears select-all first, so entering or leaving manage mode always
                // starts with the checkbox unchecked.
                checkbox_ckall.setChecked(false);
                // Only the fragment on the selected tab enters or leaves manage mode. Leaving also
                // clears its selection before hiding the checkboxes, and each branch ends with a
                // notify so the list redraws.
                if(mTabLayout.getSelectedTabPosition() == 0){
                    if(!isSelectAll){
                        isSelectAll = true;
                        li_delete_view.setVisibility(View.VISIBLE);
                        mHomePageTopicFragment.setAdapterShowSelectAllView();
                        mHomePageTopicFragment.setAdapterNotifyDataSetChanged();
                    }else{
                        isSelectAll = false;
                        mHomePageTopicFragment.UnSelectAll();
                        mHomePageTopicFragment.setAdapterHideSelectAllView();
                        li_delete_view.setVisibility(View.GONE);
                        mHomePageTopicFragment.setAdapterNotifyDataSetChanged();
                    }
                }else{
                    if(!isSelectAll){
                        isSelectAll = true;
                        li_delete_view.setVisibility(View.VISIBLE);
                        mHomePageHouseDiaryFragment.setAdapterShowSelectAllView();
                        mHomePageHouseDiaryFragment.setAdapterNotifyDataSetChanged();
                    }else{
                        isSelectAll = false;
                        mHomePageHouseDiaryFragment.UnSelectAll();
                        mHomePageHouseDiaryFragment.setAdapterHideSelectAllView();
                        li_delete_view.setVisibility(View.GONE);
                        mHomePageHouseDiaryFragment.setAdapterNotifyDataSetChanged();
                    }
                }
            }
        });
        tv_edit_personal_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               mNavigator.navigate(mContext, ChangePersonalDataActivity.class);
            }
        });
        li_delete_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //消费点击事件，防止点击穿透到下层
            }
        });
        checkbox_ckall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CompoundButton flips its checked state before onClick runs, so isChecked is
                // already the new state: checked selects every item of the current tab's fragment,
                // unchecked clears them all.
                if(mTabLayout.getSelectedTabPosition() == 0){
                    if(!checkbox_ckall.isChecked()){
                        mHomePageTopicFragment.UnSelectAll();
                        mHomePageTopicFragment.setAdapterNotifyDataSetChanged();
                    }else{
                        mHomePageTopicFragment.SelectAll();
                        mHomePageTopicFragment.setAdapterNotifyDataSetChanged();
                    }
                }else{
                    if(!checkbox_ckall.isChecked()){
                        mHomePageHouseDiaryFragment.UnSelectAll();
                        mHomePageHouseDiaryFragment.setAdapterNotifyDataSetChanged();
                    }else{
                        mHomePageHouseDiaryFragment.SelectAll();
                        mHomePageHouseDiaryFragment.setAdapterNotifyDataSetChanged();
                    }
                }
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delSelect();
            }
        });
    }

    private void initHeadData() {
        tv_edit_personal_info.setVisibility(View.VISIBLE);
        GlideUtil.loadImage(img_head,head_url, R.drawable.default_head_img);
        tv_nice_name.setText(user_name);
    }
    /**
     * 批量删除数据
     *
     * */
    private void delSelect() {

        // Only the current tab's selection is read. Both getters reset mto_ids and case_ids first,
        // so ids left over from an earlier delete or from the other tab are not sent.
        if(mTabLayout.getSelectedTabPosition() == 0){
            getSelectMto();
        }else{
            getSelectHouseDiary();
        }
        // Both lists being empty means nothing was selected, so only a toast is shown and no
        // request is made.
        if("".equals(mto_ids) && "".equals(case_ids)){
            HmUtil.showToast("请选中后再删除");
        }else{

            // The progress HUD is shown by hand because the request uses NO_LOADING. It is
            // dismissed in every branch of both callbacks.
            final KProgressHUD mKProgressHUD = new KProgressHUD(mContext).show();
            ApiHelper builder = new ApiHelper.Builder()
                    .cachePloy(CachePloy.FORCE_UPDAE)
                    .loadingType(LoadingType.NO_LOADING)
                    .context(getContext())
                    .build();

            // Trailing commas are cut before sending, so "12,34," becomes "12,34", while an empty
            // list is sent as "". saveDelSelect takes the diary ids first, the image ids second,
            // then the app user id.
            builder.fetch(new UserRepository().saveDelSelect("".equals(case_ids) ? case_ids :case_ids.substring(0,case_ids.length()-1),"".equals(mto_ids) ? mto_ids : mto_ids.substring(0,mto_ids.length()-1), UserManager.getAppUserId(mContext)), "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {

                @Override
                public void onError(HttpError httpError){
                    if(httpError!= null && httpError.getErrorMessage()!= null){
                        HmUtil.showToast(httpError.getErrorMessage());
                    }
                    mKProgressHUD.dismiss();
                }

                @Override
                public void onSuccess(BaseBeanWrap from){
                    // A reply can arrive without an HTTP error yet still report failure; then the
                    // server's reason is shown and nothing is refreshed.
                    if (from.isRequestSuccess()) {
                        HmUtil.showToast("删除成功");
                        // Both fragments reload because a delete from tab 0 can also carry type-4
                        // feed ids in case_ids.
                        mHomePageHouseDiaryFragment.forcePullToRefresh();
                        mHomePageTopicFragment.forcePullToRefresh();
                        // setTabNum lowers the title right away from the cached counts.
                        // AppUserMessageManager.fetch is then asked for fresh counts for the same
                        // user, and UpdateUserMessageInfo is posted as an event.
                        setTabNum();
                        AppUserMessageManager.fetch(UserManager.getAppUserId(mContext));
                        HmUtil.sendEvent(new UpdateUserMessageInfo());
                        mKProgressHUD.dismiss();
                    }else{
                        HmUtil.showToast(from.getReason());
                        mKProgressHUD.dismiss();
                    }
                }

            });
        }
    }

    /**
     * 设置tab上的数字
     * ***/
    private void setTabNum() {

        // The current tab's count is lowered by exactly one and clamped at zero, whatever number
        // of items was deleted: a cached count of 3 becomes 2, and 0 stays 0 because -1 > 0 is
        // false.
        if(mTabLayout.getSelectedTabPosition() == 0){
            UserMessageWrap userMessageWrap = AppUserMessageManager.getUserMessageWrap(UserManager.getAppUserId(mContext));
            // With no cached wrapper the title is left unchanged, but manage mode is still closed
            // below.
            if(userMessageWrap != null ){
                userMessageWrap.getInfoMap().setMito((userMessageWrap.getInfoMap().getMito()-1 )> 0 ? (userMessageWrap.getInfoMap().getMito()-1 ) :0 );
                // The changed wrapper is written back under the key built from the user-message
                // list path and the app user id, so later reads through that cache see the lowered
                // count.
                ACacheManager.cacheSync("/hxjb/user/info/v3/msg/list?user_id=" + UserManager.getAppUserId(mContext), userMessageWrap);
                adapter.setPageTitle(0,"美图("+userMessageWrap.getInfoMap().getMito() + ")");
            }

        }else{
            UserMessageWrap userMessageWrap = AppUserMessageManager.getUserMessageWrap(UserManager.getAppUserId(mContext));
            if(userMessageWrap != null ){
                userMessageWrap.getInfoMap().setHouse(userMessageWrap.getInfoMap().getHouse() -1 > 0 ? userMessageWrap.getInfoMap().getHouse() -1 :0 );
                ACacheManager.cacheSync("/hxjb/user/info/v3/msg/list?user_id=" + UserManager.getAppUserId(mContext), userMessageWrap);
                adapter.setPageTitle(1,"全屋记("+userMessageWrap.getInfoMap().getHouse() + ")");
            }

            // Only the diary tab also calls getUserRealseCase for this user.
            AppUserMessageManager.getUserRealseCase(mContext, UserManager.getAppUserId(mContext));
        }
        // Leaves manage mode on both fragments, not only the current one, and resets the shared
        // flag.
        li_delete_view.setVisibility(View.GONE);
        isSelectAll = false;
        mHomePageHouseDiaryFragment.setAdapterHideSelectAllView();
        mHomePageHouseDiaryFragment.setAdapterNotifyDataSetChanged();
        mHomePageTopicFragment.setAdapterHideSelectAllView();
        mHomePageTopicFragment.setAdapterNotifyDataSetChanged();
    }

    private void getSelectHouseDiary() {

        mto_ids = "";
        case_ids = "";
        // The user's own released diary id, compared with each selected key below.
        String releaseCaseId = UserManager.getUser(mContext).getCase_id();
        Map<String, HouseDiary> maps = mHomePageHouseDiaryFragment.getHouseDiarySelectMap();
        if(maps.size() > 0){
            for(Map.Entry<String,HouseDiary> entry : maps.entrySet()){
                String key = entry.getKey().toString();
                // Each key is appended with a trailing comma in the map's iteration order, so keys
                // "7" and "9" give "7,9," or "9,7,".
                case_ids = case_ids + key + ",";

                //删除的是自己已发布的日志时，重置用户的发布状态
                if(releaseCaseId != null &&  !"".equals(releaseCaseId) && releaseCaseId.equals(key)){
                    // The user's own released diary is among the selection. The stored user gets
                    // an empty case id and realsed set to true, and login stores it. This happens
                    // while the ids are collected, before the delete request is sent.
                    User mUser = UserManager.getUser(mContext);
                    mUser.setCase_id("");
                    mUser.setRealsed(true);
                    UserManager.getInstance(mContext).login(mContext, mUser);
                }

            }
        }
    }

    private void getSelectMto() {
        mto_ids = "";
        case_ids = "";
        Map<String, Feed> maps = mHomePageTopicFragment.getMtoSelectMap();
        if(maps.size() > 0){
            for(Map.Entry<String,Feed> entry : maps.entrySet()){
                String key = entry.getKey().toString();
                Feed mFeed = entry.getValue();
                // Only entries whose key equals the value built from the feed's id and its image
                // id are collected.
                if(key.equals(mFeed.getId()+mFeed.getImage_id())){
                    if(mTabLayout.getSelectedTabPosition() == 0){
                        // Feeds with type id 4 go to case_ids by their feed id, and all others go
                        // to mto_ids by their image id. A single tab-0 delete can therefore fill
                        // both lists.
                        if("4".equals(mFeed.getType_id()) || 4 == mFeed.getType_id()){
                            case_ids = case_ids +mFeed.getId()+ ",";
                        }else{
                            mto_ids = mto_ids + mFeed.getImage_id()+ ",";
                        }
                    }else{
                        case_ids = case_ids +mFeed.getId()+ ",";
                    }
                }
            }
        }
    }

    private void loadViewPager() {
        mViewPager = (ViewPager) findById(R.id.viewpager);
        mTabLayout = (XTabLayout) findById(R.id.xtablayout_tabs);
        mFragments = new ArrayList<>();
        mHomePageTopicFragment = new HomePageTopicFragment().setUserid(user_id,user_name,head_url);
        mFragments.add(mHomePageTopicFragment);
        mHomePageHouseDiaryFragment = new HomePageHouseDiaryFragment().setUserid(user_id,user_name,head_url);
        mFragments.add(mHomePageHouseDiaryFragment);

        // The page count comes from mFragments.size(), so the titles list and the fragment list
        // must stay the same length and order.
        adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), mFragments.size(), titles, this);
        adapter.setListener(this);
        mViewPager.setAdapter(adapter);

        // Set up the XTabLayout with the ViewPager (fixed tab mode)
        mTabLayout.setTabMode(1);
        mTabLayout.setupWithViewPager(mViewPager);
        // Click listeners are set only on tabs that have a custom view, and each tab's index is
        // stored as the view's tag for mTabOnClickListener.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                View tabView = (View) tab.getCustomView().getParent();
                tabView.setTag(i);
                tabView.setOnClickListener(mTabOnClickListener);
            }
        }
        // ViewPager clamps the item into the page range, so a position of 5 from the intent opens
        // page 1.
        mViewPager.setCurrentItem(selectTab);
    }

    /**
     * A tab click hides the delete bar and clears selection and manage mode on both fragments.
     * Swiping between pages does not go through this listener.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the tab index set in loadViewPager.
            int pos = (Integer) view.getTag();
            HmUtil.showToast("选中" + pos);
            li_delete_view.setVisibility(View.GONE);
            isSelectAll = false;
            mHomePageHouseDiaryFragment.UnSelectAll();
            mHomePageHouseDiaryFragment.setAdapterHideSelectAllView();
            mHomePageHouseDiaryFragment.setAdapterNotifyDataSetChanged();
            mHomePageTopicFragment.UnSelectAll();
            mHomePageTopicFragment.setAdapterHideSelectAllView();
            mHomePageTopicFragment.setAdapterNotifyDataSetChanged();
        }
    };

    @Override
    public Fragment getFragment(int position) {

        // Position 0 returns the topic fragment and 1 the house diary fragment, in the order they
        // were added in loadViewPager.
        return mFragments.get(position);
    }


    /**
     * 跳转
     * @param context
     * @param position 默认选中的tab
     */
    public static void jump(Context context, int position) {
        Bundle bundle = new Bundle();
        // The "position" key must match the one parseIntent reads.
        bundle.putInt("position"       ,position);
        Navigator.DEFAULT.navigate(context, bundle, PersonalHomePageActivity.class);
    }

    /**
     * EventBus方式获的主页刷新数据
     * @param object
     */
    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if(object != null){
            if(object instanceof HomePageEvent){
                HomePageEvent obj = (HomePageEvent) object;
                int nums = obj.numbers;
                // A type_id of 1 sets the tab-0 title and any other value sets tab 1. For example,
                // type_id 1 with numbers 5 gives "美图(5)".
                if(obj.type_id == 1){
                    adapter.setPageTitle(0,"美图("+nums + ")");
                }else{
                    adapter.setPageTitle(1,"全屋记("+nums + ")");
                }
            }
        }
    }

    /**
     * HomePageTopicFragment给装选中item
     * **/
    public void setSelect(Feed item) {
        // Relays to the topic fragment held in mHomePageTopicFragment. This method and the two
        // after it only forward the item and hold no state here.
        mHomePageTopicFragment.setSelect(item);
    }

    /**
     * HomePageTopicFragment给装不选中item
     * **/
    public void setUnSelect(Feed item) {
        mHomePageTopicFragment.setUnSelect(item);
    }

    /**
     * HomePageTopicFragment处理item的选中
     * **/
    public void setSelectSelectItem(Feed item) {
        mHomePageTopicFragment.selectSelectItem(item);
    }

    /**
     * HomePageHouseDiaryFragment给装选中item
     * **/
    public void setSelectHouseDiary(HouseDiary data) {
        // Relays to the house diary fragment held in mHomePageHouseDiaryFragment, as do the two
        // methods after it.
        mHomePageHouseDiaryFragment.setSelect(data);
    }

    /**
     * HomePageHouseDiaryFragment给装不选中item
     * **/
    public void setUnSelectHouseDiary(HouseDiary data) {
        mHomePageHouseDiaryFragment.setUnSelect(data);
    }

    /**
     * HomePageHouseDiaryFragment处理item的选中数据
     * **/
    public void setSelectHouseDiaryData(HouseDiary data) {
        mHomePageHouseDiaryFragment.setSelectHouseDiaryData(data);
    }
}
