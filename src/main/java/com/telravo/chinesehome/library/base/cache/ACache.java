/*
 * Stores Serializable values on disk, one file per key under the app cache directory. Each file
 * holds the key, an expiry time in epoch milliseconds and the serialized bytes. get returns one
 * shared instance per directory, and every file read, write and delete takes turns on that
 * instance's lock. Reads check the stored key and deadline, and they drop expired or unreadable
 * files. Serializing and deserializing run outside the lock.
 */
package com.telravo.chinesehome.library.base.cache;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 轻量级磁盘缓存（ACache）
 * <p>
 * 每个 key 存为缓存目录下的一个文件，文件头记录过期时间，读取时已过期的内容会被删除并返回 null。
 * 使用方式：ACache.get(context).put(key, serializable, saveTimeSeconds) / getAsObject(key) / remove(key)
 */
public class ACache {

    /**
     * 永不过期
     */
    private static final long NO_EXPIRE = -1L;

    private static final String DEFAULT_CACHE_NAME = "ACache";

    /**
     * Maps each directory path to its instance and is guarded by synchronizing on itself; entries
     * are never removed, so an instance lasts for the life of the process.
     */
    private static final Map<String, ACache> sInstanceMap = new HashMap<>();

    private final File mCacheDir;

    public static ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), DEFAULT_CACHE_NAME);
        synchronized (sInstanceMap) {
            String path = dir.getAbsolutePath();
            ACache cache = sInstanceMap.get(path);
            if (cache == null) {
                cache = new ACache(dir);
                sInstanceMap.put(path, cache);
            }
            return cache;
        }
    }

    /**
     * Creates the directory when it is missing and throws a RuntimeException if mkdirs fails, so
     * get fails at once instead of returning a cache that cannot write.
     */
    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }
    }

    /**
     * 保存 Serializable 数据，永不过期
     */
    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    /**
     * 保存 Serializable 数据
     *
     * @param saveTime 保存时间，单位：秒；小于等于 0 表示永不过期
     */
    public void put(String key, Serializable value, int saveTime) {
        // A null value deletes any earlier entry for the key instead of storing null.
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            oos.close();
            // The 1000L makes the product a long, so large saveTime values do not overflow an int;
            // for example, saveTime 3600 gives now plus 3,600,000 ms.
            long deadline = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : NO_EXPIRE;
            writeFile(key, deadline, baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取 Serializable 数据
     *
     * @return 不存在、已过期或无法反序列化时返回 null
     */
    public Object getAsObject(String key) {
        byte[] data = readFile(key);
        if (data == null) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new ByteArrayInputStream(data));
            return ois.readObject();
        } catch (Exception e) {
            // 类结构变化等原因导致旧缓存不可用，直接丢弃
            e.printStackTrace();
            remove(key);
            return null;
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 读取 String 数据（put(key, String[, saveTime]) 存入的内容）
     *
     * @return 不存在、已过期或不是字符串时返回 null
     */
    public String getAsString(String key) {
        Object value = getAsObject(key);
        // A stored value that is not a String gives null, but it stays in the cache.
        return value instanceof String ? (String) value : null;
    }

    /**
     * 移除某个 key
     *
     * @return 是否移除成功
     */
    public boolean remove(String key) {
        synchronized (this) {
            File file = newFile(key);
            // Returns true when the file was never there, so removing an unknown key counts as
            // success.
            return !file.exists() || file.delete();
        }
    }

    private File newFile(String key) {
        // The file name is the key's decimal hashCode, so keys with equal hashCodes share one
        // file: the later write replaces the earlier one, and readFile tells them apart by the
        // stored key.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    private void writeFile(String key, long deadline, byte[] data) throws IOException {
        synchronized (this) {
            if (!mCacheDir.exists()) {
                // Recreates the directory if it was deleted after construction, so the
                // FileOutputStream can be opened.
                mCacheDir.mkdirs();
            }
            File file = newFile(key);
            DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
            try {
                // The file layout is the writeUTF key (a two-byte length, then modified UTF-8), an
                // eight-byte deadline, then the serialized bytes to the end of the file.
                out.writeUTF(key);
                out.writeLong(deadline);
                out.write(data);
            } finally {
                out.close();
            }
        }
    }

    private byte[] readFile(String key) {
        synchronized (this) {
            File file = newFile(key);
            if (!file.exists()) {
                return null;
            }
            DataInputStream in = null;
            boolean expired = false;
            try {
                in = new DataInputStream(new FileInputStream(file));
                String storedKey = in.readUTF();
                long deadline = in.readLong();
                // A file holding another key with the same hashCode is left in place, since
                // expired stays false.
                if (!key.equals(storedKey)) {
                    // hashCode 相同的另一个 key
                    return null;
                }
                // The check is strictly greater, so a read at exactly the deadline millisecond
                // still returns the data.
                if (deadline != NO_EXPIRE && System.currentTimeMillis() > deadline) {
                    expired = true;
                    return null;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[8 * 1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                return baos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
                // A file too short or damaged to read is treated like an expired one and deleted
                // after the stream is closed.
                expired = true;
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                if (expired) {
                    file.delete();
                }
            }
        }
    }
}
