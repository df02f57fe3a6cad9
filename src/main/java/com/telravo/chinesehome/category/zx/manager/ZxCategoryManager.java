/*
 * Keeps the decoration category data for the selected city in static memory and in the CacheUtils
 * disk cache, under a key made of ZX_CATEGORY_CACHE_KEY plus the city id. fetchZxCategory serves
 * data already held, or asks the network through ApiHelper. Each network result goes through
 * saveZxCategoryWrap, which puts a default all-category item at the front of every group before
 * storing it. getZxCategoryWrap is the read path the other lookups share: it drops data held for
 * another city, falls back to disk, and adds the front item when it is missing. getCommentFilter
 * builds a fixed filter list that does not use the fetched data.
 */
package com.telravo.chinesehome.category.zx.manager;

import android.content.Context;

import com.blankj.utilcode.util.CacheUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.data.category.zx.api.ZxCategoryApiService;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategory;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryItem;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryWrap;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseFilter;

import java.util.ArrayList;
import java.util.List;

public class ZxCategoryManager {

    public static final String HOUSE_STYLE="HOUSE_STYLE"; //户型风格
    public static final String HOUSE_TYPE="HOUSE_TYPE"; //户型类型

    /**
     * Created on demand by getInstance and set back to null by clear().
     */
    private static ZxCategoryManager instance;

    public static final String ZX_CATEGORY_CACHE_KEY="ZX_CATEGORY_CACHE_KEY";

    /**
     * Static, so it outlives clear() and any instance; it is null until data is saved or read from
     * disk for the current city.
     */
    private static ZxCategoryWrap mZxCategoryWrap;

    /**
     * The full cache key, city id included, under which the held wrap was saved or read;
     * getZxCategoryWrap compares it with the current key to detect a city change.
     */
    private static String mZxCategoryCacheKey;

    public static ZxCategoryManager getInstance(){
        // The outer check skips the lock once the instance exists; the second check inside the
        // class lock stops two first callers from each creating one.
        if(instance==null){
            synchronized (ZxCategoryManager.class){
                if(instance==null){
                    instance=new ZxCategoryManager();
                }
            }
        }
        return instance;
    }

    private ZxCategoryManager(){}

    /**
     * Only the singleton reference is reset; the held wrap and its key are static and stay.
     */
    public static void clear(){
        instance=null;
    }

