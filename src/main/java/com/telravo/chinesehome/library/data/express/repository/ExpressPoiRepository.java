/*
 * Holds the expo POI navigation data in one shared instance. fetch parses any copy in ACache
 * first, then requests the path-finder API on the io scheduler and, on the main thread, stores the
 * reply in the cache, parses it and notifies the listener. parseData splits the first PoiArray
 * into road, merchant, door and platform lists, derives the Cross list from the roads and groups
 * merchants and crosses by pavilion numbers 1 to 3. The list fields stay null until the first
 * parse, so callers read them after onLoadSuccess.
 */
package com.telravo.chinesehome.library.data.express.repository;

import com.telravo.chinesehome.library.base.BaseApp;
import com.telravo.chinesehome.library.base.cache.ACache;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.data.express.api.PathFinderApiService;
import com.telravo.chinesehome.library.domain.express.pathfinder.Cross;
import com.telravo.chinesehome.library.domain.express.pathfinder.Poi;
import com.telravo.chinesehome.library.domain.express.pathfinder.PoiArray;
import com.telravo.chinesehome.library.domain.express.pathfinder.PoiArrayWrap;
import com.telravo.chinesehome.library.domain.express.pathfinder.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Description : 快速到店的poi数据来源，先读本地缓存，再请求网络更新
 */
public class ExpressPoiRepository implements IRepository {
    /**
     * Process-wide singleton. The lists below are replaced on every parseData, and the two maps
     * are rebuilt on every parseData.
     */
    private PoiArrayWrap mPoiArrayWrap;
    /**
     * Road POIs from the last parse; getAllRoadPoiList changes heights in these Poi objects in
     * place.
     */
    private ArrayList<Poi> mRoadPoiList;
    /**
     * True once the height change has been applied to the current mRoadPoiList.
     */
    private boolean mRoadHeightAdjusted = false;
    private ArrayList<Poi> mMerchantPoiList;
    private ArrayList<Poi> mPlatformFacilitiesPoiList;
    /**
     * Door POIs from the inOutWard list, filtered by pavilion in getInDoorPoiListByNum and
     * getOutDoorPoiListByNum.
     */
    private ArrayList<Poi> mDoorPoiList;
    private LinkedList<Cross> mCrossList;

    /**
     * Merchant POIs grouped by pavilion number; parseData only ever fills the keys set in the
     * constructor (1, 2, 3).
     */
    private HashMap<Integer, ArrayList<Poi>> mMerchantPoiListMap;
    /**
     * Crosses grouped by pavilion number under the same three keys; read by
     * getCrossByPavilionNumber.
     */
    private HashMap<Integer, List<Cross>> mMerchantCrossListMap;


    /**
     * Set only by parseData once it has a wrap; until then each fetch reads the cache again and
     * starts another request.
     */
    private boolean isDataReady = false;

    private static ExpressPoiRepository sInstance;

    /**
     * The key under which fetch stores and reads the PoiArrayWrap in ACache.
     */
    public static final String POI_MODEL_CACHE_KEY = "poi_model_cache_key";

    /**
     * Empty buckets for pavilions 1 to 3 give getCrossByPavilionNumber an empty list for those
     * numbers before any data arrives, and give parseData the key set it rebuilds.
     */
    private ExpressPoiRepository() {
        mMerchantPoiListMap = new HashMap<>();
        mMerchantPoiListMap.put(1, new ArrayList<Poi>());
        mMerchantPoiListMap.put(2, new ArrayList<Poi>());
        mMerchantPoiListMap.put(3, new ArrayList<Poi>());

        mMerchantCrossListMap = new HashMap<Integer, List<Cross>>();
        mMerchantCrossListMap.put(1, new ArrayList<Cross>());
        mMerchantCrossListMap.put(2, new ArrayList<Cross>());
        mMerchantCrossListMap.put(3, new ArrayList<Cross>());
    }

    /**
     * Makes the instance on the first call; the null check is repeated inside the class lock, so a
     * caller that waited on the lock reuses the instance made by the caller before it.
     */
    public static ExpressPoiRepository getInstance() {
        if (sInstance == null) {
            synchronized (ExpressPoiRepository.class) {
                if (sInstance == null) {
                    sInstance = new ExpressPoiRepository();
                }
            }
        }

        return sInstance;
    }

