/*
 * Holds the app's home configuration for the selected city in memory and answers lookups from it.
 * Readers go through getCategoryWrap, which returns the in-memory copy, or else loads it from
 * ACacheManager under a city-specific key, or else starts a network fetch through ApiHelper and
 * AppConfigUserRepository. The configuration is a list of Category groups, each with item_data
 * entries. The query methods find a group by item_name or item_id, then copy, filter or read its
 * entries. Module-switch queries compare an entry's type_id and status against MODULE_STATUS_OPEN.
 * The static sCategoryWrap and bFetchCategory fields are shared by every caller.
 */
package com.telravo.chinesehome.appConfig;

import android.content.Context;

import com.telravo.chinesehome.App;
import com.telravo.chinesehome.express.activity.ExpressCommonImageActivity;
import com.telravo.chinesehome.library.base.bean.user.Activities;
import com.telravo.chinesehome.library.base.cache.ACacheManager;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.config.bean.Category;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;
import com.telravo.chinesehome.library.base.config.bean.CategoryWrap;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.ErrorCode;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.global.repository.AppConfigUserRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppConfigManager {

    /**
     * 模块标志
     */
    public static final String MODULE_CATEGORY_ITEM_NAME = "category";
    /**
     * 模块标志
     */
    public static final String MODULE_COUPON_CATEGORY_ITEM_NAME = "platformCategory";
    public static final int MODULE_JIABO_INTRODUCE_ITEM_NAME = 1;
    /**
     * 模块状态标志
     */
    public static final String MODULE_STATUS_ITEM_NAME = "homePageConfig";
    /**
     * 模块状态 标志
     */
    public static final String MODULE_MODULE_SWITCH = "moduleSwitch";
    /**
     * 模块状态开启
     */
    public static final int MODULE_STATUS_OPEN = 1;
    /**
     * 模块状态关闭
     */
    public static final int MODULE_STATUS_CLOSE = -1;
    /**
     * 模块类型：购物付款
     * categoryid=1
     */
    public static final int MODULE_PAYMENT_TYPE_ID = 1;
    //主题活动区域
    public static final int MODULE_SCENE_ACTIVITY = 2;

    /**
     * 模块类型：预约服务
     * categoryid=4
     */
    public static final int MODULE_APPOINTMENT_TYPE_ID = 4;
    /**
     * 模块类型：抽奖活动
     * categoryid=2
     */
    public static final int MODULE_LOTTERY_TYPE_ID = 2;
    /**
     * 模块类型：逛街看房
     * categoryid=6
     */
    public static final int MODULE_STROLL_TYPE_ID = 6;
    /**
     * 模块类型：领券中心
     * categoryid=5
     */
    public static final int MODULE_GET_TICKET_TYPE_ID = 5;
    /**
     * 模块类型：优惠券
     * categoryid=3
     */
    public static final int MODULE_COUPON_TYPE_ID = 3;
    /**
     * 户型清单分类
     * categoryid=28
     */
    public static final int CONFIG_HOUSE_TYPE_ID = 28;
    /**
     * 售后服务
     */
    public static final int MODULE_AFTER_SALES_SERVICE = 3;
    /**
     * 预约使用规则
     */
    public static final int MODULE_APPOINTMENT_USE_RULE = 7;
    /**
     * 优惠券使用规则
     */
    public static final int MODULE_COUPON_USE_RULE = 6;
    /**
     * 抽奖使用规则
     */
    public static final int MODULE_DRAW_USE_RULE = 5;
    /**
     * 票券使用规则
     */
    public static final int MODULE_TICKETS_USE_RULE = 4;
    /**
     * 全部优惠券
     */
    public static final int COUPON_PLATFORM_COUPONS = 0;
    /**
     * 厨卫优惠券
     */
    public static final int COUPON_KITCHEN_BATHROOM = 32;
    /**
     * 地板门窗优惠券
     */
    public static final int COUPON_FLOOR_WINDOWS = 33;
    /**
     * 家具软装优惠券
     */
    public static final int COUPON_FURNITURE_SOFT_OUTFIT = 34;
    /**
     * 家用电器优惠券
     */
    public static final int COUPON_HOUSEHOLD_APPLIANCES = 35;
    /**
     * 建材优惠券
     */
    public static final int COUPON_BUILDING_MATERIALS = 36;
    /**
     * 装修公司优惠券
     */
    public static final int COUPON_DECORATE_COMPANY = 37;

    /**
     * 服务.
     */
    public static final int MODULE_SERVICES = 9;

    //-----------------------优惠券分享 开始-------------------
    /**
     * 优惠券分享
     */
    public static final int SAHRE_COUPON = 1;
    /**
     * 票券分享
     */
    public static final int SAHRE_TIKTET = 2;
    /**
     * 殊荣分享
     */
    public static final int SAHRE_PRILIEGE = 3;
    //-----------------------优惠券分享 结束-------------------

    /**
     * 准备事宜.
     */
    public static final int MODULE_BEFORE_PREPARING = 10;
    /**
     * 路线.
     */
    public static final int MODULE_TRAFFIC_ROUTES = 11;
    /**
     * 错过
     */
    public static final int MODULE_NOTOPEN_TICKET_IMG = 12;
    /**
     * 抢票
     */
    public static final int MODULE_ROPE_TICKET_IMG = 13;
    /**
     * 领票
     */
    public static final int MODULE_GET_TECKET_IMG = 14;
    /**
     * 分享活动
     */
    public static final int MODULE_ACTIVITY_SHARE = 997;
    /**
     * 抽奖配置
     */
    public static final int LOTTERY_ACTIVITY_CONFIG = 996;
    /**
     * In-memory copy of the configuration. It is null until a cache hit or a successful fetch()
     * sets it, and fetch() clears it again before requesting. It carries no city, so after a city
     * change it is returned unchanged until fetch() resets it.
     */
    private static CategoryWrap sCategoryWrap;
    /**
     * Set only by the listener-taking fetch, so that a second such request cannot start while one
     * is pending; the callbacks of both fetch variants clear it. It is volatile so that a reset
     * made on another thread is visible to later callers.
     */
    private static volatile boolean bFetchCategory = false;

    public AppConfigManager() {

    }

    /**
     * Three-step lookup: memory, then the ACacheManager entry for the current city's key, then a
     * background fetch(). After a fetch starts, the method returns sCategoryWrap as it stands,
     * which is null unless the fetch listener has already run. Callers must handle null.
     */
    public static CategoryWrap getCategoryWrap() {
        if (sCategoryWrap != null) {
            return sCategoryWrap;
        } else {
            Object object = ACacheManager.getCacheSync(getConfigCacheKey());
            // The instanceof test also rejects null; a cached object of any other type is ignored
            // and triggers a fetch.
            if (object != null && (object instanceof CategoryWrap)) {
                AppConfigManager.sCategoryWrap = (CategoryWrap) object;
            } else {
                fetch();
            }
            return AppConfigManager.sCategoryWrap;
        }
    }

    /**
     * 获得配置缓存key
     *
     * @return 返回配置缓存key
     */
    public static String getConfigCacheKey() {
        // The same key is passed to ApiHelper.fetch and ACacheManager.cacheSync, so reads and
        // writes for one city share one entry. For example, a selected city id of 12 gives a key
        // ending in city=12.
        return "/hxjb/config/v2.0/get_app_home_config.do?city=" + CityManager.getSelectedCityId();
    }

    /**
     * 获得配置对象
     *
     * @param context     context
     * @param needLoading needLoading
     * @param listener    listener
     * @return 返回配置对象
     */
    public static CategoryWrap getCategoryWrap(Context context, boolean needLoading, ApiHelper.OnFetchListener listener) {
        // Same lookup as the no-argument overload, but a miss calls the listener-taking fetch. The
        // listener is therefore told of the result only when this call reaches the network path
        // and no other such fetch is pending. On a memory or cache hit the listener is not called
        // and the stored object is returned directly.
        if (sCategoryWrap != null) {
            return sCategoryWrap;
        } else {
            Object object = ACacheManager.getCacheSync(getConfigCacheKey());
            if (object != null && (object instanceof CategoryWrap)) {
                AppConfigManager.sCategoryWrap = (CategoryWrap) object;
            } else {
                fetch(context, needLoading, listener);
            }
            return AppConfigManager.sCategoryWrap;
        }
    }

    /**
     * Refreshes the configuration without a caller listener. Memory is cleared first. A response
     * whose isRequestSuccess() is true becomes the new sCategoryWrap and is written to the cache
     * under the current city key.
     */
    public static void fetch() {
        // Clearing first makes the next getCategoryWrap() look in the cache again instead of
        // reusing the old memory copy.
        sCategoryWrap = null;
        // The request is built with the application context rather than any caller's context, with
        // the CACHE_FIRST_THEN_UPDATE and NO_LOADING policies.
        ApiHelper helper = new ApiHelper.Builder()
                .cachePloy(CachePloy.CACHE_FIRST_THEN_UPDATE)
                .loadingType(LoadingType.NO_LOADING)
                .context(App.getAppContext())
                .build();
        // A new repository is made on each call; the city id is passed as a string, built by
        // concatenating it with an empty string.
        AppConfigUserRepository repository = new AppConfigUserRepository();

        // 获得配置
        helper.fetch(repository.getAppConfig("" + CityManager.getSelectedCityId()), getConfigCacheKey(),
                new ApiHelper.OnFetchListener<CategoryWrap>() {
                    // on get
                    // app config
                    // error
                    @Override
                    public void onError(HttpError httpError) {

                        if (httpError != null || httpError.getErrorMessage() != null) {
                            // An error only ends the pending state: memory stays as fetch() left
                            // it and the cached entry is untouched.
                            bFetchCategory = false;
                        }

                    }

                    // on get app config success
                    @Override
                    public void onSuccess(CategoryWrap mCategoryWrap) {
                        // isRequestSuccess() separates a usable response from one the server
                        // marked failed; only a usable one replaces memory and cache.
                        if (mCategoryWrap.isRequestSuccess()) {
                            sCategoryWrap = mCategoryWrap;
                            // Writing under getConfigCacheKey() lets later getCategoryWrap calls
                            // recover this object without a request, even after sCategoryWrap is
                            // cleared.
                            ACacheManager.cacheSync(getConfigCacheKey(), mCategoryWrap);
                            bFetchCategory = false;

                        } else {
                            // A response marked failed leaves memory and cache as they were, but
                            // still ends the pending state.
                            bFetchCategory = false;
                        }

                    }

                });
    }

    /**
     * Listener-taking fetch. It does nothing when bFetchCategory is already set, so a concurrent
     * caller gets no callback from the request already running. Only listeners[0] is notified; any
     * further varargs receive nothing. Unlike fetch(), it does not clear sCategoryWrap, and a
     * success is cached but not stored in memory, so the next getCategoryWrap call loads it from
     * the cache.
     */
    public static void fetch(Context context, boolean needLoading, ApiHelper.OnFetchListener<CategoryWrap>... listeners) {
        if (!bFetchCategory) {
            // The flag is set before the request is built so that any call made meanwhile sees it;
            // the callbacks below clear it again.
            bFetchCategory = true;

            ApiHelper helper = new ApiHelper.Builder()
                    .cachePloy(CachePloy.CACHE_FIRST_THEN_UPDATE)
                    .loadingType(LoadingType.NO_LOADING)
                    .context(App.getAppContext())
                    .build();
            AppConfigUserRepository repository = new AppConfigUserRepository();

            // 获得配置
            helper.fetch(repository.getAppConfig("" + CityManager.getSelectedCityId()), getConfigCacheKey(),
                    new ApiHelper.OnFetchListener<CategoryWrap>() {
                        // on get
                        // app config
                        // error
                        @Override
                        public void onError(HttpError httpError) {

                            if (httpError != null || httpError.getErrorMessage() != null) {
                                // A call with no listeners produces an empty varargs array, so the
                                // length check is what covers the no-listener case.
                                if (listeners != null && listeners.length > 0) {
                                    listeners[0].onError(httpError);
                                }
                                bFetchCategory = false;
                            }

                        }

                        // on get app config success
                        @Override
                        public void onSuccess(CategoryWrap mCategoryWrap) {
                            if (mCategoryWrap.isRequestSuccess()) {
                                if (listeners != null && listeners.length > 0) {
                                    // The listener receives the object directly; the cache write
                                    // only follows this callback.
                                    listeners[0].onSuccess(mCategoryWrap);
                                }
                                ACacheManager.cacheSync(getConfigCacheKey(), mCategoryWrap);
                                bFetchCategory = false;

                            } else {
                                // failure call back
                                if (listeners != null && listeners.length > 0) {
                                    // A server-side failure is turned into onError with
                                    // ErrorCode.BIZ_ERROR, so the caller handles transport and
                                    // business failures in one callback.
                                    listeners[0].onError(new HttpError(ErrorCode.BIZ_ERROR, "mCategoryWrap.getReason().toString()", null));
                                }
                                bFetchCategory = false;
                            }

                        }

                    });
        }
    }

    /**
     * 检测模块状态
     *
     * @param context        context
     * @param module_type_id module_type_id
     */
    public static void checkModuleStatus(Context context, int module_type_id, final IModuleStatusCallback callback) {
        // Uses the stored configuration synchronously when getCategoryWrap returns non-null;
        // otherwise the anonymous listener handles the fetched result later. In either case the
        // callback receives one of onOpen, onClose or onError. When the fetch is skipped because
        // another is pending, it receives nothing.
        if (getCategoryWrap(context, true, new ApiHelper.OnFetchListener<CategoryWrap>() {
            @Override
            public void onError(HttpError httpError) {
                // Only the message text is forwarded, not the error code.
                if (callback != null)
                    callback.onError(httpError.getErrorMessage());
            }

            @Override
            public void onSuccess(CategoryWrap mCategoryWrap) {
                if (callback != null) {
                    ArrayList<Category> resultList = mCategoryWrap.getResultList();
                    for (Category category : resultList) {
                        // Only groups named moduleSwitch hold per-module entries. The first entry
                        // whose type_id matches decides, and the return exits both loops so that
                        // onClose below is not sent as well.
                        if (MODULE_MODULE_SWITCH.equals(category.getItem_name())) {
                            List<CategoryItemData> item_data = category.getItem_data();
                            if (item_data != null && item_data.size() > 0) {
                                //首页模块
                                for (CategoryItemData data : item_data) {
                                    if (data.getType_id() == module_type_id) {
                                        // Any status other than MODULE_STATUS_OPEN, whether
                                        // MODULE_STATUS_CLOSE or an unknown value, counts as
                                        // closed.
                                        if (data.getStatus() == MODULE_STATUS_OPEN) {
                                            if (callback != null) {
                                                callback.onOpen();
                                            }
                                        } else {
                                            if (callback != null)
                                                callback.onClose();
                                        }
                                        return;
                                    }
                                }
                            }

                        }
                    }
                    // Reached when no moduleSwitch entry matches module_type_id, so a module
                    // missing from the configuration reports closed rather than an error.
                    if (callback != null)
                        callback.onClose();
                }
            }
        }) != null) {
            // Synchronous path with the same matching rules as the listener above.
            // getCategoryWrap() returns the object just found, because the lookup in the condition
            // has already filled sCategoryWrap.
            ArrayList<Category> resultList = getCategoryWrap().getResultList();
            for (Category category : resultList) {
                if (MODULE_MODULE_SWITCH.equals(category.getItem_name())) {
                    List<CategoryItemData> item_data = category.getItem_data();
                    if (item_data != null && item_data.size() > 0) {
                        //首页模块
                        for (CategoryItemData data : item_data) {
                            if (data.getType_id() == module_type_id) {
                                if (data.getStatus() == MODULE_STATUS_OPEN) {
                                    if (callback != null) {
                                        callback.onOpen();
                                    }
                                } else {
                                    if (callback != null)
                                        callback.onClose();
                                }
                                return;
                            }
                        }
                    }

                }
            }
            if (callback != null)
                callback.onClose();
        }
    }

    /**
     * 判断模块是否开启
     */
    public static boolean checkModuleStatus(int module_type_id) {
        // Non-blocking variant that returns false while no configuration is loaded, although the
        // getCategoryWrap() call may start a fetch whose result later calls will see. Example:
        // entries {type_id 4, status 1} and {type_id 6, status -1} give true for 4, false for 6
        // and false for 2.
        if (getCategoryWrap() == null || getCategoryWrap().isEmpty()) {
            return false;
        }
        ArrayList<Category> resultList = getCategoryWrap().getResultList();
        for (Category category : resultList) {
            if (MODULE_MODULE_SWITCH.equals(category.getItem_name())) {
                List<CategoryItemData> item_data = category.getItem_data();
                if (item_data != null && item_data.size() > 0) {
                    //首页模块
                    for (CategoryItemData data : item_data) {
                        if (data.getType_id() == module_type_id) {
                            // The first match wins. A moduleSwitch group without a match lets the
                            // search move on to later groups.
                            return data.getStatus() == MODULE_STATUS_OPEN;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 优品购分类
     *
     * @param isAddDec isAddDec
     * @return : 返回优品购分类
     */
    public static ArrayList<CategoryItemData> getGoodCategoryList(boolean isAddDec) {
        // Builds the goods-category list: a synthetic 全部 entry with an empty id first, then the
        // entries of the first group whose item_name is category and whose item_data is non-null.
        // Two configured entries give a list of three. With no configuration the list is empty and
        // has no 全部 entry.
        ArrayList<CategoryItemData> result = new ArrayList<>();
        if (getCategoryWrap() == null || getCategoryWrap().isEmpty()) {
            return result;
        }
        List<Category> resultList = getCategoryWrap().getResultList();
        CategoryItemData allCategoryItemData = new CategoryItemData();
        allCategoryItemData.setId("");
        allCategoryItemData.setCategory_name("全部");
        result.add(allCategoryItemData);
        for (Category category : resultList) {
            if (MODULE_CATEGORY_ITEM_NAME.equals(category.getItem_name())) {
                List<CategoryItemData> item_data = category.getItem_data();
                if (item_data != null) {
                    for (CategoryItemData mCategoryItemData : item_data) {
                        if (isAddDec) {
                            result.add(mCategoryItemData);
                        } else {
                            result.add(mCategoryItemData);
                        }
                    }
                    // The break sits inside the null check, so a matching group with null
                    // item_data is passed over and the search continues with the next group.
                    break;
                }

            }
        }
        return result;
    }

    public static ArrayList<String> getGoodCategoryStringList(boolean isAddDec) {
        // Maps getGoodCategoryList to display names in the same order, so index 0 is 全部 whenever
        // configuration is loaded.
        List<CategoryItemData> categoryList = getGoodCategoryList(isAddDec);
        ArrayList<String> result = new ArrayList<>();
        if (categoryList != null)
            for (CategoryItemData itemData : categoryList) {
                if (isAddDec) {
                    result.add(itemData.getCategory_name());
                } else {
                    result.add(itemData.getCategory_name());
                }
            }
        return result;
    }

    /**
     * 根据item_id
     *
     * @param itemId : itemId
     * @return : 返回图片列表
     */
    public static ArrayList<CategoryItemData> getImgListByItemName(int itemId) {
        // Matches on the numeric item_id, not on item_name, and copies the first matching group's
        // non-null item_data; a matching group with null data is skipped.
        ArrayList<CategoryItemData> result = new ArrayList<>();
        if (getCategoryWrap() == null || getCategoryWrap().isEmpty()) {
            return result;
        }
        List<Category> resultList = getCategoryWrap().getResultList();
        for (Category category : resultList) {
            if (itemId == category.getItem_id()) {
                List<CategoryItemData> item_data = category.getItem_data();
                if (item_data != null) {
                    result.addAll(item_data);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 获得优惠券分类
     *
     * @param isAddDec isAddDec
     * @return : 返回优惠券分类列表
     */
    public static ArrayList<CategoryItemData> getCouponCategoryList(boolean isAddDec) {
        // Same shape as getGoodCategoryList, but it reads the platformCategory group and prepends
        // 全部优惠券 with an empty id. A position in this list is therefore one more than the position
        // in the configured data.
        ArrayList<CategoryItemData> result = new ArrayList<>();
        if (getCategoryWrap() == null || getCategoryWrap().isEmpty()) {
            return result;
        }
        List<Category> resultList = getCategoryWrap().getResultList();
        CategoryItemData allCategoryItemData = new CategoryItemData();
        allCategoryItemData.setId("");
        allCategoryItemData.setCategory_name("全部优惠券");
        result.add(allCategoryItemData);

        for (Category category : resultList) {
            if (MODULE_COUPON_CATEGORY_ITEM_NAME.equals(category.getItem_name())) {
                List<CategoryItemData> item_data = category.getItem_data();
                if (item_data != null) {
                    for (CategoryItemData mCategoryItemData : item_data) {
                        if (isAddDec) {
                            result.add(mCategoryItemData);
                        } else {
                            result.add(mCategoryItemData);
                        }
                    }
                    break;
                }

            }
        }
        return result;
    }

    public static ArrayList<String> getCategoryStringList(boolean isAddDec) {
        // Always built from getCouponCategoryList, so the first name is 全部优惠券 whenever
        // configuration is loaded, and the list is empty otherwise.
        List<CategoryItemData> categoryList = getCouponCategoryList(true);
        ArrayList<String> result = new ArrayList<>();
        if (categoryList != null)
            for (CategoryItemData itemData : categoryList) {
                if (isAddDec) {
                    result.add(itemData.getCategory_name());
                } else {
                    result.add(itemData.getCategory_name());
                }
            }
        return result;
    }

    /**
     * 风格列表
     *
     * @return : 返回风格列表
     */
    public static ArrayList<CategoryItemData> getHouseStyle(boolean isHavingAll) {
        // Built locally, not from the configuration. The first element is always added; it gets
        // the name 全部 and id -1 only when isHavingAll is true and has neither set by this method
        // otherwise, so index 0 is a placeholder in both cases. Eighteen entries follow, giving 19
        // elements: i = 0 yields 风格1 with id 1, up to 风格18 with id 18.
        ArrayList<CategoryItemData> result = new ArrayList<>();
        CategoryItemData firstData = new CategoryItemData();
        if (isHavingAll) {
            firstData.setCategory_name("全部");
            firstData.setId("-1");
        }
        result.add(firstData);
        for (int i = 0; i < 18; i++) {
            CategoryItemData data = new CategoryItemData();
            data.setCategory_name("风格" + (i + 1));
            data.setId("" + (i + 1));
            result.add(data);

        }
        return result;
    }

    /**
     * 获取户型清单列表
     *
     * @return : 返回户型清单列表
     */
    public static ArrayList<CategoryItemData> getHouseTypeConfig(boolean needAddAll) {
        // Reads the group whose item_id is CONFIG_HOUSE_TYPE_ID (28). The 全部 entry, with empty id
        // and category_id, is added only after the configuration check, so an unloaded
        // configuration yields an empty list whatever needAddAll is.
        ArrayList<CategoryItemData> result = new ArrayList<>();
        if (getCategoryWrap() == null || getCategoryWrap().isEmpty()) {
            return result;
        }
        List<Category> resultList = getCategoryWrap().getResultList();
        if (needAddAll) {
            CategoryItemData allCategoryItemData = new CategoryItemData();
            allCategoryItemData.setId("");
            allCategoryItemData.setCategory_id("");
            allCategoryItemData.setCategory_name("全部");
            result.add(allCategoryItemData);
        }
        for (Category category : resultList) {
            if (CONFIG_HOUSE_TYPE_ID == category.getItem_id()) {
                List<CategoryItemData> item_data = category.getItem_data();
                if (item_data != null) {
                    // addAll keeps the configured order after the optional 全部 entry.
                    result.addAll(item_data);
                    break;
                }

            }
        }
        return result;
    }

    /**
     * 获取当前活动
     *
     * @return : 返回当前活动
     */
    public static Activities getCurrentActivities() {
        // Returns the activity_info from the info map, or null when nothing is loaded.
        if (getCategoryWrap() == null || getCategoryWrap().isEmpty()) {
            return null;
        }
        return getCategoryWrap().getInfoMap().getActivity_info();
    }

    /**
     * 获取下个活动
     *
     * @return : 返回下个活动
     */
    public static Activities getNextActivities() {
        // Mirrors getCurrentActivities but reads next_activity_info.
        if (getCategoryWrap() == null || getCategoryWrap().isEmpty()) {
            return null;
        }
        return getCategoryWrap().getInfoMap().getNext_activity_info();
    }

    /**
     * 是否开启抽奖活动
     *
     * @return : 0 未开启, 1 活动开启, 2 活动预告
     */
    public static int getWhetherOpenCurrentActivities() {
        // Starts at 0 and stays 0 when there is no current activity or when either date is not
        // positive. Otherwise the current time is compared with the begin and end dates, and 2 or
        // 1 follow the mapping in the doc comment above.
        int isOpen = 0;
        Activities mActivities = getCurrentActivities();
        if (mActivities != null &&
                mActivities.getBegin_date() > 0 &&
                mActivities.getEnd_date() > 0) {
            // Current device time in milliseconds since the epoch, as Date.getTime() gives it.
            long mNow = new Date().getTime();
            // The result depends entirely on HmUtil.compare_date's sign convention; 1 requires the
            // begin and end comparisons to have opposite signs.
            if (HmUtil.compare_date(mNow, mActivities.getBegin_date()) > 0) {
                isOpen = 2;
            } else if (HmUtil.compare_date(mNow, mActivities.getBegin_date()) < 0 &&
                    HmUtil.compare_date(mNow, mActivities.getEnd_date()) > 0) {
                isOpen = 1;
            }
        }
        return isOpen;
    }

    /**
     * 获取抽奖配置
     *
     * @return : 返回抽奖配置
     */
    public static CategoryItemData getLotteryConfig() {
        // When nothing is found, returns a new CategoryItemData with no fields set by this method
        // instead of null. Otherwise returns the first entry of the group whose item_id is
        // LOTTERY_ACTIVITY_CONFIG (996).
        CategoryItemData lotteryConfig = new CategoryItemData();
        ArrayList<CategoryItemData> result = new ArrayList<>();
        if (getCategoryWrap() == null || getCategoryWrap().isEmpty()) {
            return lotteryConfig;
        }
        List<Category> resultList = getCategoryWrap().getResultList();
        if (resultList != null) {
            for (Category category : resultList) {
                if (LOTTERY_ACTIVITY_CONFIG == category.getItem_id()) {
                    List<CategoryItemData> item_data = category.getItem_data();
                    if (item_data != null) {
                        result.addAll(item_data);
                        break;
                    }

                }
            }
            if (result != null && !result.isEmpty()) {
                lotteryConfig = result.get(0);
            }
        }
        return lotteryConfig;
    }

    /**
     * 首页模块
     *
     * @return : 首页模块
     */
    public static ArrayList<CategoryItemData> getModuleSwitchList() {
        // Copies the entries of the first moduleSwitch group that has non-null data, the kind of
        // group checkModuleStatus searches. The list is empty when nothing is loaded or no such
        // group exists.
        ArrayList<CategoryItemData> result = new ArrayList<>();
        if (getCategoryWrap() == null || getCategoryWrap().isEmpty()) {
            return result;
        }
        List<Category> resultList = getCategoryWrap().getResultList();
        for (Category category : resultList) {
            if (MODULE_MODULE_SWITCH.equals(category.getItem_name())) {
                List<CategoryItemData> item_data = category.getItem_data();
                if (item_data != null) {
                    result.addAll(item_data);
                    break;
                }

            }
        }
        return result;
    }

    /**
     * 获得模块开关
     *
     * @param type : type
     * @return : 获得模块开关
     */
    public static CategoryItemData getModuleSwitch(int type) {
        // Linear search of getModuleSwitchList by type_id. Returns null, not an empty object, when
        // no entry matches or no configuration is loaded, unlike getShareInfo and
        // getLotteryConfig.
        ArrayList<CategoryItemData> mCategoryItemDatas = AppConfigManager.getModuleSwitchList();
        CategoryItemData mItemData = null;
        for (CategoryItemData mCategoryItemData : mCategoryItemDatas) {
            if (mCategoryItemData.getType_id() == type) {
                mItemData = mCategoryItemData;
                break;
            }
        }
        return mItemData;
    }

    /**
     * 跳转到图片介绍页
     *
     * @param context context
     * @param itemid  itemid
     * @param title   页面借口传过来的title
     */
    public static void AppConfigavigateToMultiple(Context context, int itemid, String title) {
        // Only delegates to ExpressCommonImageActivity.jump, passing itemid and title unchanged;
        // no configuration lookup happens here.
        ExpressCommonImageActivity.jump(context, itemid, title);
    }

    /**
     * 获得分享信息
     *
     * @param itemId itemId
     * @return 获得分享信息
     */
    public static CategoryItemData getShareInfo(int itemId) {
        // Two-stage lookup: first the entries of the group whose item_id is MODULE_ACTIVITY_SHARE
        // (997), then the entry among them whose type_id equals itemId, such as SAHRE_COUPON (1).
        // When either stage finds nothing, a new empty CategoryItemData is returned instead of
        // null.
        CategoryItemData shareInfo = new CategoryItemData();
        ArrayList<CategoryItemData> result = new ArrayList<>();
        if (getCategoryWrap() == null || getCategoryWrap().isEmpty()) {
            return shareInfo;
        }
        List<Category> resultList = getCategoryWrap().getResultList();
        for (Category category : resultList) {
            // Groups with other item ids are skipped. The break below ends the search at the first
            // share group with non-null data, so a second share group is never read.
            if (MODULE_ACTIVITY_SHARE != category.getItem_id()) {
                continue;
            }
            List<CategoryItemData> item_data = category.getItem_data();
            if (item_data != null) {
                result.addAll(item_data);
                break;
            }

        }
        if (result != null && !result.isEmpty()) {
            for (CategoryItemData itemData : result) {
                if (itemId == itemData.getType_id()) {
                    shareInfo = itemData;
                    break;
                }
            }
        }
        return shareInfo;
    }

    /**
     * Returns null when no configuration is loaded, and otherwise the refund_instructions from the
     * info map.
     */
    public static String getRefundInstructions() {
        CategoryItemData shareInfo = new CategoryItemData();
        ArrayList<CategoryItemData> result = new ArrayList<>();
        if (getCategoryWrap() == null || getCategoryWrap().isEmpty()) {
            return null;
        }
        return getCategoryWrap().getInfoMap().getRefund_instructions();
    }

    /**
     * Receives the result of checkModuleStatus(Context, int, callback). onOpen fires when the
     * module's status is MODULE_STATUS_OPEN, and onClose when the status is anything else or the
     * module is not listed. onError carries the HTTP error message when the fetch fails.
     */
    public interface IModuleStatusCallback {
        void onOpen();

        void onClose();

        void onError(String error);
    }

}
