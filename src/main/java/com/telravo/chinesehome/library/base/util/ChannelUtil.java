/*
 * getChannel looks the channel up once and keeps it in the static sChannel. It tries manifest
 * meta-data first, then an entry name inside the installed APK, and returns "" when neither gives
 * a value. Because "" is cached too, a failed lookup is not repeated for the life of the process.
 */
package com.telravo.chinesehome.library.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道号
 * <p>
 * 依次读取：manifest meta-data（CHANNEL / UMENG_CHANNEL），APK 中 META-INF/channel_xxx 文件名；
 * 都没有返回 ""（调用方自行使用默认渠道）
 */
public class ChannelUtil {

    private static final String CHANNEL_KEY = "CHANNEL";
    private static final String UMENG_CHANNEL_KEY = "UMENG_CHANNEL";
    private static final String CHANNEL_FILE_PREFIX = "META-INF/channel_";

    private static String sChannel;

    private ChannelUtil() {
    }

    public static String getChannel(Context context) {
        if (sChannel != null) {
            return sChannel;
        }
        String channel = getChannelFromMetaData(context);
        // An empty meta-data value counts as missing and falls through to the APK scan.
        if (TextUtils.isEmpty(channel)) {
            channel = getChannelFromApk(context);
        }
        sChannel = channel == null ? "" : channel;
        return sChannel;
    }

    private static String getChannelFromMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return null;
            }
            Object value = metaData.get(CHANNEL_KEY);
            if (value == null) {
                // CHANNEL wins when both keys are present.
                value = metaData.get(UMENG_CHANNEL_KEY);
            }
            // String.valueOf keeps non-string meta-data usable; an integer 1001 becomes "1001".
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    private static String getChannelFromApk(Context context) {
        String sourceDir;
        try {
            sourceDir = context.getApplicationInfo().sourceDir;
        } catch (Exception e) {
            return null;
        }
        if (TextUtils.isEmpty(sourceDir)) {
            return null;
        }
        ZipFile zipFile = null;
        try {
            // Opens the installed APK as a zip archive and walks every entry name.
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(CHANNEL_FILE_PREFIX)) {
                    // The first matching entry wins: META-INF/channel_abc gives abc, and an entry
                    // named exactly as the prefix gives "".
                    return name.substring(CHANNEL_FILE_PREFIX.length());
                }
            }
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every path, including the early return from inside the loop, so the archive
            // is closed each time.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }
}
