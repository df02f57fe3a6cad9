/*
 * Shows one user's house diaries in a paged list for a home page, loading each page through
 * UserApiService with the user id set by setUserid. After page one loads, whether it has rows or
 * not, it sends a HomePageEvent of type 2 carrying the total record count. A selection mode keeps
 * picked diaries in mSelectMap, keyed by id, and pushes that map into the adapter after each
 * change. Checkbox visibility and select-all are handled by the adapter itself.
 */
package com.telravo.chinesehome.user.fragment;

import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.event.HomePageEvent;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryItem;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiary;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiaryWrap;
import com.telravo.chinesehome.universal.interfaces.IFilterFragment;
import com.telravo.chinesehome.universal.interfaces.IFilterSelection;
import com.telravo.chinesehome.user.adapter.HomepageHouseDiaryAdapter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HomePageHouseDiaryFragment extends BaseNormalVlayoutFragment<HouseDiary, HouseDiaryWrap, HomepageHouseDiaryAdapter> implements IFilterFragment {

    /**
     * Created lazily by getMainContentAdapter, so every public selection method below needs that
     * method to have run first.
     */
    private HomepageHouseDiaryAdapter mHomepageHouseDiaryAdapter;
    private String user_id;
    private String user_nickname;
    private String user_head_url;

    /**
     * Call this before the adapter is created, because the nickname and head url are copied into
     * the adapter only once; user_id is read again on every page request. Returns this so the call
     * can be chained.
     */
    public HomePageHouseDiaryFragment setUserid(String userid, String user_nickname, String user_head_url) {
        this.user_id = userid;
        this.user_nickname = user_nickname;
        this.user_head_url = user_head_url;
        return this;
    }

    /**
     * Filter hooks from IFilterFragment do nothing here, and getSpaceZxCategoryItem returns null.
     */
    @Override
    public void setFilterSelection(IFilterSelection filterSelection) {

    }

    @Override
    public ZxCategoryItem getSpaceZxCategoryItem() {
        return null;
    }

    @Override
    public void setSpaceZxCategoryItem(ZxCategoryItem item) {

    }

    @Override
    public void refresh() {
        // Reloads from page 1.
        fetchData(1, true);
    }

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        // The null check means the adapter is built only once and keeps the nickname it got then.
        if (this.mHomepageHouseDiaryAdapter == null) {
            mHomepageHouseDiaryAdapter = new HomepageHouseDiaryAdapter();
            mHomepageHouseDiaryAdapter.setUser_nickname(user_nickname, user_head_url);
        }
        return mHomepageHouseDiaryAdapter;
    }

    @Override
    protected Observable<HouseDiaryWrap> getMainContentObservable(int topage) {
        // Creates a service and sends user_id and the requested page, plus the fixed arguments 5
        // and 10.
        return ApiServiceFactory.create(UserApiService.class).getUserHouseDiary   (
                5,
                user_id,
                topage, 10);
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected void loadPageOneSuccess(HouseDiaryWrap data) {
        // Runs the base handling before posting the event, so the list has the data when the count
        // goes out.
        super.loadPageOneSuccess(data);
        HomePageEvent event = new HomePageEvent();
        event.type_id=2;
        event.numbers=data.getInfoMap().getTotalRecords();
        HmUtil.sendEvent(event);

    }

    @Override
    protected void loadPageOneEmpty(HouseDiaryWrap data) {
        // Sends the same type 2 event on an empty first page, so the listener still gets the total
        // from the response's info map.
        super.loadPageOneEmpty(data);
        HomePageEvent event = new HomePageEvent();
        event.type_id=2;
        event.numbers=data.getInfoMap().getTotalRecords();
        HmUtil.sendEvent(event);

    }

    /**
     * Keyed by the diary id as a string, so id 42 becomes "42"; selecting the same diary again
     * replaces its entry.
     */
    Map<String, HouseDiary> mSelectMap = new HashMap<>();

    public void setAdapterHideSelectAllView() {
        mHomepageHouseDiaryAdapter.setShowSelectCheckBox(false);
    }

    public void UnSelectAll() {
        mHomepageHouseDiaryAdapter.selectAll(false);
        // Empties mSelectMap and hands the adapter a fresh map, so a later setSelect starts
        // from no entries.
        mSelectMap.clear();
        mHomepageHouseDiaryAdapter.setSelectMap(new HashMap<String, HouseDiary>());
    }

    public void setAdapterNotifyDataSetChanged() {
        mHomepageHouseDiaryAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the adapter's map, which after UnSelectAll is the fresh empty map rather than
     * mSelectMap until the next setSelect or setUnSelect.
     */
    public Map<String, HouseDiary> getHouseDiarySelectMap() {
        return mHomepageHouseDiaryAdapter.getmSelectMap();
    }

    public void setSelect(HouseDiary data) {
        mSelectMap.put(data.getId() + "", data);
        mHomepageHouseDiaryAdapter.setSelectMap(mSelectMap);
    }

    public void setUnSelect(HouseDiary data) {
        if (mSelectMap.containsKey(data.getId() + "")) {
            mSelectMap.remove(data.getId() + "");
        }
        // Hands mSelectMap back to the adapter even when the id was not present.
        mHomepageHouseDiaryAdapter.setSelectMap(mSelectMap);
    }

    public void setAdapterShowSelectAllView() {
        mHomepageHouseDiaryAdapter.setShowSelectCheckBox(true);
    }

    /**
     * Works the same as setSelect.
     */
    public void setSelectHouseDiaryData(HouseDiary data) {
        mSelectMap.put(data.getId() + "", data);
        mHomepageHouseDiaryAdapter.setSelectMap(mSelectMap);
    }

    /**
     * Only the adapter is told; mSelectMap is not filled here.
     */
    public void SelectAll() {
        mHomepageHouseDiaryAdapter.selectAll(true);
    }
}