    public static void fetchZxCategory(final Context context, final ApiHelper.OnFetchListener listener){
        // A wrap found on disk for the current city also counts as ready, so this check can load
        // it into memory and answer without any request.
        if(isZxCategoryReady()){
            if(listener!=null){
                listener.onSuccess(ZxCategoryManager.getInstance().getZxCategoryWrap());
            }
            return;
        }

        // Network path: the cache key passed to ApiHelper is the same string getZxCategoryCacheKey
        // builds for the selected city.
        new ApiHelper.Builder()
                .loadingType(LoadingType.IOS_LOADING_TYPE)
                .context(context)
                .cachePloy(CachePloy.CACHE_FIRST_THEN_UPDATE)
                .build()
                .fetch(ApiServiceFactory.create(ZxCategoryApiService.class).getZxCategory(CityManager.getSelectedCityId()), ZX_CATEGORY_CACHE_KEY+CityManager.getSelectedCityId(), new ApiHelper.OnFetchListener<ZxCategoryWrap>() {
                    @Override
                    public void onError(HttpError httpErr) {
                        if(listener!=null){
                            listener.onError(httpErr);
                        }
                    }
                    @Override
                    public void onSuccess(ZxCategoryWrap data) {
                        // Saving first changes data in place, so the listener receives the groups
                        // with the default all-category item already at their front.
                        ZxCategoryManager.getInstance().saveZxCategoryWrap(data);
                        if(listener!=null){
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    /**
     * Only onSuccess is overridden, and it is empty; the call runs for its side effect of loading
     * or saving the category data.
     */
    public static void fetchZxCategory(final Context context){
        fetchZxCategory(context, new ApiHelper.OnFetchListener<ZxCategoryWrap>() {
            @Override
            public void onSuccess(ZxCategoryWrap data) {

            }
        });
    }



    /**
     * Goes through getZxCategoryWrap, so it is false after a city change until data for the new
     * city is in memory or on disk.
     */
    public static boolean isZxCategoryReady(){
        return ZxCategoryManager.getInstance().getZxCategoryWrap()!=null;
    }

    public void saveZxCategoryWrap(ZxCategoryWrap zxCategoryWrap){
        // A null result is ignored and leaves any held wrap and disk entry as they were.
        if(zxCategoryWrap==null){
            return;
        }
        // Each group that has an item list gets the default item inserted at index 0; null groups
        // and groups without a list are skipped.
        for (ZxCategory item:zxCategoryWrap.getResultList()) {
            if (item==null || item.getItem_data()==null) {
                continue;
            }
            item.getItem_data().add(0, ZxCategoryItem.getDefaultAllCategoryItem());
        }
        // Memory, key and disk entry are all set under the current city, so the disk copy already
        // holds the prepended items.
        mZxCategoryWrap=zxCategoryWrap;
        mZxCategoryCacheKey=getZxCategoryCacheKey();
        CacheUtils.getInstance().put(getZxCategoryCacheKey(), mZxCategoryWrap);
    }

    /**
     * 先从管理类获取类别信息，没有从磁盘缓存中获取，没有从网络拉取。
     */
    public static void getZxCategoryPro (Context context, final ApiHelper.OnFetchListener<ZxCategoryWrap> listener)
    {
        // getZxCategoryWrap covers both memory and disk, so the network is reached only when
        // neither holds data for the selected city.
        ZxCategoryWrap categoryWrap = getInstance().getZxCategoryWrap();
        if (categoryWrap != null)
        {
            if (listener != null)
            {
                listener.onSuccess(categoryWrap);
            }
            return;
        }

        // fetchZxCategory repeats the ready check before requesting; results and errors are passed
        // on unchanged.
        fetchZxCategory(context, new ApiHelper.OnFetchListener<ZxCategoryWrap>()
        {
            @Override
            public void onError(HttpError httpErr)
            {
                if (listener != null) listener.onError(httpErr);
            }

            @Override
            public void onSuccess(ZxCategoryWrap data)
            {
                if (listener != null) listener.onSuccess(data);
            }
        });
    }



    public ZxCategoryWrap getZxCategoryWrap(){
        // For example, a wrap held under ZX_CATEGORY_CACHE_KEY1 is cleared once the selected city
        // id becomes 2, because the current key is then ZX_CATEGORY_CACHE_KEY2.
        if(mZxCategoryWrap!=null && !getZxCategoryCacheKey().equals(mZxCategoryCacheKey)){
            mZxCategoryWrap=null;
        }
        if(mZxCategoryWrap!=null){
            if(mZxCategoryWrap != null
                    && mZxCategoryWrap.getResultList() != null
                    && mZxCategoryWrap.getResultList().size()>0) {
                ZxCategory item_parent= mZxCategoryWrap.getResultList().get(0);
                // Only the first item of the first group is checked against "全部". If it matches,
                // every group is assumed to have its default item already, which keeps a wrap from
                // getting the item twice. This read needs the first group to have a non-empty item
                // list.
                if(!item_parent.getItem_data().get(0).getCategory_name().equals("全部")) {
                    for (ZxCategory item:mZxCategoryWrap.getResultList()) {
                        if (item==null || item.getItem_data()==null) {
                            continue;
                        }
                        item.getItem_data().add(0, ZxCategoryItem.getDefaultAllCategoryItem());
                    }
                }
            }
            return mZxCategoryWrap;
        }
        // Only reached when nothing is held in memory; the disk cache key includes the selected
        // city id, so switching city reads a different entry, and a wrap held for another city
        // is dropped first.
        Object object = CacheUtils.getInstance().getSerializable(getZxCategoryCacheKey());
        // A missing entry, or one of another type, leaves the wrap null, and null is returned.
        if(object!=null && object instanceof ZxCategoryWrap){
            mZxCategoryWrap=(ZxCategoryWrap)object;
            mZxCategoryCacheKey=getZxCategoryCacheKey();
        }
        // Same guard as for the in-memory wrap, applied to the copy just read from disk.
        if(mZxCategoryWrap != null && mZxCategoryWrap.getResultList() != null && mZxCategoryWrap.getResultList().size()>0){
            ZxCategory item_parent= mZxCategoryWrap.getResultList().get(0);
            if(!item_parent.getItem_data().get(0).getCategory_name().equals("全部")) {
                for (ZxCategory item : mZxCategoryWrap.getResultList()) {
                    if (item == null || item.getItem_data() == null) {
                        continue;
                    }
                    item.getItem_data().add(0, ZxCategoryItem.getDefaultAllCategoryItem());
                }
            }
        }
        return mZxCategoryWrap;
    }

    private String getZxCategoryCacheKey(){
        // Built from the selected city at each call, so the key follows city changes without any
        // stored state.
        return ZX_CATEGORY_CACHE_KEY+CityManager.getSelectedCityId();
    }

    public List<ZxCategoryItem> getZxCategoryAboutSpace(){
        List<ZxCategoryItem> zxCategoryItem = null;
        // getZxCategoryWrap refreshes mZxCategoryWrap, which the loop then reads directly. The
        // first group with item_id 26 wins, and its live item list, default item included, is
        // returned; the result is null if no group matches.
        if(getZxCategoryWrap()!=null) {
            for (ZxCategory item : mZxCategoryWrap.getResultList()) {
                if (item.getItem_id() == 26) {
                    zxCategoryItem = item.getItem_data();
                    break;
                }
            }
        }
        return zxCategoryItem;
    }

    public List<ZxCategoryItem> getZxCategoryAboutStyle(){
        List<ZxCategoryItem> zxCategoryItem = null;
        if(getZxCategoryWrap()!=null) {
            for (ZxCategory item : mZxCategoryWrap.getResultList()) {
                // Same lookup as getZxCategoryAboutSpace, for the group with item_id 27.
                if (item.getItem_id() == 27) {
                    zxCategoryItem = item.getItem_data();
                    break;
                }
            }
        }
        return zxCategoryItem;
    }

    public String getItemNameById(String type,int category_id){
        // Types are compared by reference, so callers must pass the HOUSE_STYLE or HOUSE_TYPE
        // constant itself; an equal string from elsewhere matches neither branch and gets "".
        if(type==ZxCategoryManager.HOUSE_STYLE){
            List<ZxCategoryItem> houseStyle=getZxCategoryAboutStyle();
            // If the style group with item_id 27 is absent, getZxCategoryAboutStyle returns null
            // and the empty result is returned.
            if(houseStyle==null){
                return "";
            }
            for (ZxCategoryItem item:houseStyle ) {
                // Returns the name of the first item whose category_id matches, searching the list
                // with the default item at its front.
                if(item.getCategory_id()==category_id ){
                    return item.getCategory_name();
                }
            }
        }else if(type==ZxCategoryManager.HOUSE_TYPE){
            // Same reference check for HOUSE_TYPE; a missing group with item_id 28 gives a null
            // list and the empty result.
            List<ZxCategoryItem> houseStyle=getZxCategoryAboutHouseType();
            if(houseStyle==null){
                return "";
            }
            for (ZxCategoryItem item:houseStyle ) {
                if(item.getCategory_id()==category_id ){
                    return item.getCategory_name();
                }
            }
        }
        // Reached for an unknown type, or when no item in the chosen group has the id.
        return "";
    }

    public List<ZxCategoryItem> getZxCategoryAboutHouseType(){
        List<ZxCategoryItem> zxCategoryItem = null;
        if(getZxCategoryWrap()!=null) {
            for (ZxCategory item : mZxCategoryWrap.getResultList()) {
                // Same lookup again, for the group with item_id 28.
                if (item.getItem_id() == 28) {
                    zxCategoryItem = item.getItem_data();
                    break;
                }
            }
        }
        return zxCategoryItem;
    }




    /**
     * Builds a new list on every call, independent of the fetched category data: six filters with
     * ids 32, 33, 36, 34, 35 and 37 in that order, then an all-categories filter with id 0 last.
     */
    public List<HouseFilter> getCommentFilter(){

        List<HouseFilter> datas=new ArrayList<>();
        HouseFilter cfwy_filter=new HouseFilter();
        cfwy_filter.setId(32);
        cfwy_filter.setTitle("厨房卫浴");
        cfwy_filter.setDrawble_id(R.drawable.ic_cfwy);
        datas.add(cfwy_filter);

        HouseFilter dbmc_filter=new HouseFilter();
        dbmc_filter.setId(33);
        dbmc_filter.setTitle("地板门窗");
        dbmc_filter.setDrawble_id(R.drawable.ic_dbmc);
        datas.add(dbmc_filter);

        HouseFilter zhjc_filter=new HouseFilter();
        zhjc_filter.setId(36);
        zhjc_filter.setTitle("综合建材");
        zhjc_filter.setDrawble_id(R.drawable.ic_zhjc);
        datas.add(zhjc_filter);

        HouseFilter jjrz_filter=new HouseFilter();
        jjrz_filter.setId(34);
        jjrz_filter.setTitle("家居软装");
        jjrz_filter.setDrawble_id(R.drawable.ic_jjrz);
        datas.add(jjrz_filter);

        HouseFilter jydq_filter=new HouseFilter();
        jydq_filter.setId(35);
        jydq_filter.setTitle("家用电器");
        jydq_filter.setDrawble_id(R.drawable.ic_jydq);
        datas.add(jydq_filter);

        HouseFilter zxgs_filter=new HouseFilter();
        zxgs_filter.setId(37);
        zxgs_filter.setTitle("装修公司");
        zxgs_filter.setDrawble_id(R.drawable.ic_zxgs);
        datas.add(zxgs_filter);

        HouseFilter all_filter=new HouseFilter();
        all_filter.setId(0);
        all_filter.setTitle("全部分类");
        all_filter.setDrawble_id(R.drawable.ic_filter_all);
        datas.add(all_filter);

        return  datas;
    }
}
