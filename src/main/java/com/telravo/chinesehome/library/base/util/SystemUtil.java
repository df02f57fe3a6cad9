/*
 * Reads the app's version name, the wlan0 hardware address from sysfs, and the carrier name. Every
 * method catches its failures and returns "" instead of throwing or returning null.
 */
package com.telravo.chinesehome.library.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * 系统 / 设备信息
 */
public class SystemUtil {

    private SystemUtil() {
    }

    /**
     * 当前应用版本名，如 3.1.2；取不到时返回 ""
     */
    public static String getCurrentVersion(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 asks only for basic package info. A missing package is caught by the generic
            // catch below.
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 读取 wlan0 网卡的 MAC 地址；读取失败返回 ""
     */
    public static String getMacSerial() {
        File file = new File("/sys/class/net/wlan0/address");
        // A missing file returns "" before any reader is opened.
        if (!file.exists()) {
            return "";
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            // Reads only the first line, and trims it to drop the trailing newline.
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 运营商名称（如 中国移动）；无 SIM 卡时返回 ""
     */
    public static String getSimOperatorInfo(Context context) {
        try {
            // getSystemService can return null, and any exception from the telephony calls gives
            // "".
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            String operator = tm.getSimOperatorName();
            if (TextUtils.isEmpty(operator)) {
                // Falls back to the network operator name, so "" is returned only when both names
                // are empty or null.
                operator = tm.getNetworkOperatorName();
            }
            return operator == null ? "" : operator;
        } catch (Exception e) {
            return "";
        }
    }
}
