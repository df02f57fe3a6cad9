/*
 * Keeps three data sets for the brand filter bar in one singleton: categories, city areas and sort
 * types. Each set lives in a memory field and is also persisted through `CacheUtils`. The getters
 * fall back to the disk copy when the field is empty and then keep it in memory. The fetch methods
 * only hit the server when their data is not ready. Results go through the matching save method,
 * which may insert "全部" entries before persisting. `fetchAllData` combines all three sets into one
 * `ShopTabWrap`, reusing whatever is already held.
 */
package com.telravo.chinesehome.category.zx.manager;

import android.content.Context;

import com.blankj.utilcode.util.CacheUtils;
import com.telravo.chinesehome.library.base.bean.sort.SortType;
import com.telravo.chinesehome.library.base.bean.sort.SortTypeWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.event.RefreshAreaFilterEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.category.brand.api.BrandCategoryApiService;
import com.telravo.chinesehome.library.domain.brand.bean.Area;
import com.telravo.chinesehome.library.domain.brand.bean.AreaWrap;
import com.telravo.chinesehome.library.domain.brand.bean.ShopTabWrap;
import com.telravo.chinesehome.library.domain.category.brand.bean.BrandCategoryItem;
import com.telravo.chinesehome.library.domain.category.brand.bean.BrandCategoryItemWrap;

import io.reactivex.Observable;
import io.reactivex.functions.Function3;

import java.util.ArrayList;

public class BrandCategoryManager {

    // 品牌分类筛选栏的缓存键
    public static final String BRAND_FILTER_CATEGORY_CACHE_KEY = "BRAND_FILTER_CATEGORY_CACHE_KEY";
    // 品牌地址列表筛选栏的缓存键
    public static final String BRAND_FILTER_CITY_AREA_CACHE_KEY = "BRAND_FILTER_CITY_AREA_CACHE_KEY" + CityManager.getSelectedCityId();
    // 品牌排序类型筛选栏的缓存键
    public static final String BRAND_FILTER_SORT_TYPE_CACHE_KEY = "BRAND_FILTER_SORT_TYPE_CACHE_KEY";


    /**
     * Created lazily. `clear` can set it back to null so that a new empty instance is built.
     */
    private static BrandCategoryManager instance;

    private BrandCategoryItemWrap mBrandCategoryWrap;
    private AreaWrap mAreaWrap;
    private SortTypeWrap mSortTypeWrap;


    private BrandCategoryManager() {
    }

