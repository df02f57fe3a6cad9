/*
 * Keeps the push registration id in the cache and reports it to the server. register(context)
 * re-reads the cached id and delegates to register(context, regId). That method caches any
 * non-empty id again and then sends it along with the selected city, app user id and device UUID.
 * unRegister sends only the user id and UUID, with no reg id. The cached entry is not cleared.
 */
package com.telravo.chinesehome.push;

import android.content.Context;
import android.text.TextUtils;

import com.telravo.chinesehome.library.base.cache.ACacheManager;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.manager.UuidManager;
import com.telravo.chinesehome.library.data.push.PushApiService;

/**
 * 小米推送工具类
 */
public class MiPushManager {

    public static final String MI_PUSH_REG_ID_CACHE_KEY="mi_push_reg_id_cache_key";

    /**
     * 保存小米推送的返回的reg id
      * @param regId
     */
    public static void saveMiPushRegId(String regId){
        // Empty ids are never cached, so an earlier cached id is kept.
        if(!TextUtils.isEmpty(regId)){
            // The lifetime argument is the product 60*60*24*365 = 31,536,000.
            ACacheManager.cacheSync(MI_PUSH_REG_ID_CACHE_KEY,regId,60*60*24*365);
        }
    }

    /**
     * 获取小米推送的reg id
     * @return
     */
    public static String getMipushRegId(){
       return ACacheManager.getCacheSync(MI_PUSH_REG_ID_CACHE_KEY);
    }

    /**
     * 注册
     * @param context
     */
    public static void register(Context context){
        // With nothing cached, the overload below does nothing, so no request is made.
        String  regId = getMipushRegId();
        register(context,regId);
    }

    /**
     * 注册
     * @param context
     * @param regId 小米注册ID
     */
    public static void register(Context context,String regId){
        if(!TextUtils.isEmpty(regId)){
            saveMiPushRegId(regId);

            PushApiService pushApiService = ApiServiceFactory.create(PushApiService.class);

            // The response is not handled, because a null callback and an empty tag are passed to
            // fetch.
            new ApiHelper.Builder().context(context).build().fetch(pushApiService.registerPush(""+CityManager.getSelectedCityId(),
                   UserManager.getAppUserId(context),regId, UuidManager.getUUID(),"A",  "312","JB"),"",null);

        }
    }


    /**
     * 取消小米注册
     * @param context
     */
    public static void unRegister(Context context){
        PushApiService pushApiService = ApiServiceFactory.create(PushApiService.class);
        new ApiHelper.Builder().context(context).build().fetch(pushApiService.unRegisterPush(
                UserManager.getAppUserId(context), UuidManager.getUUID(),"A",  "JB"),"",null);
    }
}
