/*
 * Shows a lazily loaded, paged list of decoration cases. It is filtered by a selection and a
 * category that the hosting filter layout passes in through IFilterFragment. Each page request
 * combines the selected city, the selection's style, house type and sort, the category id and the
 * user id. refresh reloads from page 1 with the page loading indicator. setFilterSelection and
 * setSpaceZxCategoryItem must both be called before a page is requested, because the observable
 * reads both without null checks.
 */
package com.telravo.chinesehome.inspiration.fragment;

import com.telravo.chinesehome.inspiration.adapter.FeedUseCaseListAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseNormalVlayoutFragment;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.home.api.HomeApiService;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryItem;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;
import com.telravo.chinesehome.universal.interfaces.IFilterFragment;
import com.telravo.chinesehome.universal.interfaces.IFilterSelection;

import io.reactivex.Observable;

/**
 * 灵感列表，装修案例页面
 */
public class FeedUseCaseListFragment extends BaseNormalVlayoutFragment<Feed, FeedWrap, FeedUseCaseListAdapter> implements IFilterFragment {
    private FeedUseCaseListAdapter mFeedUseCaseListAdapter;
    private IFilterSelection filterSelection;
    private ZxCategoryItem zxCategoryItem;

    @Override
    protected BaseVLayoutAdapter getMainContentAdapter() {
        if(mFeedUseCaseListAdapter==null){
            mFeedUseCaseListAdapter=new FeedUseCaseListAdapter();
        }
        return mFeedUseCaseListAdapter;
    }

    @Override
    protected Observable<FeedWrap> getMainContentObservable(int topage) {
        // Filter and city values are read at request time, so a changed selection or city takes
        // effect on the next page or refresh. The category id is turned into a string by
        // concatenation.
        return ApiServiceFactory.create(HomeApiService.class).
                getCaseList(""+ CityManager.getSelectedCityId(), filterSelection.getDesignStyleId(),filterSelection.getHouseTypeId(),filterSelection.getSortType(),""+zxCategoryItem.getCategory_id(), UserManager.getUserIdStr(mContext),topage,10);
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected boolean needLazyLoad(){
        return true;
    }


    @Override
    public void setFilterSelection(IFilterSelection filterSelection) {
        this.filterSelection=filterSelection;
    }

    @Override
    public ZxCategoryItem getSpaceZxCategoryItem() {
        return zxCategoryItem;
    }

    @Override
    public void setSpaceZxCategoryItem(ZxCategoryItem spaceZxCategoryItem) {
        this.zxCategoryItem=spaceZxCategoryItem;
    }

    @Override
    public void refresh() {
        // Starts again from page 1 and shows page loading.
        fetchData(1,true);
    }
}