    public static BrandCategoryManager getInstance() {
        if (instance == null) {
            synchronized (ZxCategoryManager.class) {
                if (instance == null) {
                    instance = new BrandCategoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only the in-memory singleton is dropped. Disk entries survive, and the getters of the next
     * instance reload them.
     */
    public static void clear() {
        instance = null;
    }

    /**
     * For each of the three sets, this uses `Observable.just` with the held value when it is
     * ready, and otherwise the network call. `zip` emits a single `ShopTabWrap` once all three
     * sources have produced a value. If any source fails, the listener gets `onError`.
     * `ApiHelper`'s own caching is turned off here because persistence is done by the save
     * methods.
     */
    public static void fetchAllData(Context context, final ApiHelper.OnFetchListener<ShopTabWrap> listener) {

        Observable<BrandCategoryItemWrap> brandCategoryItemWrapObservable = null;
        // The category readiness check looks only at the memory field, not the disk cache. After a
        // restart, categories are requested again even if a cached copy exists.
        if (isBrandCategoryReady()) {
            brandCategoryItemWrapObservable = Observable.just(getInstance().getBrandCategoryWrap());
        } else {
            brandCategoryItemWrapObservable = ApiServiceFactory.create(BrandCategoryApiService.class)
                    .getBrandCategoryList();
        }

        Observable<AreaWrap> areaWrapObservable = null;
        if (isCityAreaReady()) {
            areaWrapObservable = Observable.just(getInstance().getCityAreaWrap());
        } else {
            areaWrapObservable = ApiServiceFactory.create(BrandCategoryApiService.class)
                    .getCityAreaList(CityManager.getSelectedCityId());
        }

        Observable<SortTypeWrap> sortTypeWrapObservable = null;
        if (isSortTypeReady()) {
            sortTypeWrapObservable = Observable.just(getInstance().getSortTypeWrap());
        } else {
            sortTypeWrapObservable = ApiServiceFactory.create(BrandCategoryApiService.class)
                    .getSortType();
        }


        Observable<ShopTabWrap> shopTabWrapObservable = Observable.zip(brandCategoryItemWrapObservable,
                areaWrapObservable,
                sortTypeWrapObservable,
                new Function3<BrandCategoryItemWrap, AreaWrap, SortTypeWrap, ShopTabWrap>() {
                    @Override
                    public ShopTabWrap apply(BrandCategoryItemWrap brandCategoryItemWrap, AreaWrap areaWrap, SortTypeWrap sortTypeWrap) throws Exception {
                        return new ShopTabWrap(brandCategoryItemWrap, areaWrap, sortTypeWrap);
                    }
                });

        new ApiHelper.Builder().context(context)
                .cachePloy(CachePloy.NONE_CACHE)
                .loadingType(LoadingType.NO_LOADING)
                .build()
                .fetch(shopTabWrapObservable, "", new ApiHelper.OnFetchListener<ShopTabWrap>() {
                    @Override
                    public void onSuccess(ShopTabWrap data) {

                        // When data is null the listener is not called at all. Sets that were
                        // already held are saved again, which is harmless because the "全部" checks
                        // stop duplicate inserts.
                        if (data != null) {
                            BrandCategoryManager.getInstance().saveBrandCategoryWrap(data.getBrandCategoryItemWrap());
                            BrandCategoryManager.getInstance().saveCityAreaWrap(data.getAreaWrap());
                            BrandCategoryManager.getInstance().saveSortTypeWrap(data.getSortTypeWrap());

                            if (listener != null) {
                                listener.onSuccess(data);
                            }
                        }

                    }

                    @Override
                    public void onError(HttpError httpError) {
                        if (listener != null) {
                            listener.onError(httpError);
                        }
                    }
                });


    }

    /**
     * ======================================品牌分类=====================================
     */
    public static void fetchBrandCategory(Context context, final ApiHelper.OnFetchListener listener) {
        // When categories are already in memory this returns without calling the listener, so
        // callers must not wait on a callback in that case. `fetchCityArea` and `fetchSortType`
        // behave the same way.
        if (!isBrandCategoryReady()) {
            new ApiHelper.Builder().loadingType(LoadingType.NO_LOADING)
                    .context(context)
                    .cachePloy(CachePloy.CACHE_FIRST_THEN_UPDATE)
                    .build()
                    .fetch(ApiServiceFactory.create(BrandCategoryApiService.class)
                                    .getBrandCategoryList(),
                            "Brand_Filter_Category_Config",
                            new ApiHelper.OnFetchListener<BrandCategoryItemWrap>() {
                                @Override
                                public void onSuccess(BrandCategoryItemWrap data) {

                                    // Data with a null wrap or null result list is ignored by the
                                    // save, but it is still passed on to the listener unchanged.
                                    BrandCategoryManager.getInstance().saveBrandCategoryWrap(data);
                                    if (listener != null) {
                                        listener.onSuccess(data);
                                    }

                                }

                                @Override
                                public void onError(HttpError httpError) {
                                    if (listener != null) {
                                        listener.onError(httpError);
                                    }
                                }
                            });
        }
    }

    public static void fetchBrandCategory(Context context) {
        fetchBrandCategory(context, null);
    }

    public static boolean isShopTabDataReady() {
        // Categories count only if they are in memory, while areas and sort types may also come
        // from disk.
        return (isBrandCategoryReady() && isSortTypeReady() && isCityAreaReady());
    }

    public static boolean isBrandCategoryReady() {
        return (getInstance().mBrandCategoryWrap != null);
    }

    /**
     * The wrap is kept only when it and its result list are non-null. Null items and items with a
     * null sub-list are dropped. Each item with a non-empty sub-list gets a sub-level "全部" entry,
     * built from the item's id, inserted at the front. A top-level "全部" is then prepended. For
     * example, [A(subs [x, y]), null, B(subs null)] becomes [全部, A(subs [全部, x, y])].
     */
    public void saveBrandCategoryWrap(BrandCategoryItemWrap brandCategoryWrap) {
        if (brandCategoryWrap != null
                && brandCategoryWrap.getResultList() != null){

            // The argument object itself is stored, and its result list is then replaced with the
            // filtered list.
            this.mBrandCategoryWrap = brandCategoryWrap;

            ArrayList<BrandCategoryItem> brandCategoryItems = new ArrayList<>();

            for (int i = 0; i <= brandCategoryWrap.getResultList().size() - 1; i++) {
                BrandCategoryItem item = brandCategoryWrap.getResultList().get(i);
                if (item != null && item.getSupplierCategoryConfigVo() != null) {
                    if (item.getSupplierCategoryConfigVo() != null
                            && item.getSupplierCategoryConfigVo().size() > 0) {
                        // The first-name check keeps a repeated save of the same data from
                        // stacking a second "全部" at the front.
                        if (!"全部".equals(item.getSupplierCategoryConfigVo().get(0).getCategory_name())) {
                            item.getSupplierCategoryConfigVo().add(0, BrandCategoryItem.getDefaultSubAllCategory(item.getId()));
                        }
                    }


                    brandCategoryItems.add(item);
                }
            }

            mBrandCategoryWrap.setResultList(brandCategoryItems);

            // The top-level "全部" is only added when at least one item survives the filter, so an
            // all-dropped list stays empty.
            if (mBrandCategoryWrap != null && !mBrandCategoryWrap.isEmpty()) {
                if (!"全部".equals(mBrandCategoryWrap.getResultList().get(0).getCategory_name())) {
                    mBrandCategoryWrap.getResultList().add(0, BrandCategoryItem.getDefaultAllCategory());
                }
            }

            // Categories are persisted under a fixed key that is the same for every city.
            CacheUtils.getInstance().put(BRAND_FILTER_CATEGORY_CACHE_KEY, mBrandCategoryWrap);
        }



    }

    /**
     * The order is memory first, then the deserialized disk copy, which is kept in memory. The
     * result is null if neither exists.
     */
    public BrandCategoryItemWrap getBrandCategoryWrap() {
        if (mBrandCategoryWrap != null) {
            return mBrandCategoryWrap;
        }

        Object object = CacheUtils.getInstance().getSerializable(BRAND_FILTER_CATEGORY_CACHE_KEY);
        if (object != null) {
            mBrandCategoryWrap = (BrandCategoryItemWrap) object;
        }

        return mBrandCategoryWrap;
    }

    /**
     * ======================================城区地址=====================================
     */
    public static void fetchCityArea(Context context, final ApiHelper.OnFetchListener listener) {
        // On success this also posts `RefreshAreaFilterEvent` so that area filters can redraw. Its
        // readiness check consults the disk cache, so a stored copy stops the request.
        if (!isCityAreaReady()) {

            new ApiHelper.Builder().loadingType(LoadingType.NO_LOADING)
                    .context(context)
                    .cachePloy(CachePloy.CACHE_FIRST_THEN_UPDATE)
                    .build()
                    .fetch(ApiServiceFactory.create(BrandCategoryApiService.class)
                                    .getCityAreaList(CityManager.getSelectedCityId()),
                            "Brand_Filter_city_area_Config" + CityManager.getSelectedCityId(),
                            new ApiHelper.OnFetchListener<AreaWrap>() {
                                @Override
                                public void onSuccess(AreaWrap data) {

                                    BrandCategoryManager.getInstance().saveCityAreaWrap(data);
                                    HmUtil.sendEvent(new RefreshAreaFilterEvent());

                                    if (listener != null) {
                                        listener.onSuccess(data);
                                    }

                                }

                                @Override
                                public void onError(HttpError httpError) {
                                    if (listener != null) {
                                        listener.onError(httpError);
                                    }
                                }
                            });
        }
    }

    public static void fetchCityArea(Context context) {
        fetchCityArea(context, null);
    }

    /**
     * Calling this has a side effect: it may load the disk copy into memory.
     */
    public static boolean isCityAreaReady() {
        return (getInstance().getCityAreaWrap() != null);
    }

    /**
     * A null wrap is ignored. Otherwise an area with id "0" named "全部" is put first, unless the
     * first entry already has that name. For example, [East, West] becomes [全部, East, West], and
     * saving the result again leaves it unchanged. An empty list becomes just [全部].
     */
    public void saveCityAreaWrap(AreaWrap areaWrap) {
        if (areaWrap != null) {
            mAreaWrap = areaWrap;

            // 已保存过的列表不再重复插入“全部”
            if (mAreaWrap.getResultList().isEmpty()
                    || !"全部".equals(mAreaWrap.getResultList().get(0).getName())) {
                Area allArea = new Area();
                allArea.setId("0");
                allArea.setName("全部");
                mAreaWrap.getResultList().add(0, allArea);
            }

            // The key matches the one used by `getCityAreaWrap` and `reset`: the constant (with
            // its class-load city) plus the current city id.
            CacheUtils.getInstance().put(BRAND_FILTER_CITY_AREA_CACHE_KEY + CityManager.getSelectedCityId(), mAreaWrap);
        }
    }

    /**
     * Once the memory field is set, it is returned whatever city is selected now. Only `reset` or
     * `clear` makes the getter consult the per-city disk key again.
     */
    public AreaWrap getCityAreaWrap() {
        if (mAreaWrap != null) {
            return mAreaWrap;
        }

        Object object = CacheUtils.getInstance().getSerializable(BRAND_FILTER_CITY_AREA_CACHE_KEY + CityManager.getSelectedCityId());
        if (object != null) {
            mAreaWrap = (AreaWrap) object;
        }

        return mAreaWrap;
    }

    /**
     * Clears the in-memory areas. The cache entry removed here uses the same doubled key as
     * saveCityAreaWrap, for the current city.
     */
    public void reset() {
        // Clearing both copies makes `isCityAreaReady` false, so the next `fetchCityArea` call
        // actually reaches the server.
        this.mAreaWrap = null;
        CacheUtils.getInstance().remove(BRAND_FILTER_CITY_AREA_CACHE_KEY + CityManager.getSelectedCityId());
    }


    /**
     * ======================================排序类型=====================================
     */
    public static void fetchSortType(Context context, final ApiHelper.OnFetchListener listener) {

        // This follows the same pattern as the other fetches: no request and no callback when sort
        // types are already held.
        if (!isSortTypeReady()) {
            new ApiHelper.Builder().loadingType(LoadingType.NO_LOADING)
                    .context(context)
                    .cachePloy(CachePloy.CACHE_FIRST_THEN_UPDATE)
                    .build()
                    .fetch(ApiServiceFactory.create(BrandCategoryApiService.class)
                                    .getSortType(),
                            "Brand_Filter_Sort_Type_Config",
                            new ApiHelper.OnFetchListener<SortTypeWrap>() {
                                @Override
                                public void onSuccess(SortTypeWrap data) {

                                    BrandCategoryManager.getInstance().saveSortTypeWrap(data);
                                    if (listener != null) {
                                        listener.onSuccess(data);
                                    }

                                }

                                @Override
                                public void onError(HttpError httpError) {
                                    if (listener != null) {
                                        listener.onError(httpError);
                                    }
                                }
                            });

        }
    }

    public static void fetchSortType(Context context) {
        fetchSortType(context, null);
    }

    public static boolean isSortTypeReady() {
        return (getInstance().getSortTypeWrap() != null);
    }

    /**
     * Sort types are stored as received, with no "全部" insertion, under a key that is the same for
     * every city.
     */
    public void saveSortTypeWrap(SortTypeWrap sortTypeWrap) {
        if (sortTypeWrap != null) {
            this.mSortTypeWrap = sortTypeWrap;
            CacheUtils.getInstance().put(BRAND_FILTER_SORT_TYPE_CACHE_KEY, mSortTypeWrap);
        }
    }

    public SortTypeWrap getSortTypeWrap() {
        if (mSortTypeWrap != null) {
            return mSortTypeWrap;
        }

        Object object = CacheUtils.getInstance().getSerializable(BRAND_FILTER_SORT_TYPE_CACHE_KEY);
        if (object != null) {
            mSortTypeWrap = (SortTypeWrap) object;
        }

        return mSortTypeWrap;
    }

    /**
     * Returns the value of the entry named "智能排序" if there is one, else the first entry's value.
     * It returns 0 when nothing is stored or the list is empty. For example, [{最新, 3}, {智能排序, 1}]
     * gives 1, and [{最新, 3}, {价格, 5}] gives 3.
     */
    public static int getDefaultSortType() {
        SortTypeWrap sortTypeWrap = BrandCategoryManager.getInstance().getSortTypeWrap();

        if (sortTypeWrap != null && !sortTypeWrap.isEmpty()) {
            for (SortType sortType : sortTypeWrap.getResultList()) {
                if ("智能排序".equals(sortType.getName())) {
                    return sortType.getVal();
                }
            }
            return sortTypeWrap.getResultList().get(0).getVal();
        }

        return 0;
    }


}
