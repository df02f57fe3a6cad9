// Stand-in for com.blankj:utilcode (not served by any registry): the members this app calls.
package com.blankj.utilcode.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * 磁盘缓存：每个 key 一个文件，存放于 应用缓存目录/cacheUtils 下。
 * 文件内容 = 过期时间戳(long, -1 表示永不过期) + Java 序列化的对象。
 */
public final class CacheUtils {

    private static final String TAG = "CacheUtils";
    private static final String DEFAULT_CACHE_NAME = "cacheUtils";
    private static final long NEVER_EXPIRE = -1L;

    private static final Map<String, CacheUtils> CACHE_MAP = new HashMap<>();

    private final File mCacheDir;

    private CacheUtils(File cacheDir) {
        mCacheDir = cacheDir;
    }

    /**
     * 获取默认缓存实例（目录：/data/data/package/cache/cacheUtils）
     */
    public static CacheUtils getInstance() {
        File dir = new File(Utils.getApp().getCacheDir(), DEFAULT_CACHE_NAME);
        String key = dir.getAbsolutePath();
        synchronized (CACHE_MAP) {
            CacheUtils cache = CACHE_MAP.get(key);
            if (cache == null) {
                cache = new CacheUtils(dir);
                CACHE_MAP.put(key, cache);
            }
            return cache;
        }
    }

    /**
     * 缓存 Serializable，永不过期
     */
    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    /**
     * 缓存 Serializable
     *
     * @param saveTime 保存时长，单位：秒；小于 0 表示永不过期
     */
    public synchronized void put(String key, Serializable value, int saveTime) {
        if (key == null) {
            return;
        }
        if (value == null) {
            remove(key);
            return;
        }
        if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
            Log.e(TAG, "can't make dirs in " + mCacheDir.getAbsolutePath());
            return;
        }
        long expire = saveTime < 0 ? NEVER_EXPIRE : System.currentTimeMillis() + saveTime * 1000L;
        File file = getFile(key);
        File tmp = new File(file.getPath() + ".tmp");
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)));
            out.writeLong(expire);
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(value);
            oos.flush();
            oos.close();
            out = null;
            if (file.exists() && !file.delete()) {
                Log.w(TAG, "can't delete old cache file " + file);
            }
            if (!tmp.renameTo(file)) {
                Log.e(TAG, "can't rename cache file " + tmp);
                tmp.delete();
            }
        } catch (IOException e) {
            Log.e(TAG, "put " + key + " failed", e);
            tmp.delete();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 读取缓存的 Serializable；不存在、已过期或读取失败时返回 null（过期文件会被删除）
     */
    public synchronized Object getSerializable(String key) {
        if (key == null) {
            return null;
        }
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            long expire = in.readLong();
            if (expire != NEVER_EXPIRE && System.currentTimeMillis() > expire) {
                closeQuietly(in);
                in = null;
                file.delete();
                return null;
            }
            ObjectInputStream ois = new ObjectInputStream(in);
            return ois.readObject();
        } catch (Exception e) {
            Log.e(TAG, "get " + key + " failed", e);
            closeQuietly(in);
            in = null;
            file.delete();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * 移除缓存
     *
     * @return 文件不存在或删除成功返回 true
     */
    public synchronized boolean remove(String key) {
        if (key == null) {
            return true;
        }
        File file = getFile(key);
        return !file.exists() || file.delete();
    }

    private File getFile(String key) {
        return new File(mCacheDir, "cu_" + md5(key));
    }

    private static String md5(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(key.hashCode());
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
