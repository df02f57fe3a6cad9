/*
 * Null-safe string checks and conversions. Some of them also treat the literal text "null" as
 * missing.
 */
package com.telravo.chinesehome.library.base.util;

/**
 * 字符串工具
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null、空白串或字符串 "null"（如 null + "" 拼出来的值）都视为空
     */
    public static boolean isNullOrEmpty(String str) {
        // Trims before comparing, so "  NULL " counts as empty.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * 非空字符串原样返回，null 或 "null" 返回 ""
     */
    public static String getNotNullString(Object obj) {
        if (obj == null) {
            return "";
        }
        String str = String.valueOf(obj);
        // This check is case-sensitive, unlike isNullOrEmpty, so "NULL" is returned as it is.
        return "null".equals(str) ? "" : str;
    }

    /**
     * null 返回 ""，其余转为字符串
     */
    public static String unNullStr(Object obj) {
        // Unlike getNotNullString, a value whose text is "null" stays "null".
        return obj == null ? "" : String.valueOf(obj);
    }
}
