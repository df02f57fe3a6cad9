/*
 * Persists app settings as a java.util.Properties file in a private app directory, behind a lazily
 * built singleton that keeps the Context it was first given. No values are cached. Each read loads
 * the whole file, and each write loads it, applies the change and rewrites it. The class also
 * names the setting keys and hands out the default SharedPreferences, which are a separate store
 * from that file.
 */
package com.calsaTo.common.constant;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class AppConfig
{
    private static final String APP_CONFIG = "config";// 配置文件
    /**
     * 1000*60*60*24*15 = 1,296,000,000 ms; the product is computed in int and stays below
     * 2,147,483,647 before it is widened to long.
     */
    public static final long TIME_15=1000*60*60*24*15;// 15天
    /** 单例 **/
    // START
    private static AppConfig appConfig;

    private Context mContext;

    /**
     * Only the Context from the first call is stored; later arguments are ignored, so that Context
     * stays referenced for the life of the process.
     */
    public static AppConfig getAppConfig(Context context)
    {
        if (appConfig == null)
        {
            appConfig = new AppConfig();
            appConfig.mContext = context;
        }
        return appConfig;
    }

    public static SharedPreferences getSharedPreferences(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    // END
    public static final String CONF_APP_UNIQUEID = "APP_UNIQUEID";// 设备或应用的唯一标识

    public static final String CONF_LOAD_IMAGE = "perf_loadimage";// 是否开启预加载

    public static final String CONF_SCROLL = "perf_scroll";// 是否启用滚动

    public static final String CONF_VOICE = "perf_voice";// 是否开启声音

    public static final String CONF_CHECKUP = "perf_checkup";// 是否开启检查更新

    public static final String CONF_LAST_CHECKUP_TIME = "perf_last_checkup_time";// 最后检查更新的时间

    public static final String CONF_HTTPS_LOGIN = "perf_httpslogin";// 是否启用https登录

    public static final String CONF_COOKIE = "cookie";// cookie数据

    /**
     * This and CONF_APP_CITYINFOJSON use the same key string, so both read and write one entry.
     */
    public static final String CONF_APP_CITYINFO = "hxjb_cityinfo";// 存放城市基础信息，id
                                                                  // 经纬度等
    public static final String CONF_APP_CITYINFOJSON = "hxjb_cityinfo";
    public static final String CITYFILENAME = "CityInfo.json";// 城市信息json文件
    
	/** 扫描条形码 **/
    // START
    public static final String ZOOMURL = "zoomurl";// 扫描条形码
    public static final String CASHBACK = "statusinfo";// 补现金
    public static final String CASHBACKCODE_NO = "card_noinfo";// 补现金
    public static final String CASHBACKORDERENTRY = "orderentryinfo";// 补现金
    
    // END
    public String getCookie()
    {
        return get(CONF_COOKIE);
    }

    public String get(String key)
    {
        Properties props = get();
        return (props != null) ? props.getProperty(key) : null;
    }

    public Properties get()
    {
        FileInputStream fis = null;
        Properties props = new Properties();
        try
        {
            // 读取config
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            // getDir adds an "app_" prefix, so the file is "config" inside the app_config
            // directory, the same path that setProps writes.
            fis = new FileInputStream(dirConf.getPath() + File.separator
                    + APP_CONFIG);

            props.load(fis);
        }
        catch (Exception e)
        {}
        finally
        {
            try
            {
                // On first run the file is missing: the open throws and is swallowed, fis stays
                // null, close throws NullPointerException, also swallowed, and an empty Properties
                // is returned.
                fis.close();
            }
            catch (Exception e)
            {}
        }
        return props;
    }

    private void setProps(Properties p)
    {
        FileOutputStream fos = null;
        try
        {
            // 保存config
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            File conf = new File(dirConf, APP_CONFIG);
            fos = new FileOutputStream(conf);

            // The stream opened above truncates the file, so store writes the full set; characters
            // outside Latin-1 are saved as unicode escapes.
            p.store(fos, null);
            fos.flush();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                fos.close();
            }
            catch (Exception e)
            {}
        }
    }

    public void set(Properties ps)
    {
        // If the read fails, props starts empty and the rewrite keeps only the keys in ps.
        Properties props = get();
        props.putAll(ps);
        setProps(props);
    }

    public void set(String key, String value)
    {
        Properties props = get();
        props.setProperty(key, value);
        setProps(props);
    }

    /**
     * With no keys the file is rewritten unchanged; keys that are not present are ignored.
     */
    public void remove(String... key)
    {
        Properties props = get();
        for (String k : key)
        {
            props.remove(k);
        }
        setProps(props);
    }
    public String getProperty(String string) {
		return null;
	}
}