    /**
     * Once isDataReady is set, later calls only call the listener's onLoadSuccess.
     */
    public void fetch(final IDataListener dataListener) {
        if (!isDataReady) {
            // The cached copy goes first so a listener can get data without waiting for the
            // network. The success callback fires on a cache hit and again after the network.
            Object object = ACache.get(BaseApp.getApp()).getAsObject(POI_MODEL_CACHE_KEY);
            // Only a cached PoiArrayWrap is used; any other object under the key is ignored and
            // the code goes on to the network.
            if (object != null && object instanceof PoiArrayWrap) {
                PoiArrayWrap poiArrayWrap = (PoiArrayWrap) object;
                mPoiArrayWrap = poiArrayWrap;
                parseData();
                if (dataListener != null) {
                    dataListener.onLoadSuccess();
                }
            }

            // The network refresh runs even after a cache hit. Its result replaces the fields on the
            // main thread, where the screens read them, then dataListener is told (on that thread).
            ApiServiceFactory.create(PathFinderApiService.class)
                    .getPoiList("1", "1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PoiArrayWrap>() {
                        @Override
                        public void accept(PoiArrayWrap poiArrayWrap) throws Exception {
                            // The reply is cached before it is parsed, so a later fresh start can
                            // show it from the cache first.
                            ACache.get(BaseApp.getAppContext()).put(POI_MODEL_CACHE_KEY, poiArrayWrap);
                            mPoiArrayWrap = poiArrayWrap;
                            parseData();
                            if (dataListener != null) {
                                dataListener.onLoadSuccess();
                            }
                        }
                    });
        } else if (dataListener != null) {
            // Once the data is parsed there is no cache read and no request, so it is not
            // refreshed for the rest of the process.
            dataListener.onLoadSuccess();
        }
    }

    @Override
    public List<Poi> getAllRoadPoiList() {
        // This lowers the height of that road by 50 once for each parsed road list.
        if (!mRoadHeightAdjusted) {
            for (Poi poi : mRoadPoiList) {
                // Example: a road with this exact name and height 300 becomes 250, and later calls
                // leave it at 250 until parseData loads a new list; every road needs a non-null
                // name for this equals call.
                if (poi.getPoi_name().equals("竖-过道3")) {
                    poi.setHeight(poi.getHeight() - 50f);
                }
            }
            mRoadHeightAdjusted = true;
        }
        return mRoadPoiList;
    }

    @Override
    public List<Poi> getAllMerchantPoiList() {
        return mMerchantPoiList;
    }

    @Override
    public List<Cross> getAllCrossList() {
        return mCrossList;
    }

    /**
     * Builds a new list of merchants followed by platform facilities, so adding to or removing
     * from the result leaves the stored lists unchanged, though the Poi objects are shared; both
     * lists must be loaded.
     */
    public List<Poi> getAllMerchantAndPlatformPoiList() {
        List<Poi> result = new ArrayList<>(getAllMerchantPoiList());
        result.addAll(getPlatformPoiList());
        return result;
    }

    /**
     * Returns each platform facility whose name equals poiName, in list order; before the first
     * parse the result is an empty list rather than null.
     */
    public List<Poi> getPlatformPoiList(String poiName) {
        List<Poi> poiList = new ArrayList<>();
        if (mPlatformFacilitiesPoiList != null) {
            for (Poi poi : mPlatformFacilitiesPoiList) {
                if (poiName.equals(poi.getPoi_name()))
                    poiList.add(poi);

            }
        }
        return poiList;
    }

    /**
     * Collects the crosses whose hPoi has the given name; crosses without an hPoi are skipped, and
     * a name with no match gives an empty list.
     */
    public List<Cross> getAllMiddleHorizontal2(String poiName) {
        List<Cross> result = new ArrayList<Cross>();
        for (Cross cos : mCrossList) {
            if (cos.gethPoi() != null && cos.gethPoi().getPoi_name().equals(poiName)) {
                result.add(cos);
            }
        }

        return result;
    }

    public List<Poi> getAllDoorList() {
        return mDoorPoiList;
    }

    public List<Poi> getPlatformPoiList() {
        return mPlatformFacilitiesPoiList;
    }

    /**
     * 获得poi数据信息 并且解析,包含的数据有路，商户，止步栏等
     */
    private void parseData() {
        if (mPoiArrayWrap != null) {
            // Only the first PoiArray in the result list is read; any later entries are ignored.
            PoiArray poiArray = mPoiArrayWrap.getResultList().get(0);
            mRoadPoiList = poiArray.getRoad_poi();
            // Cleared with each new road list, so getAllRoadPoiList applies its height change once
            // to the new objects.
            mRoadHeightAdjusted = false;
            mMerchantPoiList = poiArray.getMerchants_poi();
            mDoorPoiList = poiArray.getInOutWard_pois();
            mPlatformFacilitiesPoiList = poiArray.getPlatform_facilities_poi();

            // Runs after mRoadPoiList is assigned, so the crosses always come from the roads of
            // this same parse.
            mCrossList = Util.getCrossFromPoiList(mRoadPoiList);

            // Each parse, from the cache or the network, fills new buckets and then swaps them in.
            HashMap<Integer, ArrayList<Poi>> poiListMap = new HashMap<>();
            // The new map copies the keys of the current one, so the buckets stay 1, 2 and 3; a
            // merchant with pavilion_num 4 stays in mMerchantPoiList but is placed in no bucket.
            for (Integer key : mMerchantPoiListMap.keySet()) {
                poiListMap.put(key, new ArrayList<Poi>());
            }
            for (Poi poi : mMerchantPoiList) {
                if (poiListMap.containsKey(poi.getPavilion_num())) {
                    poiListMap.get(poi.getPavilion_num()).add(poi);
                }
            }
            mMerchantPoiListMap = poiListMap;

            mMerchantPoiListMap.keySet();


            HashMap<Integer, List<Cross>> crossListMap = new HashMap<>();
            for (Integer key : mMerchantCrossListMap.keySet()) {
                crossListMap.put(key, new ArrayList<Cross>());
            }
            for (Cross cross : mCrossList) {
                if (crossListMap.containsKey(cross.getPavilion_num())) {
                    crossListMap.get(cross.getPavilion_num()).add(cross);
                }
            }
            // A whole new map is swapped in, so lists that getCrossByPavilionNumber returned
            // before this parse keep their old contents.
            mMerchantCrossListMap = crossListMap;

            // Set last, after every list and map has been rebuilt.
            isDataReady = true;
        }
    }

    /**
     * Returns the stored bucket for num, not a copy; a num outside 1 to 3 gives null.
     */
    public List<Cross> getCrossByPavilionNumber(int num) {
        if (mMerchantCrossListMap != null) {
            return mMerchantCrossListMap.get(num);
        }
        return null;
    }

    /**
     * Selects doors whose out_pavilion text contains num as a substring; for num 1 that matches
     * "1" and "1,2", and also "12".
     */
    public List<Poi> getInDoorPoiListByNum(int num) {
        List<Poi> result = new ArrayList<>();
        List<Poi> all = getAllDoorList();
        for (Poi poi : all) {
            if (poi.getOut_pavilion().contains("" + num)) {
                result.add(poi);
            }
        }
        return result;
    }

    /**
     * Same substring test as above, run against in_pavilion; for num 2 a door whose in_pavilion is
     * "2,3" is included.
     */
    public List<Poi> getOutDoorPoiListByNum(int num) {
        List<Poi> result = new ArrayList<>();
        for (Poi poi : getAllDoorList()) {
            if (poi.getIn_pavilion().contains("" + num)) {
                result.add(poi);
            }
        }
        return result;
    }

    /**
     * Searches merchants first, then platform facilities, and returns the first name match, so a
     * merchant wins over a platform POI with the same name; null when nothing matches.
     */
    public Poi getMerchantPoiByName(String name) {
        for (Poi poi : getAllMerchantAndPlatformPoiList()) {
            if (poi.getPoi_name().equals(name)) {
                return poi;
            }
        }
        return null;
    }

    /**
     * Searches road POIs only, not merchants or doors; null means no road has that name.
     */
    public Poi getPoiByName(String name) {
        // This goes through getAllRoadPoiList, which applies its height change once per parse.
        for (Poi poi : getAllRoadPoiList()) {
            if (poi.getPoi_name().equals(name)) {
                return poi;
            }
        }
        return null;
    }

    /**
     * Returns the first merchant with this door name at axis_x 500 or more; for example, copies at
     * x 650 and x 150 give the one at 650.
     */
    public Poi getInDoor() {
        int textNum = 500;
        for (Poi poi : getAllMerchantPoiList()) {
            if ("1号馆-出入门".equals(poi.getPoi_name()) && poi.getAxis_x() >= textNum) {
                return poi;
            }
        }
        return null;
    }

    /**
     * Same rule as getInDoor (axis_x of at least 500), applied to the second hall's door name.
     */
    public Poi getInDoor2() {
        int textNum = 500;
        for (Poi poi : getAllMerchantPoiList()) {
            if ("2号馆-出入门".equals(poi.getPoi_name()) && poi.getAxis_x() >= textNum) {
                return poi;
            }
        }
        return null;
    }

    /**
     * Returns the first merchant with this door name at axis_x 200 or less; a copy at x 300 fits
     * neither this nor getInDoor.
     */
    public Poi getOutDoor() {
        int textNum = 200;
        for (Poi poi : getAllMerchantPoiList()) {
            if ("1号馆-出入门".equals(poi.getPoi_name()) && poi.getAxis_x() <= textNum) {
                return poi;
            }
        }
        return null;
    }

    /**
     * Same rule as getOutDoor (axis_x of at most 200), applied to the second hall's door name.
     */
    public Poi getOutDoor2() {
        int textNum = 200;
        for (Poi poi : getAllMerchantPoiList()) {
            if ("2号馆-出入门".equals(poi.getPoi_name()) && poi.getAxis_x() <= textNum) {
                return poi;
            }
        }
        return null;
    }


}
